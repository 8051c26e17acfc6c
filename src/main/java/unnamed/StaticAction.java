package unnamed;

/** Action of a control that stays inert (kind 0: the portrait audio button, disabled in landscape). */
public final class StaticAction implements Runnable {
    public final int kind;

    public StaticAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
