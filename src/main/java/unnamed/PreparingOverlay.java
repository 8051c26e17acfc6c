/*
 * Builds a full-screen cover once in its constructor: a centered column with a logo, a title, a
 * message and a horizontal bar with six steps. Callers change only the texts, through setMessage
 * or showMessage, and the bar, whose progress onProgressChanged mirrors into an accessibility
 * description.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrivik.tv.MainActivity;

/** Full-screen cover while the catalogue is prepared: logo, title, message and a 6-step bar. */
public final class PreparingOverlay extends FrameLayout {
    public final MainActivity activity;
    public final TextView titleView;
    public final TextView messageView;
    public final ProgressBar progressBar;

    public PreparingOverlay(MainActivity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(-16314852);
        LinearLayout column = activity.createColumn();
        // Gravity 17 is Gravity.CENTER, so the column's children sit in the middle both ways.
        column.setGravity(17);
        // The logo is fixed at 150 by 60 dp, converted to pixels for this screen's density.
        column.addView(new LogoView(activity), new LinearLayout.LayoutParams(LayoutHelper.dpToPx(activity, 150), LayoutHelper.dpToPx(activity, 60)));
        titleView = LayoutHelper.createLabel(activity, "", 22);
        titleView.setGravity(17);
        // Width -1 (MATCH_PARENT) with gravity center keeps short and long titles centered across
        // the screen.
        column.addView(titleView, new LinearLayout.LayoutParams(-1, -2));
        messageView = LayoutHelper.createLabel(activity, "", 14);
        messageView.setGravity(17);
        column.addView(messageView, new LinearLayout.LayoutParams(-1, -2));
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // Six steps: PreparingStepAction adds one per reported step and fills the bar on
        // completion.
        progressBar.setMax(6);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutHelper.dpToPx(activity, 260), LayoutHelper.dpToPx(activity, 6));
        lp.topMargin = LayoutHelper.dpToPx(activity, 18);
        column.addView(progressBar, lp);
        addView(column, new FrameLayout.LayoutParams(-1, -1));
    }

    public final void setMessage(String title, String message) {
        // Both texts go through the activity's localize, so callers pass the Portuguese source
        // strings.
        titleView.setText(activity.localize(title));
        messageView.setText(activity.localize(message));
    }

    /** A step message for one content type. */
    public final void showMessage(String type, String message) {
        // "movie" and "series" pick their own titles; any other type, unknown ones included, gets
        // the channels title.
        setMessage(type.equals("movie") ? "Carregando filmes" : type.equals("series") ? "Carregando s\u00e9ries" : "Carregando canais", message);
    }

    public final void onProgressChanged() {
        // Reads the bar's current values, e.g. 3 of 6 gives "3 / 6"; it must be called after a
        // change for the description to follow.
        progressBar.setContentDescription(progressBar.getProgress() + " / " + progressBar.getMax());
    }
}
