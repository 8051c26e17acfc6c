/*
 * Shows one horizontal chip per GameInfo in items, with the league logo and league name. Chips are
 * built in code in onCreateViewHolder, and onBindViewHolder relies on their child order: the logo
 * image at index 0, the name text at index 1. Clicking a chip stores a "league:" filter on the
 * host presenter and asks it to reload.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The leagues of the current matches; picking one shows only its matches. */
public final class LeaguesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ChannelPickerPresenter host;
    public final ArrayList<GameInfo> items = new ArrayList<>();

    public LeaguesAdapter(ChannelPickerPresenter host) {
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewFactory ui = host.viewFactory;
        LinearLayout chip = host.activity.newRow();
        // 16 is Gravity.CENTER_VERTICAL, centring logo and name in the chip's height.
        chip.setGravity(16);
        chip.setFocusable(true);
        chip.setClickable(true);
        chip.setPadding(ui.dp(10.0f), 0, ui.dp(14.0f), 0);
        chip.setBackground(LayoutHelper.createButtonBackground(host.activity, false));
        // The outline together with setClipToOutline clips the chip's background and logo to the
        // rounded shape.
        chip.setOutlineProvider(new RoundedOutlineProvider(this, 1));
        chip.setClipToOutline(true);
        chip.addView(new ImageView(host.activity), new LinearLayout.LayoutParams(ui.dp(40.0f), ui.dp(40.0f)));
        TextView name = ui.createText("", 15.0f, -1);
        name.setPadding(ui.dp(10.0f), 0, 0, 0);
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: the name takes its own width and the chip's
        // full height.
        chip.addView(name, new LinearLayout.LayoutParams(-2, -1));
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-2, -1);
        lp.rightMargin = ui.dp(8.0f);
        chip.setLayoutParams(lp);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(chip) { };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameInfo game = items.get(position);
        LinearLayout chip = (LinearLayout) holder.itemView;
        host.loadImage(game.leagueLogoUrl, (ImageView) chip.getChildAt(0));
        ((TextView) chip.getChildAt(1)).setText(game.league);
        // The listener captures this position's game, so each rebind replaces it; a game whose
        // league is "Serie A" sets the filter "league:Serie A".
        chip.setOnClickListener(view -> {
            host.selectedFilter = "league:" + game.league;
            host.reload();
        });
    }
}
