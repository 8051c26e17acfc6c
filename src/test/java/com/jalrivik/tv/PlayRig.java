package com.jalrivik.tv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.IptvStubServer;
import unnamed.CatalogItem;
import unnamed.ExoPlayer2;
import unnamed.IntroAction;

/** Shared setup of the playback tests: the stub server, the activity, a login, and the clock. */
final class PlayRig {
    static IptvStubServer server;
    static ActivityController<MainActivity> controller;

    /** The stub server with its data, the intro switched on; the app finds it by iptv.panel. */
    static void startServer() throws Exception {
        File data = File.createTempFile("playtest", ".json");
        JSONObject json = new JSONObject(new String(Files.readAllBytes(new File("stubs/stubserver/data.json").toPath()), StandardCharsets.UTF_8));
        json.getJSONObject("panel").getJSONObject("config").put("intro_enabled", "1");
        Files.write(data.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        server = new IptvStubServer(0, data);
        System.setProperty("iptv.panel", server.base);
    }

    static MainActivity activity(boolean intro) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app", 0).edit().putBoolean("intro_local_enabled", intro).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Ends the activity as the system would, which releases its players. */
    static void finish() {
        controller.pause().stop().destroy();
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

    /**
     * Runs Robolectric's clock on in 10 ms steps until done holds; false if maxMs passed first.
     * The player's own thread schedules its work on that clock, so after each step it is idled
     * too, and its news reaches the main looper within the step. Only the loader reads in real
     * time (HTTP on its own thread): while it loads with less than 2 s buffered, the clock waits
     * for it, so a slow machine never makes playback outrun its data.
     */
    static boolean until(MainActivity activity, BooleanSupplier done, long maxMs) throws InterruptedException {
        for (long t = 0; t <= maxMs; t += 10) {
            if (done.getAsBoolean()) {
                return true;
            }
            ExoPlayer2[] players = {activity.player, intro(activity)};
            for (ExoPlayer2 player : players) {
                for (int i = 0; i < 2000 && player != null && !player.released && player.exo.isLoading()
                        && player.exo.getTotalBufferedDuration() < 2000; i++) {
                    Thread.sleep(2);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (ExoPlayer2 player : players) {
                if (player != null && !player.released) {
                    shadowOf(player.exo.getPlaybackLooper()).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }
}
