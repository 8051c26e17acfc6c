/*
 * A Runnable with four jobs on a DnsProbe, chosen by mode. Mode 0 reads the VPN descriptor in a
 * loop, polling once a second until the probe stops, and hands copies of DNS queries to the
 * probe's worker pool. Mode 1 runs the probe; on the first failure it posts a mode 2 task that
 * shows a checking status, then retries once before posting an error. Mode 2 and the default mode
 * change the shared DnsTunnel state only while this probe is still the tunnel's current one, and
 * the default mode also refreshes the foreground notification.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructPollfd;

import com.jalrivik.tv.DnsTunnel;

import java.io.IOException;
import java.util.Arrays;

public final class TunnelWorker implements Runnable {
    public final int mode;
    public final DnsProbe tunnel;

    public TunnelWorker(DnsProbe tunnel, int mode) {
        this.mode = mode;
        this.tunnel = tunnel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                DnsProbe tunnel = this.tunnel;
                try {
                    ParcelFileDescriptor parcelFileDescriptor = tunnel.descriptor;
                    try {
                        StructPollfd structPollfd = new StructPollfd();
                        structPollfd.fd = parcelFileDescriptor.getFileDescriptor();
                        structPollfd.events = (short) OsConstants.POLLIN;
                        StructPollfd[] pollfds = {structPollfd};
                        // The single buffer is reused on every read.
                        byte[] packet = new byte[32767];
                        while (!tunnel.stopped) {
                            // poll returns 0 on a 1000 ms timeout, so the stopped flag is checked
                            // at least once a second.
                            if (Os.poll(pollfds, 1000) != 0) {
                                // A ready descriptor without POLLIN means an error or hang-up,
                                // which is treated as the tunnel closing.
                                if ((structPollfd.revents & OsConstants.POLLIN) == 0) {
                                    throw new IOException("VPN closed");
                                }
                                int read = Os.read(structPollfd.fd, packet, 0, 32767);
                                // Offset of the DNS payload of an unfragmented IPv4 UDP query to port 53, or -1
                                int dnsOffset = -1;
                                // A candidate packet needs at least 40 bytes (20 of IPv4 header, 8
                                // of UDP, 12 of DNS header), version 4 and protocol 17 (UDP). The
                                // 0x3fff mask keeps the more-fragments bit and the fragment
                                // offset, which must both be zero.
                                if (read >= 40 && packet[0] >>> 4 == 4 && packet[9] == 17 && (NullChecks.readUnsignedShort(packet, 6) & 0x3fff) == 0) {
                                    int headerLength = (packet[0] & 0xf) * 4;
                                    // The header length is the low nibble times 4; for example, 5
                                    // gives 20. The IP total length must equal the bytes read, the
                                    // UDP length must equal the rest, the destination port must be
                                    // 53, and the top bit of the DNS flags must be clear, so only
                                    // queries pass.
                                    if (headerLength >= 20 && headerLength + 20 <= read && NullChecks.readUnsignedShort(packet, 2) == read
                                            && NullChecks.readUnsignedShort(packet, headerLength + 4) == read - headerLength
                                            && NullChecks.readUnsignedShort(packet, headerLength + 2) == 53
                                            && (packet[headerLength + 10] & 0x80) == 0) {
                                        dnsOffset = headerLength + 8;
                                    }
                                }
                                if (dnsOffset >= 0) {
                                    // The copy is trimmed to the bytes read, because the shared
                                    // buffer is overwritten on the next read.
                                    byte[] copyOf = Arrays.copyOf(packet, read);
                                    tunnel.workers.execute(new TaskRunnable(tunnel, copyOf, dnsOffset, 4));
                                }
                            }
                        }
                    } catch (Throwable failure) {
                        // The descriptor is closed on failure, and any close error is kept as a
                        // suppressed exception.
                        if (parcelFileDescriptor != null) {
                            try {
                                parcelFileDescriptor.close();
                            } catch (Throwable closeFailure) {
                                failure.addSuppressed(closeFailure);
                            }
                        }
                        throw failure;
                    }
                    parcelFileDescriptor.close();
                    return;
                } catch (Exception e) {
                    // Errors after the probe has stopped are expected and ignored; otherwise the
                    // user sees an interruption message through the tunnel's handler.
                    if (tunnel.stopped) {
                        return;
                    }
                    tunnel.tunnel.handler.post(new ClickAction(tunnel, "O túnel foi interrompido.", 10));
                    return;
                }
            case 1:
                DnsProbe tunnel2 = this.tunnel;
                try {
                    tunnel2.probe();
                    return;
                } catch (IOException e) {
                    if (tunnel2.stopped) {
                        return;
                    }
                    // The checking status is posted to the tunnel's handler rather than run here,
                    // and the probe is retried exactly once.
                    tunnel2.tunnel.handler.post(new TunnelWorker(tunnel2, 2));
                    try {
                        tunnel2.probe();
                        return;
                    } catch (IOException retryError) {
                        if (tunnel2.stopped) {
                            return;
                        }
                        tunnel2.tunnel.handler.post(new ClickAction(tunnel2, "Sem resposta de " + tunnel2.owner.displayName + ". Escolha outro DNS ou tente novamente.", 10));
                        return;
                    }
                }
            case 2:
                DnsProbe tunnel3 = this.tunnel;
                // Only the tunnel's current probe may change the state, so an older probe cannot
                // overwrite a newer selection.
                if (tunnel3.tunnel.current == tunnel3) {
                    DnsTunnel.updateState(true, null, "Verificando " + tunnel3.owner.displayName + "…");
                    return;
                }
                return;
            default:
                DnsProbe tunnel4 = this.tunnel;
                // This is also skipped when the provider is already current, so the state and the
                // notification are not repeated.
                if (tunnel4.tunnel.current == tunnel4 && DnsTunnel.currentProvider != tunnel4.owner) {
                    DnsProvider provider = tunnel4.owner;
                    DnsTunnel.updateState(true, provider, "Conectado · ".concat(provider.displayName));
                    DnsTunnel tunnelService = tunnel4.tunnel;
                    tunnelService.startForeground(234, tunnelService.buildNotification(DnsTunnel.statusText));
                    return;
                }
                return;
        }
    }
}
