package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import host.TvHost;
import host.TvWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.IptvStubServer;

/**
 * The extras of the settings' "Mais recursos", driven with the remote against the server
 * replacement: the sports area, recordings, the video feed, and a title's trailers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TvHost.TV, shadows = TvWebView.class)
public class SportsTest {
    static IptvStubServer server;

    /** A server of its own, so the kickoffs it sets are the panel's alone. */
    @BeforeClass
    public static void serve() throws Exception {
        TvHost.serve(0);
        server = TvHost.serve(TvHost.data());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** From the home through the header's settings to "Mais recursos", its first entry focused. */
    static TvHost extras() {
        TvHost tv = LiveSearchSettingsTest.open(ScreensTest.home(), "classic-header-settings");
        return LiveSearchSettingsTest.open(tv, "settings-menu-11").press("RIGHT");
    }

    /** The match ids the sports area's games row shows, sorted: late in the day j3 comes in tomorrow's list, after today's. */
    static List<String> games(TvHost tv) {
        RecyclerView list = (RecyclerView) tv.activity.getWindow().getDecorView().findViewWithTag("sports-games");
        List<String> ids = new ArrayList<>();
        for (Object game : ((DownloadQueue) list.getAdapter()).pipeline.currentList) {
            ids.add(((GameInfo) game).id);
        }
        java.util.Collections.sort(ids);
        return ids;
    }

    /** Moves a match's kickoff, as the panel's operator would, to seconds from now. */
    static void kickoff(String id, long fromNow) throws Exception {
        JSONArray matches = server.data.getJSONObject("panel").getJSONArray("sports");
        for (int i = 0; i < matches.length(); i++) {
            if (matches.getJSONObject(i).getString("id").equals(id)) {
                matches.getJSONObject(i).put("inicio", System.currentTimeMillis() / 1000L + fromNow);
            }
        }
    }

    @Test
    public void sportsListsMatchesByStateAndPlaysTheirChannel() throws Exception {
        // j4 in its 60th minute, however long the class has run.
        kickoff("j4", -60 * 60);
        TvHost tv = extras().press("CENTER");
        assertEquals("sports", tv.activity.screen);
        String live = tv.describe();
        assertTrue(live, live.matches("(?s).*\n  LEÕES FC\n  ÁGUIAS EC\n  Rodada 12\n  1 - 0\n  AO VIVO · 3\\d'\n.*"));
        assertEquals(List.of("j1", "j4"), games(tv));
        // Próximos: not started, so no score yet; Encerrados: the final score.
        assertTrue(tv.press("RIGHT").press("CENTER").describe().contains("  TOUROS\n  LOBOS\n  Rodada 12\n  VS\n"));
        assertEquals(List.of("j3"), games(tv));
        assertTrue(tv.press("RIGHT").press("CENTER").describe().contains("  TUBARÕES\n  FALCÕES\n  Semifinal\n  2 - 2\n  ENCERRADO · "));
        assertEquals(List.of("j2"), games(tv));
        // Campeonatos: every match, then a league's own.
        assertEquals(List.of("j1", "j2", "j3", "j4"), games(tv.press("RIGHT").press("CENTER")));
        assertEquals(List.of("j2", "j4"), games(tv.press("DOWN").press("DOWN").press("CENTER")));
        // Its match's picker offers the match's channel, which then plays.
        String picker = tv.press("LEFT").press("UP").press("CENTER").describe();
        assertTrue(picker, picker.contains("[diálogo]\n  Tubarões x Falcões\n"));
        // Its first channel has the focus, so the first OK plays it.
        assertTrue(picker, picker.contains("> Canal Esporte\n  Cancelar\n"));
        assertEquals("player", tv.press("CENTER").activity.screen);
        assertEquals("Canal Esporte", tv.activity.currentItem.name);
        tv.activity.releasePlayback();
    }

    /** The panel's clock: a live match's minute runs on, and at its length it ends. */
    @Test
    public void sportsMinuteRunsOnAndAMatchEnds() throws Exception {
        TvHost tv = extras();
        // j1 ten seconds short of its 30th minute, j4 ten seconds short of its 90.
        kickoff("j1", -30 * 60 + 10);
        kickoff("j4", -90 * 60 + 10);
        tv.press("CENTER");
        String live = tv.describe();
        assertTrue(live, live.contains("  LEÕES FC\n  ÁGUIAS EC\n  Rodada 12\n  1 - 0\n  AO VIVO · 29'\n"));
        assertEquals(List.of("j1", "j4"), games(tv));
        // Atualizar once the seconds have passed.
        live = LiveSearchSettingsTest.open(tv.waitSeconds(11), "sports-refresh").describe();
        assertTrue(live, live.contains("  LEÕES FC\n  ÁGUIAS EC\n  Rodada 12\n  1 - 0\n  AO VIVO · 30'\n"));
        assertEquals(List.of("j1"), games(tv));
        String ended = LiveSearchSettingsTest.open(tv, "sports-filter-finished").describe();
        assertTrue(ended, ended.contains("  COMETAS\n  ESTRELAS\n  Final\n  3 - 1\n  ENCERRADO"));
        assertEquals(List.of("j2", "j4"), games(tv));
    }

    @Test
    public void trailersListTheTitlesTrailersAndPlayTheChosenInThePopup() {
        TvHost tv = ScreensTest.home().press("DOWN").press("DOWN").press("DOWN").press("RIGHT").press("CENTER");
        // Its Extras tab, then the trailer button.
        tv.press("DOWN").press("RIGHT").press("CENTER").press("DOWN");
        View button = tv.activity.getCurrentFocus();
        assertEquals("movie-trailer", button.getTag());
        // The video service's two trailers of the title; its making-of is left out.
        String chooser = tv.press("CENTER").describe();
        assertTrue(chooser, chooser.contains("[diálogo]\n  Trailers · Perseguição Final (2021)\n> ✓  Trailer · Perseguição Final · Trailer oficial\n"
                + "  Trailer · Perseguição Final · Trailer final\n  Fechar\n"));
        Model popup = tv.press("DOWN").press("CENTER").activity.loader;
        assertTrue(popup.dialog.isShowing());
        // Robolectric's WebView keeps the address and fetches nothing.
        assertEquals(server.base + "/videos/v2", shadowOf(popup.webView).getLastLoadedUrl());
        // BACK closes it and the focus is back on the button.
        assertTrue(tv.press("BACK").describe().contains("> Assistir ao trailer\n"));
        assertTrue(!popup.dialog.isShowing() && tv.activity.loader == null && button.isFocused());
        // A title whose videos hold no trailer gets a notice, no chooser.
        String none = tv.press("BACK").press("LEFT").press("CENTER").press("DOWN").press("RIGHT").press("CENTER").press("DOWN").press("CENTER").describe();
        assertTrue(none, none.contains("  Risos em Família\n") && none.endsWith("> Assistir ao trailer\n[aviso: Nenhum trailer disponível para este título.]\n"));
    }

    @Test
    public void videoFeedSearchesPlaysAVideoAndKeepsItInTheHistory() {
        TvHost tv = extras().press("DOWN").press("CENTER");
        assertEquals("videos", tv.activity.screen);
        // A row of the service's videos for each of its two queries.
        String feed = tv.describe();
        assertTrue(feed, feed.contains("  Trailers\n  Seleção por busca\n  Perseguição Final · Trailer oficial Trailer\n  Perseguição Final · Trailer final Trailer\n"
                + "  Cidade Partida · Trailer da série Trailer\n  Bastidores\n  Seleção por busca\n  Perseguição Final · Making of Bastidores\n"));
        // A typed search adds its row on top, its first video focused.
        String search = tv.type("making").press("RIGHT").press("CENTER").describe();
        assertTrue(search, search.contains("  making\n  Seleção por busca\n> Perseguição Final · Making of Bastidores\n  Trailers\n"));
        // The video's menu: its description, then "Assistir" plays it in the feed's player.
        String description = tv.press("CENTER").press("CENTER").describe();
        assertTrue(description, description.contains("[diálogo]\n  Perseguição Final · Making of\n  Como as cenas de ação foram filmadas.\n> OK\n"));
        tv.press("CENTER").press("CENTER").press("DOWN").press("DOWN").press("DOWN").press("DOWN").press("CENTER");
        WebView player = (WebView) tv.activity.getCurrentFocus();
        assertEquals("videos-player", player.getTag());
        assertEquals(server.base + "/videos/v3", shadowOf(player).getLastLoadedUrl());
        // The player holds the remote's keys: OK goes to the page, up leaves for the header.
        assertEquals("window.ytCommand&&ytCommand('toggle')", shadowOf((WebView) tv.press("CENTER").activity.getCurrentFocus()).getLastEvaluatedJavascript());
        assertTrue(tv.press("UP").describe().contains("> Buscar\n"));
        // Histórico, from a video's menu, lists the played video.
        String history = tv.press("DOWN").press("CENTER").press("DOWN").press("DOWN").press("DOWN").press("CENTER").describe();
        assertTrue(history, history.contains("  Histórico\n  Seleção por busca\n> Perseguição Final · Making of Bastidores\n  making\n"));
    }

    @Test
    public void videoFeedWaitsWhenTheServiceSaysSoThenLoadsTheRow() throws Exception {
        // One search per two seconds: of the two rows asked at once, one is told to wait.
        server.data.put("videos_quota", new JSONObject("{requests: 1, seconds: 2}"));
        try {
            TvHost tv = extras().press("DOWN").press("CENTER");
            String waiting = tv.describe();
            assertTrue(waiting, waiting.contains("  Muitas buscas seguidas. Tente novamente em 2 s.\n"));
            // Asked again a second after the time the service gave.
            String loaded = tv.waitSeconds(4.5).describe();
            assertTrue(loaded, loaded.contains("  Perseguição Final · Trailer oficial Trailer\n") && loaded.contains("  Dublagem em estúdio Bastidores\n"));
        } finally {
            server.data.put("videos_quota", new JSONObject("{requests: 30, seconds: 10}"));
        }
    }

    @Test
    public void recordingKeepsTheChosenChannel() {
        // Mais recursos' third entry; the screen opens with no focus, so the remote finds "Escolher canal".
        TvHost tv = extras().press("DOWN").press("DOWN").press("CENTER").press("DOWN").press("UP").press("LEFT").press("LEFT");
        assertEquals("recordings", tv.activity.screen);
        String list = tv.press("CENTER").describe();
        assertTrue(list, list.contains("[diálogo]\n  Escolher canal\n> ✓  Canal Notícias\n  Canal Esporte\n  Canal Gravável\n"));
        String recording = tv.press("DOWN").press("DOWN").press("CENTER").waitSeconds(1).describe();
        assertTrue(recording, recording.contains("> Escolher canal\n  Encerrar gravação\n  Gravando Canal Gravável…\n"));
        // Encerrar gravação keeps the file, which the list then shows.
        String saved = tv.press("RIGHT").press("CENTER").waitSeconds(0.5).describe();
        assertTrue(saved, saved.matches("(?s).*\n  Gravação salva em ([-0-9 ]+ Canal Gravável\\.ts)\n  \\1  ·  0 MB\n.*"));
        // A channel that is not MPEG-TS (Canal Esporte, sent as Matroska) is refused and leaves no file.
        String refused = tv.press("LEFT").press("CENTER").press("DOWN").press("CENTER").waitSeconds(1).describe();
        assertTrue(refused, refused.matches("(?s).*\n  A fonte não forneceu um canal MPEG-TS gravável\\.\n  [-0-9 ]+ Canal Gravável\\.ts  ·  0 MB\n[^.]*"));
    }
}
