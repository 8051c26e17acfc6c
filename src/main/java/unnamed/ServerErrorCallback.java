package unnamed;

import com.jalrivik.tv.MainActivity;

/** A refused server switch: closes the dialog, tells why and resumes what was playing. */
public final class ServerErrorCallback implements ResultConsumer2 {
    public final ChoiceDialogs dialogs;
    public final MainActivity activity;
    public final boolean playing;

    public ServerErrorCallback(ChoiceDialogs dialogs, MainActivity activity, boolean playing) {
        this.dialogs = dialogs;
        this.activity = activity;
        this.playing = playing;
    }

    @Override
    public final void accept(Object message) {
        dialogs.dialog.dismiss();
        activity.toast((String) message);
        if (playing && activity.player != null) {
            activity.player.play();
        }
    }
}
