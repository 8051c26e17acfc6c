package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.media3.common.C;
import androidx.media3.common.Tracks;

import com.jalrivik.tv.MainActivity;

import host.TvHost;


import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.IptvStubServer;

/**
 * Live TV, search, settings and the parental PIN, driven with the remote's keys through
 * MainActivity against the server replacement on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TvHost.TV)
public class LiveSearchSettingsTest {
    static IptvStubServer server;

    /** The stub's data plus an adult live category whose one channel has a plain name: the PIN guards it by its category. */
    @BeforeClass
    public static void serve() throws Exception {
        JSONObject data = TvHost.data();
        data.getJSONArray("live_categories").put(new JSONObject("{category_id: '3', category_name: 'Adultos', parent_id: 0}"));
        data.getJSONArray("live").put(new JSONObject("{stream_id: 3, name: 'Canal Noturno', category_id: '3', added: '1700000000'}"));
        server = TvHost.serve(data);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Started past intro and welcome, logged in as demo, the first profile picked: home. */
    static TvHost home() throws Exception {
        AppDataRig.appState().prefs.edit().putBoolean("intro_local_enabled", false).putBoolean("welcome_completed_v1", true).commit();
        TvHost tv = TvHost.launch();
        AppDataRig.login(tv.activity, "demo", "demo123");
        tv.press("CENTER");
        assertEquals("home", tv.activity.screen);
        return tv;
    }

    static TvHost open(TvHost tv, String tag) {
        AppDataRig.tagged(tv.activity, tag).performClick();
        return tv.waitSeconds(0.3);
    }

    /** Types a PIN into the open prompt and presses its OK button. */
    static String pin(TvHost tv, String pin) {
        tv.type(pin).press("DOWN").press("RIGHT").press("CENTER");
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void liveShowsChannelsWithDecodedEpgAndZaps() throws Exception {
        TvHost tv = open(home(), "classic-header-live");
        MainActivity a = tv.activity;
        String screen = tv.describe();
        assertTrue(screen, screen.contains("Notícias\n") && screen.contains("Esportes\n") && screen.contains("Canal Esporte"));
        tv.press("DOWN").press("RIGHT").press("DOWN").press("RIGHT").waitSeconds(1);
        screen = tv.describe();
        assertTrue(screen, screen.contains("> Canal Notícias") && screen.contains("Jornal da Manhã") && screen.contains("Entrevista"));
        assertFalse(screen, screen.contains("Sm9ybmFs"));
        // The row and the EPG card show the programme on now, its progress the same in both.
        LiveTvScreen live = a.liveScreen;
        ChannelViewHolder row = (ChannelViewHolder) live.contentList.findViewHolderForAdapterPosition(0);
        assertTrue(row.programView.getText().toString().matches("Jornal da Manhã|Entrevista|Jornal da Noite"));
        // The card's first row is the programme on now: time, then its title over a progress bar.
        ProgressBar card = (ProgressBar) ((ViewGroup) ((ViewGroup) live.scheduleList.getChildAt(0)).getChildAt(1)).getChildAt(1);
        assertTrue(Math.abs(card.getProgress() - row.progressBar.getProgress()) <= 1);

        tv.press("CENTER").waitSeconds(1);
        assertEquals("1", a.currentItem.id);
        assertTrue(a.player.isPlaying());
        tv.press("CHANNEL_UP").waitSeconds(1);
        assertEquals("Canal Esporte", a.currentItem.name);
        assertTrue(a.player.exo.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/2.ts"));
        assertTrue(tv.describe().contains("Futebol ao Vivo"));
    }

    /** OK on a channel plays it over the whole guide under controls that hide; BACK draws the guide over its preview again. */
    @Test
    public void backFromFullScreenShowsTheGuideOverThePreview() throws Exception {
        TvHost tv = open(home(), "classic-header-live").press("DOWN").press("RIGHT").press("DOWN").press("RIGHT").press("CENTER");
        MainActivity a = tv.activity;
        ViewGroup root = a.rootLayout;
        View guide = root.findViewWithTag("lumi-live-guide");
        assertTrue(a.fullscreenMode && root.indexOfChild(a.playerView) > root.indexOfChild(guide));
        // The controls hide 6 s after they show while the channel plays; a key brings them back.
        assertFalse(tv.waitSeconds(7).activity.channelOverlay.controlsVisible);
        assertTrue(tv.press("CENTER").activity.channelOverlay.controlsVisible);
        tv.press("BACK");
        assertFalse(a.fullscreenMode);
        assertTrue(root.indexOfChild(a.playerView) < root.indexOfChild(guide));
        assertTrue(tv.describe().contains("> Canal Notícias\n"));
    }

    @Test
    public void searchFindsPartOfATitleWhateverItsAccentsAndCase() throws Exception {
        TvHost tv = open(home(), "classic-header-search").press("UP").type("SEGUICAO").waitSeconds(0.5);
        String screen = tv.describe();
        assertTrue(screen, screen.contains("Perseguição Final (2021)"));
        assertFalse(screen, screen.contains("Risos em Família"));
        tv.type("X").waitSeconds(0.5);
        assertTrue(tv.describe().contains("Nenhum título encontrado."));
    }

    @Test
    public void videoQualityChosenInSettingsIsStoredAndCapsThePlayer() throws Exception {
        TvHost tv = open(home(), "classic-header-settings");
        open(tv, "settings-menu-6").press("RIGHT").press("DOWN").press("DOWN").press("CENTER");
        assertEquals(2, tv.activity.appState.prefs.getInt("video_quality", 0));
        open(tv, "settings-menu-0");
        open(tv, "settings-menu-6");
        assertTrue(((RadioButton) AppDataRig.tagged(tv.activity, "setting-video_quality-2")).isChecked());
        tv.press("BACK").press("CENTER");
        assertEquals(720, tv.activity.player.exo.getTrackSelectionParameters().maxVideoHeight);
    }

    @Test
    public void parentalPinRefusesAWrongPinAndLocksAfterThree() throws Exception {
        TvHost tv = open(home(), "classic-header-live");
        LiveTvScreen live = tv.activity.liveScreen;
        open(tv, "live-category-3");
        assertEquals("PIN incorreto.", pin(tv, "1111"));
        assertEquals("Todos os canais", live.titleText.getText().toString());
        open(tv, "live-category-3");
        pin(tv, "0000");
        assertEquals("Adultos", live.titleText.getText().toString());
        assertTrue(tv.describe().contains("Canais (1)"));
        for (int i = 0; i < 3; i++) {
            open(tv, "live-category-3");
            pin(tv, "9999");
        }
        assertEquals("PIN incorreto. Aguarde um minuto.", ShadowToast.getTextOfLatestToast());
        long left = tv.activity.pinLockedUntil - System.currentTimeMillis();
        assertTrue(left > 0 && left <= 60000);
        open(tv, "live-category-3");
        assertFalse(tv.describe().contains("[diálogo]"));
        assertEquals("Aguarde um minuto antes de tentar o PIN novamente.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pinChangedInSettingsIsTheOneRequired() throws Exception {
        TvHost tv = open(open(home(), "classic-header-settings"), "settings-menu-3").press("RIGHT").press("CENTER");
        pin(tv, "0000");
        assertEquals("PIN alterado.", pin(tv, "4321"));
        tv.press("CENTER");
        assertEquals("PIN incorreto.", pin(tv, "0000"));
        tv.press("CENTER");
        pin(tv, "4321");
        assertTrue(tv.describe().contains("Novo PIN"));
    }

    /** A title in two languages with a subtitle: the player's Áudio e legendas lists its tracks, and a choice reaches the player. */
    @Test
    public void trackDialogListsTheTitlesTracksAndAChoiceReachesThePlayer() throws Exception {
        // The featured title, then the player's "Áudio e legendas" above the timeline.
        TvHost tv = home().press("CENTER").waitSeconds(1).press("UP").press("UP").press("RIGHT").press("CENTER");
        String audio = tv.press("CENTER").describe();
        assertTrue(audio, audio.contains("[diálogo]\n  Áudio\n  Automático\n> ✓  português   |   1 canais\n  inglês   |   1 canais\n"));
        tv.press("DOWN").press("CENTER").waitSeconds(0.5);
        assertEquals("en", selected(tv, C.TRACK_TYPE_AUDIO));
        String subtitles = tv.press("CENTER").press("DOWN").press("CENTER").describe();
        assertTrue(subtitles, subtitles.contains("[diálogo]\n  Legendas\n> ✓  Automático\n  Desativadas\n  português\n"));
        tv.press("DOWN").press("DOWN").press("CENTER").waitSeconds(0.5);
        assertEquals("pt", selected(tv, C.TRACK_TYPE_TEXT));
        assertEquals("en", selected(tv, C.TRACK_TYPE_AUDIO));
    }

    /** The language of the player's selected track of type, or null. */
    static String selected(TvHost tv, int type) {
        for (Tracks.Group group : tv.activity.player.exo.getCurrentTracks().getGroups()) {
            if (group.getType() == type && group.isSelected()) {
                return group.getTrackFormat(0).language;
            }
        }
        return null;
    }

    // ---- Rules the jobs rest on ----

    /** Zapping onto an adult channel asks the PIN; once given, the next ten minutes pass freely. */
    @Test
    public void zappingOntoAdultChannelAsksThePinOnce() throws Exception {
        TvHost tv = open(home(), "classic-header-live");
        MainActivity a = tv.activity;
        tv.press("DOWN").press("RIGHT").press("DOWN").press("RIGHT").press("DOWN").press("DOWN").press("CENTER").waitSeconds(0.5);
        assertEquals("Canal Gravável", a.currentItem.name);
        tv.press("CHANNEL_UP");
        assertEquals("PIN incorreto.", pin(tv, "1234"));
        assertEquals("Canal Gravável", a.currentItem.name);
        tv.press("CHANNEL_UP");
        pin(tv, "0000");
        assertEquals("Canal Noturno", a.currentItem.name);
        tv.press("CHANNEL_DOWN").press("CHANNEL_UP");
        assertEquals("Canal Noturno", a.currentItem.name);
        assertFalse(tv.describe().contains("[diálogo]"));
    }

    /** Search leaves adult channels out; a new PIN must have 4 to 8 digits. */
    @Test
    public void searchHidesAdultContentAndShortPinsAreRefused() throws Exception {
        TvHost tv = open(home(), "classic-header-search").press("UP").type("canal").waitSeconds(0.5);
        String screen = tv.describe();
        assertTrue(screen, screen.contains("Canal Notícias") && screen.contains("Canal Esporte"));
        assertFalse(screen, screen.contains("Canal Noturno"));
        tv.press("BACK");
        open(open(tv, "classic-header-settings"), "settings-menu-3").press("RIGHT").press("CENTER");
        pin(tv, "0000");
        assertEquals("O PIN deve ter de 4 a 8 d\u00edgitos.", pin(tv, "12"));
        tv.press("CENTER");
        pin(tv, "0000");
        assertTrue(tv.describe().contains("Novo PIN"));
    }
}
