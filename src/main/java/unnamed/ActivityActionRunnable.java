/*
 * Runs one of many fixed MainActivity operations, chosen by the integer given at construction,
 * each time run() is called. Most actions are a single call into the activity. Action 6 builds the
 * whole search screen: a landscape layout with an on-screen keyboard, or a simpler portrait
 * column. Action 20 refreshes the catalog and then posts a new instance with action 21, which
 * reloads the home page only if the activity is still showing it. Any index outside 0 to 26 takes
 * the default branch, which deals with a pending catalog item.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import org.json.JSONArray;

/** Runs one of the MainActivity actions, chosen by the action index. */
public final class ActivityActionRunnable implements Runnable
{
    /**
     * Activity that every action reads or changes; set once at construction.
     */
    public final MainActivity activity;
    /**
     * Selects the branch in run(). Values 0 to 26 have their own cases; every other value,
     * negative ones included, takes the default branch.
     */
    public final int action;

    public ActivityActionRunnable(MainActivity activity, int id)
    {
        this.action = id;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Each case returns straight after its work, so no case falls through into the next.
        switch (action)
        {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.reportEmptyError();
                return;
            case 2:
                activity.goHome();
                return;
            case 3:
                activity.goHome();
                return;
            case 4:
                new Controller(activity).show();
                return;
            case 5:
                activity.showSettings();
                return;
            case 6:
            {
                SearchScreen view = new SearchScreen(activity);
                activity.searchScreen = view;

                // Landscape gets the fixed-size overlay with a keyboard grid; portrait skips ahead
                // to the column layout built further down.
                if (!LayoutHelper.isPortrait(activity))
                {
                    activity.switchScreen("search", true);
                    // The root is emptied so the overlay becomes its only child, sized
                    // scaledSize(1672) by scaledSize(941) and centred by gravity 17.
                    activity.rootLayout.removeAllViews();
                    activity.rootLayout.setBackgroundColor(-16314852);
                    SystemUiHelper.apply(activity);
                    view.overlay = new FrameLayout(activity);
                    activity.rootLayout.addView(view.overlay, new FrameLayout.LayoutParams(view.scaledSize(1672.0F), view.scaledSize(941.0F), 17));
                    // Landscape installs SearchAction variants 0 and 3 as the leave and intro-skip
                    // hooks, while the portrait branch installs 1 and 2.
                    activity.onLeaveAction = new SearchAction(view, 0);
                    activity.introSkipAction = new SearchAction(view, 3);
                    view.searchInput = activity.createInput("Buscar", false);
                    view.searchInput.setTag("search-query");
                    // Unit 0 in setTextSize is TypedValue.COMPLEX_UNIT_PX, so the scaled value is
                    // applied as raw pixels, not sp.
                    view.searchInput.setTextSize(0, view.scaledSize(23.0F));
                    view.searchInput.setPadding(view.scaledSize(5.0F), 0, view.scaledSize(5.0F), 0);
                    view.searchInput.setTextColor(-1);
                    view.searchInput.setHintTextColor(-7829368);
                    view.searchInput.setBackgroundColor(-16314852);
                    view.searchInput.setShowSoftInputOnFocus(true);
                    view.layoutView(view.searchInput, 42.0F, 94.0F, 380.0F, 46.0F);
                    view.container = activity.createColumn();
                    view.container.setTag("search-keyboard");
                    view.layoutView(view.container, 38.0F, 153.0F, 388.0F, 346.0F);
                    view.container.removeAllViews();
                    // favorites is cleared so it holds only the keys added below, in the order
                    // that the focus listeners later use as indexes.
                    view.favorites.clear();
                    // Six strings of six characters give a six-by-six grid of 36 keys, a to z then
                    // 0 to 9, with each string forming one row.
                    String rowCount[] = {"abcdef", "ghijkl", "mnopqr", "stuvwx", "yz0123", "456789"};

                    for (int i = 0; i < rowCount.length; i++)
                    {
                        String s = rowCount[i];
                        LinearLayout keyRow = activity.newRow();

                        for (int j = 0; j < s.length(); j++)
                        {
                            // One character per key. For example, row "ghijkl" at j = 2 gives key
                            // "i", tagged "key-i".
                            String key = s.substring(j, j + 1);
                            Button keyButton = view.createButton(key, new ClickAction(view, key, 3));
                            keyButton.setTag((new StringBuilder()).append("key-").append(key).toString());
                            keyButton.setContentDescription((new StringBuilder()).append("Letra ").append(key).toString());
                            // Width 0 with weight 1 splits each row into six equal key widths; the
                            // height is scaledSize(50).
                            LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, view.scaledSize(50.0F), 1.0F);
                            keyParams.setMargins(view.scaledSize(3.0F), view.scaledSize(3.0F), view.scaledSize(3.0F), view.scaledSize(3.0F));
                            keyRow.addView(keyButton, keyParams);
                            // A key's position in favorites becomes its FocusKeyListener index, so
                            // index 0 is "a" and index 35 is "9".
                            view.favorites.add(keyButton);
                        }

                        view.container.addView(keyRow);
                    }

                    LinearLayout spaceRow = activity.newRow();
                    spaceRow.setGravity(17);
                    LayoutHelper.addScaledView(view.activity, view.overlay, spaceRow, 40.0F, 503.0F, 384.0F, 49.0F);
                    // Three controls: index 0 gets an empty label plus a microphone icon, index 1
                    // has its text replaced by the open-box glyph, and index 2 keeps its label but
                    // gets its own content description.
                    String s1[] = {"Voz", "Espa\347o", "\u232b"};

                    for (int k = 0; k < s1.length; k++)
                    {
                        Button control = view.createButton(k != 0 ? s1[k] : "", new ControlClickListener(view, k, 1));
                        control.setTag((new StringBuilder()).append("search-control-").append(k).toString());
                        control.setContentDescription(k != 2 ? s1[k] : "Apagar letra");

                        if (k == 0)
                        {
                            control.setCompoundDrawables(new IconDrawable3(view.scaledSize(21F), 0, "microphone"), null, null, null);
                        }

                        if (k == 1)
                        {
                            control.setText("\u2423");
                            control.setContentDescription("Espa\347o");
                        }

                        // Weight 3 for index 1 and 1 for the others splits the row 1:3:1, so the
                        // space bar is three times as wide as each neighbour.
                        LinearLayout.LayoutParams controlParams = new LinearLayout.LayoutParams(0, -1, k != 1 ? 1.0F : 3F);
                        controlParams.setMargins(view.scaledSize(3.0F), 0, view.scaledSize(3.0F), 0);
                        spaceRow.addView(control, controlParams);
                        // Controls are collected in continueWatching; their position there becomes
                        // the FocusKeyListener index in group 1.
                        view.continueWatching.add(control);
                    }

                    LinearLayout serverBox = activity.createColumn();
                    serverBox.setGravity(17);
                    serverBox.setTag("search-server");
                    serverBox.addView(LayoutHelper.createAvatarView(activity), new LinearLayout.LayoutParams(view.scaledSize(110F), view.scaledSize(110F)));
                    // Falls back to the given default text when the active server object has no
                    // "name" entry.
                    TextView serverName = view.createLabel(25, -1, LayoutHelper.findActiveServer(activity).optString("name", "Seu cat\341logo"));
                    serverName.setGravity(17);
                    serverBox.addView(serverName, new LinearLayout.LayoutParams(-1, view.scaledSize(52F)));
                    TextView serverInfo = view.createLabel(23, -4537648, "Encontre seus filmes e s\351ries favoritos. Digite um t\355tulo ou use a busca por voz.");
                    serverInfo.setGravity(17);
                    serverInfo.setMaxLines(5);
                    serverBox.addView(serverInfo, new LinearLayout.LayoutParams(-1, view.scaledSize(150F)));
                    view.layoutView(serverBox, 42F, 585F, 380F, 310F);
                    view.titleText = view.createLabel(24, -1, "Recomendado para voc\352");
                    view.titleText.setTag("search-heading");
                    view.layoutView(view.titleText, 480F, 95F, 1110F, 42F);
                    view.statusText = view.createLabel(20, -4868683, "");
                    view.statusText.setTag("search-count");
                    view.statusText.setGravity(17);
                    view.layoutView(view.statusText, 480F, 156F, 1150F, 80F);
                    view.resultsGrid = new RecyclerView(activity);
                    view.resultsGrid.setTag("search-results");
                    view.resultsGrid.setId(View.generateViewId());
                    // Five result columns in landscape, against three in portrait.
                    view.resultsGrid.setLayoutManager(new GridLayoutManager(activity, 5));
                    view.resultsGrid.setItemAnimator(null);
                    view.resultsGrid.setClipToPadding(false);
                    view.resultsGrid.setPadding(0, view.scaledSize(3F), 0, view.scaledSize(10F));
                    view.appData = new SearchResultsAdapter(view, 0);

                    // stable IDs may only be switched on while no observers are registered
                    if (!view.appData.hasObservers())
                    {
                        view.appData.setHasStableIds(true);
                        view.resultsGrid.setAdapter(view.appData);
                        view.layoutView(view.resultsGrid, 476F, 149F, 1150F, 775F);
                        view.statusText.bringToFront();
                        activity.newRow();

                        try
                        {
                            // Recent searches are stored as a JSON array string, and the "[]"
                            // default yields nothing when the preference is absent. A read or
                            // parse failure is ignored, and any entries added before it stay in
                            // recentSearches.
                            JSONArray recentsArray = new JSONArray(activity.appState.prefs.getString("vod_search_recents", "[]"));

                            for (int l = 0; l < recentsArray.length(); l++)
                            {
                                view.recentSearches.add(recentsArray.getString(l));
                            }
                        }
                        catch (Exception ignored) { }

                        view.layoutView(new LogoView(activity), 38F, 14F, 160F, 58F);
                        view.layoutView(view.createLabel(32, -1, "Buscar"), 220F, 14F, 340F, 58F);
                        // The back button runs action 0 of this class, which calls onBackPressed.
                        view.actionButton = view.helper.createButton("Voltar", "back", null, new ActivityActionRunnable(activity, 0));
                        view.actionButton.setTag("search-back");
                        view.layoutView(view.actionButton, 1450F, 18F, 175F, 52F);
                        view.actionButton.setOnKeyListener(new KeyNavListener(view, 0));

                        // Key listeners are attached only after every list is filled, so each
                        // FocusKeyListener gets its final index and a group: 0 for keys, 1 for
                        // controls, 2 for history buttons.
                        for (int j1 = 0; j1 < view.favorites.size(); j1++)
                        {
                            Button keyBtn = (Button)view.favorites.get(j1);
                            keyBtn.setOnKeyListener(new FocusKeyListener(j1, 0, view));
                        }

                        for (int k1 = 0; k1 < view.continueWatching.size(); k1++)
                        {
                            Button ctrlBtn = (Button)view.continueWatching.get(k1);
                            ctrlBtn.setOnKeyListener(new FocusKeyListener(k1, 1, view));
                        }

                        for (int l1 = 0; l1 < view.history.size(); l1++)
                        {
                            Button histBtn = (Button)view.history.get(l1);
                            histBtn.setOnKeyListener(new FocusKeyListener(l1, 2, view));
                        }

                        // Every text change triggers SearchAction 4, and Enter and key events on
                        // the input get their own listeners.
                        activity.onTextChanged(view.searchInput, new SearchAction(view, 4));
                        view.searchInput.setOnEditorActionListener(new EditorActionListener(view, 0));
                        view.searchInput.setOnKeyListener(new KeyNavListener(view, 1));
                        // The first search runs without waiting for typing, and focus then moves
                        // to key "a" so that D-pad navigation starts on the keyboard.
                        view.scheduleSearch();
                        ((Button)view.favorites.get(0)).requestFocus();
                        return;
                    }

                    // Reached only when the new adapter already reports observers. The message
                    // goes to CheckUtil.throwIllegalState, and the screen gets none of the
                    // listeners or focus set above.
                    CheckUtil.throwIllegalState("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
                    return;
                }

                // Portrait layout: a header above one column holding the input, the server row,
                // the heading and the results grid.
                activity.switchScreen("search", true);
                activity.contentLayout.setPadding(0, 0, 0, 0);
                LayoutHelper.applyScreenBackground(activity);
                LayoutHelper.buildHeader(activity, "Buscar");
                activity.onLeaveAction = new SearchAction(view, 1);
                activity.introSkipAction = new SearchAction(view, 2);
                LinearLayout searchBody = activity.createColumn();
                // Padding goes through LayoutHelper.dpToPx, so it follows screen density rather
                // than the landscape scaledSize values.
                searchBody.setPadding(LayoutHelper.dpToPx(activity, 16F), LayoutHelper.dpToPx(activity, 8F), LayoutHelper.dpToPx(activity, 16F), 0);
                // Height 0 with weight 1 lets the column take all the space left below the header.
                activity.contentLayout.addView(searchBody, new LinearLayout.LayoutParams(-1, 0, 1.0F));
                view.searchInput = activity.createInput("Buscar t\355tulos ou g\352neros", false);
                view.searchInput.setTag("search-query");
                view.searchInput.setTextSize(14F);
                view.searchInput.setBackground(LayoutHelper.createButtonBackground(activity, false));
                searchBody.addView(view.searchInput, new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(activity, 48F)));
                LinearLayout serverRow = activity.newRow();
                serverRow.setGravity(16);
                serverRow.setTag("search-server");
                serverRow.addView(LayoutHelper.createAvatarView(activity), new LinearLayout.LayoutParams(LayoutHelper.dpToPx(activity, 34F), LayoutHelper.dpToPx(activity, 34F)));
                TextView serverLabel = LayoutHelper.createLabel(activity, "Encontre seus filmes e s\351ries favoritos neste servidor.", 12F);
                serverLabel.setPadding(LayoutHelper.dpToPx(activity, 10F), 0, 0, 0);
                serverLabel.setMaxLines(3);
                serverRow.addView(serverLabel, new LinearLayout.LayoutParams(0, LayoutHelper.dpToPx(activity, 58F), 1.0F));
                searchBody.addView(serverRow);
                view.titleText = LayoutHelper.createLabel(activity, "Recomendado para voc\352", 17F);
                view.titleText.setTag("search-heading");
                searchBody.addView(view.titleText, new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(activity, 48F)));
                // The grid and the status label share one FrameLayout and both fill it, so the
                // status text is drawn over the results area.
                FrameLayout gridFrame = new FrameLayout(activity);
                searchBody.addView(gridFrame, new LinearLayout.LayoutParams(-1, 0, 1.0F));
                view.resultsGrid = new RecyclerView(activity);
                view.resultsGrid.setTag("search-results");
                view.resultsGrid.setLayoutManager(new GridLayoutManager(activity, 3));
                view.resultsGrid.setItemAnimator(null);
                // Unlike landscape, this branch does not switch on stable IDs.
                view.appData = new SearchResultsAdapter(view, 0);
                view.resultsGrid.setAdapter(view.appData);
                gridFrame.addView(view.resultsGrid, new FrameLayout.LayoutParams(-1, -1));
                view.statusText = LayoutHelper.createLabel(activity, "", 13F);
                view.statusText.setGravity(17);
                gridFrame.addView(view.statusText, new FrameLayout.LayoutParams(-1, -1));
                activity.newRow();
                view.actionButton = LayoutHelper.createButton(activity, "Voltar", "back", false, new ActivityActionRunnable(activity, 0));
                // In portrait, emptyText refers to the search input itself.
                view.emptyText = view.searchInput;
                activity.onTextChanged(view.searchInput, new SearchAction(view, 4));
                // The first search runs at once, without waiting for input.
                view.scheduleSearch();
                return;
            }
            case 7:
                new Controller(activity).show();
                return;
            case 8:
                activity.openScreen("movie");
                return;
            case 9:
                activity.openScreen("series");
                return;
            case 10:
                // Shows a two-option choice dialog; the chosen index is handed to
                // SwitchingIntConsumer variant 1.
                ChoiceDialogs.showChoice(activity, "Infantil", new String[] {"Filmes infantis", "S\351ries infantis"}, "tv", 0, new SwitchingIntConsumer(activity, 1));
                return;
            case 11:
                activity.openScreen("live");
                return;
            case 12:
                activity.onBackPressed();
                return;
            case 13:
                // Actions 13 and 14 move the selection one step back or forward.
                activity.moveSelection(-1);
                return;
            case 14:
                activity.moveSelection(1);
                return;
            case 15:
                // Actions 15 and 19 only clear a flag on the activity.
                activity.pauseChecked = false;
                return;
            case 16:
                activity.reportEmptyError();
                return;
            case 17:
                activity.finish();
                return;
            case 18:
                try
                {
                    // Sync failures are swallowed, so this action never throws.
                    activity.appState.sync();
                }
                catch (Exception ignored) { }
                return;
            case 19:
                activity.playbackPaused = false;
                return;
            case 20:
            {
                // Start time for the log line; for example, a start at uptime 10000 ms and an end
                // at 10420 ms logs "finished in 420 ms".
                long uptimeMillis = SystemClock.uptimeMillis();

                try
                {
                    activity.appState.refreshCatalog(false, new CatalogRefreshListener(activity), true);
                    Log.i("LumiStartup", "Background catalog refresh finished in " + (SystemClock.uptimeMillis() - uptimeMillis) + " ms");
                }
                catch (Exception e)
                {
                    Log.w("LumiStartup", "Background catalog refresh failed: " + ApiUtils.describeNetworkError(e));
                }
                finally
                {
                    // The flag is cleared on success and on failure alike, so afterwards the
                    // default branch stops showing the wait toast.
                    activity.appState.refreshing = false;
                }

                // Posted even after a failure, so the home reload is attempted either way.
                activity.mainHandler.post(new ActivityActionRunnable(activity, 21));
                return;
            }
            case 21:
                // Skips the reload while the activity is finishing or showing another screen;
                // menuScreen may still be null on home.
                if (!activity.isFinishing() && activity.screen.equals("home"))
                {
                    HomePage homeScreen = activity.menuScreen;

                    if (homeScreen != null)
                    {
                        homeScreen.reloadHome();
                    }
                }
                return;
            case 22:
                // In landscape, a pending item plays with its stored start position and external
                // flag. Otherwise, on the home screen of a non-TV device in portrait, the home
                // page is rebuilt.
                if (activity.pendingItem != null && !LayoutHelper.isPortrait(activity))
                {
                    CatalogItem savedState = activity.pendingItem;
                    // pendingItem is cleared before play, so a later run of this action cannot
                    // start the same item again.
                    activity.pendingItem = null;
                    activity.play(savedState, activity.pendingStartPosition, activity.pendingExternal);
                }
                else if (activity.screen.equals("home") && !LayoutHelper.isTvDevice(activity) && LayoutHelper.isPortrait(activity))
                {
                    (activity.menuScreen = new HomePage(activity)).buildUi();
                }
                return;
            case 23:
                activity.goHome();
                return;
            case 24:
                activity.onBackPressed();
                return;
            case 25:
                activity.goHome();
                return;
            case 26:
                // popup keeps a reference to the ChannelListView being shown.
                activity.popup = new ChannelListView(activity);
                activity.popup.show();
                return;
            default:
                // Does nothing without a pending item. During a catalog refresh it only shows a
                // toast; otherwise fetchAsync receives DialogOptionAction variants 2, 3 and 4.
                if (activity.pendingItem != null)
                {
                    if (activity.appState.refreshing)
                    {
                        activity.toast("Aguarde a atualiza\347\343o do cat\341logo e tente novamente.");
                    }
                    else
                    {
                        activity.fetchAsync(new DialogOptionAction(activity, 2), new DialogOptionAction(activity, 3), new DialogOptionAction(activity, 4));
                    }
                }

                return;
        }
    }

}
