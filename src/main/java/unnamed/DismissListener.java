package unnamed;

import android.app.Dialog;
import android.widget.TextView;

import java.util.function.IntConsumer;

/**
 * Closes a dialog, then by kind: 0 nothing more, 1 runs a Runnable, 2 hands a field's text to a
 * ResultConsumer2, 3 hands a picked index on to an IntConsumer.
 */
public final class DismissListener implements Runnable, IntConsumer {
    public final Dialog dialog;
    public final Object first;
    public final Object second;
    public final int kind;

    public DismissListener(Dialog dialog, int kind) {
        this(dialog, null, null, kind);
    }

    public DismissListener(Dialog dialog, Object first, int kind) {
        this(dialog, first, null, kind);
    }

    public DismissListener(Dialog dialog, Object first, Object second, int kind) {
        this.dialog = dialog;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        if (kind == 1) ((Runnable) first).run();
        else if (kind == 2) ((ResultConsumer2) second).accept(((TextView) first).getText().toString());
    }

    @Override
    public final void accept(int index) {
        // Dismissed first, so a dialog the pick opens is not closed with this one.
        dialog.dismiss();
        ((IntConsumer) first).accept(index);
    }
}
