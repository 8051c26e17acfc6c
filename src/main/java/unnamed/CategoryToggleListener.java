package unnamed;

import java.util.List;
import java.util.Set;
import java.util.function.IntConsumer;

/** A tick in the hidden-categories list: flips the row and adds or removes its id in the set. */
public final class CategoryToggleListener implements IntConsumer {
    public final boolean[] hidden;
    public final Set ids;
    public final List categories;
    public final int kind;

    public CategoryToggleListener(boolean[] hidden, Set ids, List categories, int kind) {
        this.hidden = hidden;
        this.ids = ids;
        this.categories = categories;
        this.kind = kind;
    }

    @Override
    public final void accept(int index) {
        String id = ((CategoryItem) categories.get(index)).id;
        hidden[index] = !hidden[index];
        if (hidden[index]) ids.add(id);
        else ids.remove(id);
    }
}
