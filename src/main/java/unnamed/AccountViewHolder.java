package unnamed;

import android.widget.Button;

/** Holder of one category button in the catalog's category row. */
public final class AccountViewHolder extends HolderBase {
    public final Button button;

    public AccountViewHolder(Button button) {
        super(button);
        this.button = button;
    }
}
