package unnamed;

import android.graphics.drawable.GradientDrawable;

/** Resting look of a match card: a dark blue gradient with the card's rounded corners. */
public final class CardBackground extends GradientDrawable {
    public CardBackground(ChannelPickerPresenter presenter) {
        super(Orientation.TOP_BOTTOM, new int[]{0xff1d2b45, 0xff0c1424});
        setCornerRadius(presenter.viewFactory.dp(12f));
    }
}
