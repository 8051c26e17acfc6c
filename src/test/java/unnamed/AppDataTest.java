package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.jalrivik.tv.MainActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Login, refusals, profiles, series info, EPG, trial and activation, run from the app's own
 * screens against the server replacement (stubs/stubserver) on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDataTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppDataRig.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppDataRig.server.stop();
    }

    @Test
    public void loginLoadsCatalogue() throws Exception {
        MainActivity activity = AppDataRig.start();
        AppDataRig.login(activity, "demo", "demo123");
        assertEquals("profiles", activity.screen);
        IptvRepository state = AppDataRig.appState();
        assertEquals("s1", state.serverId);
        assertEquals(3, state.categoryItems.get("live").size());
        assertEquals("Comédia", state.getCatalogState("movie").categoryName(state.categoryItems.get("movie").get(1)));
        assertEquals("Cidade Partida", state.categoryItems.get("series").get(0).name);
    }

    @Test
    public void refusedAccountsGetTheAppsMessage() throws Exception {
        MainActivity activity = AppDataRig.start();
        AppDataRig.login(activity, "demo", "errada");
        assertTrue(AppDataRig.dialogText().contains("Usuário ou senha incorretos. Confira os dados"));
        String[][] refused = {{"vencido", "Sua assinatura venceu."}, {"bloqueado", "Seu acesso está bloqueado."}};
        for (String[] account : refused) {
            activity.showLogin("");
            AppDataRig.login(activity, account[0], account[0] + "123");
            assertEquals("account", activity.screen);
            assertTrue(AppDataRig.text(AppDataRig.tagged(activity, "account-error")).startsWith(account[1]));
        }
        assertTrue(AppDataRig.appState().categoryItems.isEmpty());
    }

    @Test
    public void profilesLoadAndServerSwitchApplies() throws Exception {
        MainActivity activity = AppDataRig.start();
        AppDataRig.login(activity, "demo", "demo123");
        assertTrue(AppDataRig.await(() -> AppDataRig.tagged(activity, "server-profile-s2") != null));
        AppDataRig.tagged(activity, "server-profile-s2").performClick();
        AppDataRig.await(() -> !activity.loginPending);
        IptvRepository state = AppDataRig.appState();
        assertEquals("home", activity.screen);
        assertEquals("reserva", state.username);
        assertEquals("s2", state.prefs.getString("selected_server_profile", ""));
        // A server the panel marks unavailable is refused and the session stays where it was.
        new ProfileSelector(activity).showProfileScreen();
        assertTrue(AppDataRig.await(() -> AppDataRig.tagged(activity, "server-profile-s3") != null));
        AppDataRig.tagged(activity, "server-profile-s3").performClick();
        AppDataRig.await(() -> !activity.loginPending);
        assertEquals("account", activity.screen);
        assertEquals("s2", state.serverId);
        assertEquals("reserva", state.username);
    }

    @Test
    public void seriesEpisodesAndChannelEpg() throws Exception {
        MainActivity activity = AppDataRig.start();
        AppDataRig.login(activity, "demo", "demo123");
        IptvRepository state = AppDataRig.appState();
        CatalogItem series = state.categoryItems.get("series").get(0);
        JSONObject info = state.loadVodInfo(series);
        assertEquals("Episódio 2 - A volta", info.getJSONObject("episodes").getJSONArray("1").getJSONObject(1).getString("title"));
        assertEquals(1, info.getJSONObject("episodes").getJSONArray("2").length());
        assertSame(info, state.loadVodInfo(series));
        activity.loadEpg(state.categoryItems.get("live").get(0), true);
        assertTrue(AppDataRig.await(() -> AppDataRig.dialogText().contains("Jornal da Manhã")));
        assertTrue(AppDataRig.dialogText().contains("Entrevista"));
    }

    @Test
    public void trialOnceThenRefused() throws Exception {
        MainActivity activity = AppDataRig.start();
        AppDataRig.tagged(activity, "login-free-trial").performClick();
        AppDataRig.await(() -> !activity.loginPending);
        assertEquals("profiles", activity.screen);
        assertEquals("teste", AppDataRig.appState().username);
        activity.showLogin("");
        AppDataRig.tagged(activity, "login-free-trial").performClick();
        AppDataRig.await(() -> !activity.loginPending);
        assertEquals("account", activity.screen);
        assertTrue(AppDataRig.text(AppDataRig.tagged(activity, "account-error")).startsWith("Sua assinatura venceu."));
    }

    @Test
    public void activationLogsTheDeviceIn() throws Exception {
        // The panel's data holds an activation for this device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "ativado01");
        MainActivity activity = AppDataRig.start();
        assertEquals("login", activity.screen);
        assertFalse(AppDataRig.appState().remoteSession);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(AppDataRig.await(() -> activity.screen.equals("profiles")));
        assertTrue(AppDataRig.appState().remoteSession);
        assertEquals("demo", AppDataRig.appState().username);
    }
}
