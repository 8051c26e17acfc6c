package unnamed;

import java.util.ArrayList;

/** Period ids in playback order. */
public final class PeriodIdList extends ArrayList<MediaPeriodId> {
}
