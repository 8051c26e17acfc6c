package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the player controls' settings menu; its index picks what opens. */
public final class TrackTabState extends RecyclerView.ViewHolder {
    public final AnimatedView animated;

    public TrackTabState(View itemView, AnimatedView animated) {
        super(itemView);
        this.animated = animated;
    }

    public final int selectedIndex() {
        return getBindingAdapterPosition();
    }
}
