/*
 * Reports the steps of preparing the catalogue on a PreparingOverlay. Each progress message adds
 * one step and shows the message under a fixed title, and the final result fills the bar.
 */
package unnamed;

import com.jalrivik.tv.MainActivity;

/** Shows the steps of preparing an activated device's catalogue on its overlay. */
public final class PreparingStepAction implements ResultCallback {
    public final MainActivity activity;
    public final PreparingOverlay overlay;
    public final int kind;

    public PreparingStepAction(MainActivity activity, PreparingOverlay overlay, int kind) {
        this.activity = activity;
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void onProgress(String message) {
        // Called from the loading thread.
        activity.mainHandler.post(() -> {
            overlay.progressBar.incrementProgressBy(1);
            overlay.setMessage("Ativa\u00e7\u00e3o recebida.", message);
        });
    }

    @Override
    public final void accept(Object value) {
        // Ignores the result and jumps to the bar's max, 6, however many steps were reported.
        overlay.progressBar.setProgress(overlay.progressBar.getMax());
    }
}
