package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.jalrivik.tv.DohServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Shared setup of the network tests: local servers and the settings that point the app at them. */
final class NetKit {
    /** One DoH replacement for the whole run: DnsProvider keeps the resolver it built first. */
    private static DohServer doh;

    static synchronized DohServer doh() throws IOException {
        if (doh == null) {
            doh = new DohServer(0).add("example.com", "93.184.215.14").add("tv.example.com", "10.20.30.40");
            try (DatagramSocket free = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
                System.setProperty("dns.probe.port", String.valueOf(free.getLocalPort()));
            }
        }
        // Set every time: other test classes point the app at DoH servers of their own.
        System.setProperty("net.local", "127.0.0.1");
        System.setProperty("doh.url", doh.url());
        return doh;
    }

    static HttpServer serve(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A DNS query with one question. */
    static byte[] query(int id, String name, int type) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(id >> 8);
        out.write(id);
        out.writeBytes(new byte[] {1, 0, 0, 1, 0, 0, 0, 0, 0, 0});
        for (String label : name.split("\\.")) {
            out.write(label.length());
            out.writeBytes(label.getBytes(StandardCharsets.US_ASCII));
        }
        out.writeBytes(new byte[] {0, 0, (byte) type, 0, 1});
        return out.toByteArray();
    }

    /** Hands the service intents the app started to the service, as the system would. */
    static void deliver(ServiceController<? extends Service> service) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            service.withIntent(intent).startCommand(0, 1);
        }
    }

    /** Runs the main looper until done holds, for at most 15 s. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }
}
