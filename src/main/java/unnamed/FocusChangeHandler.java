/*
 * One focus listener class serves six screens. mode decides how target and extra are cast and what
 * happens. Modes 0, 2, 3 and 4 store the focused item in their owner (search button, category
 * index, episode id, video index). Mode 1 and the default keep a label selected while it is
 * focused or in portrait. The default also raises and scales the focused view.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** Focus listener shared by several screens; {@code mode} selects the behaviour. */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int mode;
    public final Object target, extra;

    public FocusChangeHandler(Object target, Object extra, int mode) {
        this.mode = mode; this.target = target; this.extra = extra;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0 -> {
                SearchScreen s = ((SearchScreen)target);
                Button b = ((Button)extra);
                b.setTextColor(-1);
                // Only gaining focus updates emptyText, so the last focused button stays recorded
                // after focus leaves.
                if (hasFocus) s.emptyText = b;
            }
            case 1 -> {
                RowAdapter r = ((RowAdapter)target);
                TextView t = ((TextView)extra);
                t.setSelected(hasFocus || LayoutHelper.isPortrait(r.activity));
            }
            case 2 -> {
                CategoryAdapter a = ((CategoryAdapter)target);
                HolderBase h = ((CategoryHolder)extra);
                v.invalidate();
                // The redraw happens on both gaining and losing focus, but the index is stored
                // only on gaining it.
                if(hasFocus) a.screen.lastCategoryIndex = h.getAdapterIndex();
            }
            case 3 -> {
                EpisodesPanel p = ((EpisodesPanel)target);
                CatalogItem o = ((CatalogItem)extra);
                if (hasFocus) {
                    // Only gaining focus records the episode and triggers a redraw.
                    p.selectedEpisodeId = o.id;
                    v.invalidate();
                }
            }
            case 4 -> {
                VideoAdapter a = ((VideoAdapter)target);
                VideoHolder h = ((VideoHolder)extra);
                h.card.setSelected(hasFocus);
                if(hasFocus) a.listView.selectedIndex = h.getAdapterIndex();
            }
            default -> {
                PosterAdapter a = (PosterAdapter)target;
                TextView tv = (LabelView)extra;
                CatalogPage p = a.host;

                tv.setSelected(hasFocus || LayoutHelper.isPortrait(p.activity));
                // A focused poster gets an elevation of dp(2) and grows to 1.012 scale over 110
                // ms. Losing focus returns it to elevation 0 and scale 1.
                v.setElevation(hasFocus ? p.factory.dp(2.0f) : 0.0f);
                v.animate()
                        .scaleX(hasFocus ? 1.012f : 1f).scaleY(hasFocus ? 1.012f : 1f)
                        .setDuration(110).start();
            }
        }
    }
}
