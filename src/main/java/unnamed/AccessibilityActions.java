/*
 * Static helpers that return fixed AccessibilityAction constants, cast untyped objects to
 * ImageDecoder.Source, AudioProfile or AudioDeviceInfo, decode bitmaps, and throw
 * IllegalArgumentException. The getters and casts keep no state and can be called in any order.
 * decodeBitmap hands its bytes to AppNavigator.decodeImage and turns both checked failures into
 * StreamRuntimeException, so callers need no try block. Apart from noOp, every method is static.
 * The class has no instance fields, so the three shared instances carry no state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.media.AudioDeviceInfo;
import android.media.AudioProfile;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

import java.io.IOException;

public final class AccessibilityActions {
    /**
     * Three distinct instances created when the class loads; with no instance fields they differ
     * only by identity.
     */
    public static final AccessibilityActions primary = new AccessibilityActions();
    public static final AccessibilityActions secondary = new AccessibilityActions();
    public static final AccessibilityActions tertiary = new AccessibilityActions();


    public static AccessibilityAction getDragCancelAction() {
        return AccessibilityAction.ACTION_DRAG_CANCEL;
    }

    /**
     * Plain cast: an object of another type throws ClassCastException, while null passes through
     * and is returned as null.
     */
    public static ImageDecoder.Source asImageSource(Object obj) {
        return (ImageDecoder.Source) obj;
    }

    public static AccessibilityAction getPageRightAction() {
        return AccessibilityAction.ACTION_PAGE_RIGHT;
    }

    public static AccessibilityAction getMoveWindowAction() {
        return AccessibilityAction.ACTION_MOVE_WINDOW;
    }

    public static AccessibilityAction getShowTooltipAction() {
        return AccessibilityAction.ACTION_SHOW_TOOLTIP;
    }

    public static AccessibilityAction getHideTooltipAction() {
        return AccessibilityAction.ACTION_HIDE_TOOLTIP;
    }

    public static AccessibilityAction getPressAndHoldAction() {
        return AccessibilityAction.ACTION_PRESS_AND_HOLD;
    }

    public static AccessibilityAction getImeEnterAction() {
        return AccessibilityAction.ACTION_IME_ENTER;
    }

    public static AudioProfile asAudioProfile(Object obj) {
        return (AudioProfile) obj;
    }

    public static AccessibilityAction getSetProgressAction() {
        return AccessibilityAction.ACTION_SET_PROGRESS;
    }

    public static AccessibilityAction getDragStartAction() {
        return AccessibilityAction.ACTION_DRAG_START;
    }

    public static AccessibilityAction getScrollToPositionAction() {
        return AccessibilityAction.ACTION_SCROLL_TO_POSITION;
    }

    public static AccessibilityAction getDragDropAction() {
        return AccessibilityAction.ACTION_DRAG_DROP;
    }

    public static AccessibilityAction getShowTextSuggestionsAction() {
        return AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
    }

    public static AccessibilityAction getScrollUpAction() {
        return AccessibilityAction.ACTION_SCROLL_UP;
    }

    public static AccessibilityAction getScrollLeftAction() {
        return AccessibilityAction.ACTION_SCROLL_LEFT;
    }

    public static AccessibilityAction getScrollDownAction() {
        return AccessibilityAction.ACTION_SCROLL_DOWN;
    }

    public static AccessibilityAction getScrollRightAction() {
        return AccessibilityAction.ACTION_SCROLL_RIGHT;
    }

    public static AccessibilityAction getPageUpAction() {
        return AccessibilityAction.ACTION_PAGE_UP;
    }

    public static AccessibilityAction getPageDownAction() {
        return AccessibilityAction.ACTION_PAGE_DOWN;
    }

    public static AccessibilityAction getPageLeftAction() {
        return AccessibilityAction.ACTION_PAGE_LEFT;
    }

    /**
     * The second argument goes to decodeImage unchanged and also appears in the error message
     * beside data.length, so a failure report shows both sizes. A NativeDecodeException becomes a
     * StreamRuntimeException with that message and its cause kept, and an IOException is wrapped
     * without a message of its own.
     */
    public static Bitmap decodeBitmap(byte[] data, int i3) throws StreamRuntimeException {
        try {
            return AppNavigator.decodeImage(data, i3);
        } catch (NativeDecodeException e3) {
            throw new StreamRuntimeException("Could not decode image data with BitmapFactory. (data.length = " + data.length + ", input length = " + i3 + ")", e3);
        } catch (IOException e4) {
            throw new StreamRuntimeException(e4);
        }
    }

    public static AccessibilityAction getShowOnScreenAction() {
        return AccessibilityAction.ACTION_SHOW_ON_SCREEN;
    }

    public static AudioDeviceInfo asAudioDeviceInfo(Object obj) {
        return (AudioDeviceInfo) obj;
    }

    public static AccessibilityAction getContextClickAction() {
        return AccessibilityAction.ACTION_CONTEXT_CLICK;
    }

    /**
     * Always throws, with the object's toString as the message; a null object raises
     * NullPointerException from that call instead.
     */
    public static void throwIllegalArgument(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }

    /**
     * Always throws; the string becomes the message as given.
     */
    public static void throwIllegalArgumentMessage(String str) {
        throw new IllegalArgumentException(str);
    }

    public void noOp() {
    }
}
