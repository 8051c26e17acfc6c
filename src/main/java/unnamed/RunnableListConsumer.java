/*
 * Treats each accepted int as an index into its list and runs the Runnable stored there. Both kind
 * values take the same path in accept and in andThen, which uses the library's default
 * composition.
 */
package unnamed;

import j$.util.function.IntConsumer$_CC;

import java.util.ArrayList;
import java.util.function.IntConsumer;

public final class RunnableListConsumer implements IntConsumer {
    public final int kind;
    public final ArrayList runnables;

    public RunnableListConsumer(int i, ArrayList arrayList) {
        this.kind = i;
        this.runnables = arrayList;
    }

    @Override // java.util.function.IntConsumer
    public final IntConsumer andThen(IntConsumer intConsumer) {
        switch (this.kind) {
            case 0:
            default:
                return IntConsumer$_CC.$default$andThen(this, intConsumer);
            case 1:
                return IntConsumer$_CC.$default$andThen(this, intConsumer);
        }
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int i) {
        switch (this.kind) {
            case 0:
                ((Runnable) this.runnables.get(i)).run();
                return;
            default:
                ((Runnable) this.runnables.get(i)).run();
                return;
        }
    }
}
