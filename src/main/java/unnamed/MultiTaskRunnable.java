/*
 * A Runnable with four untyped slots and a mode that picks one of six jobs. Each job casts the
 * slots to the types it expects, so the creator must fill them in that order. Mode 0 releases an
 * AudioTrack, and modes 1 and 3 append items to RecyclerView lists. Mode 2 refreshes the DNS
 * status text and provider buttons, and mode 4 runs a function over a text field's content. Any
 * other mode saves a hidden-items preference and closes a dialog. The arrow-form cases never fall
 * through.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.DnsTunnel;
import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Function;

public final class MultiTaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int mode;

    public MultiTaskRunnable(Object first, Object second, Object third, Object fourth,
            int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                AudioTrack audioTrack = (AudioTrack)this.first;
                AudioTrackListener listener = (AudioTrackListener)this.second;
                Handler handler = (Handler)this.third;
                TrackConfig trackConfig = (TrackConfig)this.fourth;
                // The finally block runs even if flush or release throws, so the listener notice
                // and the count decrement happen either way.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The listener is notified only when one exists and the handler's looper
                    // thread is still alive.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new ClickAction(listener, trackConfig, 5));
                    }
                    // TrackAudioSink.refCount counts users under its lock. The last release shuts
                    // down the shared executor and clears the field.
                    synchronized (TrackAudioSink.lock) {
                        int remaining = TrackAudioSink.refCount - 1;
                        TrackAudioSink.refCount = remaining;
                        if (remaining == 0) {
                            TrackAudioSink.executor.shutdown();
                            TrackAudioSink.executor = null;
                        }
                    }
                }
            }
            case 1 -> {
                ArrayList arrayList = (ArrayList)this.first;
                List list = (List)this.second;
                RecyclerView recyclerView = (RecyclerView)this.third;
                TextView textView = (TextView)this.fourth;
                arrayList.addAll(list);
                recyclerView.getAdapter().notifyDataSetChanged();
                // An empty result hides the recycler and shows a no-similar-titles message in a
                // fixed text colour.
                if (list.isEmpty()) {
                    recyclerView.setVisibility(8);
                    textView.setText("Nenhum t\u00edtulo semelhante dispon\u00edvel.");
                    textView.setTextColor(-4537648);
                }
                return;
            }
            case 2 -> {
                int visibility = 8;
                TextView statusView = (TextView)this.first;
                Button[] buttons = (Button[])this.second;
                DnsProvider[] providers = (DnsProvider[])this.third;
                View view = (View)this.fourth;
                // The fallback counts only when it is enabled and the tunnel is inactive. In that
                // case a fixed fallback message replaces DnsTunnel.statusText.
                boolean fallbackActive = DnsResolver.instance.fallbackEnabled && !DnsTunnel.tunnelActive;
                String string = fallbackActive ? "DNS direto anterior ativo \u00b7 Cloudflare" : DnsTunnel.statusText;
                statusView.setText(string);
                int index = 0;
                while (true) {
                    boolean selected;
                    if (index >= buttons.length) break;
                    // buttons and providers are parallel arrays, so providers must be at least as
                    // long as buttons. The button of the selected provider is marked selected and
                    // gets a check mark appended.
                    selected = providers[index] == DnsTunnel.selectedProvider;
                    buttons[index].setSelected(selected);
                    buttons[index].setText(providers[index].displayName.concat(selected ? "   \u2713" : ""));
                    ++index;
                }
                // The view is shown (0) while the tunnel or the fallback is active, and is
                // otherwise gone (8).
                if (DnsTunnel.tunnelActive || fallbackActive) {
                    visibility = 0;
                }
                view.setVisibility(visibility);
                return;
            }
            case 3 -> {
                ArrayList arrayList = (ArrayList)this.fourth;
                ArrayList newItems = (ArrayList)this.third;
                RecyclerView.Adapter adapter = (RecyclerView.Adapter)this.second;
                ContentCatalog catalogScreen = (ContentCatalog)this.first;
                // Items are appended only while this adapter is still attached to categoryList, so
                // a result for a replaced adapter is dropped. Example: 10 existing plus 5 new
                // items inserts positions 10 to 14.
                if (adapter == catalogScreen.categoryList.getAdapter() && !newItems.isEmpty()) {
                    int n = arrayList.size();
                    arrayList.addAll(newItems);
                    adapter.notifyItemRangeInserted(n, newItems.size());
                }
            }
            case 4 -> {
                String string = (String) ((Function)this.first)
                        .apply(((TextView)this.second).getText().toString());
                ChoiceDialogs appDialog = (ChoiceDialogs)this.third;
                TextView textView3 = (TextView)this.fourth;
                // A null result from the function closes the dialog. Otherwise the result replaces
                // the fourth view's text.
                if (string == null) {
                    appDialog.dialog.dismiss();
                } else {
                    textView3.setText(string);
                }
                return;
            }
            default -> {
                MainActivity mainActivity = (MainActivity)this.first;
                String string = (String)this.second;
                HashSet set = (HashSet)this.third;
                ChoiceDialogs appDialog = (ChoiceDialogs)this.fourth;
                // The set is stored under "hidden_" plus the given name. apply writes it without
                // blocking.
                mainActivity.appState.prefs.edit()
                        .putStringSet("hidden_".concat(string), set)
                        .apply();
                appDialog.dialog.dismiss();
            }
        }
    }
}
