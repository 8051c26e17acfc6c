package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The player state the dispatcher reads: e() brings it up to date, Q.b lists the current tracks. */
public final class PlayerTrackState {
    public final Tracks Q = new Tracks();

    public static final class Tracks {
        public List b = new ArrayList();
    }

    /** Checks the caller is on the player's thread; this stand-in has only one. */
    public final void e() {
    }
}
