/*
 * Checks TimeSlot: how it picks the airing and the following program from a JSON array of
 * programs, its reading of timestamps, its empty state and its quality labels. A plain Application
 * is used, so none of the app's own startup runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeSlotTest {
    private static JSONObject program(String title, Object start, Object stop) throws Exception {
        return new JSONObject().put("title", title).put("start_timestamp", start).put("stop_timestamp", stop);
    }

    @Test
    public void picksTheAiringAndTheNextProgramWithProgress() throws Exception {
        JSONArray programs = new JSONArray()
                .put(program("old", 100, 1000))
                .put(program("now", 1000, 3000))
                .put(program("later", 5000, 6000))
                .put(program("next", 3000, 4000))
                .put(program("broken", 2000, 2000));
        // At time 1500, "now" (1000 to 3000) is airing. Progress is (1500 − 1000) / (3000 − 1000)
        // = 0.25, reported in thousandths as 250. "next" (starting at 3000) must win over "later"
        // (starting at 5000) even though it comes later in the array.
        TimeSlot slot = new TimeSlot(programs, 1500);
        assertEquals("now", slot.current.getString("title"));
        assertEquals("next", slot.next.getString("title"));
        assertEquals(250, slot.getProgress());
    }

    @Test
    public void readsMillisecondsAndRefusesGarbage() throws Exception {
        JSONObject program = new JSONObject().put("a", "1700000000000").put("b", "-5").put("c", "12x");
        // A 13-digit value is read as milliseconds and divided by 1000 into seconds. A negative
        // value or a non-numeric one gives 0.
        assertEquals(1700000000L, TimeSlot.readTimestamp("a", program));
        assertEquals(0L, TimeSlot.readTimestamp("b", program));
        assertEquals(0L, TimeSlot.readTimestamp("c", program));
        // A null array gives no current program, zero progress and an empty time range.
        TimeSlot empty = new TimeSlot(null, 10);
        assertNull(empty.current);
        assertEquals(0, empty.getProgress());
        assertEquals("", empty.getTimeRange());
    }

    @Test
    public void labelsQualityByHeight() {
        // Labels follow the video height: 576 gives SD, 720 gives HD, 1080 gives FHD, 2160 gives
        // 4K, and 0 gives a dash.
        assertEquals("SD", TimeSlot.qualityLabel(576));
        assertEquals("HD", TimeSlot.qualityLabel(720));
        assertEquals("FHD", TimeSlot.qualityLabel(1080));
        assertEquals("4K", TimeSlot.qualityLabel(2160));
        assertEquals("—", TimeSlot.qualityLabel(0));
    }
}
