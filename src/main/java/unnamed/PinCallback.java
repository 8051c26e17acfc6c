package unnamed;

import java.util.function.Function;

/**
 * Kind 0 checks the current PIN before a change, kind 1 stores a new PIN of 4 to 8 digits, kind 2
 * says whether a catalogue item may show in the kids' list.
 */
public final class PinCallback implements ResultConsumer2, Function {
    public final Object owner;
    public final int kind;

    public PinCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        SettingsScreen screen = (SettingsScreen) owner;
        String pin = ((String) value).trim();
        if (kind == 0) {
            if (PinAction.check(screen.activity, pin)) new ActionRunnable(screen, 25).run();
            return;
        }
        if (!pin.matches("\\d{4,8}")) {
            screen.activity.toast("O PIN deve ter de 4 a 8 d\u00edgitos.");
            return;
        }
        screen.activity.appState.prefs.edit().putString("pin_hash", IptvRepository.sha256Hex(pin)).apply();
        screen.activity.toast("PIN alterado.");
    }

    @Override
    public final Object apply(Object item) {
        CatalogItem entry = (CatalogItem) item;
        return !StringUtil.isAdult(entry.name) && StatusPatterns.matchesFilter(entry.name, entry.json);
    }
}
