/*
 * Shows one button per CategoryItem in a grid and highlights the button whose key equals the
 * adapter's current filter. onCreateViewHolder builds a bare button with a placeholder no-op
 * listener and a fixed height and margins. onBindViewHolder then fills in that button's label,
 * background, tag and real click listener for the item at the bound position.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import j$.util.Objects;

import java.util.ArrayList;

public final class AccountListAdapter extends FilteredGridAdapter {
    public final CatalogPage host;

    public AccountListAdapter(CatalogPage catalogPage, MainActivity mainActivity, ArrayList list, ItemConsumer itemConsumer) {
        super(Objects.requireNonNull(mainActivity), list, itemConsumer);
        this.host = catalogPage;
    }

    @Override // unnamed.FilteredGridAdapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Keeps the attached list in the inherited field.
        this.recyclerView = recyclerView;
    }

    @Override // unnamed.FilteredGridAdapter
    public final void onBindViewHolder(HolderBase holderBase, int i) {
        AccountViewHolder accountViewHolder = (AccountViewHolder) holderBase;
        CategoryItem categoryItem = (CategoryItem) this.items.get(i);
        Button button = accountViewHolder.button;
        button.setText(categoryItem.label);
        // The background is rebuilt on every bind, so the highlight follows the filter whenever
        // rows are rebound.
        button.setBackground(LayoutHelper.createButtonBackground(this.host.activity, categoryItem.key.equals(this.filter)));
        button.setContentDescription(categoryItem.label);
        button.setTag(categoryItem.key);
        // A new listener is attached on every bind because holders are recycled; the listener from
        // creation is only a placeholder.
        button.setOnClickListener(new ChannelClickListener(this, categoryItem, 2));
    }

    @Override // unnamed.FilteredGridAdapter
    public final HolderBase onCreateViewHolder(ViewGroup viewGroup) {
        Button createButton = LayoutHelper.createButton(this.host.activity, "", null, false, new NoOpClickListener(2));
        MainActivity mainActivity = this.host.activity;
        // -2 is the platform's wrap-content width constant, and the height is fixed at 34dp.
        BaseLayoutParams baseLayoutParams = new BaseLayoutParams(-2, LayoutHelper.dpToPx(mainActivity, 34.0f));
        // Margins of 4dp top and bottom and 8dp on the right space the buttons apart; the left
        // margin is zero.
        baseLayoutParams.setMargins(0, LayoutHelper.dpToPx(mainActivity, 4.0f), LayoutHelper.dpToPx(mainActivity, 8.0f), LayoutHelper.dpToPx(mainActivity, 4.0f));
        createButton.setLayoutParams(baseLayoutParams);
        return new AccountViewHolder(createButton);
    }
}
