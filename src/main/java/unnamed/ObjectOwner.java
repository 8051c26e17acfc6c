package unnamed;

import androidx.media3.common.Timeline;

/** The player's timeline: a real Media3 Timeline. */
public final class ObjectOwner {
    public static final ObjectOwner EMPTY = new ObjectOwner(Timeline.EMPTY);
    public final Timeline timeline;

    public ObjectOwner(Timeline timeline) {
        this.timeline = timeline;
    }
}
