package unnamed;

import java.util.List;
import java.util.function.Consumer;

/** Kind 1 collects keys into a list; kind 2 takes the live screen's track dialog, which needs no tracking. */
public final class ProfileAction implements Consumer {
    public final Object target;
    public final int kind;

    public ProfileAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (kind == 1) ((List) target).add(value);
    }
}
