/*
 * Runs one of several unrelated jobs chosen by an integer action, with its three inputs held as
 * plain objects and cast back in each branch. Actions 0 and 6 forward a renderer format change to
 * the analytics collector as events 1009 and 1017. Action 1 writes a streamed response to a file,
 * 2 applies typed search text to a screen, 3 counts a play in the database, 4 refreshes the
 * analytics period queue and 5 attaches a surface. Any other value merges fetched details into a
 * screen. Callers must pass objects of the types the chosen branch casts to, or run() throws
 * ClassCastException.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.SurfaceView;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 6 have their own branches; every other value takes the default branch.
     */
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The action code comes last here, although it is the first field.
     */
    public DispatchRunnable(Object first, Object second, Object third, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                {
                    RendererEventDispatcher dispatcher = (RendererEventDispatcher) this.first;
                    TrackFormat format = (TrackFormat) this.second;
                    ReuseEvaluation evaluation = (ReuseEvaluation) this.third;
                    PlayerListenerBridge listener = dispatcher.listener;
                    int sdkInt = DeviceUtil.SDK_INT;
                    AnalyticsCollector collector = listener.player.analyticsCollector;
                    EventTime eventTime = collector.createEventTime();
                    // Sends event 1009 stamped with a fresh event time. Unlike action 6, it leaves
                    // the player's stored video format untouched.
                    collector.sendEvent(eventTime, 1009, new FormatChangedEvent(eventTime, format, evaluation, 4));
                    return;
                }
            case 1:
                {
                    RecordingState recordingState = (RecordingState) this.first;
                    RealCall call = (RealCall) this.second;
                    String name = ((CatalogItem) this.third).name;
                    // Keeps only letters, digits, spaces, underscores and hyphens of the name,
                    // then trims, so "News: 24/7" becomes "News 247".
                    String replaceAll = name.replaceAll("[^\\p{L}\\p{N} _-]", "").trim();
                    String substring = replaceAll.length() > 48 ? replaceAll.substring(0, 48) : replaceAll;
                    // A millisecond timestamp without colons prefixes the name, so recordings
                    // started in different milliseconds get different file names.
                    String timestamp = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss-SSS", Locale.ROOT).format(new Date());
                    File file = new File(recordingState.directory, timestamp + " " + substring + ".ts");
                    // Data is written to a .part sibling first and gets the final .ts name only
                    // when the recording is kept.
                    File file2 = new File(recordingState.directory, file.getName() + ".part");
                    // Message reported when nothing is kept; the branches below may replace it.
                    String str = "A fonte não forneceu um canal MPEG-TS gravável.";
                    // set once the header was accepted, so an interrupted stream still keeps what was written
                    boolean recorded = false;
                    try {
                        Request request = call.execute();
                        try {
                            ResponseBody body;
                            // A failed response or one with no body is treated as an IOException
                            // and reported with the default message.
                            if (!request.isSuccessful() || (body = request.body) == null) {
                                throw new IOException();
                            }
                            InputStream q = body.byteStream();
                            try {
                                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file2));
                                boolean headerAccepted = false;
                                try {
                                    // Reads exactly 940 bytes before writing anything. A shorter
                                    // stream makes readFully throw EOFException, which is an
                                    // IOException.
                                    byte[] bArr = new byte[940];
                                    new DataInputStream(q).readFully(bArr);
                                    // five MPEG-TS packets of 188 bytes: sync byte 0x47 and no scrambling bits
                                    for (int i = 0; i < 940; i += 188) {
                                        if (bArr[i] != 71 || (bArr[i + 3] & 192) != 0) {
                                            // Rejection here leaves headerAccepted false, so the
                                            // .part file is deleted afterwards.
                                            throw new IOException("Formato incompatível");
                                        }
                                    }
                                    headerAccepted = true;
                                    bufferedOutputStream.write(bArr);
                                    // Posts UI mode 0 with the item name once the header passes,
                                    // before the bulk copy starts.
                                    recordingState.activity.mainHandler.post(new UiUpdate(recordingState, call, name, 0));
                                    byte[] bArr2 = new byte[65536];
                                    long j = 940L;
                                    // Copying stops on cancel, at end of stream, once 1073741824
                                    // bytes are written, or when under 33554432 bytes remain free
                                    // on the target volume.
                                    while (!call.canceled) {
                                        int read = q.read(bArr2);
                                        if (read == -1) {
                                            break;
                                        }
                                        bufferedOutputStream.write(bArr2, 0, read);
                                        j += read;
                                        if (j >= 1073741824L || recordingState.directory.getUsableSpace() < 33554432L) {
                                            break;
                                        }
                                    }
                                } catch (Throwable th) {
                                    // The output is closed and the throwable rethrown; a failure
                                    // after the header still marks the partial file as worth
                                    // keeping.
                                    recorded = headerAccepted;
                                    try {
                                        bufferedOutputStream.close();
                                    } catch (Throwable th2) {
                                        th.addSuppressed(th2);
                                    }
                                    throw th;
                                }
                                recorded = true;
                                bufferedOutputStream.close();
                            } catch (Throwable th3) {
                                try {
                                    q.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                                throw th3;
                            }
                            q.close();
                        } catch (Throwable th5) {
                            try {
                                request.close();
                            } catch (Throwable th6) {
                                th5.addSuppressed(th6);
                            }
                            throw th5;
                        }
                        request.close();
                        recorded = true;
                    } catch (IOException unused) {
                        // A failure after the header on a call that was not cancelled reports an
                        // interrupted signal.
                        if (recorded && !call.canceled) {
                            str = "Sinal interrompido.";
                        }
                    }
                    // The file is kept only if recording began, it holds at least the 940 header
                    // bytes and the rename succeeds; otherwise any leftover .part is deleted.
                    if (recorded && file2.length() >= 940L && file2.renameTo(file)) {
                        str = "Gravação salva em " + file.getName();
                    } else if (file2.exists()) {
                        file2.delete();
                    }
                    // Posts UI mode 1 with whichever message the steps above settled on.
                    recordingState.activity.mainHandler.post(new UiUpdate(recordingState, call, str, 1));
                    return;
                }
            case 2:
                {
                    LiveTvScreen liveTvScreen = (LiveTvScreen) this.first;
                    RemoteEditText editText = (RemoteEditText) this.second;
                    ChoiceDialogs choiceDialogs = (ChoiceDialogs) this.third;
                    // Copies the trimmed text from the edit field into the screen's search input.
                    liveTvScreen.searchInput.setText(editText.getText().toString().trim());
                    // Empty text gives the description "Buscar" and deselects the button; any text
                    // marks the button active.
                    liveTvScreen.searchButton.setContentDescription(liveTvScreen.searchInput.length() == 0 ? "Buscar" : "Busca ativa");
                    liveTvScreen.searchButton.setSelected(liveTvScreen.searchInput.length() > 0);
                    ((InputMethodManager) liveTvScreen.activity.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    choiceDialogs.dialog.dismiss();
                    return;
                }
            case 3:
                {
                    PlaybackTracker tracker = (PlaybackTracker) this.first;
                    String session = (String) this.second;
                    CatalogItem item = (CatalogItem) this.third;
                    SQLiteOpenHelper helper = tracker.store.database.helper;
                    // Locking the helper keeps this insert-then-update pair from interleaving with
                    // other code that locks the same helper.
                    synchronized (helper) {
                        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                        // INSERT OR IGNORE adds a row with zero plays unless a constraint rejects
                        // it, in which case the existing row stays as it is.
                        writableDatabase.execSQL("INSERT OR IGNORE INTO watch_counts(session,kind,id,item,plays,accessed) VALUES(?,?,?,?,0,0)",
                                new Object[]{session, item.kind, item.id, item.data.toString()});
                        // The update then increments plays and refreshes the item JSON and access
                        // time, so a newly inserted row ends at plays = 1.
                        writableDatabase.execSQL("UPDATE watch_counts SET plays=plays+1,item=?,accessed=? WHERE session=? AND kind=? AND id=?",
                                new Object[]{item.data.toString(), Long.valueOf(System.currentTimeMillis()), session, item.kind, item.id});
                    }
                    return;
                }
            case 4:
                {
                    QueueUpdateTask task = (QueueUpdateTask) this.first;
                    PlaylistSource playlist = (PlaylistSource) this.second;
                    MediaPeriodId readingPeriodId = (MediaPeriodId) this.third;
                    AnalyticsCollector collector = task.analyticsCollector;
                    PeriodIdList periodIds = playlist.getPeriodIds();
                    PeriodQueueTracker tracker = collector.queueTracker;
                    PlayerImpl player = collector.player;
                    // These getClass() calls act as null checks: a null player or tracker throws
                    // NullPointerException here.
                    player.getClass();
                    tracker.getClass();
                    tracker.periodQueue = ImmutablePeriodList.copyOf(periodIds);
                    // With an empty list, the playing and reading ids keep their previous values.
                    if (!periodIds.isEmpty()) {
                        tracker.playingPeriodId = (MediaPeriodId) periodIds.get(0);
                        // readingPeriodId must be non-null whenever the list is non-empty.
                        readingPeriodId.getClass();
                        tracker.readingPeriodId = readingPeriodId;
                    }
                    // The current period id is computed only when none is set yet.
                    if ((MediaPeriodId) tracker.currentPeriodId == null) {
                        tracker.currentPeriodId = PeriodQueueTracker.findCurrentPeriodId(player, (ImmutablePeriodList) tracker.periodQueue, (MediaPeriodId) tracker.playingPeriodId, (PeriodInfo) tracker.period);
                    }
                    // Finally refreshes the tracker against the player's current timeline.
                    tracker.updateForTimeline(((PlayerImpl) player).getCurrentTimeline());
                    return;
                }
            case 5:
                SurfaceHelper.attach((SurfaceHelper) this.first, (SurfaceView) this.second, (SurfaceCallback) this.third);
                return;
            case 6:
                {
                    RendererEventDispatcher dispatcher = (RendererEventDispatcher) this.first;
                    TrackFormat format = (TrackFormat) this.second;
                    ReuseEvaluation evaluation = (ReuseEvaluation) this.third;
                    PlayerListenerBridge listener = dispatcher.listener;
                    int sdkInt = DeviceUtil.SDK_INT;
                    PlayerImpl player = listener.player;
                    // Stores the new format on the player before sending event 1017, which action
                    // 0 does not do.
                    player.videoFormat = format;
                    AnalyticsCollector collector = player.analyticsCollector;
                    EventTime eventTime = collector.createEventTime();
                    collector.sendEvent(eventTime, 1017, new FormatChangedEvent(eventTime, format, evaluation, 1));
                    return;
                }
            default:
                {
                    DetailsScreen screen = (DetailsScreen) this.first;
                    CatalogItem item = (CatalogItem) this.second;
                    JSONObject info = (JSONObject) this.third;
                    // Drops the result if the screen was closed or now shows a different item;
                    // items are compared by identity.
                    if (!screen.closed && screen.host.currentItem == item) {
                        screen.genre = info.optString("genre", screen.genre);
                        // Tries "releasedate", then "releaseDate", then falls back to the current
                        // year. For example, "2019-05-01" yields year "2019".
                        String releaseDate = info.optString("releasedate", info.optString("releaseDate", screen.year));
                        // Values shorter than four characters leave the year unchanged.
                        if (releaseDate.length() >= 4) {
                            screen.year = releaseDate.substring(0, 4);
                        }
                        screen.updateInfo();
                    }
                    return;
                }
        }
    }
}
