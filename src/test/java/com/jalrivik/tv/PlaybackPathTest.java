/*
 * Drives real playback against the stub server in a landscape Robolectric activity. Each test
 * opens the activity and logs in through PlayRig, then starts an item. PlayRig.until then advances
 * the clock, and the test checks the position, the player's state, and what the app stored or
 * showed. The server starts once for the class and stops after all tests. Each test's activity is
 * finished afterwards, which releases its players.
 */
package com.jalrivik.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.CatalogItem;
import unnamed.ExoPlayer2;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PlaybackPathTest {
    @BeforeClass
    public static void server() throws Exception {
        PlayRig.startServer();
    }

    @After
    public void finish() {
        PlayRig.finish();
    }

    @AfterClass
    public static void stop() {
        PlayRig.server.stop();
    }

    @Test
    public void vodPlaysSeeksAndEndsIntoHistory() throws Exception {
        MainActivity a = PlayRig.activity(false);
        CatalogItem movie = PlayRig.login(a, "movie");
        // The 12-hour setting is what the final clock-text check expects (h:mm AM/PM).
        a.appState.prefs.edit().putBoolean("clock12", true).commit();
        a.play(movie, 0L, true);
        assertTrue(PlayRig.until(a, () -> a.player.isPlaying(), 5000));
        long start = a.player.getCurrentPosition();
        // Two seconds of clock with no stop condition. Playback should move about 2000 ms, with
        // 500 ms of slack either way.
        PlayRig.until(a, () -> false, 2000);
        long moved = a.player.getCurrentPosition() - start;
        assertTrue("moved " + moved, moved >= 1500 && moved <= 2500);
        // Jumps to 117 s. The movie's saved duration checked below is 120 s, so about 3 s remain
        // before the end.
        a.player.seekTo(5, 117000L);
        assertTrue(PlayRig.until(a, () -> a.player.isPlaying(), 5000));
        assertTrue("at " + a.player.getCurrentPosition(), a.player.getCurrentPosition() >= 117000 && a.player.getCurrentPosition() < 118500);
        ExoPlayer2 player = a.player;
        assertTrue(PlayRig.until(a, () -> player.getPlaybackState() == Player.STATE_ENDED, 10000));
        // After the end, the newest movie history entry must be this movie, saved with its
        // position equal to its full 120 s duration.
        CatalogItem saved = (CatalogItem) a.appState.cacheDatabase.listHistory(a.appState.cacheKey, "movie", false).get(0);
        assertEquals(movie.id, saved.id);
        assertEquals(120000L, saved.position);
        assertEquals(120000L, saved.duration);
        assertTrue(a.seekOverlay.clockView.getText().toString().matches("\\d{1,2}:\\d{2} (AM|PM)"));
    }

    @Test
    public void anEndedEpisodeMovesOnToTheNextOnlyWithAutoplay() throws Exception {
        // Runs the same path twice. Without autoplay the app must stay on the first episode; with
        // autoplay it must move on to the next one.
        for (boolean autoplay : new boolean[] {false, true}) {
            MainActivity a = PlayRig.activity(false);
            a.appState.prefs.edit().putBoolean("autoplay", autoplay).commit();
            CatalogItem series = PlayRig.login(a, "series");
            JSONObject first = a.appState.loadVodInfo(series).getJSONObject("episodes").getJSONArray("1").getJSONObject(0);
            a.play(new CatalogItem("episode", first.put("series_id", series.id)), 0L, true);
            // Waits for the episode list's three entries as well as for playback.
            assertTrue(PlayRig.until(a, () -> a.player.isPlaying() && a.currentList.size() == 3, 5000));
            ExoPlayer2 player = a.player;
            // Seeks to 58 s, near the episode's end. The wait below accepts the player being
            // either released or ended.
            player.seekTo(5, 58000L);
            assertTrue(PlayRig.until(a, () -> player.released || player.getPlaybackState() == Player.STATE_ENDED, 5000));
            // Gives autoplay up to 3 s to start the next episode. Without autoplay this wait just
            // runs out.
            PlayRig.until(a, () -> a.player.isPlaying(), 3000);
            // These are the ids of the stub data's first and second episodes.
            assertEquals(autoplay ? "2002" : "2001", a.currentItem.id);
            assertEquals(autoplay, a.player.isPlaying());
            if (!autoplay) {
                assertTrue(a.seekOverlay.visible);
                // Without autoplay the activity is finished here, because the next pass opens a
                // new one. The autoplay pass's activity is finished by the @After method.
                PlayRig.finish();
            }
        }
    }

    @Test
    public void qualityDataUsageAndSubtitleSettingsReachThePlayer() throws Exception {
        MainActivity a = PlayRig.activity(false);
        // Quality 2 with data usage 1 must cap video at 1,000,000 bit/s, and subtitles off must
        // disable the text track type.
        a.appState.prefs.edit().putInt("video_quality", 2).putInt("data_usage", 1).putBoolean("subtitles", false).commit();
        a.play(PlayRig.login(a, "movie"), 0L, true);
        // Read before any clock runs, so the parameters must already be set when play returns.
        TrackSelectionParameters params = a.player.exo.getTrackSelectionParameters();
        assertEquals(1000000, params.maxVideoBitrate);
        assertTrue(params.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
        assertTrue(PlayRig.until(a, () -> a.player.isPlaying(), 5000));
    }

    @Test
    public void liveChannelPlaysUnderTheWatchdog() throws Exception {
        MainActivity a = PlayRig.activity(false);
        a.play(PlayRig.login(a, "live"), 0L, true);
        assertTrue(PlayRig.until(a, () -> a.player.isPlaying(), 5000));
        long start = a.player.getCurrentPosition();
        PlayRig.until(a, () -> false, 4000);
        // The live position must advance at least 3.5 s of the 4 s run, and the watchdog must
        // exist and not be retrying.
        assertTrue(a.player.getCurrentPosition() - start >= 3500);
        assertTrue(a.liveWatcher != null && !a.liveWatcher.retrying);
    }

    @Test
    public void introPlaysToItsEndThenStartsUp() throws Exception {
        MainActivity a = PlayRig.activity(true);
        // With the local intro switched on, the app opens on the intro screen. The stub's intro
        // lasts 3 s, give or take 100 ms.
        assertEquals("intro", a.screen);
        ExoPlayer2 intro = PlayRig.intro(a);
        assertTrue(PlayRig.until(a, intro::isPlaying, 5000));
        assertEquals(3000, intro.getDuration(), 100);
        // Uptime is Robolectric's clock, so the intro screen must last at least 2.5 s of that
        // clock before welcome shows.
        long started = SystemClock.uptimeMillis();
        assertTrue(PlayRig.until(a, () -> !a.screen.equals("intro"), 10000));
        assertTrue(SystemClock.uptimeMillis() - started >= 2500);
        assertEquals("welcome", a.screen);
        assertTrue(intro.released);
    }
}
