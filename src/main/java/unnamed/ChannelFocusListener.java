package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Kind 0: a focused live channel row shows that channel in the EPG card and becomes the grid's
 * remembered row. Kind 1: a focused profile card lifts its avatar and brightens its name.
 */
public final class ChannelFocusListener implements View.OnFocusChangeListener {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public ChannelFocusListener(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind == 0) {
            if (!hasFocus) return;
            LiveTvScreen live = ((ChannelListAdapter) owner).host;
            int position = ((ChannelViewHolder) first).getAdapterIndex();
            if (position != -1) live.lastGridIndex = position;
            live.showChannelInfo((CatalogItem) second);
            return;
        }
        View avatar = (View) first;
        float scale = hasFocus ? 1.08f : 1f;
        avatar.animate().scaleX(scale).scaleY(scale).setDuration(120).start();
        ((TextView) second).setTextColor(hasFocus ? -1 : -4537648);
    }
}
