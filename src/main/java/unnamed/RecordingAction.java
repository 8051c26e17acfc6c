package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Recordings screen actions: 0 picks a live channel to record, 1 stops the recording (the file
 * is kept), 2 leaves the screen, which also stops it, 3 comes back to it.
 */
public final class RecordingAction implements Runnable {
    public final RecordingState state;
    public final int kind;

    public RecordingAction(RecordingState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ArrayList channels = new ArrayList((List) state.activity.appState.categoryItems.getOrDefault("live", Collections.emptyList()));
                String[] names = new String[channels.size()];
                for (int i = 0; i < names.length; i++) names[i] = ((CatalogItem) channels.get(i)).name;
                ChoiceDialogs.showChoice(state.activity, "Escolher canal", names, "tv", 0, new ChannelPickListener(state, channels, 0));
                return;
            }
            case 1:
                state.stop();
                return;
            case 2:
                state.stop();
                state.active = false;
                return;
            default:
                state.active = true;
                state.update();
        }
    }
}
