/*
 * Runs one overlay action on LiveControlsOverlay, chosen by the action code fixed at construction.
 * Codes 1 to 4 open the aspect-ratio, sports-channel, channel-settings and volume dialogs, and the
 * first three are recorded with setActiveDialog. Code 0 and any unlisted code first check that the
 * overlay is not released, the live watcher is not retrying, and the player is in state 3 with no
 * error; they then hide the controls or the buffer layout.
 */
package unnamed;

import com.jalrivik.tv.MainActivity;

import j$.util.concurrent.ConcurrentMap$_EL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlayerMenuAction implements Runnable {
    public final int action;
    public final LiveControlsOverlay owner;

    public PlayerMenuAction(LiveControlsOverlay owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        LiveControlsOverlay liveControlsOverlay = this.owner;
        switch (this.action) {
            case 0:
                // Hides only when the overlay is live, no dialog is open, the live watcher is
                // absent, cancelled or not reconnecting, and the player is in state 3 with no error.
                if (!liveControlsOverlay.released && liveControlsOverlay.activeDialog == null) {
                    ExoPlayer2 exoPlayer2 = liveControlsOverlay.player;
                    MediaInfo mediaInfo = liveControlsOverlay.activity.liveWatcher;
                    if (mediaInfo == null || mediaInfo.cancelled || !mediaInfo.retrying) {
                        if (exoPlayer2.getPlaybackState() == 3 && exoPlayer2.getPlayerError() == null) {
                            liveControlsOverlay.hideControls();
                            break;
                        }
                    }
                }
                break;
            case 1:
                // The choice goes to OptionListener with code 1; the settings menu below uses the
                // same listener with code 0.
                liveControlsOverlay.setActiveDialog(ChoiceDialogs.showChoice(liveControlsOverlay.activity, "Proporção do vídeo", new String[]{"Original — sem cortar", "Preencher tela", "Ampliar"}, "screen", 0, new OptionListener(liveControlsOverlay, 1)));
                break;
            case 2:
                ArrayList arrayList = new ArrayList();
                MainActivity mainActivity = liveControlsOverlay.activity;
                // Starts from the live category's item list, or from an empty list when appState
                // has no live entry.
                for (CatalogItem catalogItem : (List<CatalogItem>) ConcurrentMap$_EL.getOrDefault(mainActivity.appState.categoryItems, "live", Collections.EMPTY_LIST)) {
                    // Hidden items are skipped. matches() must cover the whole string, so the
                    // leading and trailing .* let any of the four fragments appear anywhere in the
                    // normalized category name plus channel name.
                    if (!mainActivity.appState.isHidden(catalogItem) && StringUtil.normalize(mainActivity.appState.getCatalogState("live").categoryName(catalogItem) + " " + catalogItem.name).matches(".*(esport|sport|espn|premiere).*")) {
                        arrayList.add(catalogItem);
                    }
                }
                ChoiceDialogs dialog;
                if (arrayList.isEmpty()) {
                    // With no match, a plain message dialog is shown instead of a picker, and it
                    // is still recorded as the active dialog.
                    dialog = ChoiceDialogs.showMessage(mainActivity, "Esportes", "Nenhum canal de esportes disponível.");
                } else {
                    // At most 80 channels are listed
                    int count = Math.min(80, arrayList.size());
                    String[] names = new String[count];
                    for (int index = 0; index < count; index++) {
                        // Names come from the front of the list, so a picked index also indexes
                        // the full list handed to ChannelPickListener.
                        names[index] = ((CatalogItem) arrayList.get(index)).name;
                    }
                    dialog = ChoiceDialogs.showChoice(liveControlsOverlay.activity, "Canais de esportes", names, "football", 0, new ChannelPickListener(liveControlsOverlay, arrayList, 1));
                }
                liveControlsOverlay.setActiveDialog(dialog);
                break;
            case 3:
                liveControlsOverlay.setActiveDialog(ChoiceDialogs.showChoice(liveControlsOverlay.activity, "Configurações do canal", new String[]{"Áudio", "Legendas", "Qualidade do vídeo", "Guia de programação (EPG)", "Tentar novamente", "Volume"}, "settings", 0, new OptionListener(liveControlsOverlay, 0)));
                break;
            case 4:
                liveControlsOverlay.showVolumeDialog();
                break;
            default:
                // Unlike code 0, an open dialog does not block this action.
                if (!liveControlsOverlay.released) {
                    ExoPlayer2 exoPlayer22 = liveControlsOverlay.player;
                    MediaInfo mediaInfo2 = liveControlsOverlay.activity.liveWatcher;
                    if (mediaInfo2 == null || mediaInfo2.cancelled || !mediaInfo2.retrying) {
                        if (exoPlayer22.getPlaybackState() == 3 && exoPlayer22.getPlayerError() == null) {
                            liveControlsOverlay.bufferLayout.setVisibility(4);
                            break;
                        }
                    }
                }
                break;
        }
    }
}
