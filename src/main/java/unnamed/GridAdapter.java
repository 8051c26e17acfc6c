/*
 * RowAdapter whose cards are sized for a grid: 3 columns in portrait and 6 otherwise, each card
 * 1.5 times as tall as it is wide plus 25dp.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;

public final class GridAdapter extends RowAdapter {
    public GridAdapter(MainActivity activity, ArrayList list, int i) {
        super(activity, list, i);
    }

    @Override
    public final CardViewHolder createViewHolder(ViewGroup group) {
        CardViewHolder holder = super.createViewHolder(group);
        Context context = this.context;
        int columns = LayoutHelper.isPortrait(context) ? 3 : 6;
        // Card width is the screen width minus 40dp, divided among the columns, minus 10dp, and
        // never below 1. Example at 1 px per dp on a 1920 px landscape screen: 1880 / 6 is about
        // 313, minus 10 is about 303, times 1.5 gives 455, plus 25 gives 480.
        int rowHeight = Math.round(Math.max(1, (context.getResources().getDisplayMetrics().widthPixels - LayoutHelper.dpToPx(context, 40.0f)) / columns - LayoutHelper.dpToPx(context, 10.0f)) * 1.5f) + LayoutHelper.dpToPx(context, 25.0f);
        // Width -1 lets the card fill its cell, with 3dp side margins and a 10dp bottom margin.
        BaseLayoutParams baseLayoutParams = new BaseLayoutParams(-1, rowHeight);
        baseLayoutParams.setMargins(LayoutHelper.dpToPx(context, 3.0f), 0, LayoutHelper.dpToPx(context, 3.0f), LayoutHelper.dpToPx(context, 10.0f));
        holder.itemView.setLayoutParams(baseLayoutParams);
        return holder;
    }
}
