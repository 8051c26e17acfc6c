/*
 * The TV's part, played here and no more: the screen and the remote control of the device the app
 * runs on. Android starts the app through its manifest (UltraApp, then MainActivity created,
 * started and resumed, here by Robolectric); the remote's keys go into the window the way the
 * platform sends them (the view tree first, then D-pad focus moves); the keyboard commits text into
 * the focused field; time goes on while the host idles; the screen is read back as text or drawn
 * as a picture. As the system it gives the device its id, answers the VPN consent with the user's
 * OK, starts and stops the services the app asks for and hands out the TUN interface (TunBuilder).
 * The outside servers are the replacement in stubs/ on 127.0.0.1.
 *
 * Run: mvn -B -q -Pstart process-test-classes (README, "Start"). Tests: TvHost.serve(0) in a
 * @BeforeClass, then TvHost.launch() and press/type/waitSeconds/describe.
 */
package host;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.VpnService;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalrivik.tv.DohServer;
import com.jalrivik.tv.MainActivity;
import com.jalrivik.tv.TunDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import stubserver.IptvStubServer;

public final class TvHost {
    /** A 1920x1080 television, as the app is made for. */
    public static final String TV = "w960dp-h540dp-land-television-xhdpi";
    public static IptvStubServer server;
    public static DohServer doh;
    /** The port the tunnel's DNS address is reached on here (dns.probe.port). */
    static int probePort;
    /** The system's VPN confirmation dialog, which VpnService.prepare asks for until the user agrees. */
    static final Intent CONSENT = new Intent().setClassName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog");

    public final MainActivity activity;
    private int toastsSeen;
    /** The services running, by class, as the system keeps one of each. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    private TvHost(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the server replacement and the DoH stand-in on 127.0.0.1 (once) and points the app's
     * settings at them. Call it before the Application is made (main, @BeforeClass).
     */
    public static synchronized String serve(int port) throws Exception {
        if (server == null) {
            server = new IptvStubServer(port, new File("stubs/stubserver/data.json"));
            doh = new DohServer(0);
            // The names the app and the tunnel's probe look up, at this machine (start.names).
            for (String name : System.getProperty("start.names", "example.com").split(",")) {
                if (!name.isBlank()) doh.add(name.trim(), "127.0.0.1");
            }
            try (DatagramSocket free = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
                probePort = free.getLocalPort();
            }
        }
        // Set every time: other test classes point the app at servers of their own.
        System.setProperty("iptv.panel", server.base);
        System.setProperty("net.local", "127.0.0.1");
        System.setProperty("doh.url", doh.url());
        System.setProperty("dns.probe.port", String.valueOf(probePort));
        return server.base;
    }

