package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import host.TvHost;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's screens driven by the remote's keys on a TV (host.TvHost), against the server
 * replacement on 127.0.0.1: welcome, home rows, a movie's details, a series' episodes, BACK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TvHost.TV)
public class ScreensTest {
    @BeforeClass
    public static void serve() throws Exception {
        TvHost.serve(0);
    }

    /** The app started as the launcher starts it, without the intro. */
    static TvHost launch(boolean welcomed) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app", 0).edit().putBoolean("intro_local_enabled", false)
                .putBoolean("welcome_completed_v1", welcomed).commit();
        return TvHost.launch();
    }

    /** Logged in as the demo account with the remote, its first server profile picked: the home. */
    static TvHost home() {
        TvHost tv = launch(true).type("demo").press("DOWN").type("demo123").press("DOWN").press("CENTER").press("CENTER");
        assertEquals("home", tv.activity.screen);
        return tv;
    }

    @Test
    public void welcomeLeadsToLoginOnce() {
        TvHost tv = launch(false);
        assertEquals("welcome", tv.activity.screen);
        assertTrue(tv.describe().contains("> COMEÇAR"));
        assertEquals("login", tv.press("CENTER").activity.screen);
        assertTrue(tv.describe().contains("> [Conta ou e-mail]"));
        // The next start goes straight to the login.
        assertEquals("login", TvHost.launch().activity.screen);
    }

    @Test
    public void homeShowsCatalogueRows() {
        TvHost tv = home();
        assertTrue(tv.describe().contains("  Risos em Família\n  2019   |   Comédia   |   00:01:30\n  Uma família e suas confusões.\n> Assistir\n"));
        // Each DOWN brings the next row into view, its first card focused.
        String[] rows = {"  Adicionados recentemente\n> Risos em Família (2019)\n  Cidade Partida\n  Perseguição Final (2021)\n",
                "  Filmes\n> Risos em Família (2019)\n  Perseguição Final (2021)\n", "  Séries\n> Cidade Partida\n",
                "  Atualizados recentemente\n> Cidade Partida\n  Risos em Família (2019)\n  Perseguição Final (2021)\n"};
        tv.press("DOWN");
        for (String row : rows) {
            assertTrue(row, tv.press("DOWN").describe().contains(row));
        }
    }

    @Test
    public void movieShowsDetailsAndPlays() {
        TvHost tv = home().press("DOWN").press("DOWN").press("DOWN").press("RIGHT").press("CENTER");
        String screen = tv.describe();
        assertEquals("detail", tv.activity.screen);
        assertTrue(screen.contains("  Perseguição Final\n  8   |   00:02:00\n  Ação\n  Um agente em fuga.\n> Assistir\n  Minha lista\n  Detalhes\n"));
        assertEquals("player", tv.press("CENTER").activity.screen);
        assertEquals("Perseguição Final (2021)", tv.activity.currentItem.name);
        tv.activity.releasePlayback();
    }

    @Test
    public void seriesListsSeasonsAndEpisodes() {
        TvHost tv = home().press("DOWN").press("DOWN").press("DOWN").press("DOWN").press("CENTER");
        assertEquals("series-detail", tv.activity.screen);
        RecyclerView episodes = (RecyclerView) tv.activity.getWindow().getDecorView().findViewWithTag("series-episodes");
        EpisodesPanel panel = (EpisodesPanel) ((DownloadQueue) episodes.getAdapter()).panel;
        assertEquals(Arrays.asList("1", "2"), ((SearchResultsAdapter) panel.seasonsList.getAdapter()).items());
        String screen = tv.describe();
        assertTrue(screen.contains("  Temporada 1 · 2 episódios\n  Episódio 1 - O começo\n"));
        assertTrue(screen.contains("Episódio 2 - A volta"));
        // Temporadas, then the second season in its dialog.
        String picked = tv.press("LEFT").press("CENTER").press("DOWN").press("CENTER").describe();
        assertTrue(picked.contains("  Temporada 2 · 1 episódios\n> Episódio 1 - Recomeço\n"));
        // The episode plays; BACK (the first one may only hide the player's controls) returns to it.
        assertEquals("Episódio 1 - Recomeço", tv.press("CENTER").activity.currentItem.title);
        for (int i = 0; i < 3 && tv.activity.screen.equals("player"); i++) {
            tv.press("BACK");
        }
        assertTrue(tv.describe().contains("  Temporada 2 · 1 episódios\n> Episódio 1 - Recomeço\n"));
    }

    @Test
    public void pixarBrandFindsATitleByItsPunctuatedName() throws Exception {
        // "Monstros S.A." names no studio; the Pixar list knows it by its title alone.
        JSONArray movies = TvHost.server.data.getJSONArray("movies");
        movies.put(new JSONObject(movies.getJSONObject(1).toString()).put("stream_id", 103).put("name", "Monstros S.A."));
        try {
            TvHost tv = home().press("DOWN").press("RIGHT").press("CENTER");
            assertEquals("movie", tv.activity.screen);
            assertTrue(tv.describe().contains("  Pixar\n"));
            assertTrue(tv.describe().contains("  1 conteúdos\n  Ordenar\n  Monstros S.A.\n"));
        } finally {
            movies.remove(movies.length() - 1);
        }
    }

    @Test
    public void backReturnsWithFocusThenHomeAsksToClose() {
        // The movies page, opened from the header's Filmes, then a title's details and BACK.
        TvHost tv = home().press("UP").press("RIGHT").press("RIGHT").press("RIGHT").press("CENTER");
        assertEquals("movie", tv.activity.screen);
        for (int i = 0; i < 5 && !tv.describe().contains("> Perseguição Final\n"); i++) {
            tv.press("DOWN");
        }
        String page = tv.press("RIGHT").describe();
        assertTrue(page.contains("  Perseguição Final\n> Risos em Família\n"));
        assertEquals("detail", tv.press("CENTER").activity.screen);
        assertEquals(page, tv.press("BACK").describe());
        // BACK again: the home, its Filmes focused; then a home row's title, its details and BACK.
        assertTrue(tv.press("BACK").describe().contains("> Filmes\n"));
        String home = tv.press("DOWN").press("DOWN").press("DOWN").press("DOWN").describe();
        assertTrue(home.contains("> Perseguição Final (2021)\n"));
        assertEquals("detail", tv.press("CENTER").activity.screen);
        assertEquals(home, tv.press("BACK").describe());
        // With nothing left to go back to, the home asks before closing.
        assertTrue(tv.press("BACK").describe().contains("[diálogo]\n  Fechar Disney+?\n> Sim\n"));
        tv.press("CENTER");
        assertTrue(tv.activity.isFinishing());
    }
}
