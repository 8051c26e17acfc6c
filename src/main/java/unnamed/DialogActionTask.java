/*
 * Runnable that carries out one settings action for a category key, with the action code fixed at
 * construction. Code 0 shows a confirmation dialog whose confirm step runs a new task with code 2
 * for the same key. Code 1 opens a multi-choice dialog listing the key's categories, with the
 * hidden ones checked. Code 2, and any other code, passes a sync task, a cache-clear task and a
 * dialog action to the activity's fetchAsync.
 */
package unnamed;

import android.app.Dialog;

import com.jalrivik.tv.MainActivity;

import j$.util.concurrent.ConcurrentHashMap;
import j$.util.concurrent.ConcurrentMap$_EL;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class DialogActionTask implements Runnable {
    public final int action;
    public final SettingsScreen owner;
    public final String key;

    public DialogActionTask(SettingsScreen screen, String s, int action) {
        this.action = action;
        this.owner = screen;
        this.key = s;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // Code 2 has no case of its own, so after confirmation the default branch runs.
                ChoiceDialogs.confirm(this.owner.activity, "Limpar este histórico?", new DialogActionTask(this.owner, this.key, 2));
                break;
            }
            case 1: {
                MainActivity mainActivity = this.owner.activity;
                ConcurrentHashMap concurrentHashMap = mainActivity.appState.categoryNames;
                // A key with no entry gives an empty list, and so a dialog with no items.
                List categories = (List) ConcurrentMap$_EL.getOrDefault(concurrentHashMap, this.key, Collections.EMPTY_LIST);
                // Hidden ids are kept as a string set under "hidden_" plus the key. Copying them
                // into a new HashSet lets the dialog change this set without changing the one
                // handed back by prefs.
                HashSet hashSet = new HashSet(mainActivity.appState.prefs.getStringSet("hidden_".concat(this.key), Collections.EMPTY_SET));
                String[] titles = new String[categories.size()];
                boolean[] hidden = new boolean[categories.size()];
                int selected = 0;
                for (int i = 0; i < categories.size(); i++) {
                    titles[i] = ((CategoryItem) categories.get(i)).title;
                    // Each item's checked state comes from the hidden set. selected ends on the
                    // last hidden index, or stays 0 when nothing is hidden.
                    if (hidden[i] = hashSet.contains(((CategoryItem) categories.get(i)).id)) {
                        selected = i;
                    }
                }
                ChoiceDialogs gridSelector = new ChoiceDialogs(mainActivity, "Categorias ocultas");
                gridSelector.setMultiChoiceItems(titles, "grid", selected, hidden, new CategoryToggleListener(hidden, hashSet, categories, 2));
                Dialog dialog = gridSelector.dialog;
                gridSelector.addButton("Cancelar", new DismissListener(dialog, 0));
                // Save passes the edited set and the key to MultiTaskRunnable. Cancel only
                // dismisses the dialog.
                gridSelector.addButton("Salvar", new MultiTaskRunnable(mainActivity, this.key, hashSet, gridSelector, 5));
                gridSelector.show(null);
                break;
            }
            default: {
                MainActivity mainActivity = this.owner.activity;
                SyncTask syncTask = new SyncTask(this.owner, this.key, 7);
                CacheClearTask clearTask = new CacheClearTask(this.owner, 7);
                mainActivity.fetchAsync(syncTask, clearTask, new DialogOptionAction(mainActivity, 5));
                break;
            }
        }
    }
}
