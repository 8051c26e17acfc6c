/*
 * Acts on an index picked from a list, and kind chooses among five behaviours that share the
 * target and data fields. These are: start recording a catalog channel, open a channel from the
 * live overlay behind a parental check, switch to another server, dismiss a dialog and forward the
 * pick, or run an option from a video entry's menu. target and data are untyped and must match the
 * kind, otherwise the casts in accept throw ClassCastException.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalrivik.tv.MainActivity;

import j$.util.DesugarCollections;
import j$.util.function.IntConsumer$_CC;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

import org.json.JSONObject;

public final class ChannelPickListener
implements IntConsumer {
    /**
     * Selects the branch in accept; 0 to 3 have their own cases and any other value falls through
     * to the video-entry menu.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public ChannelPickListener(Object object, Object object2, int n) {
        this.kind = n;
        this.target = object;
        this.data = object2;
    }

    @Override
    public final void accept(int n) {
        switch (this.kind) {
            case 0: {
                RecordingState state = (RecordingState)this.target;
                CatalogItem item = (CatalogItem)((ArrayList)this.data).get(n);
                MainActivity activity = state.activity;
                File dir = state.directory;
                // A pick is ignored while state.currentCall is set, so only one recording request
                // exists at a time.
                if (state.currentCall == null) {
                    // The directory must exist or be creatable, and it must have at least 67108864
                    // bytes (64 MiB) free; otherwise the status view reports insufficient space
                    // and nothing starts.
                    if (!dir.isDirectory() && !dir.mkdirs() || dir.getUsableSpace() < 67108864L) {
                        state.statusView.setText("Espa\u00e7o insuficiente para iniciar a grava\u00e7\u00e3o.");
                    } else {
                        UrlComponents url = UrlComponents.parse(activity.appState.buildStreamUrl(item));
                        // A null parse result means the stream URL is unusable, and the status
                        // asks for an HTTP MPEG-TS channel instead.
                        if (url == null) {
                            state.statusView.setText("A fonte precisa oferecer um canal HTTP MPEG-TS.");
                        } else {
                            HttpClientBuilder builder = activity.appState.httpClient.newBuilder();
                            // The recording request gets its own client with a one-hour read
                            // timeout.
                            builder.readTimeout(1L, TimeUnit.HOURS);
                            HttpClient client = new HttpClient(builder);
                            Map map = new LinkedHashMap<>();
                            ArrayList list = new ArrayList<>(20);
                            Headers headers = new Headers((String[])list.toArray(new String[0]));
                            byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
                            Map tags;
                            // The map is empty here, so the request carries the shared
                            // EmptyTags.MAP rather than a new unmodifiable copy.
                            if (map.isEmpty()) {
                                tags = EmptyTags.MAP;
                            } else {
                                tags = DesugarCollections.unmodifiableMap(new LinkedHashMap<>(map));
                            }
                            CallContext request = new CallContext(url, "GET", headers, null, tags);
                            // The call is stored before the work is queued, so a second pick made
                            // in the meantime hits the null check above and is ignored.
                            RealCall call = state.currentCall = new RealCall(client, request);
                            state.statusView.setText("Verificando o formato de " + item.title + "\u2026");
                            // The format check and the rest of the work run on appState.executor,
                            // off the calling thread.
                            activity.appState.executor.execute(new DispatchRunnable(state, call, item, 1));
                        }
                    }
                }
                return;
            }
            case 1: {
                LiveControlsOverlay overlay = (LiveControlsOverlay)this.target;
                ArrayList items = (ArrayList)this.data;
                CatalogItem item = (CatalogItem)items.get(n);
                // Playback goes through guardParental, which receives the follow-up ClickAction
                // for the chosen item.
                overlay.activity.guardParental(item, new ClickAction(overlay, item, 18));
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity)this.target;
                String serverId = ((JSONObject)((ArrayList)this.data).get(n)).optString("id");
                // Picking the server already in use does nothing, and so does a pick made while no
                // item is current.
                if (!serverId.equals(activity.appState.serverId)) {
                    CatalogItem item = activity.currentItem;
                    if (item != null) {
                        // Position and play state are read before pausing, because pausing would
                        // change them; the success callback gets the position and the error
                        // callback gets the playing flag.
                        long position = activity.player.getCurrentPosition();
                        boolean playing = activity.player.getPlayWhenReady();
                        ExoPlayer2 player = activity.player;
                        player.pause();
                        PreferencesSnapshot snapshot = new PreferencesSnapshot(activity.appState);
                        ChoiceDialogs dialogs = new ChoiceDialogs(activity, "Conectando ao servidor\u2026");
                        ProgressBar progressBar = new ProgressBar(activity);
                        dialogs.content.addView(progressBar, new LinearLayout.LayoutParams(LayoutHelper.dpToPx(activity, 40.0f), LayoutHelper.dpToPx(activity, 40.0f)));
                        dialogs.show(null);
                        // The progress dialog cannot be cancelled by the user while the server
                        // fetch runs.
                        dialogs.dialog.setCancelable(false);
                        activity.fetchAsync(new ServerFetchTask(activity, serverId, item, snapshot, 0), new ServerSuccessCallback(dialogs, activity, position), new ServerErrorCallback(dialogs, activity, playing));
                    }
                }
                return;
            }
            case 3: {
                ChoiceDialogs dialogs = (ChoiceDialogs)this.target;
                IntConsumer next = (IntConsumer)this.data;
                // Dismissing first means the forwarded consumer runs after this choice dialog has
                // closed.
                dialogs.dialog.dismiss();
                next.accept(n);
                return;
            }
            default: {
                ChannelListView view = (ChannelListView)this.target;
                VideoEntry entry = (VideoEntry)this.data;
                // Index 0 shows the entry's description, or a fixed notice when the description is
                // empty. Indexes 1 to 3 open the favorites, watch-later and history lists, and any
                // other index loads entry.url into the input view; for example, n = 2 opens key
                // "youtube_watchlist".
                if (n == 0) {
                    MainActivity activity = view.activity;
                    String title = entry.title;
                    String description = entry.description;
                    ChoiceDialogs.showMessage(activity, title,
                            description.isEmpty() ? "A fonte n\u00e3o forneceu uma descri\u00e7\u00e3o para este v\u00eddeo."
                            : description);
                } else {
                    String key;
                    String listTitle;
                    if (n == 1) {
                        key = "youtube_favorites";
                        listTitle = "Favoritos";
                    } else if (n == 2) {
                        key = "youtube_watchlist";
                        listTitle = "Assistir mais tarde";
                    } else {
                        if (n != 3) {
                            view.inputView.setText(entry.url);
                            view.applyInput(view.inputView, true);
                            return;
                        }
                        key = "youtube_history";
                        listTitle = "Hist\u00f3rico";
                    }
                    view.openSavedList(key, listTitle);
                }
                return;
            }
        }
    }

    /**
     * Uses the library's default composition: the result runs this consumer and then intConsumer
     * with the same index.
     */
    public IntConsumer andThen(IntConsumer intConsumer) {
        int n;
        n = this.kind;
        return IntConsumer$_CC.$default$andThen(this, intConsumer);
    }
}
