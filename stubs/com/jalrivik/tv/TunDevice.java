/*
 * Stand-in for the device's TUN interface, the descriptor VpnService.Builder.establish() gives on
 * a device; under Robolectric the host's shadow of establish() hands it out (host.TvHost). With
 * no device here (android.system.Os calls do nothing under Robolectric) it puts itself in front of
 * libcore's Os and answers poll, read, write and close on its own descriptor: packets given to
 * deliver() are what the tunnel reads. When the system property dns.probe.port is set, datagrams
 * sent to net.local (default 127.0.0.1) on that port enter as IPv4/UDP packets to 192.0.2.53:53,
 * the tunnel's DNS address, and the replies the tunnel writes go back to their senders, as the
 * device routes them; without that bridge they go nowhere.
 */
package com.jalrivik.tv;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.system.StructPollfd;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import libcore.io.ForwardingOs;
import libcore.io.Libcore;

public final class TunDevice {
    static final Map<FileDescriptor, TunDevice> OPEN = new ConcurrentHashMap<>();
    static boolean installed;
    /** The device opened last. */
    public static volatile TunDevice last;

    public final FileDescriptor fd = new FileDescriptor();
    public final LinkedBlockingDeque<byte[]> incoming = new LinkedBlockingDeque<>();
    public volatile boolean closed;
    public DatagramSocket udp;
    Thread reader;

    /**
     * Closing it closes this device, as closing a TUN descriptor ends the interface (Robolectric's
     * own close cannot release a stand-in descriptor), then releases the descriptor itself.
     */
    public ParcelFileDescriptor descriptor() {
        return new ParcelFileDescriptor(fd) {
            @Override
            public void close() throws IOException {
                TunDevice.this.close();
                super.close();
            }
        };
    }

    public static TunDevice open() {
        synchronized (OPEN) {
            if (!installed) {
                libcore.io.Os os = Libcore.os;
                installed = Libcore.compareAndSetOs(os, new Forwarder(os));
            }
        }
        // A new interface takes over from the one before it, as establish() does on a device.
        TunDevice previous = last;
        if (previous != null) previous.close();
        TunDevice device = new TunDevice();
        OPEN.put(device.fd, device);
        Integer port = Integer.getInteger("dns.probe.port");
        if (port != null) {
            try {
                device.bridge(new InetSocketAddress(InetAddress.getByName(System.getProperty("net.local", "127.0.0.1")), port));
            } catch (IOException e) {
                throw new IllegalStateException("UDP port " + port + " for the DNS tunnel stand-in", e);
            }
        }
        last = device;
        return device;
    }

    /** A packet from the network side, as the tunnel will read it. */
    public void deliver(byte[] packet) {
        incoming.add(packet);
    }

    void bridge(InetSocketAddress address) throws IOException {
        udp = new DatagramSocket(address);
        reader = new Thread(() -> {
            byte[] buffer = new byte[4096];
            while (!closed) {
                DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
                try {
                    udp.receive(datagram);
                } catch (IOException e) {
                    return;
                }
                deliver(wrap(datagram));
            }
        }, "tun-udp");
        reader.setDaemon(true);
        reader.start();
    }

    /** The datagram as an IPv4/UDP packet from its sender to 192.0.2.53:53. */
    static byte[] wrap(DatagramPacket datagram) {
        int length = datagram.getLength();
        byte[] packet = new byte[28 + length];
        packet[0] = 0x45;
        putShort(packet, 2, packet.length);
        packet[6] = 0x40;
        packet[8] = 64;
        packet[9] = 17;
        System.arraycopy(datagram.getAddress().getAddress(), 0, packet, 12, 4);
        System.arraycopy(new byte[] {(byte) 192, 0, 2, 53}, 0, packet, 16, 4);
        putShort(packet, 20, datagram.getPort());
        putShort(packet, 22, 53);
        putShort(packet, 24, 8 + length);
        System.arraycopy(datagram.getData(), datagram.getOffset(), packet, 28, length);
        return packet;
    }

    /** A reply the tunnel wrote goes back over UDP to the address and port it is sent to. */
    void route(byte[] packet) throws IOException {
        int header = (packet[0] & 15) * 4;
        int total = getShort(packet, 2);
        InetAddress to = InetAddress.getByAddress(Arrays.copyOfRange(packet, 16, 20));
        udp.send(new DatagramPacket(packet, header + 8, total - header - 8, to, getShort(packet, header + 2)));
    }

    static void putShort(byte[] b, int at, int value) {
        b[at] = (byte) (value >> 8);
        b[at + 1] = (byte) value;
    }

    static int getShort(byte[] b, int at) {
        return (b[at] & 255) << 8 | b[at + 1] & 255;
    }

    void close() {
        closed = true;
        OPEN.remove(fd);
        if (udp != null) {
            udp.close();
            // The port is free only once the reader blocked in receive has left it.
            try {
                reader.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Answers the calls on stand-in descriptors and hands every other call on. */
    static final class Forwarder extends ForwardingOs {
        Forwarder(libcore.io.Os os) {
            super(os);
        }

        @Override
        public int poll(StructPollfd[] fds, int timeoutMs) throws ErrnoException {
            TunDevice device = fds.length == 1 ? OPEN.get(fds[0].fd) : null;
            if (device == null) return super.poll(fds, timeoutMs);
            try {
                byte[] packet = device.incoming.pollFirst(timeoutMs, TimeUnit.MILLISECONDS);
                if (packet == null) return 0;
                device.incoming.addFirst(packet);
                fds[0].revents = (short) OsConstants.POLLIN;
                return 1;
            } catch (InterruptedException e) {
                throw new ErrnoException("poll", OsConstants.EINTR);
            }
        }

        @Override
        public int read(FileDescriptor fd, byte[] bytes, int offset, int count) throws ErrnoException, InterruptedIOException {
            TunDevice device = OPEN.get(fd);
            if (device == null) return super.read(fd, bytes, offset, count);
            byte[] packet = device.incoming.pollFirst();
            if (packet == null) throw new ErrnoException("read", OsConstants.EAGAIN);
            int n = Math.min(count, packet.length);
            System.arraycopy(packet, 0, bytes, offset, n);
            return n;
        }

        @Override
        public int write(FileDescriptor fd, byte[] bytes, int offset, int count) throws ErrnoException, InterruptedIOException {
            TunDevice device = OPEN.get(fd);
            if (device == null) return super.write(fd, bytes, offset, count);
            if (device.udp != null) {
                try {
                    device.route(Arrays.copyOfRange(bytes, offset, offset + count));
                } catch (IOException e) {
                    throw new ErrnoException("write", OsConstants.EIO);
                }
            }
            return count;
        }

        @Override
        public void close(FileDescriptor fd) throws ErrnoException {
            TunDevice device = OPEN.get(fd);
            if (device == null) super.close(fd);
            else device.close();
        }
    }
}