    /** The server replacement's data file, for a test class to edit. */
    public static JSONObject data() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File("stubs/stubserver/data.json").toPath()), StandardCharsets.UTF_8));
    }

    /** A server replacement of the test class's own on edited data, with the app pointed at it. */
    public static IptvStubServer serve(JSONObject data) throws Exception {
        File file = File.createTempFile("data", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        IptvStubServer own = new IptvStubServer(0, file);
        System.setProperty("iptv.panel", own.base);
        return own;
    }

    /** The launcher: MainActivity created, started, resumed and shown, then the first frames. */
    public static TvHost launch() {
        // The device's own id, when the start names one (start.device).
        String device = System.getProperty("start.device", "");
        if (!device.isEmpty()) {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        }
        ShadowVpnService.setPrepareResult(CONSENT);
        // A TV has no touch screen: the window starts out of touch mode, so views take the focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        TvHost host = new TvHost(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The window tells Activity.getCurrentFocus which view has the focus; Robolectric's shadow
        // answers only what it is told, so every focus move is told to it.
        host.activity.getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalFocusChangeListener((from, to) -> shadowOf(host.activity).setCurrentFocus(to));
        host.settle();
        return host;
    }

    /** A remote key by name: UP, DOWN, LEFT, RIGHT, CENTER, ENTER, BACK, MENU, PLAY_PAUSE, CHANNEL_UP, 0-9... */
    public TvHost press(String key) {
        int code = KeyEvent.keyCodeFromString(key.matches("[0-9]") ? "KEYCODE_" + key
                : "KEYCODE_" + key.toUpperCase().replace("CENTER", "DPAD_CENTER").replaceAll("^(UP|DOWN|LEFT|RIGHT)$", "DPAD_$1")
                        .replace("PLAY_PAUSE", "MEDIA_PLAY_PAUSE"));
        if (code == KeyEvent.KEYCODE_UNKNOWN) {
            throw new IllegalArgumentException("tecla desconhecida: " + key);
        }
        long now = SystemClock.uptimeMillis();
        View root = window();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(now, now, action, code, 0);
            // The platform's input stage: the view tree first, then a D-pad key nobody took moves
            // the focus.
            if (!root.dispatchKeyEvent(event) && action == KeyEvent.ACTION_DOWN) {
                int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                        : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
                View focused = root.findFocus();
                View next = direction == 0 ? null : focused == null ? root : focused.focusSearch(direction);
                if (next != null && next != focused) {
                    next.requestFocus(direction);
                }
            }
            settleBriefly();
        }
        settle();
        return this;
    }

    /** What the keyboard commits into the focused field. */
    public TvHost type(String text) {
        View focused = window().findFocus();
        if (!(focused instanceof EditText)) {
            throw new IllegalStateException("nenhum campo de texto com o foco");
        }
        Editable editable = ((EditText) focused).getText();
        int start = Math.max(0, ((EditText) focused).getSelectionStart());
        editable.replace(start, Math.max(start, ((EditText) focused).getSelectionEnd()), text);
        settle();
        return this;
    }

    /**
     * Time goes on: the app's clock moves by exactly that much in 20 ms steps, each one at least as
     * long in real time, while background work and playback run.
     */
    public TvHost waitSeconds(double seconds) {
        for (int i = 0; i < Math.round(seconds * 50); i++) {
            step();
        }
        return this;
    }

    /** A picture of the windows (the activity and any dialog), as PNG. */
    public TvHost shot(String file) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = openDialog();
        if (dialog != null) {
            // A dialog's window stands in the middle of the screen.
            View window = dialog.getWindow().getDecorView();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return this;
    }

    /** The screen as text: its name, the visible texts in order (focus marked ">"), toasts, dialog. */
    public String describe() {
        StringBuilder out = new StringBuilder("[tela: " + activity.screen + "]\n");
        Dialog dialog = openDialog();
        // Only the window that takes the keys shows its focus.
        texts(activity.getWindow().getDecorView(), false, dialog == null, out);
        if (dialog != null) {
            out.append("[diálogo]\n");
            texts(dialog.getWindow().getDecorView(), false, true, out);
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("[aviso: ").append(ShadowToast.getTextOfLatestToast()).append("]\n");
        }
        return out.toString();
    }

    /** One line of the remote's command language; see the README. */
    public TvHost command(String line) throws Exception {
        String[] parts = line.trim().split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0].toLowerCase()) {
            case "text": return type(arg);
            case "wait": return waitSeconds(Double.parseDouble(arg));
            case "shot": return shot(arg);
            default: return press(parts[0]);
        }
    }

    /** Texts scrolled or clipped out of the window are not shown. */
    private static void texts(View view, boolean focused, boolean active, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        focused |= active && view.isFocused();
        int before = out.length();
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            TextView text = (TextView) view;
            CharSequence shown = text.getTransformationMethod() == null || text.getText().length() == 0 ? text.getText()
                    : text.getTransformationMethod().getTransformation(text.getText(), text);
            String line = view instanceof EditText ? "[" + (shown.length() == 0 ? text.getHint() : shown) + "]" : shown.toString().trim();
            if (!line.isEmpty()) {
                out.append(focused ? "> " : "  ").append(line.replace('\n', ' ')).append('\n');
            }
        } else if (active && view.isFocused() && view.getContentDescription() == null && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) {
            out.append("> (").append(view.getClass().getSimpleName()).append(view.getTag() == null ? "" : " " + view.getTag()).append(")\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), focused, active, out);
            }
        }
        // A focused icon with no text shows what it says to the user.
        if (active && view.isFocused() && !(view instanceof TextView) && view.getContentDescription() != null && out.length() == before) {
            out.append("> (").append(view.getContentDescription()).append(")\n");
        }
    }

    private Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Keys go to the dialog when one is open, else to the activity's window. */
    private View window() {
        Dialog dialog = openDialog();
        return (dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView();
    }

    /** 20 ms of real time, then the same on the app's clock with the main looper run. */
    private void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        system();
    }

    /** The system's part: the user's OK to the VPN consent, and the services the app starts and stops. */
    private void system() {
        ShadowActivity.IntentForResult asked = shadowOf(activity).peekNextStartedActivityForResult();
        if (asked != null && CONSENT.filterEquals(asked.intent)) {
            shadowOf(activity).getNextStartedActivityForResult();
            // Once given, the consent stands: prepare answers null from then on.
            ShadowVpnService.setPrepareResult(null);
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        }
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
            if (shadowOf(service.get()).isStoppedBySelf()) {
                services.remove(name).destroy();
            }
        }
        for (Intent intent; (intent = app.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
    }

    private void settleBriefly() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** After a command: a short while, then until the app's background fetches have finished (10 s at most). */
    private void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) activity.appState.fetchPool;
        long end = System.nanoTime() + 10_000_000_000L;
        for (int i = 0; (i < 15 || pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.nanoTime() < end; i++) {
            step();
        }
    }

    /**
     * A television's framework leaves a new window out of touch mode from the start (Android TV
     * sets config_defaultInTouchMode to false), so a view of a dialog just shown takes the focus
     * asked for it before the window's first layout. Registered in robolectric.properties.
     */
    @Implements(Resources.class)
    public static final class TvResources extends ShadowResources {
        @RealObject private Resources real;
        private int defaultInTouchMode = -1;

        @Implementation
        protected boolean getBoolean(int id) {
            if (defaultInTouchMode == -1) {
                defaultInTouchMode = Resources.getSystem().getIdentifier("config_defaultInTouchMode", "bool", "android");
            }
            boolean tv = (real.getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
            return !(tv && id == defaultInTouchMode) && reflector(Real.class, real).getBoolean(id);
        }

        @ForType(Resources.class)
        interface Real {
            @Direct
            boolean getBoolean(int id);
        }
    }

    /** Interactive start: the server replacement, then the app, then one command a line from standard input. */
    public static void main(String[] args) throws Exception {
        System.setProperty("tvhost.port", args.length > 0 ? args[0] : "0");
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The device's VpnService.Builder: establish() gives the TUN interface, here the stand-in's. */
    @Implements(VpnService.Builder.class)
    public static final class TunBuilder {
        @Implementation
        protected ParcelFileDescriptor establish() {
            return TunDevice.open().descriptor();
        }
    }

    /** The host's session, run inside Robolectric's sandbox (which only a JUnit runner sets up). */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = TV, shadows = TvWebView.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Session {
        @BeforeClass
        public static void server() throws Exception {
            System.out.println("Servidor substituto em " + serve(Integer.getInteger("tvhost.port", 0)));
        }

        @Test
        public void run() throws Exception {
            TvHost host = launch();
            System.out.print(host.describe());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("$ " + line.trim());
                try {
                    host.command(line);
                } catch (Exception | LinkageError e) {
                    // A fault of the app or a mistyped command: shown, and the session goes on.
                    System.out.println("[erro: " + e + "]");
                }
                System.out.print(host.describe());
                System.out.flush();
                if (host.activity.isFinishing()) {
                    System.out.println("[aplicativo fechado]");
                    return;
                }
            }
        }
    }
}
