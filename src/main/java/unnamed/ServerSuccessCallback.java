package unnamed;

import com.jalrivik.tv.MainActivity;

/** After a server switch: closes the progress dialog and replays the item where it was. */
public final class ServerSuccessCallback implements ResultConsumer2 {
    public final ChoiceDialogs dialogs;
    public final MainActivity activity;
    public final long position;

    public ServerSuccessCallback(ChoiceDialogs dialogs, MainActivity activity, long position) {
        this.dialogs = dialogs;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void accept(Object item) {
        dialogs.dialog.dismiss();
        activity.toast("Servidor alterado.");
        activity.play((CatalogItem) item, position, false);
    }
}
