package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.jalrivik.tv.MainActivity;

import org.json.JSONObject;

/**
 * The trailer popup: the title's YouTube trailer in a web player over the screen. The D-pad keys
 * drive the player; the button closes it and focus returns where it was.
 */
public final class Model {
    public final MainActivity activity;
    public final View anchorView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Dialog dialog;
    public final RemoteControlWebView webView;
    public final ImageButton closeButton;

    public Model(MainActivity activity, String videoId) {
        this.activity = activity;
        this.anchorView = activity.getCurrentFocus();
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        closeButton = new ImageButton(activity);
        closeButton.setImageDrawable(new IconDrawable2(LayoutHelper.dpToPx(activity, 22), -1, "back"));
        closeButton.setBackground(LayoutHelper.createButtonBackground(activity, false));
        closeButton.setContentDescription("Fechar trailer");
        closeButton.setOnClickListener(new ClickDispatcher(this, 7));
        webView = new RemoteControlWebView(activity, closeButton);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.loadUrl("https://www.youtube.com/embed/" + videoId + "?autoplay=1&controls=1");
        root.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        int size = LayoutHelper.dpToPx(activity, 44);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.leftMargin = lp.topMargin = LayoutHelper.dpToPx(activity, 16);
        root.addView(closeButton, lp);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        dialog.setOnDismissListener(new DismissDispatcher(this, 1));
    }

    /** Opens the trailer the details name, or says there is none. */
    public static void open(MainActivity activity, CatalogItem item, JSONObject info) {
        String id = info == null ? "" : info.optString("youtube_trailer", "").trim();
        if (id.isEmpty()) id = item.json.optString("youtube_trailer", "").trim();
        if (id.isEmpty()) {
            activity.toast("Nenhum trailer dispon\u00edvel para este t\u00edtulo.");
            return;
        }
        if (activity.loader != null) activity.loader.release();
        Model model = new Model(activity, id);
        activity.loader = model;
        model.dialog.show();
        model.webView.requestFocus();
    }

    public final void handleClick() {
        dialog.dismiss();
    }

    public final void release() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
