/*
 * Shows a trailer page in a full-screen dialog: a JavaScript-enabled web view fills it, with a
 * back button in the top-left corner. open first searches for the trailers in the background
 * behind a cancelable waiting dialog and passes the result to TrailerDialogTask. A failed search
 * dismisses that dialog and shows a toast. The constructor records the focused view first, and
 * both handleClick and release end by dismissing the dialog, whose dismissal DismissDispatcher
 * with code 1 handles.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalrivik.tv.MainActivity;

import org.json.JSONObject;

/**
 * The trailer popup: a trailer's page in a web player over the screen. The D-pad keys drive the
 * player; the button closes it and focus returns where it was.
 */
public final class Model {
    public final MainActivity activity;
    public final View anchorView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Dialog dialog;
    public final RemoteControlWebView webView;
    public final ImageButton closeButton;

    public Model(MainActivity activity, String url) {
        this.activity = activity;
        // Read before the dialog shows, while focus is still on the screen behind it.
        this.anchorView = activity.getCurrentFocus();
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        closeButton = new ImageButton(activity);
        closeButton.setImageDrawable(new IconDrawable2(LayoutHelper.dpToPx(activity, 22), -1, "back"));
        closeButton.setBackground(LayoutHelper.createButtonBackground(activity, false));
        closeButton.setContentDescription("Fechar trailer");
        closeButton.setOnClickListener(new ClickDispatcher(this, 7));
        webView = new RemoteControlWebView(activity, closeButton);
        webView.setFocusable(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets the page start playback without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.loadUrl(url);
        // -1 is MATCH_PARENT, so the page fills the dialog; the button added after it is drawn on
        // top.
        root.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        int size = LayoutHelper.dpToPx(activity, 44);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        // The 16 dp margins place the 44 dp button near the top-left corner.
        lp.leftMargin = lp.topMargin = LayoutHelper.dpToPx(activity, 16);
        root.addView(closeButton, lp);
        dialog.setContentView(root);
        // -16777216 is 0xFF000000, opaque black.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        dialog.setOnDismissListener(new DismissDispatcher(this, 1));
    }

    /**
     * The trailer buttons: while a waiting dialog shows, the video service is asked for the
     * title's videos (by the name its details give), which TrailerDialogTask narrows to trailers.
     */
    public static void open(MainActivity activity, CatalogItem item, JSONObject info) {
        // Uses the name from the details; the catalog item's name serves only when that comes back
        // "".
        String title = MetadataUtil.getTitle(info).isEmpty() ? item.name : MetadataUtil.getTitle(info);
        ChoiceDialogs waiting = new ChoiceDialogs(activity, "Buscando trailers\u2026");
        int size = LayoutHelper.dpToPx(activity, 40);
        waiting.content.addView(new ProgressBar(activity), new LinearLayout.LayoutParams(size, size));
        waiting.addButton("Cancelar", new DismissListener(waiting.dialog, 0));
        waiting.show(null);
        VideoLoader loader = new VideoLoader(activity.appState);
        // The error handler does nothing once the waiting dialog is gone, so a search cancelled
        // with the button shows no toast.
        activity.fetchAsync(() -> loader.fetch(title), new TrailerDialogTask(waiting.dialog, activity, item), error -> {
            if (!waiting.dialog.isShowing()) return;
            waiting.dialog.dismiss();
            activity.toast((String) error);
        });
    }

    public final void handleClick() {
        dialog.dismiss();
    }

    public final void release() {
        // The isShowing check makes release do nothing on a popup that is already closed.
        if (dialog.isShowing()) dialog.dismiss();
    }
}
