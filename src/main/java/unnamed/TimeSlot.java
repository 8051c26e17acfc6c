/*
 * Picks, from a JSON programme list, the entry airing at a given time and the next one to start,
 * and keeps the airing entry's start and end. Times are in seconds, read by readTimestamp, which
 * scales millisecond values down. getProgress and getTimeRange describe the airing entry. Static
 * helpers format times and map a video height to a quality label.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TimeSlot {
    public final JSONObject current;
    public final JSONObject next;
    public final long now;
    public final long currentStart;
    public final long currentEnd;

    public TimeSlot(JSONArray programs, long now) {
        JSONObject upcoming;
        long start;
        long end;
        // Long.MAX_VALUE marks that no later programme has been found yet, so the first future
        // start replaces it.
        long nextStart = Long.MAX_VALUE;
        this.now = now;
        JSONObject airing = null;
        if (programs != null) {
            JSONObject candidate = null;
            start = 0;
            end = 0;
            for (int i = 0; i < programs.length(); i++) {
                JSONObject program = programs.optJSONObject(i);
                if (program != null) {
                    long programStart = readTimestamp("start_timestamp", program);
                    long programEnd = readTimestamp("stop_timestamp", program);
                    // A missing or unusable stop_timestamp falls back to end_timestamp.
                    if (programEnd == 0) {
                        programEnd = readTimestamp("end_timestamp", program);
                    }
                    // Entries without a positive start, or whose end is not after the start, are
                    // skipped, which also keeps getProgress from dividing by zero.
                    if (programStart > 0 && programEnd > programStart) {
                        // The interval is half-open, so a programme ending exactly at now is not
                        // airing. Among overlapping programmes the latest start wins, and a tie
                        // goes to the later entry.
                        if (programStart <= now && now < programEnd && programStart >= start) {
                            end = programEnd;
                            start = programStart;
                            airing = program;
                        }
                        // The strictly earliest future start wins, so a tie keeps the first entry
                        // seen.
                        if (programStart > now && programStart < nextStart) {
                            candidate = program;
                            nextStart = programStart;
                        }
                    }
                }
            }
            upcoming = candidate;
        } else {
            upcoming = null;
            start = 0;
            end = 0;
        }
        this.current = airing;
        this.next = upcoming;
        this.currentStart = start;
        this.currentEnd = end;
    }

    public static String formatTime(long seconds) {
        // Seconds are scaled to milliseconds and formatted in the default locale and time zone.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * Accepts any value whose string form is 1 to 18 digits, so JSON numbers and numeric strings
     * both work; signs, decimals or other text give 0.
     */
    public static long readTimestamp(String key, JSONObject jSONObject) {
        Object value = jSONObject.opt(key);
        if (value == null) {
            return 0L;
        }
        String string = value.toString();
        if (string.matches("[0-9]{1,18}")) {
            try {
                long parsed = Long.parseLong(string);
                // Values above 253402300799000 give 0. Values above 100000000000 are divided by
                // 1000, so 1700000000000 becomes 1700000000, while 1700000000 is kept as it is.
                if (parsed <= 253402300799000L) {
                    // values this large are milliseconds
                    return parsed > 100000000000L ? parsed / 1000 : parsed;
                }
                return 0L;
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }

    /**
     * Height thresholds: 2160 and up is 4K, 1080 and up FHD, 720 and up HD, any other positive
     * height SD, and zero or negative gives a dash.
     */
    public static String qualityLabel(int height) {
        if (height <= 0) {
            return "—";
        }
        if (height >= 2160) {
            return "4K";
        }
        if (height >= 1080) {
            return "FHD";
        }
        return height >= 720 ? "HD" : "SD";
    }

    public final int getProgress() {
        if (this.current == null) {
            return 0;
        }
        long j = this.now;
        long j2 = this.currentStart;
        long j3 = this.currentEnd;
        // Progress in thousandths of the airing slot, clamped to 0..1000. For example, start 1000,
        // end 4600 and now 1900 give 900 * 1000 / 3600 = 250.
        return (int) Math.max(0L, Math.min(1000L, ((j - j2) * 1000) / (j3 - j2)));
    }

    /**
     * Gives an empty string when nothing is airing; otherwise both ends are shown as HH:mm.
     */
    public final String getTimeRange() {
        if (this.current == null) {
            return "";
        }
        return formatTime(this.currentStart) + " – " + formatTime(this.currentEnd);
    }
}
