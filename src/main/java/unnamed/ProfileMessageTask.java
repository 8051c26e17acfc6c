package unnamed;

/**
 * Shows an account switch's progress on the profile screen: kind 0 (server profile) and kind 1
 * (saved account) both write it under the title while the screen is still there.
 */
public final class ProfileMessageTask implements Runnable {
    public final int kind;
    public final ProfileSelector selector;
    public final String message;

    public ProfileMessageTask(ProfileSelector selector, String message, int kind) {
        this.kind = kind;
        this.selector = selector;
        this.message = message;
    }

    @Override
    public final void run() {
        if (selector.subtitleView != null && selector.activity.screen.equals("profiles")) {
            selector.subtitleView.setText(kind == 0 ? message : "Conta salva · " + message);
        }
    }
}
