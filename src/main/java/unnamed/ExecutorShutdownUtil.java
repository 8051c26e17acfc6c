/*
 * Static helpers: one builds a MediaCodec crypto pattern with zero encrypted and zero skipped
 * blocks, and two overloads stop an executor and block until it terminates, sharing identical
 * logic for ExecutorServiceCompat and ExecutorService.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorShutdownUtil {
    public static MediaCodec.CryptoInfo.Pattern createZeroCryptoPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static void shutdownAndAwait(ExecutorServiceCompat executorService) {
        // Returns at once, above SDK 23, for the common ForkJoinPool, which is never shut down
        // here; the && keeps commonPool() from being called on older versions.
        if (Build.VERSION.SDK_INT > 23 && executorService == ForkJoinPool.commonPool()) {
            return;
        }
        boolean terminated = executorService.isTerminated();
        if (terminated) {
            return;
        }
        executorService.shutdown();
        boolean interrupted = false;
        // Wait until terminated; on the first interrupt force shutdown, then restore the interrupt flag.
        while (!terminated) {
            try {
                // Each wait is capped at one day and the loop repeats until termination, so the
                // call can block indefinitely.
                terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                // Later interrupts are swallowed and waiting continues; only the first triggers
                // shutdownNow.
                if (!interrupted) {
                    executorService.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public static void shutdownAndAwait(ExecutorService executorService) {
        if (Build.VERSION.SDK_INT > 23 && executorService == ForkJoinPool.commonPool()) {
            return;
        }
        boolean terminated = executorService.isTerminated();
        if (terminated) {
            return;
        }
        executorService.shutdown();
        boolean interrupted = false;
        // Wait until terminated; on the first interrupt force shutdown, then restore the interrupt flag.
        while (!terminated) {
            try {
                terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executorService.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
