package unnamed;

import java.util.function.ToLongFunction;

import org.json.JSONObject;

/** Sort keys by kind; 3 is a programme's start time in seconds. */
public final class LongKeyFunction implements ToLongFunction<Object> {
    public final int kind;

    public LongKeyFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public long applyAsLong(Object value) {
        return TimeSlot.readTimestamp("start_timestamp", (JSONObject) value);
    }
}
