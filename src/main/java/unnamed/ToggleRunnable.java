/*
 * Switches a Controller by type: 0 clears active and increments pendingCount, and any other type
 * sets active and calls refresh.
 */
package unnamed;

public final class ToggleRunnable implements Runnable {
    public final int type;
    public final Controller task;

    public ToggleRunnable(Controller controller, int type) {
        this.type = type;
        this.task = controller;
    }

    @Override
    public final void run() {
        int type = this.type;
        Controller controller = this.task;
        switch (type) {
            case 0:
                controller.active = false;
                controller.pendingCount++;
                return;
            default:
                controller.active = true;
                controller.refresh();
                return;
        }
    }
}
