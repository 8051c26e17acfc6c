/*
 * Holds one shared UTC zone; "GMT" has zero offset and no daylight saving.
 */
package unnamed;

import java.util.TimeZone;

public final class TimeZones {
    public static final TimeZone utc = TimeZone.getTimeZone("GMT");
}
