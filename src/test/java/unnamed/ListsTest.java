package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import host.TvHost;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile's lists driven with the remote through MainActivity against the server replacement
 * on 127.0.0.1: favourites ("Minha lista"), watch history ("Continuar assistindo") and hidden
 * categories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TvHost.TV)
public class ListsTest {
    @BeforeClass
    public static void serve() throws Exception {
        TvHost.serve(0);
    }

    /** Clicks the shown button with this text (in the dialog when one is open). */
    static TvHost click(TvHost tv, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : tv.activity.getWindow()).getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return tv.waitSeconds(0.3);
    }

    /** BACK until the player has closed (the first BACK may only hide its controls). */
    static TvHost leavePlayer(TvHost tv) {
        for (int i = 0; i < 3 && tv.activity.screen.equals("player"); i++) {
            tv.press("BACK");
        }
        return tv;
    }

    @Test
    public void favouriteShowsInMyListUntilRemoved() {
        // Added with the details' "Minha lista" button.
        TvHost tv = ScreensTest.home().press("DOWN").press("DOWN").press("DOWN").press("RIGHT").press("CENTER").press("RIGHT");
        assertTrue(tv.press("CENTER").describe().contains("> Na minha lista\n"));
        String list = LiveSearchSettingsTest.open(tv.press("BACK"), "classic-header-favorites").describe();
        assertEquals("favorites", tv.activity.screen);
        assertTrue(list.contains("> Todos\n  Ação\n  Perseguição Final (2021)\n"));
        // Removed with the catalogue card's long-press menu, it leaves the list.
        LiveSearchSettingsTest.open(tv, "classic-header-movie");
        for (int i = 0; i < 5 && !tv.describe().contains("> Perseguição Final\n"); i++) {
            tv.press("DOWN");
        }
        tv.activity.getCurrentFocus().performLongClick();
        assertTrue(tv.waitSeconds(0.2).describe().contains("[diálogo]\n  Perseguição Final (2021)\n> ✓  Remover dos favoritos\n"));
        tv.press("CENTER");
        list = LiveSearchSettingsTest.open(tv, "classic-header-favorites").describe();
        assertTrue(list.contains("Adicione seus títulos favoritos à Minha lista."));
        assertFalse(list.contains("Perseguição Final"));
    }

    @Test
    public void watchedMovieResumesFromHomeUntilHistoryCleared() {
        // A few seconds of the movie, then back to the home.
        TvHost tv = ScreensTest.home().press("DOWN").press("DOWN").press("DOWN").press("RIGHT").press("CENTER");
        leavePlayer(tv.press("CENTER").waitSeconds(3)).press("BACK").press("UP").press("UP");
        for (int i = 0; i < 4 && !tv.describe().contains("  Continuar assistindo\n> "); i++) {
            tv.press("DOWN");
        }
        assertTrue(tv.describe().contains("  Continuar assistindo\n> Perseguição Final (2021)\n"));
        // Its details offer "Continuar", which starts near the saved position.
        assertTrue(tv.press("CENTER").describe().contains("> Continuar\n"));
        long position = tv.press("CENTER").activity.player.getCurrentPosition();
        assertTrue(String.valueOf(position), position >= 2500 && position < 6000);
        leavePlayer(tv);
        // Settings, Ajuda, Sistema: "Limpar histórico de filmes", confirmed, empties the row.
        LiveSearchSettingsTest.open(LiveSearchSettingsTest.open(tv, "classic-header-settings"), "settings-menu-9");
        assertTrue(click(click(click(tv, "Sistema"), "Limpar histórico de filmes"), "Sim").describe().contains("Limpar histórico de séries"));
        assertFalse(LiveSearchSettingsTest.open(tv, "classic-header-home").describe().contains("Continuar assistindo"));
    }

    @Test
    public void hiddenCategoryLeavesCataloguePageAndHomeRows() {
        // Settings, Ajuda, Categorias: "Ocultar categorias de filmes", Ação ticked and saved.
        TvHost tv = LiveSearchSettingsTest.open(LiveSearchSettingsTest.open(ScreensTest.home(), "classic-header-settings"), "settings-menu-9");
        String dialog = click(click(tv, "Categorias"), "Ocultar categorias de filmes").describe();
        assertTrue(dialog.contains("[diálogo]\n  Categorias ocultas\n> Ação\n  Comédia\n"));
        assertTrue(click(tv, "Ação").describe().contains("> ✓  Ação\n"));
        click(tv, "Salvar");
        String page = LiveSearchSettingsTest.open(tv, "classic-header-movie").describe();
        assertTrue(page.contains("  Histórico\n  Comédia\n  1 conteúdos\n  Ordenar\n  Risos em Família\n"));
        // Its only title, Perseguição Final, is in no home row.
        LiveSearchSettingsTest.open(tv, "classic-header-home");
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            rows.append(tv.press("DOWN").describe());
        }
        assertTrue(rows.toString().contains("Atualizados recentemente"));
        assertFalse(rows.toString().contains("Perseguição Final"));
    }
}
