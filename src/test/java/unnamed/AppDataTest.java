/*
 * Checks login refusals, a server the panel marks unavailable, series info, EPG and the trial, all
 * through the app's screens against the stub server. The stub server starts once per class before
 * any test starts the app, so the app reads its address. Each test starts MainActivity through
 * AppDataRig, acts on tagged views, waits until loginPending clears, and then checks
 * activity.screen and the shared IptvRepository.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalrivik.tv.MainActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Login refusals, an unavailable server, series info, EPG and the trial, run from the app's own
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
    public void refusedAccountsGetTheAppsMessage() throws Exception {
        MainActivity activity = AppDataRig.start();
        AppDataRig.login(activity, "demo", "errada");
        // A wrong password gets the dialog; the refused accounts below land on the account screen
        // instead.
        assertTrue(AppDataRig.dialogText().contains("Usuário ou senha incorretos. Confira os dados"));
        String[][] refused = {{"vencido", "Sua assinatura venceu."}, {"bloqueado", "Seu acesso está bloqueado."}};
        for (String[] account : refused) {
            activity.showLogin("");
            // The password is the user name plus "123", e.g. "vencido123", and showLogin("")
            // reopens the form before each try.
            AppDataRig.login(activity, account[0], account[0] + "123");
            assertEquals("account", activity.screen);
            assertTrue(AppDataRig.text(AppDataRig.tagged(activity, "account-error")).startsWith(account[1]));
        }
        // No refusal loaded a catalogue.
        assertTrue(AppDataRig.appState().categoryItems.isEmpty());
    }

    @Test
    public void serverThePanelMarksUnavailableIsRefused() throws Exception {
        MainActivity activity = AppDataRig.start();
        AppDataRig.login(activity, "demo", "demo123");
        // The profiles the login shows: the third server is one the panel no longer serves.
        assertTrue(AppDataRig.await(() -> AppDataRig.tagged(activity, "server-profile-s3") != null));
        AppDataRig.tagged(activity, "server-profile-s3").performClick();
        AppDataRig.await(() -> !activity.loginPending);
        assertEquals("account", activity.screen);
        IptvRepository state = AppDataRig.appState();
        // Refusing s3 leaves the demo login on s1.
        assertEquals("s1", state.serverId);
        assertEquals("demo", state.username);
    }

    @Test
    public void seriesEpisodesAndChannelEpg() throws Exception {
        MainActivity activity = AppDataRig.start();
        AppDataRig.login(activity, "demo", "demo123");
        IptvRepository state = AppDataRig.appState();
        CatalogItem series = state.categoryItems.get("series").get(0);
        JSONObject info = state.loadVodInfo(series);
        // Episodes are keyed by season number as a string; index 1 of season "1" is its second
        // episode.
        assertEquals("Episódio 2 - A volta", info.getJSONObject("episodes").getJSONArray("1").getJSONObject(1).getString("title"));
        assertEquals(1, info.getJSONObject("episodes").getJSONArray("2").length());
        // The same object twice means a second call returns the stored info without building it
        // again.
        assertSame(info, state.loadVodInfo(series));
        activity.loadEpg(state.categoryItems.get("live").get(0), true);
        // The EPG arrives in a dialog some time after loadEpg, so the test waits for its first
        // programme.
        assertTrue(AppDataRig.await(() -> AppDataRig.dialogText().contains("Jornal da Manhã")));
        assertTrue(AppDataRig.dialogText().contains("Entrevista"));
    }

    @Test
    public void trialOnceThenRefused() throws Exception {
        MainActivity activity = AppDataRig.start();
        AppDataRig.tagged(activity, "login-free-trial").performClick();
        AppDataRig.await(() -> !activity.loginPending);
        assertEquals("profiles", activity.screen);
        // The first trial logs in as "teste"; the second below is refused with the expired-account
        // message.
        assertEquals("teste", AppDataRig.appState().username);
        activity.showLogin("");
        AppDataRig.tagged(activity, "login-free-trial").performClick();
        AppDataRig.await(() -> !activity.loginPending);
        assertEquals("account", activity.screen);
        assertTrue(AppDataRig.text(AppDataRig.tagged(activity, "account-error")).startsWith("Sua assinatura venceu."));
    }
}
