/*
 * Runs one of three actions on a ManagedTask, chosen by kind: 0 marks it cancelled, 1 calls start,
 * and any other value tells its listener it finished, unless done is already set.
 */
package unnamed;

public final class OwnerTaskRunnable implements Runnable {
    public final int kind;
    public final ManagedTask owner;

    public OwnerTaskRunnable(ManagedTask owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        ManagedTask managedTask = this.owner;
        switch (kind) {
            case 0:
                managedTask.cancelled = true;
                return;
            case 1:
                managedTask.start();
                return;
            default:
                if (!managedTask.done) {
                    TaskListener taskListener = managedTask.listener;
                    taskListener.onTaskFinished(managedTask);
                    return;
                }
                return;
        }
    }
}
