/*
 * Runs one operation of the live TV screen, picked by an integer code, so one Runnable type can
 * serve as click handler, dismiss callback or posted task. Each run reads and changes fields of
 * the owning LiveTvScreen, such as loadGeneration, loading and lastGridIndex, and calls into its
 * activity. Code 3 builds a channel search dialog and code 5 a filtered category picker. Code 16
 * opens an audio track chooser. Codes outside 0 to 19 return focus to the category list.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.maxflash.tv.R;

import j$.util.Objects;

import java.lang.reflect.Method;
import java.util.ArrayList;

// Runs one of the live TV screen's UI actions, selected by actionId.
public final class ActionDispatcher implements Runnable {
    public final LiveTvScreen owner;
    /**
     * Picks the branch in run; 0 to 19 have their own cases, and any other value takes the
     * default.
     */
    public final int actionId;

    public ActionDispatcher(LiveTvScreen owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int id = this.actionId;
        int i = 0;
        LiveTvScreen ltv = this.owner;
        switch (id) {
            case 0:
                ltv.activity.openScreen("movie");
                return;
            case 1:
                ltv.activity.openScreen("series");
                return;
            case 2:
                // Offers two options; the chosen index goes to SwitchingIntConsumer in mode 1 on
                // the activity.
                ChoiceDialogs.showChoice(ltv.activity, "Infantil", new String[]{"Filmes infantis", "Séries infantis"}, "tv", 0, new SwitchingIntConsumer(ltv.activity, 1));
                return;
            case 3:
                // The generation counter goes up when the dialog opens and again through code 13
                // when it is dismissed.
                ltv.loadGeneration++;
                ChoiceDialogs cd = new ChoiceDialogs(ltv.activity, "Buscar canais");
                RemoteEditText input = ltv.activity.createInput("Nome do canal", false);
                input.setTag("live-search-input");
                // Starts from the screen's current search text, with the cursor placed at the end.
                input.setText(ltv.searchInput.getText());
                input.setSelection(input.length());
                input.setImeOptions(268435459);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, ltv.scale.dp(52.0f));
                lp.topMargin = ltv.scale.dp(18.0f);
                cd.content.addView(input, lp);
                // The same search runnable serves the Buscar button, the keyboard's editor action
                // and the Limpar action.
                DispatchRunnable search = new DispatchRunnable(ltv, input, cd, 2);
                Dialog dialog = cd.dialog;
                Objects.requireNonNull(dialog);
                cd.addButton("Cancelar", new DismissListener(dialog, 0));
                cd.addButton("Limpar", new ClickAction(input, search, 20));
                cd.addButton("Buscar", search);
                // getChildAt(2) relies on the three buttons being added in this order, so index 2
                // is Buscar.
                input.setNextFocusDownId(cd.buttonRow.getChildAt(2).getId());
                input.setOnEditorActionListener(new EditorActionListener(search, 1));
                cd.onDismiss = new ActionDispatcher(ltv, 13);
                cd.show(input);
                dialog.getWindow().setSoftInputMode(5);
                // post runs this after the current message is handled, so after show has returned.
                input.post(new ClickAction(ltv, input, 21));
                return;
            case 4:
                ltv.selectCategory(new CategoryItem("fav", "Favoritos"));
                return;
            case 5:
                ChoiceDialogs cd2 = new ChoiceDialogs(ltv.activity, "Categorias");
                LinearLayout content = cd2.content;
                content.setTag("live-category-dialog");
                RemoteEditText input2 = ltv.activity.createInput("Buscar categoria", false);
                input2.setTag("live-category-search");
                input2.setSingleLine(true);
                // Unit 0 applies the dp-scaled value as raw pixels.
                input2.setTextSize(0, ltv.scale.dp(15.0f));
                input2.setPadding(ltv.scale.dp(12.0f), 0, ltv.scale.dp(12.0f), 0);
                input2.setBackground(LayoutHelper.createButtonBackground(ltv.activity, false));
                LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(-1, ltv.scale.dp(48.0f));
                ip.topMargin = ltv.scale.dp(14.0f);
                content.addView(input2, ip);
                RecyclerView recyclerView = new RecyclerView(ltv.activity);
                recyclerView.setTag("live-category-options");
                recyclerView.setLayoutManager(new LinearLayoutManager(ltv.activity));
                recyclerView.setItemAnimator(null);
                // Both lists are copies, so filtering never changes the category list's own items.
                // currentItems stays the full set; displayedItems is the filtered list shared by
                // the adapter and the text watcher. The cast requires categoryList's adapter to be
                // a CategoryAdapter.
                ArrayList<CategoryItem> currentItems = new ArrayList<>(((CategoryAdapter) ltv.categoryList.getAdapter()).items);
                ArrayList<CategoryItem> displayedItems = new ArrayList<>(currentItems);
                // The adapter shows displayedItems; BackgroundTask gets both lists, the adapter
                // and the empty label, so it can refill the shown list from the full one on every
                // text change.
                CategoryAdapter adapter = new CategoryAdapter(ltv, displayedItems, input2, cd2);
                recyclerView.setAdapter(adapter);
                LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(-1, 0, 1.0f);
                rp.topMargin = ltv.scale.dp(12.0f);
                content.addView(recyclerView, rp);
                TextView emptyLabel = LayoutHelper.createLabel(ltv.activity, "Nenhuma categoria encontrada.", 14.0f);
                // Hidden at first, since the unfiltered list starts with every category.
                emptyLabel.setVisibility(8);
                content.addView(emptyLabel, new LinearLayout.LayoutParams(-1, ltv.scale.dp(44.0f)));
                ltv.activity.onTextChanged(input2, new BackgroundTask(input2, displayedItems, currentItems, adapter, emptyLabel));
                Dialog cdialog = cd2.dialog;
                Objects.requireNonNull(cdialog);
                cd2.addButton("Fechar", new DismissListener(cdialog, 0));
                cd2.show(null);
                cdialog.getWindow().setSoftInputMode(19);
                // Width is the smaller of 460 dp and the screen width less 24 dp; height is the
                // smaller of 580 dp and the root height less 32 dp. Example: if dp(460) is 920 px
                // and dp(24) is 48 px, a 1920 px wide screen gets a 920 px dialog.
                cdialog.getWindow().setLayout(Math.min(ltv.scale.dp(460.0f), ltv.activity.getResources().getDisplayMetrics().widthPixels - ltv.scale.dp(24.0f)), Math.min(ltv.scale.dp(580.0f), ltv.activity.rootLayout.getHeight() - ltv.scale.dp(32.0f)));
                // Scrolls to the current category. Positions in the full list match the shown list
                // only because no filter has been typed yet; with no match the list stays at the
                // top.
                while (i < currentItems.size()) {
                    if (currentItems.get(i).id.equals(ltv.category)) {
                        recyclerView.scrollToPosition(i);
                        return;
                    }
                    i++;
                }
                return;
            case 6:
                // Does nothing when no channel is selected.
                if (ltv.currentChannel != null) {
                    ltv.playChannel(ltv.currentChannel);
                    return;
                }
                return;
            case 7:
                ltv.pause();
                return;
            case 8:
                if (ltv.currentChannel != null) {
                    ltv.activity.loadEpg(ltv.currentChannel, true);
                    return;
                }
                return;
            case 9:
                ltv.activity.goHome();
                return;
            case 10:
                ltv.searchInput.requestFocus();
                return;
            case 11:
                ltv.selectCategory(new CategoryItem("fav", "Favoritos"));
                return;
            case 12:
                // Sets the loading flag before reload; code 17 does the same but first resets the
                // grid position to 0.
                ltv.loading = true;
                ltv.reload();
                return;
            case 13:
                ltv.loadGeneration++;
                ltv.searchButton.requestFocus();
                return;
            case 14:
                if (ltv.currentChannel != null) {
                    ltv.playChannel(ltv.currentChannel);
                    return;
                }
                return;
            case 15:
                if (ltv.currentChannel != null) {
                    ltv.activity.loadEpg(ltv.currentChannel, true);
                    return;
                }
                return;
            case 16:
                // Tries a seek overlay first, then the live controls overlay for a live item, then
                // a generic audio dialog; with no player, nothing opens.
                VodControls vodControls = ltv.activity.seekOverlay;
                if (vodControls != null) {
                    vodControls.showTrackDialog(1);
                    return;
                }
                if (ltv.activity.player != null) {
                    if (ltv.activity.currentItem != null && ltv.activity.currentItem.kind.equals("live")) {
                        LiveControlsOverlay.showTrackDialog(ltv.activity, 1, new ProfileAction(ltv.activity, 2));
                        return;
                    }
                    ChildSelectionFactory childSelectionFactory2 = new ChildSelectionFactory(ltv.activity, "Áudio", ltv.activity.player);
                    childSelectionFactory2.showAudio = true;
                    childSelectionFactory2.showSubtitles = false;
                    Dialog dialog2 = null;
                    try {
                        // The AppCompat builder is reached by reflection with theme 0. Any
                        // reflection failure other than a missing class is rethrown as
                        // IllegalStateException rather than falling back.
                        Class<?> builderClass2 = Class.forName("androidx.appcompat.app.AlertDialog$Builder");
                        Object builder2 = builderClass2.getConstructor(Context.class, Integer.TYPE).newInstance(ltv.activity, 0);
                        // Inflates with the builder's own context, so the track views take the
                        // dialog's theme.
                        View dialogView2 = LayoutInflater.from((Context) builderClass2.getMethod("getContext", new Class[0]).invoke(builder2, new Object[0])).inflate(R.layout.exo_track_selection_dialog, null);
                        TrackSelectionListener listener2 = childSelectionFactory2.createListener(dialogView2);
                        Method method = builderClass2.getMethod("setTitle", CharSequence.class);
                        method.invoke(builder2, "Áudio");
                        Method method2 = builderClass2.getMethod("setView", View.class);
                        method2.invoke(builder2, dialogView2);
                        Method method3 = builderClass2.getMethod("setPositiveButton", Integer.TYPE, DialogInterface.OnClickListener.class);
                        // OK runs the track listener; cancel has no listener and only closes the
                        // dialog.
                        method3.invoke(builder2, android.R.string.ok, listener2);
                        Method method4 = builderClass2.getMethod("setNegativeButton", Integer.TYPE, DialogInterface.OnClickListener.class);
                        method4.invoke(builder2, android.R.string.cancel, null);
                        Method method5 = builderClass2.getMethod("create", new Class[0]);
                        Object result3 = method5.invoke(builder2, new Object[0]);
                        dialog2 = (Dialog) result3;
                    } catch (ClassNotFoundException e) {
                        // AppCompat is not available; the platform dialog below is used instead.
                    } catch (Exception e2) {
                        throw new IllegalStateException(e2);
                    }
                    if (dialog2 == null) {
                        AlertDialog.Builder builder3 = new AlertDialog.Builder(ltv.activity, 0);
                        LayoutInflater inflater2 = LayoutInflater.from(builder3.getContext());
                        View dialogView3 = inflater2.inflate(R.layout.exo_track_selection_dialog, null);
                        TrackSelectionListener listener3 = childSelectionFactory2.createListener(dialogView3);
                        AlertDialog alertDialog = builder3.setTitle("Áudio").setView(dialogView3).setPositiveButton(android.R.string.ok, listener3).setNegativeButton(android.R.string.cancel, null).create();
                        dialog2 = alertDialog;
                    }
                    dialog2.show();
                    return;
                }
                return;
            case 17:
                ltv.lastGridIndex = 0;
                ltv.loading = true;
                ltv.reload();
                return;
            case 18:
                ltv.resume();
                return;
            case 19:
                ltv.activity.goHome();
                return;
            default:
                // Moves focus back to the category list at the last remembered index.
                ltv.moveFocus(ltv.categoryList, ltv.lastCategoryIndex);
                return;
        }
    }
}
