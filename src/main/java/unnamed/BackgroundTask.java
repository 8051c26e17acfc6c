/*
 * Runs one of several background jobs chosen by kind. Up to five untyped arguments travel with
 * each job, and their meaning depends on the kind; run() casts them back to the types that kind
 * needs. Kinds 0, 2 and 5 compute their results and then post the view updates through the
 * activity's main handler. Kind 1 and the login job change views directly instead of posting. Kind
 * 3 passes a file to a consumer only when a cache key still matches.
 */
package unnamed;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Kind 2 offers extra genre categories that existingGenres lacks, testing only items outside
     * excludedGenres.
     */
    public BackgroundTask(BasePage basePage, HashMap existingGenres, Set excludedGenres, AccountListAdapter accountListAdapter, ArrayList targetList) {
        this.kind = 2;
        this.first = basePage;
        this.second = existingGenres;
        this.third = excludedGenres;
        this.fourth = accountListAdapter;
        this.fifth = targetList;
    }

    /**
     * Kind 1 filters allCategories into filtered using the text typed in remoteEditText.
     */
    public BackgroundTask(RemoteEditText remoteEditText, ArrayList filtered, ArrayList allCategories, CategoryAdapter categoryAdapter, TextView textView) {
        this.kind = 1;
        this.first = remoteEditText;
        this.fifth = filtered;
        this.second = allCategories;
        this.third = categoryAdapter;
        this.fourth = textView;
    }

    /**
     * The catalogue page's background load (kind 5), reading stored answers no older than maxAge;
     * the page then shows what loaded (CatalogActionTask 0) or, when it failed, failedVariant.
     */
    public BackgroundTask(CatalogPage catalogPage, long maxAge, int failedVariant) {
        this.kind = 5;
        this.first = catalogPage;
        this.second = maxAge;
        this.third = failedVariant;
        this.fourth = null;
        this.fifth = null;
    }

    /**
     * Generic constructor for the remaining kinds. The third argument is stored as fifth, the
     * fourth as third and the fifth as fourth, and run() relies on that mapping when it casts them
     * back.
     */
    public BackgroundTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fifth = third;
        this.third = fourth;
        this.fourth = fifth;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object fifth = this.fifth;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) first;
                CatalogItem catalogItem = (CatalogItem) second;
                ArrayList items = (ArrayList) fifth;
                RecyclerView recyclerView = (RecyclerView) third;
                LabelView labelView = (LabelView) fourth;
                // The matching list is computed here, then handed with the views to
                // MultiTaskRunnable mode 1, which is posted to the activity's main handler.
                List matchingItems = HeaderValidator.matchingItems(mainActivity, catalogItem);
                mainActivity.mainHandler.post(new MultiTaskRunnable(items, matchingItems, recyclerView, labelView, 1));
                return;
            case 1:
                RemoteEditText remoteEditText = (RemoteEditText) first;
                ArrayList filtered = (ArrayList) fifth;
                ArrayList allCategories = (ArrayList) second;
                CategoryAdapter categoryAdapter = (CategoryAdapter) third;
                TextView textView = (TextView) fourth;
                // The query and each category name both pass through StringUtil.normalize, so they
                // are compared in the same form. If the query ends up empty, every category
                // matches, because String.contains("") is always true.
                String query = StringUtil.normalize(remoteEditText.getText().toString()).trim();
                // The same list object is refilled in place, and notifyDataSetChanged below tells
                // categoryAdapter about the change.
                filtered.clear();
                for (Object element : allCategories) {
                    CategoryItem category = (CategoryItem) element;
                    if (StringUtil.normalize(category.name).contains(query)) {
                        filtered.add(category);
                    }
                }
                categoryAdapter.notifyDataSetChanged();
                // 0 is View.VISIBLE and 8 is View.GONE, so textView shows only when no category
                // matched.
                textView.setVisibility(filtered.isEmpty() ? 0 : 8);
                return;
            case 2:
                BasePage page = (BasePage) first;
                HashMap existingGenres = (HashMap) second;
                Set excludedGenres = (Set) third;
                AccountListAdapter accountListAdapter = (AccountListAdapter) fourth;
                ArrayList targetList = (ArrayList) fifth;
                // The catalog state for this page's kind supplies the items that are tested
                // against each genre key.
                Catalog snapshot = page.appState.getCatalogState(page.kind);
                ArrayList genres = new ArrayList();
                String[][] genrePairs = {new String[]{"acao", "Ação"}, new String[]{"misterio", "Mistério"}, new String[]{"fantasia", "Fantasia"}, new String[]{"romance", "Romance"}};
                for (int i = 0; i < 4; i++) {
                    String[] genre = genrePairs[i];
                    // A genre is skipped when existingGenres already holds its label, normalised,
                    // with each run of characters that are neither letters nor digits turned into
                    // one space and the ends trimmed.
                    if (!existingGenres.containsKey(StringUtil.normalize(genre[1]).replaceAll("[^\\p{L}\\p{N}]+", " ").trim())) {
                        // The key is "fusion-genre:" followed by the slug, for example
                        // "fusion-genre:acao". snapshot.accepts decides whether an item falls
                        // under that key.
                        String key = "fusion-genre:" + genre[0];
                        Iterator it = snapshot.items.iterator();
                        // offer the genre only if an item outside the excluded genres matches it
                        while (it.hasNext()) {
                            CatalogItem item = (CatalogItem) it.next();
                            if (Collections.disjoint(item.genres, excludedGenres) && snapshot.accepts(item, key)) {
                                genres.add(new CategoryItem(key, genre[1]));
                                break;
                            }
                        }
                    }
                }
                // The genres found, possibly none, are posted to the main handler through
                // MultiTaskRunnable mode 3.
                page.activity.mainHandler.post(new MultiTaskRunnable(page, accountListAdapter, genres, targetList, 3));
                return;
            case 3:
                IptvRepository repository = (IptvRepository) first;
                String path = (String) second;
                String expectedKey = (String) fifth;
                Consumer consumer = (Consumer) third;
                File file = (File) fourth;
                // The file reaches the consumer only when the cache key recomputed from repository
                // and path still equals expectedKey. Otherwise the result is dropped and the
                // consumer is not called.
                if (CacheKeys.keyFor(repository, path).equals(expectedKey)) {
                    consumer.accept(file);
                    return;
                }
                return;
            case 5:
                CatalogPage catalogPage = (CatalogPage) first;
                // A null return from refreshCatalog counts as success; any returned string counts
                // as failure.
                String failure = catalogPage.appState.refreshCatalog((Long) second, null, false);
                catalogPage.activity.mainHandler.post(new CatalogActionTask(catalogPage, failure == null ? 0 : (Integer) third));
                return;
            // Every kind not handled above, including 4, runs the account login job.
            default:
                ProfileSelector profileSelector = (ProfileSelector) first;
                RemoteEditText userField = (RemoteEditText) second;
                RemoteEditText passwordField = (RemoteEditText) fifth;
                TextView statusView = (TextView) third;
                ChoiceDialogs dialogs = (ChoiceDialogs) fourth;
                MainActivity activity = profileSelector.activity;
                // If a validation is already running, this run does nothing.
                if (!profileSelector.loading) {
                    // An empty user or password stops here with a prompt, and the dialog stays
                    // usable.
                    if (userField.length() == 0 || passwordField.length() == 0) {
                        statusView.setText("Preencha usuário e senha.");
                        return;
                    }
                    String user = userField.getText().toString();
                    String password = passwordField.getText().toString();
                    ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
                    // Both flags are set before the async call, so a repeated run sees loading and
                    // returns at the check above.
                    profileSelector.loading = true;
                    activity.loginPending = true;
                    Dialog dialog = dialogs.dialog;
                    ViewGroup viewGroup = dialogs.content;
                    // lock the dialog while the account is being validated
                    dialog.setCancelable(false);
                    userField.setEnabled(false);
                    passwordField.setEnabled(false);
                    for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                        viewGroup.getChildAt(i2).setEnabled(false);
                    }
                    statusView.setText("Validando a nova conta…");
                    // ValidateAccountTask mode 1 does the validation through fetchAsync. SyncTask
                    // mode 6 and DialogStatusConsumer receive the dialog and the fields that were
                    // disabled above.
                    activity.fetchAsync(new ValidateAccountTask(profileSelector, user, password, statusView, 1), new SyncTask(profileSelector, dialogs, 6), new DialogStatusConsumer(profileSelector, dialogs, userField, passwordField, statusView));
                    return;
                }
                return;
        }
    }
}
