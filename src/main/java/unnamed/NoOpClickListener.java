package unnamed;

import android.view.View;

/** A placeholder click or hook that does nothing, until the real one replaces it. */
public final class NoOpClickListener implements View.OnClickListener, Runnable {
    public final int kind;

    public NoOpClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void run() {
    }
}
