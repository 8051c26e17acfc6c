/*
 * Handles an entry picked in a ContentCatalog. Mode 0 takes a CategoryItem and opens it through a
 * CancelClickListener in mode 14, either at once or after a PIN when the name counts as adult. Any
 * other mode takes a CatalogItem and passes it, with a CancelClickListener in mode 15, to the
 * activity's parental guard.
 */
package unnamed;

public final class ItemConsumer implements ResultConsumer2 {
    public final int mode;
    public final ContentCatalog target;

    public ItemConsumer(ContentCatalog contentCatalog, int mode) {
        this.mode = mode;
        this.target = contentCatalog;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.mode;
        ContentCatalog target = this.target;
        switch (mode) {
            case 0:
                CategoryItem category = (CategoryItem) obj;
                CancelClickListener action = new CancelClickListener(target, category, 14);
                // restricted categories ask for the PIN first
                if (StringUtil.isAdult(category.name)) {
                    target.activity.requirePin(action);
                    return;
                } else {
                    action.run();
                    return;
                }
            default:
                CatalogItem catalogItem = (CatalogItem) obj;
                target.activity.guardParental(catalogItem, new CancelClickListener(catalogItem, target, 15));
                return;
        }
    }
}
