/*
 * WebView that intercepts key events, sending player commands to page script through
 * evaluateJavascript and moving focus to neighbouring views. The mode fixed by the constructor
 * picks the behaviour. Mode 0, built with an ImageButton, sends up to the button and makes
 * play/pause toggle the player. Mode 1, built with a ChannelListView, moves focus up or down to
 * that view's neighbours unless it captures keys, then maps center, enter, left, right and
 * play/pause to page commands.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.webkit.WebView;
import android.widget.ImageButton;

// Captures and routes hardware keyboard or remote control D-pad events to the HTML/JavaScript player
public final class RemoteControlWebView extends WebView {
    public final int mode;
    public final Object target;

    public RemoteControlWebView(final Context context, final ImageButton target) {
        super(context);
        this.mode = 0;
        this.target = target;
    }

    public RemoteControlWebView(final ChannelListView target, final Context context) {
        super(context);
        this.mode = 1;
        this.target = target;
    }

    @Override
    public final boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        final int mode = this.mode;
        // True means the event is consumed; only the branch that defers to the page changes it.
        boolean b = true;
        final Object target = this.target;
        final int keyCode = keyEvent.getKeyCode();
        switch (mode) {
            default: {
                // Up and down move focus out of the web view unless it captures the keys
                if (((ChannelListView)target).keysCaptured || keyEvent.getAction() != 0) {
                    break;
                }
                if (keyCode == 20) {
                    ((ChannelListView)target).focusBelow.requestFocus();
                }
                else if (keyCode == 19) {
                    ((ChannelListView)target).focusAbove.requestFocus();
                }
                else {
                    // Other keys, and captured or non-down events, fall through to the command
                    // mapping below.
                    break;
                }
                return b;
            }
            case 0: {
                if (keyCode == 19 && keyEvent.getAction() == 0) {
                    ((ImageButton)target).requestFocus();
                    return b;
                }
                // Key code 85 is media play/pause; down and up are both consumed but only down
                // sends the toggle, so one press toggles once.
                if (keyCode == 85) {
                    if (keyEvent.getAction() == 0) {
                        this.evaluateJavascript("window.ytCommand&&ytCommand('toggle')", null);
                    }
                    return b;
                }
                return super.dispatchKeyEvent(keyEvent);
            }
        }
        // Keys go to a focused clickable page element, except play/pause which always goes to the player
        final AccessibilityNodeProvider accessibilityNodeProvider = this.getAccessibilityNodeProvider();
        // findFocus(1) asks for the node holding input focus inside the page.
        final AccessibilityNodeInfo accessibilityNodeInfo = (accessibilityNodeProvider == null) ? null : accessibilityNodeProvider.findFocus(1);
        // Focus on the WebView node itself does not count, so commands still reach the player when
        // no page element is focused.
        final boolean clickable = accessibilityNodeInfo != null && accessibilityNodeInfo.isClickable() && !WebView.class.getName().contentEquals((accessibilityNodeInfo.getClassName() == null) ? "" : accessibilityNodeInfo.getClassName());
        if (accessibilityNodeInfo != null) {
            // The node is recycled as soon as its flags have been read.
            accessibilityNodeInfo.recycle();
        }
        if (!clickable || keyCode == 85) {
            String s = null;
            if (keyCode == 23 || keyCode == 66) {
                s = "toggle";
            }
            else if (keyCode == 85) {
                s = "toggle";
            }
            else if (keyCode == 21) {
                s = "rewind";
            }
            else if (keyCode == 22) {
                s = "forward";
            }
            if (s == null) {
                // Unmapped keys get the WebView's default handling.
                return super.dispatchKeyEvent(keyEvent);
            }
            // Commands fire once per press: key-up and auto-repeat events are consumed without
            // sending, so holding right sends a single forward.
            if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                this.evaluateJavascript("window.ytCommand&&ytCommand('" + s + "')", null);
            }
        }
        else {
            b = super.dispatchKeyEvent(keyEvent);
        }
        return b;
    }
}
