package com.jalrivik.tv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.IptvStubServer;
import unnamed.CatalogItem;
import unnamed.ExoPlayer2;
import unnamed.IntroAction;

/** Shared setup of the playback tests: the stub server, the activity, a login, and the clock. */
final class PlayRig {
    static IptvStubServer server;

    /** The stub server with its data, the intro switched on; the app finds it by iptv.panel. */
    static void startServer() throws Exception {
        File data = File.createTempFile("playtest", ".json");
        String text = new String(Files.readAllBytes(new File("stubs/stubserver/data.json").toPath()), StandardCharsets.UTF_8);
        Files.write(data.toPath(), text.replace("\"intro_enabled\": \"0\"", "\"intro_enabled\": \"1\"").getBytes(StandardCharsets.UTF_8));
        server = new IptvStubServer(0, data);
        System.setProperty("iptv.panel", server.base);
    }

    static MainActivity activity(boolean intro) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app", 0).edit().putBoolean("intro_local_enabled", intro).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Logs in as the stub's active demo account and returns the first item of type. */
    static CatalogItem login(MainActivity activity, String type) throws Exception {
        activity.appState.tryServers("demo", "demo123", null, server.base + "/s1");
        return activity.appState.categoryItems.get(type).get(0);
    }

    /** The intro's player while the intro runs, else null. */
    static ExoPlayer2 intro(MainActivity activity) {
        return activity.introSkipAction instanceof IntroAction ? ((IntroAction) activity.introSkipAction).controller.introPlayer : null;
    }

    /** Runs the clock on in 10 ms steps until done holds; false if maxMs passed first. */
    static boolean until(MainActivity activity, BooleanSupplier done, long maxMs) {
        for (long t = 0; t <= maxMs; t += 10) {
            if (done.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (ExoPlayer2 player : new ExoPlayer2[] {activity.player, intro(activity)}) {
                if (player != null && !player.released) {
                    shadowOf(player.exo.getPlaybackLooper()).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }
}
