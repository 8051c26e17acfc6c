/*
 * Checks the app's networking against local HTTP servers started through NetKit: the repository's
 * JSON POST and the messages it makes from refusals, DNS-over-HTTPS queries and their retries,
 * host resolution, and the DNS tunnel service answering UDP queries. Tests that need DNS answers
 * call NetKit.doh() first. The retry test points the doh.url system property at a failing server
 * and puts the old value back in finally. The tunnel test starts the service with start(), queries
 * it through ask() on the port named by dns.probe.port, then stops it with ACTION_STOP.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.jalrivik.tv.DnsTunnel;
import com.jalrivik.tv.DohServer;
import com.jalrivik.tv.TunDevice;
import com.jalrivik.tv.UltraApp;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @Test
    public void postsJsonWithHeadersAndTurnsRefusalsIntoMessages() throws Exception {
        // Holds the method, User-Agent, Content-Type and body of the latest request. The handler
        // overwrites it on every request, so it must be checked right after the /ok call.
        String[] seen = new String[4];
        HttpServer server = NetKit.serve(exchange -> {
            seen[0] = exchange.getRequestMethod();
            seen[1] = exchange.getRequestHeaders().getFirst("User-Agent");
            seen[2] = exchange.getRequestHeaders().getFirst("Content-Type");
            seen[3] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            // /ok answers 200, /refused answers 403, and any other path answers 503.
            int code = path.equals("/ok") ? 200 : path.equals("/refused") ? 403 : 503;
            String body = path.equals("/ok") ? "{\"success\":true}" : path.equals("/refused") ? "{\"error\":\"Conta desativada\"}" : "down";
            NetKit.reply(exchange, code, "application/json", body.getBytes(StandardCharsets.UTF_8));
        });
        try {
            IptvRepository repository = ((UltraApp) RuntimeEnvironment.getApplication()).appState;
            // The JSON object is expected to be sent as the request body, and the body of a 200
            // reply is returned as it is.
            assertEquals("{\"success\":true}", repository.httpRequest(NetKit.url(server, "/ok"), new JSONObject().put("server_id", 7)));
            assertArrayEquals(new String[] {"POST", "MaxPlayUltra/1.0.0", "application/json; charset=utf-8", "{\"server_id\":7}"}, seen);
            // A refusal whose JSON body has an "error" field must surface that text as the
            // IOException's message.
            assertEquals("Conta desativada", assertThrows(IOException.class, () -> repository.httpRequest(NetKit.url(server, "/refused"), null)).getMessage());
            // A body that is not JSON gives a generic message that carries the status code.
            assertEquals("Servidor indisponível (HTTP 503).", assertThrows(IOException.class, () -> repository.httpRequest(NetKit.url(server, "/down"), null)).getMessage());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void retriesFailedDohQueriesUpToTheLimit() throws Exception {
        DohServer doh = NetKit.doh();
        AtomicInteger hits = new AtomicInteger();
        // getAndDecrement gives 2 and then 1, so the first two requests get 503 and the third gets
        // the real answer: 3 hits.
        AtomicInteger failures = new AtomicInteger(2);
        HttpServer flaky = NetKit.serve(exchange -> {
            hits.incrementAndGet();
            byte[] query = exchange.getRequestBody().readAllBytes();
            if (failures.getAndDecrement() > 0) NetKit.reply(exchange, 503, "text/plain", new byte[1]);
            else NetKit.reply(exchange, 200, "application/dns-message", doh.answer(query));
        });
        // The current value is kept so the finally block can restore it for the other tests.
        String url = System.getProperty("doh.url");
        System.setProperty("doh.url", NetKit.url(flaky, "/dns-query"));
        try {
            DnsProvider provider = DnsProvider.QUAD9;
            HttpClient client = provider.createHttpClient();
            // Type 1 is the DNS A record. The last four bytes of a one-record A answer are its
            // IPv4 address.
            byte[] answer = provider.sendQuery(client, NetKit.query(0x1234, "tv.example.com", 1));
            assertEquals(3, hits.get());
            assertArrayEquals(new byte[] {10, 20, 30, 40}, Arrays.copyOfRange(answer, answer.length - 4, answer.length));
            hits.set(0);
            // With 100 failures left, every try fails, so the provider must give up and throw.
            failures.set(100);
            assertThrows(IOException.class, () -> provider.sendQuery(client, NetKit.query(1, "tv.example.com", 1)));
            // The first try and the four retries of setLimit(4).
            assertEquals(5, hits.get());
        } finally {
            System.setProperty("doh.url", url);
            flaky.stop(0);
        }
    }

    @Test
    public void resolvesOverDohAndRefusesUnknownNames() throws Exception {
        NetKit.doh();
        DnsResolver resolver = new DnsResolver();
        resolver.fallbackEnabled = true;
        // The name must resolve to exactly the one address that the DoH answers carry.
        List<?> addresses = resolver.resolveHost("tv.example.com");
        assertEquals(List.of(InetAddress.getByName("10.20.30.40")), addresses);
        assertThrows(UnknownHostException.class, () -> resolver.resolveHost("missing.example.com"));
    }

    @Test
    public void tunnelAnswersQueriesThroughTheProviderAndStops() throws Exception {
        ServiceController<DnsTunnel> service = start(1);
        // Provider 1 is expected to announce itself as Google Public DNS. The status is polled
        // because the service sets it asynchronously.
        assertTrue(NetKit.await(() -> DnsTunnel.statusText.equals("Conectado · Google Public DNS")));
        try (DatagramSocket socket = new DatagramSocket()) {
            // Without a timeout, a missing reply would block receive forever; with one it throws
            // instead.
            socket.setSoTimeout(10000);
            byte[] known = ask(socket, NetKit.query(0x4242, "tv.example.com", 1));
            // Bytes 0 and 1 are the big-endian transaction id, which must echo the query's 0x4242.
            assertEquals(0x4242, (known[0] & 255) << 8 | known[1] & 255);
            // The low four bits of byte 3 are the DNS RCODE: 0 is NOERROR and 3 is NXDOMAIN.
            assertEquals(0, known[3] & 15);
            assertArrayEquals(new byte[] {10, 20, 30, 40}, Arrays.copyOfRange(known, known.length - 4, known.length));
            // An unknown name comes back as NXDOMAIN.
            assertEquals(3, ask(socket, NetKit.query(7, "missing.example.com", 1))[3] & 15);
        }
        service.withIntent(new Intent(DnsTunnel.ACTION_STOP)).startCommand(0, 2);
        // The active flag and the status text must change as soon as the stop command returns.
        // Closing the device is polled instead, since it may finish later.
        assertFalse(DnsTunnel.tunnelActive);
        assertEquals("Desconectado", DnsTunnel.statusText);
        assertTrue(NetKit.await(() -> TunDevice.last.closed));
    }

    /** Starts the tunnel as LayoutHelper.startDnsService does. */
    private static ServiceController<DnsTunnel> start(int provider) throws IOException {
        NetKit.doh();
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric only records this intent. Creating the service and calling NetKit.deliver is
        // what runs it, after which the tunnel must be active.
        app.startForegroundService(new Intent(app, DnsTunnel.class).putExtra("provider", provider));
        ServiceController<DnsTunnel> service = Robolectric.buildService(DnsTunnel.class).create();
        NetKit.deliver(service);
        assertTrue(DnsTunnel.tunnelActive);
        return service;
    }

    private static byte[] ask(DatagramSocket socket, byte[] query) throws IOException {
        socket.send(new DatagramPacket(query, query.length, InetAddress.getLoopbackAddress(), Integer.getInteger("dns.probe.port")));
        // The reply is read into a 4096-byte buffer and cut to its real length below.
        DatagramPacket reply = new DatagramPacket(new byte[4096], 4096);
        socket.receive(reply);
        return Arrays.copyOf(reply.getData(), reply.getLength());
    }
}
