package unnamed;

/** kind 1: hands a network change from NetworkStateCallback to its owner on the main thread. */
public final class NetworkChangeTask implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public NetworkChangeTask(Object target, boolean flag, int kind) {
        this.target = target;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((NetworkStateCallback) target).owner.setAvailable(flag);
        }
    }
}
