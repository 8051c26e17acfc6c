package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys on a videos row's state button (kind 1). Up and down move to the neighbouring row; on the
 * "next" row only up acts, going to the header. Left and right stay on the button.
 */
public final class KeyListener implements View.OnKeyListener {
    public final VideoRowHolder row;
    public final boolean isNextRow;
    public final int kind;

    public KeyListener(VideoRowHolder row, boolean isNextRow, int kind) {
        this.row = row;
        this.isNextRow = isNextRow;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode < 19 || keyCode > 22) return false;
        if (event.getAction() != 0) return true;
        ChannelListView listView = row.screen;
        if (keyCode == 19 || keyCode == 20) {
            if (!isNextRow) {
                listView.moveRow(listView.rows.indexOf(row) + (keyCode == 20 ? 1 : -1), 0);
            } else if (keyCode == 19) {
                listView.headerButton.requestFocus();
            }
        }
        return true;
    }
}
