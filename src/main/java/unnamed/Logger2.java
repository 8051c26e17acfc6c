package unnamed;

import androidx.media3.common.text.Cue;

import java.util.function.Function;

/** kind 5: a Cue as a Bundle that survives a Parcel. report: a use after close. */
public final class Logger2 implements Function<Object, Object> {
    public final int kind;

    public Logger2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        if (kind == 5) return ((Cue) item).toSerializableBundle();
        throw new IllegalArgumentException("kind " + kind);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
