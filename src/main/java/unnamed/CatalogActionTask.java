/*
 * Posts one of several catalog page actions as a Runnable, chosen by variant. Variants 0 and 1 act
 * only while the page is active: 0 binds the content and reloads, and 1 shows an error message in
 * the empty view. Variants 2 and 3 pause and resume the page, 4 opens the sort dialog, and any
 * other value reloads.
 */
package unnamed;

/** Runs one of the catalog page's UI actions, selected by {@code variant}. */
public final class CatalogActionTask implements Runnable {

    public final int variant;
    public final CatalogPage page;


    public CatalogActionTask(CatalogPage page, int variant) {
        this.variant = variant;
        this.page = page;
    }

    @Override
    public final void run() {
        int i = variant;
        CatalogPage page = this.page;
        switch (i) {
            case 0:
                if (page.active) {
                    page.bindContent();
                    page.reload();
                };
                return;
            case 1:
                if (page.active) {
                    page.emptyView.setText("Não foi possível carregar esta seção. Tente novamente.");
                    // The value 0 is View.VISIBLE, so the message becomes visible.
                    page.emptyView.setVisibility(0);
                };
                return;
            case 2:
                page.pause();
                return;
            case 3:
                page.resume();
                return;
            case 4:
                // Sort order dialog; the stored preference picks the preselected option
                String[] options = {"Título (A–Z)", "Adicionados recentemente"};
                String prefKey = "sort";
                // The stored boolean picks the preselected index into options: true selects 1, the
                // second entry, and false selects 0. The chosen index goes to a
                // SwitchingIntConsumer bound to this page.
                int selected = page.appState.prefs.getBoolean("classic_sort_recent", false) ? 1 : 0;
                SwitchingIntConsumer onChoice = new SwitchingIntConsumer(page, 0);
                ChoiceDialogs.showChoice(page.activity, "Ordenar catálogo", options, prefKey, selected, onChoice);
                return;
            default:
                page.reload();
                return;
        }
    }
}
