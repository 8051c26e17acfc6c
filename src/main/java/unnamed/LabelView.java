package unnamed;

import android.content.Context;
import android.widget.TextView;

/** A plain text label; the type marks views the screens set text on later. */
public final class LabelView extends TextView {
    public LabelView(Context context) {
        super(context);
    }
}
