package unnamed;

import java.util.function.IntConsumer;

/**
 * The VOD controls' buttons by kind: 0 next, 1 back, 2 more options, 3 previous, 4 back 10 s,
 * 5 play or pause, 6 forward 10 s. As an IntConsumer it runs the option picked in the menu.
 */
public final class VodAction implements Runnable, IntConsumer {
    public final VodControls controls;
    public final int kind;

    public VodAction(VodControls controls, int kind) {
        this.controls = controls;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: controls.activity.moveSelection(1); return;
            case 1: controls.activity.onBackPressed(); return;
            case 2:
                controls.trackDialog = ChoiceDialogs.showChoice(controls.activity, "Mais opções",
                        new String[]{"Áudio", "Legendas", "Qualidade", "Minha lista"}, "more", 0, this);
                controls.trackDialog.onDismiss = new CancelClickListener(controls, controls.trackDialog, 13);
                return;
            case 3: controls.activity.moveSelection(-1); return;
            case 4: controls.seekBy(-10000L); return;
            case 5: controls.togglePlayback(); return;
            default: controls.seekBy(10000L);
        }
    }

    /** Menu rows: 0 audio, 1 subtitles, 2 quality (the track types 1, 3, 2), 3 my list. */
    @Override
    public void accept(int index) {
        if (index < 3) {
            controls.showTrackDialog(new int[]{1, 3, 2}[index]);
            return;
        }
        IptvRepository appState = controls.activity.appState;
        appState.cacheDatabase.toggleFavorite(controls.activity.currentItem, appState.cacheKey);
        controls.refreshUi();
    }
}
