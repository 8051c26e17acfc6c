package com.jalrivik.tv;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.maxflash.tv.R;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.DnsProbe;
import unnamed.DnsProvider;
import unnamed.TunnelWorker;

/**
 * The DNS tunnel: a VPN that routes only the DNS address 192.0.2.53 into itself and answers each
 * query there through the chosen provider's DNS over HTTPS. The intent extra "provider" is the
 * DnsProvider index; ACTION_STOP ends the tunnel.
 */
public final class DnsTunnel extends VpnService {
    public static final String ACTION_STOP = "com.jalrivik.tv.DNS_STOP";
    /** Views showing the state; each runs on the main thread after every change. */
    public static final CopyOnWriteArraySet<Runnable> listeners = new CopyOnWriteArraySet<>();
    /** While the tunnel runs, the app's own lookups (DnsResolver) go through this provider too. */
    public static volatile DnsProvider activeProvider;
    /** The user's choice, marked in the dialog. */
    public static volatile DnsProvider selectedProvider;
    /** The provider the last successful probe confirmed; null while connecting or checking. */
    public static volatile DnsProvider currentProvider;
    public static volatile boolean tunnelActive;
    public static volatile String statusText = "Desconectado";
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Handler handler = MAIN;
    /** The probe of the running tunnel; work of an older one checks against it and stops. */
    public volatile DnsProbe current;

    public static void updateState(boolean active, DnsProvider provider, String status) {
        tunnelActive = active;
        currentProvider = provider;
        statusText = status;
        for (Runnable listener : listeners) {
            MAIN.post(listener);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || ACTION_STOP.equals(intent.getAction())) {
            stopTunnel("Desconectado");
            stopSelf();
            return START_NOT_STICKY;
        }
        DnsProvider[] providers = DnsProvider.values();
        DnsProvider provider = providers[Math.max(0, Math.min(intent.getIntExtra("provider", 0), providers.length - 1))];
        selectedProvider = provider;
        String status = "Conectando a " + provider.displayName + "…";
        // Started with startForegroundService, so the notification must come before anything slow.
        startForeground(234, buildNotification(status));
        stopTunnel(status);
        ParcelFileDescriptor device;
        try {
            // Only the DNS address is routed in, so every other packet bypasses the tunnel.
            InetAddress dns = InetAddress.getByName("192.0.2.53");
            device = new Builder().setSession("Túnel DNS")
                    .addAddress(InetAddress.getByName("10.53.0.2"), 32)
                    .addDnsServer(dns)
                    .addRoute(dns, 32)
                    .establish();
        } catch (IOException | RuntimeException e) {
            device = null;
        }
        if (device == null) {
            // Not prepared (consent withdrawn) or refused by the system.
            updateState(false, null, "O Android recusou a VPN. Tente novamente.");
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        DnsProbe probe = new DnsProbe(this, provider, device);
        current = probe;
        activeProvider = provider;
        updateState(true, null, status);
        new Thread(new TunnelWorker(probe, 0), "dns-tunnel").start();
        probe.scheduler.execute(new TunnelWorker(probe, 1));
        return START_NOT_STICKY;
    }

    /** Ends the running tunnel, if any, and shows status. */
    public void stopTunnel(String status) {
        DnsProbe probe = current;
        current = null;
        activeProvider = null;
        if (probe != null) {
            probe.stop();
        }
        updateState(false, null, status);
    }

    public Notification buildNotification(String text) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("dns", "Túnel DNS", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "dns");
        } else {
            builder = new Notification.Builder(this);
        }
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent stop = PendingIntent.getService(this, 1, new Intent(this, DnsTunnel.class).setAction(ACTION_STOP), PendingIntent.FLAG_IMMUTABLE);
        return builder.setSmallIcon(R.drawable.ic_lock_white)
                .setContentTitle("Túnel DNS")
                .setContentText(text)
                .setContentIntent(open)
                .setOngoing(true)
                .addAction(new Notification.Action.Builder(null, "Desconectar", stop).build())
                .build();
    }

    @Override
    public void onRevoke() {
        stopTunnel("Desconectado");
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (current != null) {
            stopTunnel("Desconectado");
        }
        super.onDestroy();
    }
}
