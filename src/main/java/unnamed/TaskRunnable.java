/*
 * Bundles several small UI and networking jobs into one Runnable. taskType chooses the job, and
 * target, argIndex and argValue are cast to that job's types when it runs. Most jobs compare
 * argIndex with a generation counter on the target and do nothing when a newer request has
 * started, which drops the results of stale work. Jobs 2 and 3 form a pair: job 2 filters
 * favourites and posts job 3 to the activity's main handler. Job 4 answers a captured DNS query by
 * writing a reply packet to the tunnel's file descriptor.
 */
package unnamed;

import android.content.Intent;
import android.net.VpnService;
import android.system.Os;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final int argIndex;
    public final Object argValue;

    /**
     * Builds job 12, which falls to the default branch and scrolls the RecyclerView to index,
     * clamped to the options array. The dialogs argument is not stored.
     */
    public TaskRunnable(ChoiceDialogs dialogs, RecyclerView passthrough, int index, String[] options) {
        this.taskType = 12;
        this.target = passthrough;
        this.argIndex = index;
        this.argValue = options;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        // Defaults used by job 0: with no focused holder, adapterPosition stays -1 and
        // restoreIndex stays 0.
        String statusMessage = "";
        int adapterPosition = -1;
        int restoreIndex = 0;
        switch (taskType) {
            case 0: {
                SearchScreen searchScreen = (SearchScreen) this.target;
                int captured = this.argIndex;
                ArrayList results = (ArrayList) this.argValue;
                // Results are applied only while the screen is active and captured still equals
                // searchGeneration, so an older search that finishes late is ignored.
                if (searchScreen.active && captured == searchScreen.searchGeneration) {
                    boolean hadFocus = searchScreen.resultsGrid.hasFocus();
                    View focused;
                    // Remember which result had focus so it can be restored after the refresh.
                    if (hadFocus && (focused = searchScreen.resultsGrid.getFocusedChild()) != null) {
                        searchScreen.resultsGrid.getClass();
                        RecyclerView.ViewHolder focusedHolder = searchScreen.resultsGrid.getChildViewHolder(focused);
                        if (focusedHolder != null) {
                            RecyclerView parent = searchScreen.resultsGrid;
                            if (parent != null) {
                                adapterPosition = focusedHolder.getAbsoluteAdapterPosition();
                            }
                        }
                        // Negative positions, such as -1 (NO_POSITION) when the holder has no
                        // adapter position, are clamped to 0.
                        restoreIndex = Math.max(0, adapterPosition);
                    }
                    searchScreen.results.clear();
                    searchScreen.results.addAll(results);
                    TextView statusView = searchScreen.statusText;
                    ArrayList currentResults = searchScreen.results;
                    if (!currentResults.isEmpty()) {
                        statusMessage = "";
                    } else {
                        statusMessage = "Nenhum título encontrado.";
                    }
                    statusView.setText(statusMessage);
                    // 0 and 8 are View.VISIBLE and View.GONE, so the status line shows only when
                    // there are no results.
                    searchScreen.statusText.setVisibility(currentResults.isEmpty() ? 0 : 8);
                    searchScreen.appData.notifyDataSetChanged();
                    if (hadFocus) {
                        if (searchScreen.results.isEmpty()) {
                            searchScreen.searchInput.requestFocus();
                        } else {
                            // Focus returns to the same index, clamped to the new list. With focus
                            // on result 7 and only 3 new results, result 2 is focused; with no
                            // results, focus moves to the search field instead.
                            searchScreen.focusResult(Math.min(restoreIndex, searchScreen.results.size() - 1));
                        }
                    }
                }
                return;
            }
            case 1: {
                Controller bottomBar = (Controller) this.target;
                String[] labels = (String[]) this.argValue;
                int selectedIndex = this.argIndex;
                ArrayList buttons = bottomBar.filterButtons;
                // The labels array and the button list are indexed alike, so selectedIndex must be
                // valid for labels.
                bottomBar.selectedCategory = labels[selectedIndex];
                // Every button is restyled, and only the one at selectedIndex is highlighted,
                // before reload runs.
                for (int index = 0; index < buttons.size(); index++) {
                    ((Button) buttons.get(index)).setBackground(LayoutHelper.createButtonBackground(bottomBar.activity, index == selectedIndex));
                }
                bottomBar.reload();
                return;
            }
            case 2: {
                Controller bottomBar = (Controller) this.target;
                String query = (String) this.argValue;
                int token = this.argIndex;
                ArrayList matches = new ArrayList();
                IptvRepository cat = bottomBar.activity.appState;
                ArrayList items = cat.cacheDatabase.listFavorites(cat.cacheKey);
                for (int position = 0, count = items.size(); position < count; position++) {
                    CatalogItem item = (CatalogItem) items.get(position);
                    // An empty query keeps every category, but hidden items and adult content are
                    // always dropped.
                    if ((query.isEmpty() || query.equals(item.category))
                            && !bottomBar.activity.appState.isHidden(item)
                            && !bottomBar.activity.appState.isAdultContent(item)) {
                        matches.add(item);
                    }
                }
                // The matches go back as job 3 on the main handler, carrying the same token so job
                // 3 can reject them if another load has begun.
                bottomBar.activity.mainHandler.post(new TaskRunnable(bottomBar, token, matches, 3));
                return;
            }
            case 3: {
                Controller bottomBar = (Controller) this.target;
                int token = this.argIndex;
                ArrayList items = (ArrayList) this.argValue;
                // The grid changes only while active and while loadGeneration still equals the
                // token from job 2.
                if (bottomBar.active && bottomBar.loadGeneration == token) {
                    bottomBar.emptyText.setText(items.isEmpty() ? "Adicione seus títulos favoritos à Minha lista." : "");
                    bottomBar.emptyText.setVisibility(items.isEmpty() ? 0 : 8);
                    MainActivity activity = bottomBar.activity;
                    // The size passed to GridAdapter depends on orientation: 104 in portrait and
                    // 145 otherwise.
                    bottomBar.grid.setAdapter(new GridAdapter(activity, items, LayoutHelper.isPortrait(activity) ? 104 : 145));
                }
                return;
            }
            case 4: {
                DnsProbe dnsResolver = (DnsProbe) this.target;
                byte[] packet = (byte[]) this.argValue;
                int offset = this.argIndex;
                // argIndex is where the DNS payload starts inside the captured packet; everything
                // from there to the end is forwarded as the query.
                byte[] query = Arrays.copyOfRange(packet, offset, packet.length);
                byte[] answer;
                try {
                    answer = dnsResolver.owner.sendQuery(dnsResolver.httpClient, query);
                } catch (IOException exception) {
                    // On an I/O failure, the reply is the query's first 12 bytes with both flag
                    // bytes replaced and the four count fields zeroed, so the client still gets a
                    // reply carrying its query ID. Arrays.copyOf pads with zeros if the query is
                    // shorter than 12 bytes.
                    answer = Arrays.copyOf(query, 12);
                    answer[2] = -127;
                    answer[3] = -126;
                    Arrays.fill(answer, 4, 12, (byte) 0);
                }
                // The reply is dropped once the probe is stopped. It is also dropped when the
                // answer exceeds 32739 bytes, which would make the packet longer than 32767 (32739
                // + 28).
                if (!dnsResolver.stopped && answer.length <= 32739) {
                    // Wrap the DNS answer in an IPv4/UDP packet addressed back to the sender.
                    byte[] response = new byte[answer.length + 28];
                    response[0] = 69;
                    NullChecks.writeUInt16(response, 2, response.length);
                    response[8] = 64;
                    response[9] = 17;
                    // The source and destination addresses (bytes 12-15 and 16-19) are swapped
                    // from the query, so the reply goes back to the address that asked.
                    System.arraycopy(packet, 16, response, 12, 4);
                    System.arraycopy(packet, 12, response, 16, 4);
                    // The source port is 53. The destination port is the query's source port, read
                    // from the start of its UDP header eight bytes before the payload.
                    NullChecks.writeUInt16(response, 20, 53);
                    NullChecks.writeUInt16(response, 22, NullChecks.readUInt16(packet, offset - 8));
                    // The UDP length counts its 8-byte header plus the answer. The UDP checksum
                    // bytes 26-27 are left at zero.
                    NullChecks.writeUInt16(response, 24, answer.length + 8);
                    int checksum = 0;
                    // Sums the ten 16-bit words of the IPv4 header. Bytes 10-11 are still zero
                    // here, as the checksum field must be while it is computed.
                    for (int word = 0; word < 20; word += 2) {
                        checksum += NullChecks.readUInt16(response, word);
                    }
                    // Fold the carries into the 16-bit header checksum.
                    for (; checksum >>> 16 != 0; checksum = (checksum & 65535) + (checksum >>> 16)) {
                    }
                    // Worked fold: a sum of 0x1A2B3 becomes 0xA2B3 + 0x1 = 0xA2B4, and the
                    // complement of that is written as the checksum.
                    NullChecks.writeUInt16(response, 10, ~checksum);
                    System.arraycopy(answer, 0, response, 28, answer.length);
                    try {
                        // Write failures are caught and ignored, so a lost reply is not reported.
                        Os.write(dnsResolver.descriptor.getFileDescriptor(), response, 0, response.length);
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            case 5: {
                ChoiceDialogs dialogs = (ChoiceDialogs) this.target;
                MainActivity activity = (MainActivity) this.argValue;
                int requestCode = this.argIndex;
                // The dialog closes before the VPN check, so it is gone whichever path follows.
                dialogs.dialog.dismiss();
                try {
                    Intent permission = VpnService.prepare(activity);
                    // VpnService.prepare returns null when the app already holds VPN consent, and
                    // in that case the DNS service starts at once.
                    if (permission == null) {
                        LayoutHelper.startDnsService(activity, requestCode);
                    } else {
                        // Otherwise the system consent screen is launched with requestCode + 4310
                        // as its request code.
                        activity.startActivityForResult(permission, requestCode + 4310);
                    }
                } catch (RuntimeException exception) {
                    // A RuntimeException from prepare or from the launch is shown as a message
                    // dialog instead of propagating.
                    ChoiceDialogs.showMessage(activity, "Túnel DNS", "O Android não conseguiu abrir a autorização da VPN.");
                }
                return;
            }
            case 6: {
                CopyOnWriteArraySet listeners = (CopyOnWriteArraySet) this.target;
                int eventIndex = this.argIndex;
                ListenerCall event = (ListenerCall) this.argValue;
                // A CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed
                // during the callbacks do not change this pass.
                for (Object listenerObject : listeners) {
                    ListenerEntry holder = (ListenerEntry) listenerObject;
                    if (!holder.released) {
                        // -1 means there is no event index to record; any other value is added to
                        // the listener's flags before the listener is called.
                        if (eventIndex != -1) {
                            holder.flags.add(eventIndex);
                        }
                        holder.needsIterationFinished = true;
                        event.invoke(holder.listener);
                    }
                }
                return;
            }
            case 7: {
                MainActivity activity = (MainActivity) this.target;
                int generation = this.argIndex;
                JSONObject activation = (JSONObject) this.argValue;
                // The job does nothing while a resume is pending, after the screen generation has
                // moved on, or while a login is pending.
                if (!activity.resumeNeeded && activity.screenGeneration == generation && !activity.loginPending) {
                    if (!activation.optBoolean("active")) {
                        // An inactive result shows the error only during a remote session, and not
                        // again when the account screen already contains an account-error view.
                        if (activity.appState.remoteSession && (!activity.screen.equals("account") || activity.rootLayout.findViewWithTag("account-error") == null)) {
                            activity.showError("Conta desativada. Fale com o suporte.");
                        }
                    } else if (activity.screen.equals("login") || activation.optInt("revision") != activity.appState.remoteRevision) {
                        activity.switchScreen("sync", false);
                        activity.rootLayout.removeAllViews();
                        PreparingOverlay overlay = new PreparingOverlay(activity);
                        // -1 for both sizes is MATCH_PARENT, so the overlay fills the root layout
                        // that was just emptied.
                        activity.rootLayout.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
                        overlay.progressBar.setProgress(1);
                        overlay.setMessage("Ativação recebida.", "Preparando o catálogo deste aparelho.");
                        PreparingStepAction done = new PreparingStepAction(activity, overlay, 1);
                        activity.fetchAsync(new TrailerDialogTask(activity, activation, done, 1), new DialogOptionAction(activity, 0), new DialogOptionAction(activity, 1));
                    }
                }
                return;
            }
            case 8: {
                MainActivity activity = (MainActivity) this.target;
                int generation = this.argIndex;
                ResultConsumer2 error = (ResultConsumer2) this.argValue;
                ActivityConstants constants = MainActivity.defaults;
                // The out-of-memory text is reported only if the activity is not finishing, no
                // resume is pending and the generation still matches.
                if (!activity.isFinishing() && !activity.resumeNeeded && activity.screenGeneration == generation) {
                    error.accept("Memória insuficiente para carregar o catálogo. Feche outros aplicativos e tente novamente.");
                }
                return;
            }
            case 9: {
                MainActivity activity = (MainActivity) this.target;
                int generation = this.argIndex;
                String message = (String) this.argValue;
                // The message is shown only if no resume is pending and this task's generation is
                // still current.
                if (!activity.resumeNeeded && activity.screenGeneration == generation) {
                    activity.showError(message);
                }
                return;
            }
            // Passes argIndex and argValue to retryFocus, with 0 as the middle argument.
            case 10:
                ((EpisodesPanel) this.target).retryFocus(this.argIndex, 0, (String) this.argValue);
                return;
            case 11: {
                ProfileSelector selector = (ProfileSelector) this.target;
                int generation = this.argIndex;
                JSONArray profiles = (JSONArray) this.argValue;
                // The flag is cleared before the checks, so a stale or rejected result still ends
                // the pending request.
                selector.requestPending = false;
                // Renders only when the profiles text differs from the last rendered text kept in
                // focusTag. A repeat of the same JSON array is skipped, and null profiles never
                // render.
                if (!selector.screenShown && selector.activity.screenGeneration == generation && !selector.loading && profiles != null && !profiles.toString().equals(selector.focusTag)) {
                    selector.focusTag = profiles.toString();
                    selector.renderProfiles(profiles);
                }
                return;
            }
            default: {
                RecyclerView recycler = (RecyclerView) this.target;
                // Clamps argIndex into the options array: index 5 with 3 options gives 2, and -1
                // gives 0. An empty array also gives 0, because min yields -1 and max raises it to
                // 0.
                int selected = Math.max(0, Math.min(this.argIndex, ((String[]) this.argValue).length - 1));
                recycler.scrollToPosition(selected);
                // TaskRunnable3 is posted to the RecyclerView's queue, so it runs later rather
                // than inside this call.
                recycler.post(new TaskRunnable3(selected, 7, recycler));
                return;
            }
        }
    }

    /**
     * Stores the four fields as given; the constructor below takes the same values with index and
     * value in the opposite order.
     */
    public TaskRunnable(Object target, int index, Object value, int type) {
        this.taskType = type;
        this.target = target;
        this.argIndex = index;
        this.argValue = value;
    }

    public TaskRunnable(Object target, Object value, int index, int type) {
        this.taskType = type;
        this.target = target;
        this.argValue = value;
        this.argIndex = index;
    }
}
