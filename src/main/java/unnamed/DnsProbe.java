/*
 * Holds one DNS tunnel session's resources: an HTTP client from the provider, the file descriptor,
 * a scheduler and a bounded worker pool. stop marks the session stopped, shuts both executors down
 * at once and evicts pooled connections. probe sends a single DNS query over UDP. On a valid reply
 * it posts TunnelWorker kind 3 to the tunnel's handler, and on any failure it throws to the
 * caller.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.jalrivik.tv.DnsTunnel;

import j$.util.concurrent.ThreadLocalRandom;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DnsProbe {
    public final HttpClient httpClient;
    public final ParcelFileDescriptor descriptor;
    public final DnsProvider owner;
    /**
     * Volatile, so the write in stop is visible to threads that read the flag.
     */
    public volatile boolean stopped;
    public final DnsTunnel tunnel;
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Two to four threads with 32 queued tasks at most; DiscardPolicy drops any further task
     * silently instead of throwing.
     */
    public final ThreadPoolExecutor workers = new ThreadPoolExecutor(2, 4, 20, TimeUnit.SECONDS, new ArrayBlockingQueue(32), new ThreadPoolExecutor.DiscardPolicy());

    public DnsProbe(DnsTunnel dnsTunnel, DnsProvider dnsProvider, ParcelFileDescriptor parcelFileDescriptor) {
        this.tunnel = dnsTunnel;
        this.owner = dnsProvider;
        this.descriptor = parcelFileDescriptor;
        this.httpClient = dnsProvider.createHttpClient();
    }

    public final void stop() {
        this.stopped = true;
        this.scheduler.shutdownNow();
        this.workers.shutdownNow();
        this.httpClient.connectionPool.evictAll();
    }

    public final void probe() throws IOException {
        // DNS query for example.com, type A; the id is filled in below
        byte[] query = {0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 7, 101, 120, 97, 109, 112, 108, 101, 3, 99, 111, 109, 0, 0, 1, 0, 1};
        // A random 16-bit id goes into the first two header bytes, so the reply can be matched to
        // this query.
        NullChecks.writeShort(query, 0, ThreadLocalRandom.current().nextInt(65536));
        DatagramSocket socket = new DatagramSocket();
        try {
            // The tunnel's own DNS address; net.local and dns.probe.port point it at this machine.
            socket.connect(InetAddress.getByName(SocketUtils.fixedAddress("192.0.2.53")), Integer.getInteger("dns.probe.port", 53));
            // With no reply within 9 s, receive throws SocketTimeoutException, an IOException,
            // which leaves through the catch below.
            socket.setSoTimeout(9000);
            socket.send(new DatagramPacket(query, query.length));
            byte[] response = new byte[4096];
            DatagramPacket packet = new DatagramPacket(response, response.length);
            socket.receive(packet);
            // Same id, no error code and at least one answer
            if (packet.getLength() < 12 || NullChecks.readShort(response, 0) != NullChecks.readShort(query, 0) || (response[3] & 15) != 0 || NullChecks.readShort(response, 6) == 0) {
                throw new IOException("Probe failed");
            }
            // Success is signalled only by this post; every failure path throws instead.
            this.tunnel.handler.post(new TunnelWorker(this, 3));
            socket.close();
        } catch (Throwable error) {
            // The socket is closed on the error path too; a failing close is attached to the
            // original error as suppressed.
            try {
                socket.close();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            }
            throw error;
        }
    }
}
