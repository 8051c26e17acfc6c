package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrivik.tv.DnsTunnel;
import com.jalrivik.tv.TunDevice;

import host.TvHost;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Accounts and settings driven through MainActivity on a TV against the server replacement on
 * 127.0.0.1: an M3U list given to the device by the panel, switching access, the language, the
 * DNS tunnel and the devices the panel refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TvHost.TV)
public class AccountsTest {
    @BeforeClass
    public static void serve() throws Exception {
        TvHost.serve(0);
    }

    /**
     * The panel holds an activation for this device, as its operator enters it; the app, started
     * on the login, polls for it, applies it and shows the profiles, whose first is picked.
     */
    static TvHost activated(String device, JSONObject activation) throws Exception {
        TvHost.server.data.getJSONObject("panel").getJSONObject("activations").put(device, activation);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", device.toLowerCase());
        TvHost tv = ScreensTest.launch(true);
        assertEquals("login", tv.activity.screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(AppDataRig.await(() -> tv.activity.screen.equals("profiles")));
        return tv.press("CENTER");
    }

    /** Clicks the button that shows label, in the open dialog or else on the screen. */
    static TvHost tap(TvHost tv, String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = find((dialog != null && dialog.isShowing() ? dialog.getWindow() : tv.activity.getWindow()).getDecorView(), label);
        assertTrue(label, found != null && found.performClick());
        return tv.waitSeconds(0.3);
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(label)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    /** The settings from the header, then one of its sections. */
    static TvHost settings(TvHost tv, int section) {
        return LiveSearchSettingsTest.open(LiveSearchSettingsTest.open(tv, "classic-header-settings"), "settings-menu-" + section);
    }

    @Test
    public void m3uListGivenToTheDeviceShowsAndPlaysItsChannels() throws Exception {
        String list = TvHost.server.base + "/s1/get.php?username=demo&password=demo123&type=m3u_plus";
        TvHost tv = activated("LISTA01", new JSONObject().put("active", true).put("revision", 1).put("m3u", list));
        assertEquals(list, tv.activity.appState.m3uUrl);
        // The home has nothing to feature from a list of channels: its banner says so, and the
        // header's Ao vivo leads to them.
        assertTrue(tv.describe().contains("> Início\n"));
        for (int i = 0; i < 6; i++) tv.press("RIGHT");
        String screen = tv.press("CENTER").describe();
        assertTrue(screen, screen.contains("  Notícias\n  Esportes\n") && screen.contains("  Canais (3)\n")
                && screen.contains("  Canal Notícias\n") && screen.contains("  Canal Esporte\n"));
        // A channel plays from the address the list gives it.
        tv.press("DOWN").press("RIGHT").press("DOWN").press("RIGHT").press("CENTER").waitSeconds(0.5);
        assertEquals("Canal Notícias", tv.activity.currentItem.name);
        assertTrue(tv.activity.player.exo.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/s1/live/demo/demo123/1.ts"));
        tv.activity.releasePlayback();
    }

    @Test
    public void switchingAccessLoadsTheOtherServersCatalogue() throws Exception {
        TvHost tv = tap(settings(ScreensTest.home(), 0), "Trocar acesso");
        assertEquals("profiles", tv.activity.screen);
        tv.press("RIGHT").press("CENTER");
        assertEquals("home", tv.activity.screen);
        assertEquals("reserva", tv.activity.appState.username);
        // The home's titles, once shown, play from the other server with its account.
        assertTrue(AppDataRig.await(() -> tv.describe().contains("> Assistir\n")));
        tv.press("CENTER");
        assertTrue(tv.activity.player.exo.getCurrentMediaItem().localConfiguration.uri.toString().contains("/s2/movie/reserva/reserva123/"));
        tv.activity.releasePlayback();
    }

    @Test
    public void switchRefusedByThePanelKeepsTheSession() throws Exception {
        JSONObject activation = new JSONObject().put("active", true).put("revision", 1).put("username", "demo").put("password", "demo123")
                .put("server", TvHost.server.base + "/s1");
        TvHost tv = activated("TROCA01", activation);
        assertEquals("home", tv.activity.screen);
        activation.put("active", false);
        tap(settings(tv, 0), "Trocar acesso").press("CENTER");
        assertTrue(tv.describe().contains("  CONTA DESATIVADA\n"));
        IptvRepository session = tv.activity.appState;
        assertTrue(session.remoteSession);
        assertEquals(TvHost.server.base + "/s1", session.serverUrl);
        assertEquals("demo", session.username);
        assertEquals(3, session.categoryItems.get("live").size());
    }

    /** Conta › Suporte e detalhes da conta: a server account shows the server's verdict, not an M3U list's. */
    @Test
    public void accountDetailsShowTheServersStatus() throws Exception {
        String details = settings(ScreensTest.home(), 0).press("RIGHT").press("DOWN").press("CENTER").describe();
        assertTrue(details, details.contains("  Usuário\n  demo\n  Status\n  ASSINATURA ATIVA\n"));
    }

    /** The free trial, then the highlighted server on the profiles: the home as the trial's account. */
    @Test
    public void trialStaysTheTrialsAccount() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "teste01");
        TvHost tv = ScreensTest.launch(true).press("DOWN").press("DOWN").press("DOWN").press("DOWN");
        assertTrue(tv.describe().contains("> Faça um Teste Grátis\n"));
        assertEquals("home", tv.press("CENTER").press("CENTER").activity.screen);
        assertEquals("teste", tv.activity.appState.username);
        assertEquals("s1", tv.activity.appState.serverId);
    }

    @Test
    public void languageChosenInSettingsChangesTheTexts() throws Exception {
        TvHost tv = ScreensTest.home();
        String[][] choices = {{"DOWN", "> Account\n", "  Switch access\n"}, {"DOWN", "> Cuenta\n", "  Cambiar acceso\n"},
                {"UP UP", "> Conta\n", "  Trocar acesso\n"}};
        for (String[] choice : choices) {
            // Ajuda, Preferências, then the language list with the current language focused.
            tap(tap(settings(tv, 9), "Preferências"), "Idioma / Language / Idioma");
            for (String key : choice[0].split(" ")) tv.press(key);
            String screen = tv.press("CENTER").describe();
            assertTrue(screen, screen.contains(choice[1]) && screen.contains(choice[2]));
        }
    }

    /** Until done holds, time going on (the host plays the system's part meanwhile), 10 s at most. */
    static boolean until(TvHost tv, BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) tv.waitSeconds(0.1);
        return done.getAsBoolean();
    }

