package unnamed;

import android.os.Process;

/** A background thread just above background priority, so images load ahead of other work. */
public final class NamedThread extends Thread {
    public NamedThread(Runnable runnable) {
        super(runnable);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
        super.run();
    }
}
