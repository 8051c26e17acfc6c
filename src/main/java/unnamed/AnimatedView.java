package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * The player controls' settings popup: speed and track lists shown in a popup over an anchor,
 * kept at the view's bottom right while its size changes.
 */
public final class AnimatedView extends FrameLayout {
    public PlayerInterface player;
    public final Labels adapter = new Labels();
    public final PopupWindow dialog;
    public View anchor;
    public VideoTrackItem videoItem;
    public TrackItemHolder trackItem;
    public Object selectedItem;
    public boolean expanded;
    public int margin;
    public float speed = 1f;

    /** The labels of the settings rows; index 1 is the track row's current choice. */
    public static final class Labels {
        public Object items = new String[] {"", ""};
    }

    public AnimatedView(Context context) {
        super(context);
        dialog = new PopupWindow(context);
        margin = LayoutHelper.dpToPx(context, 8);
        addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        refreshPosition();
    }

    /** Shows one list (speeds or tracks) in the popup at the anchor. */
    public final void selectItem(Object item, View anchor) {
        this.selectedItem = item;
        this.anchor = anchor;
        if (dialog.isShowing()) dialog.dismiss();
        refreshPosition();
        dialog.showAsDropDown(anchor, getWidth() - dialog.getWidth() - margin, -dialog.getHeight() - margin);
    }

    public final void refreshPosition() {
        dialog.setWidth(Math.min(getWidth() - 2 * margin, LayoutHelper.dpToPx(getContext(), expanded ? 320 : 240)));
        dialog.setHeight(-2);
    }

    /** Plays at the chosen speed; the pitch follows, as the settings list offers speeds only. */
    public static void selectTrack(AnimatedView view, float speed) {
        view.speed = speed;
        if (view.player instanceof ExoPlayer2) ((ExoPlayer2) view.player).exo.setPlaybackSpeed(speed);
    }
}