    @Test
    public void dnsTunnelConnectsFromSettingsDisconnectsAndEndsWithoutAnAnswer() throws Exception {
        TvHost tv = ScreensTest.home().press("UP");
        // The header's last item, the settings; Rede; DNS seguro / VPN; Google Public DNS.
        for (String key : "RIGHT RIGHT RIGHT RIGHT RIGHT RIGHT RIGHT CENTER DOWN DOWN DOWN DOWN RIGHT CENTER DOWN CENTER".split(" ")) tv.press(key);
        assertTrue(until(tv, () -> DnsTunnel.statusText.equals("Conectado · Google Public DNS")));
        String dialog = tv.describe();
        assertTrue(dialog, dialog.contains("  Conectado · Google Public DNS\n") && dialog.contains("> Google Public DNS   ✓\n"));
        // Another provider while connected takes over on the first OK.
        assertTrue(until(tv.press("DOWN").press("CENTER"), () -> DnsTunnel.statusText.equals("Conectado · Quad9")));
        for (String key : "DOWN DOWN CENTER".split(" ")) tv.press(key);
        assertTrue(tv.describe().contains("  Desconectado\n"));
        assertTrue(until(tv, () -> TunDevice.last.closed));
        // A DoH that knows no name: the probe gets no answer and the tunnel ends.
        List<InetAddress> probed = TvHost.doh.names.remove("example.com");
        try {
            assertTrue(until(tv.press("CENTER"), () -> TunDevice.last.closed));
            assertEquals("Sem resposta de Cloudflare. Escolha outro DNS ou tente novamente.", ShadowToast.getTextOfLatestToast());
            assertTrue(tv.describe().contains("  Desconectado\n"));
            assertFalse(DnsTunnel.tunnelActive);
        } finally {
            TvHost.doh.names.put("example.com", probed);
        }
    }

    /** The device's id as the start names it (start.device): devices the panel refuses. */
    @Test
    public void devicesNamedByTheStartGetThePanelsRefusals() throws Exception {
        String[][] devices = {{"BLOQUEADO01", "DOWN CENTER", "  Seu acesso está bloqueado. Fale com o suporte para verificar sua conta.\n"},
                {"TESTEUSADO01", "DOWN DOWN DOWN CENTER", "  Sua assinatura venceu. Fale com o suporte para renovar seu acesso.\n"},
                {"REMOVIDO01", "DOWN CENTER CENTER", "  Acesso removido pelo painel.\n"}};
        try {
            for (String[] device : devices) {
                System.setProperty("start.device", device[0]);
                // Another device: nothing of the one before stays.
                RuntimeEnvironment.getApplication().getSharedPreferences("app", 0).edit().clear().commit();
                TvHost tv = ScreensTest.launch(true).type("demo").press("DOWN").type("demo123");
                for (String key : device[1].split(" ")) tv.press(key);
                if (tv.activity.screen.equals("home")) {
                    // The panel's check of the device, once a minute, ends the session.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
                    assertTrue(until(tv, () -> tv.activity.screen.equals("login")));
                }
                assertTrue(device[0] + tv.describe(), tv.describe().contains(device[2]));
            }
        } finally {
            System.clearProperty("start.device");
        }
    }
}
