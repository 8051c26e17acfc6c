package unnamed;

import android.view.View;

/** Kind 13 focuses a view once it is attached; kind 22 loads the panel config for the welcome screen. */
public final class PostedAction implements Runnable {
    public final Object target;
    public final int kind;

    public PostedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 13) {
            ((View) target).requestFocus();
            return;
        }
        // Off the main thread: the logo and background follow the config through the preferences.
        try {
            ((AccountScreen) target).activity.appState.loadConfig();
        } catch (Exception ignored) {
            // the welcome screen keeps its built-in images
        }
    }
}
