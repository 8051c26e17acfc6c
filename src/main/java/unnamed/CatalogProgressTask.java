/*
 * A Runnable that performs one UI update on a preparing overlay, picked by the action code given
 * at construction: show a wait message, set the progress step, or show a preparing message. The
 * progress step and the message are keyed by content type.
 */
package unnamed;

import android.widget.ProgressBar;

public final class CatalogProgressTask implements Runnable {
    public final int action;
    public final PreparingOverlay overlay;
    public final String contentType;

    public CatalogProgressTask(PreparingOverlay overlay, String contentType, int action) {
        this.action = action;
        this.overlay = overlay;
        this.contentType = contentType;
    }

    /**
     * Skipped when the overlay has no parent view, so a task that runs late does not write into an
     * overlay that is no longer in the view hierarchy.
     */
    private void showWaitMessage() {
        if (this.overlay.getParent() != null) {
            this.overlay.showMessage(this.contentType, "Aguarde um instante. Estamos preparando seu catálogo.");
        }
    }

    private void updateProgressIfAttached() {
        if (this.overlay.getParent() != null) {
            updateProgress(this.overlay.progressBar);
        }
    }

    private void showPreparingMessage() {
        this.overlay.showMessage(this.contentType, "Preparando o catálogo deste aparelho.");
    }

    // Progress step: 3 for movies, 4 for series, 5 for anything else
    private void updateProgress(ProgressBar progressBar) {
        progressBar.setProgress(this.contentType.equals("movie") ? 3 : this.contentType.equals("series") ? 4 : 5);
        this.overlay.onProgressChanged();
    }

    @Override
    public final void run() {
        // Actions 0 and 1 check for a parent first, while action 2 and any other value update the
        // overlay unconditionally.
        switch (this.action) {
            case 0:
                showWaitMessage();
                return;
            case 1:
                updateProgressIfAttached();
                return;
            case 2:
                showPreparingMessage();
                return;
            default:
                updateProgress(this.overlay.progressBar);
                return;
        }
    }
}
