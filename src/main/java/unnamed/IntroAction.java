package unnamed;

/**
 * An intro step, by kind: 0 skip (back), 1 leave the screen, 2 refresh the app's settings in
 * the background, 3 the timeout.
 */
public final class IntroAction implements Runnable {
    public final IntroController controller;
    public final int kind;

    public IntroAction(IntroController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                controller.release();
                return;
            case 2:
                try {
                    controller.activity.appState.loadConfig();
                } catch (Exception e) {
                    // The settings already loaded stay in use.
                }
                return;
            default:
                controller.finishIntro();
        }
    }
}
