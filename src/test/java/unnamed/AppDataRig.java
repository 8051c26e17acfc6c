package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrivik.tv.MainActivity;
import com.jalrivik.tv.UltraApp;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.IptvStubServer;

/** Shared setup of the app-data tests: the server replacement on 127.0.0.1 and the app started on it. */
final class AppDataRig {
    static IptvStubServer server;

    /** Starts the replacement once per class, before the app reads its address. */
    static void startServer() throws Exception {
        server = new IptvStubServer(0, new File("stubs/stubserver/data.json"));
        System.setProperty("iptv.panel", server.base);
    }

    static IptvRepository appState() {
        return ((UltraApp) RuntimeEnvironment.getApplication()).appState;
    }

    /** MainActivity started as the launcher starts it, past the intro and the welcome screen. */
    static MainActivity start() {
        appState().prefs.edit().putBoolean("intro_local_enabled", false).putBoolean("welcome_completed_v1", true).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until done holds, while the app's pools work; false after 10 s. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    static View tagged(MainActivity activity, String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    /** Fills the login form and presses ENTRAR; returns once the answer reached the screen. */
    static void login(MainActivity activity, String user, String password) throws InterruptedException {
        ((EditText) tagged(activity, "login-user")).setText(user);
        ((EditText) tagged(activity, "login-password")).setText(password);
        tagged(activity, "login-enter").performClick();
        await(() -> !activity.loginPending);
    }

    /** All the text a view shows, its children's included. */
    static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** The text of the dialog shown last. */
    static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
