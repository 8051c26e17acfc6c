/*
 * Keeps the recordings screen's state: the folder recordings go into, the call that streams the
 * current recording, and the views the list is drawn into. update redraws the list only while the
 * screen is active and its container is set, and stop cancels whatever call is running.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivik.tv.MainActivity;

import java.io.File;
import java.util.Arrays;

/**
 * The recordings screen: one live channel recorded at a time into the app's "recordings" folder,
 * and the list of finished recordings.
 */
public final class RecordingState {
    public final MainActivity activity;
    public final File directory;
    public RealCall currentCall;
    public TextView statusView;
    public LinearLayout listContainer;
    public boolean active;

    public RecordingState(MainActivity activity) {
        this.activity = activity;
        File base = activity.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the folder then
        // sits under the app's internal files directory instead.
        this.directory = new File(base != null ? base : activity.getFilesDir(), "recordings");
    }

    /** Lists the finished recordings, newest first. */
    public final void update() {
        if (!active || listContainer == null) return;
        listContainer.removeAllViews();
        // listFiles gives null when the folder does not exist yet or cannot be read; only names
        // ending in .ts are listed.
        File[] files = directory.listFiles((dir, name) -> name.endsWith(".ts"));
        if (files == null || files.length == 0) {
            activity.addLabel(listContainer, "Nenhuma grava\u00e7\u00e3o salva.");
            return;
        }
        // b is compared before a, so the newest modification time comes first.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // Shifting by 20 gives whole mebibytes, rounded down: a 1572864-byte file shows 1 MB, and
        // anything under 1048576 bytes shows 0 MB.
        for (File file : files) activity.addLabel(listContainer, file.getName() + "  \u00b7  " + (file.length() >> 20) + " MB");
    }

    public final void stop() {
        // With no call running this does nothing; cancelling does not clear currentCall.
        RealCall call = currentCall;
        if (call != null) call.cancel();
    }
}
