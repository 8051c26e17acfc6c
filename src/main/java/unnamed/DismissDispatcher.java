/*
 * Serves as the dismiss listener for three kinds of dialog owner, choosing its cleanup by the kind
 * number fixed at construction. The target must be of the type that matches the kind, or the cast
 * in onDismiss throws. Kind 0 resets a channel picker, kind 1 tears down a Model's web view, and
 * any other kind finishes a ChoiceDialogs.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.jalrivik.tv.MainActivity;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ChannelPickerPresenter channelPickerPresenter = (ChannelPickerPresenter) obj;
                // Clearing the visible flag and the pending channel lets the next open start from
                // a clean state, and focus goes back to the view that opened the picker.
                channelPickerPresenter.pickerVisible = false;
                channelPickerPresenter.pendingChannel = null;
                View view = channelPickerPresenter.returnFocusView;
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                return;
            case 1:
                Model model = (Model) obj;
                View view2 = (View) model.anchorView;
                ((Handler) model.handler).removeCallbacksAndMessages(null);
                WebView remoteControlWebView = (RemoteControlWebView) model.webView;
                remoteControlWebView.stopLoading();
                remoteControlWebView.loadUrl("about:blank");
                remoteControlWebView.destroy();
                MainActivity mainActivity = (MainActivity) model.activity;
                // The activity's loader is cleared only if it is still this model, so a loader
                // opened later is not dropped.
                if (mainActivity.loader == model) {
                    mainActivity.loader = null;
                }
                // Focus is restored only to an anchor that is still attached to a window.
                if (view2 == null || !view2.isAttachedToWindow()) {
                    return;
                }
                view2.requestFocus();
                return;
            default:
                ChoiceDialogs choiceDialogs = (ChoiceDialogs) obj;
                View view3 = choiceDialogs.anchorView;
                if (view3 != null && view3.isAttachedToWindow()) {
                    view3.requestFocus();
                }
                // The owner's callback runs after focus is restored, and the static current is
                // cleared only if no other dialog has replaced it.
                Runnable runnable = choiceDialogs.onDismiss;
                if (runnable != null) {
                    runnable.run();
                }
                if (ChoiceDialogs.current == choiceDialogs) {
                    ChoiceDialogs.current = null;
                    return;
                }
                return;
        }
    }
}
