package unnamed;

import android.content.Context;
import android.widget.Button;

/** The activity's text button; the type marks buttons built by MainActivity.createButton. */
public final class MenuButton extends Button {
    public MenuButton(Context context) {
        super(context);
    }
}
