package unnamed;

import androidx.media3.exoplayer.source.MediaLoadData;

/** What is being loaded: the data type, track type and format of a load. */
public final class MediaState {
    public final MediaLoadData data;

    public MediaState(MediaLoadData data) {
        this.data = data;
    }
}
