package unnamed;

import android.widget.TextView;

/** Season row of a series panel. */
public final class EpisodeHolder extends HolderBase {
    public final TextView label;

    public EpisodeHolder(TextView label) {
        super(label);
        this.label = label;
    }
}
