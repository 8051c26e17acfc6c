package unnamed;

import com.jalrivik.tv.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The EPG result (kind 0) or failure (kind 1). The schedule is kept for the current channel; an
 * interactive request also gets the programme list, or the error, in a dialog.
 */
public final class EpgResultTask implements ResultCallback {
    public final MainActivity activity;
    public final CatalogItem item;
    public final boolean interactive;
    public final ChoiceDialogs dialog;
    public final int kind;

    public EpgResultTask(MainActivity activity, CatalogItem item, boolean interactive, ChoiceDialogs dialog, int kind) {
        this.activity = activity;
        this.item = item;
        this.interactive = interactive;
        this.dialog = dialog;
        this.kind = kind;
    }

    public EpgResultTask(MainActivity activity, boolean interactive, ChoiceDialogs dialog, CatalogItem item) {
        this(activity, item, interactive, dialog, 1);
    }

    @Override
    public final void accept(Object value) {
        // A loading dialog the user already closed means the answer is no longer wanted.
        if (dialog != null) {
            if (!dialog.dialog.isShowing()) return;
            dialog.dialog.dismiss();
        }
        if (kind == 1) {
            if (interactive) ChoiceDialogs.showMessage(activity, "EPG \u00b7 " + item.name, (String) value);
            return;
        }
        JSONArray programs = (JSONArray) value;
        if (activity.currentItem != null && activity.currentItem.id.equals(item.id)) {
            activity.schedule = programs;
            activity.refreshLiveEpg();
        }
        if (!interactive) return;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < programs.length(); i++) {
            JSONObject program = programs.optJSONObject(i);
            if (program == null) continue;
            text.append(TimeSlot.formatTime(TimeSlot.readTimestamp("start_timestamp", program))).append("  ")
                    .append(IptvRepository.decodeBase64Text(program.optString("title"))).append('\n');
        }
        ChoiceDialogs.showMessage(activity, "EPG \u00b7 " + item.name,
                text.length() == 0 ? "Programa\u00e7\u00e3o indispon\u00edvel" : text.toString().trim());
    }
}
