package unnamed;

import java.util.function.IntConsumer;

/** Settings picks: 0 the device type, 1 the language (pt, en, es); the screen is rebuilt in it. */
public final class ChoiceCallback implements IntConsumer {
    public static final String[] LANGUAGES = {"pt", "en", "es"};

    public final SettingsScreen screen;
    public final int kind;

    public ChoiceCallback(SettingsScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final void accept(int index) {
        if (kind == 0) screen.settings.prefs.edit().putInt("device_type", index).apply();
        else screen.settings.prefs.edit().putString("language", LANGUAGES[Math.max(0, Math.min(index, 2))]).apply();
        screen.activity.showSettings();
    }
}
