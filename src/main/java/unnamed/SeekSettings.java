package unnamed;

import androidx.media3.exoplayer.SeekParameters;

/** How seeks snap to sync points: Media3's SeekParameters. */
public final class SeekSettings {
    public static final SeekSettings DEFAULT = new SeekSettings(SeekParameters.DEFAULT);
    public final SeekParameters parameters;

    public SeekSettings(SeekParameters parameters) {
        this.parameters = parameters;
    }
}
