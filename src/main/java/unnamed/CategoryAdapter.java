/*
 * Shows the live screen's categories as focusable single-line text rows and sends the picked
 * CategoryItem to screen.selectCategory. A click reads the holder's current index and goes through
 * pick(), which ignores indexes out of range. When a dialog was given, pick() also dismisses it.
 * The two-argument constructor passes null input and dialog; that plain-screen case is the only
 * one whose rows also get a KeyHandler.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The live screen's categories. In the category search dialog (input and dialog given) a pick
 * also closes the dialog.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {
    public final LiveTvScreen screen;
    public final ArrayList items;
    public final EditText input;
    public final ChoiceDialogs dialog;

    public CategoryAdapter(LiveTvScreen screen, List items) {
        this(screen, items, null, null);
    }

    public CategoryAdapter(LiveTvScreen screen, List items, EditText input, ChoiceDialogs dialog) {
        this.screen = screen;
        // An ArrayList argument is kept as the same object, so the adapter shares it with the
        // caller; any other List is copied once here.
        this.items = items instanceof ArrayList ? (ArrayList) items : new ArrayList(items);
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewFactory scale = screen.scale;
        TextView label = scale.createText("", 17.0f, -1);
        // 16 is Gravity.CENTER_VERTICAL, so the text sits in the middle of the 44 dp row.
        label.setGravity(16);
        label.setSingleLine(true);
        label.setPadding(scale.dp(14.0f), 0, scale.dp(14.0f), 0);
        label.setFocusable(true);
        label.setClickable(true);
        label.setBackground(LayoutHelper.createButtonBackground(screen.activity, false));
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, scale.dp(44.0f));
        lp.bottomMargin = scale.dp(4.0f);
        label.setLayoutParams(lp);
        // The one TextView serves both as the holder's row view and as its label.
        CategoryHolder holder = new CategoryHolder(label, label);
        label.setOnFocusChangeListener(new FocusChangeHandler(this, holder, 2));
        // Inside the dialog the list keeps the ordinary D-pad moves.
        if (dialog == null) label.setOnKeyListener(new KeyHandler(this, holder, 1));
        return holder;
    }

    @Override
    public final void onBindViewHolder(CategoryHolder holder, int position) {
        CategoryItem category = (CategoryItem) items.get(position);
        holder.label.setText(category.name);
        holder.itemView.setTag("live-category-" + category.id);
        // The index is read when the click happens rather than taken from position, so it stays
        // right if rows have moved since binding.
        holder.itemView.setOnClickListener(view -> pick(holder.getAdapterIndex()));
    }

    public final void pick(int position) {
        // An index such as -1, or one past the end, does nothing.
        if (position < 0 || position >= items.size()) return;
        // The dialog closes before the category is applied.
        if (dialog != null) dialog.dialog.dismiss();
        screen.selectCategory((CategoryItem) items.get(position));
    }
}
