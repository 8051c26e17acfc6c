package unnamed;

import android.widget.TextView;

/** Shows a failed connection check's message on its status label. */
public final class AdapterPayload implements ResultConsumer2 {
    public final TextView label;
    public final int kind;

    public AdapterPayload(TextView label, int kind) {
        this.label = label;
        this.kind = kind;
    }

    @Override
    public final void accept(Object message) {
        label.setText((String) message);
        label.setTextColor(0xffff6b6b);
    }
}
