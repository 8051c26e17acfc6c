package unnamed;

import android.view.View;
import android.widget.TextView;

/** Category row of the live TV screen. */
public final class CategoryHolder extends HolderBase {
    public final TextView label;

    public CategoryHolder(View row, TextView label) {
        super(row);
        this.label = label;
    }
}
