package unnamed;

import com.jalrivik.tv.MainActivity;

/**
 * VOD control actions that act on the activity: kind 0 cycles the picture fit (Media3 resize
 * modes fit, fill, zoom), kind 1 opens the audio and subtitle menu.
 */
public final class MainActivityAction implements Runnable {
    public final VodControls controls;
    public final MainActivity activity;
    public final int kind;

    public MainActivityAction(VodControls controls, MainActivity activity, int kind) {
        this.controls = controls;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            int mode = activity.playerView.getResizeMode();
            int next = mode == 0 ? 3 : mode == 3 ? 4 : 0;
            activity.playerView.setResizeMode(next);
            activity.toast(next == 0 ? "Original — sem cortar" : next == 3 ? "Preencher tela" : "Ampliar");
            return;
        }
        ChoiceDialogs dialog = ChoiceDialogs.showChoice(activity, "Áudio e legendas", new String[]{"Áudio", "Legendas"}, "subtitles", 0,
                new VodAction(controls, 2));
        dialog.onDismiss = new CancelClickListener(controls, dialog, 13);
        controls.trackDialog = dialog;
    }
}
