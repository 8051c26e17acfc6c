/*
 * Acts on a channel chosen in a ChannelPickerPresenter, in two steps. Mode 0 closes the picker
 * dialog and passes the item to the parental guard, with a mode 1 NavigationAction as the
 * continuation. Mode 1 then records the focused view, marks the picker hidden and plays the item.
 */
package unnamed;

public final class NavigationAction implements Runnable {
    public final int mode;
    public final ChannelPickerPresenter presenter;
    public final CatalogItem item;

    public NavigationAction(ChannelPickerPresenter channelPickerPresenter, CatalogItem catalogItem, int mode) {
        this.mode = mode;
        this.presenter = channelPickerPresenter;
        this.item = catalogItem;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        CatalogItem item = this.item;
        ChannelPickerPresenter presenter = this.presenter;
        switch (mode) {
            case 0:
                presenter.dialog.dismiss();
                presenter.activity.guardParental(item, new NavigationAction(presenter, item, 1));
                return;
            default:
                // Focus is saved before the picker is marked hidden, while it still reflects the
                // dialog.
                presenter.returnFocusView = presenter.activity.getCurrentFocus();
                presenter.pickerVisible = false;
                // Playback starts at position 0L with the flag set to true.
                presenter.activity.play(item, 0L, true);
                return;
        }
    }
}
