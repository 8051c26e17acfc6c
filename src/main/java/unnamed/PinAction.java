package unnamed;

import com.jalrivik.tv.MainActivity;

/**
 * Checks an entered parental PIN. Three wrong PINs lock the prompt for a minute; a right one runs
 * the guarded action and spares further prompts for ten minutes.
 */
public final class PinAction implements ResultConsumer2 {
    public static final String DEFAULT_PIN = "0000";

    public final MainActivity activity;
    public final Runnable onSuccess;

    public PinAction(MainActivity activity, Runnable onSuccess) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    /** The stored hash, or the default PIN's until the user sets one. */
    public static boolean check(MainActivity activity, String pin) {
        if (System.currentTimeMillis() < activity.pinLockedUntil) {
            activity.toast("Aguarde um minuto antes de tentar o PIN novamente.");
            return false;
        }
        String stored = activity.appState.prefs.getString("pin_hash", IptvRepository.sha256Hex(DEFAULT_PIN));
        if (stored.equals(IptvRepository.sha256Hex(pin.trim()))) {
            activity.pinFailures = 0;
            return true;
        }
        if (++activity.pinFailures >= 3) {
            activity.pinFailures = 0;
            activity.pinLockedUntil = System.currentTimeMillis() + 60000L;
            activity.toast("PIN incorreto. Aguarde um minuto.");
        } else {
            activity.toast("PIN incorreto.");
        }
        return false;
    }

    @Override
    public final void accept(Object pin) {
        if (!check(activity, (String) pin)) return;
        activity.nextPromptTime = System.currentTimeMillis() + 600000L;
        onSuccess.run();
    }
}
