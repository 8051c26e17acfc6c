package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executor that runs on the main thread
 *
 */
public final class MainThreadExecutor implements Executor {

	/**
	 * Posts rather than running inline, so a caller already on the main thread still gets the
	 * command run later.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void execute(Runnable command) {

		mainHandler.post(command);
	}
}
