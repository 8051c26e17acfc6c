package unnamed;

/**
 * The account screen's back button: with an error and a stored account it opens the profile
 * choice, with a stored account it goes home, and without one it goes to the login.
 */
public final class CredentialsClickAction implements Runnable {
    public final AccountScreen screen;
    public final boolean hasError;
    public final boolean hasCredentials;

    public CredentialsClickAction(AccountScreen screen, boolean hasError, boolean hasCredentials) {
        this.screen = screen;
        this.hasError = hasError;
        this.hasCredentials = hasCredentials;
    }

    @Override
    public final void run() {
        if (hasError && hasCredentials) {
            new ProfileSelector(screen.activity).showProfileScreen();
        } else if (hasCredentials) {
            screen.activity.goHome();
        } else {
            screen.activity.showLogin("");
        }
    }
}
