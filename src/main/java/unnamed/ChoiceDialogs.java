/*
 * Builds the app's dialog window in code. The constructor stacks a heading, a weighted content
 * column and a right-aligned button row inside a rounded root. setMessage, addList and addButton
 * then fill it. show closes any other dialog still showing through the static current field,
 * records the view that had focus, and focuses the given view or the first button. The static
 * factories add content and buttons first and call show last, because show's default focus is
 * whatever button sits at index 0 at that moment.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import java.util.function.IntConsumer;

/**
 * The app's dialog: a title, a content column the caller fills, and a row of buttons. Only one is
 * open at a time per activity; `current` lets a screen switch close it.
 */
public final class ChoiceDialogs {
    /**
     * Set by show; a later show on another instance dismisses this one if it is still showing.
     */
    public static ChoiceDialogs current;

    public final MainActivity activity;
    public final Dialog dialog;
    public final ViewFactory style;
    public final LinearLayout content;
    public final LinearLayout buttonRow;
    // Focus goes back here when the dialog closes.
    public View anchorView;
    public Runnable onDismiss;

    public ChoiceDialogs(MainActivity activity, String title) {
        this.activity = activity;
        this.style = new ViewFactory(activity);
        this.dialog = new Dialog(activity);
        LinearLayout root = activity.createColumn();
        // The same 22dp padding on every side.
        int pad = LayoutHelper.dpToPx(activity, 22);
        root.setPadding(pad, pad, pad, pad);
        root.setBackground(LayoutHelper.createRoundedDrawable(activity, 0xf0141c2b, 0xff2a3e5c, 10));
        TextView heading = LayoutHelper.createLabel(activity, activity.localize(title), 20);
        heading.setTypeface(LayoutHelper.getTypeface(activity, true));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the heading spans the width and wraps its
        // text.
        root.addView(heading, new LinearLayout.LayoutParams(-1, -2));
        content = activity.createColumn();
        // A height of 0 with weight 1 lets the content take whatever height is left between the
        // heading and the buttons.
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        buttonRow = activity.newRow();
        // 8388613 is Gravity.END, so buttons pack toward the end edge.
        buttonRow.setGravity(8388613);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = LayoutHelper.dpToPx(activity, 16);
        root.addView(buttonRow, lp);
        dialog.setContentView(root);
        // A transparent window background, so only the rounded root drawable is visible; the null
        // check covers a dialog without a window.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public final void setMessage(String message) {
        TextView text = LayoutHelper.createLabel(activity, activity.localize(message), 15);
        text.setTextColor(0xffc9d1dc);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = LayoutHelper.dpToPx(activity, 12);
        content.addView(text, lp);
    }

    public final Button addButton(String label, Runnable action) {
        // The child count is still 0 only for the first button, so the true flag goes to that
        // button alone.
        Button button = LayoutHelper.createButton(activity, activity.localize(label), null, buttonRow.getChildCount() == 0, action);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, LayoutHelper.dpToPx(activity, 42));
        lp.leftMargin = LayoutHelper.dpToPx(activity, 10);
        // The tag is taken before addView, so buttons are numbered from 0: "dialog-button-0",
        // "dialog-button-1", and so on.
        button.setTag("dialog-button-" + buttonRow.getChildCount());
        buttonRow.addView(button, lp);
        return button;
    }

    // The caller places the option itself.
    public final Button addOption(String label, String icon, Runnable action) {
        Button button = LayoutHelper.createButton(activity, activity.localize(label), icon, false, action);
        // 19 is Gravity.LEFT | CENTER_VERTICAL.
        button.setGravity(19);
        return button;
    }

    /** A list of toggles; checked is flipped by onToggle and the row redrawn. */
    public final void setMultiChoiceItems(String[] titles, String icon, int focus, boolean[] checked, IntConsumer onToggle) {
        addList(titles, icon, focus, checked, onToggle);
    }

    public final RecyclerView addList(String[] titles, String icon, int selected, boolean[] checked, IntConsumer onPick) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, rebinding a toggled row redraws it at once, without a change
        // animation.
        list.setItemAnimator(null);
        list.setAdapter(new ChoiceListAdapter(activity, titles, icon, selected, checked, onPick));
        // The height is capped at six 50dp rows, and longer lists scroll. For example, 3 titles
        // give 150dp, while 10 titles still give 300dp.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, Math.min(titles.length, 6) * LayoutHelper.dpToPx(activity, 50));
        lp.topMargin = LayoutHelper.dpToPx(activity, 12);
        content.addView(list, lp);
        // Posted rather than run now, so it runs after the list has been added to the content
        // column.
        list.post(new TaskRunnable(this, list, selected, titles));
        return list;
    }

    /** Shows the dialog and focuses focus, or the first button when focus is null. */
    public final void show(View focus) {
        ChoiceDialogs open = current;
        // The open != this test lets a dialog be shown again without dismissing itself.
        if (open != null && open != this && open.dialog.isShowing()) open.dialog.dismiss();
        current = this;
        anchorView = activity.getCurrentFocus();
        // The listener is installed on every show, so reshowing keeps it in place.
        dialog.setOnDismissListener(new DismissDispatcher(this, 2));
        dialog.show();
        // With no focus view and no buttons, target is null and nothing is focused.
        View target = focus != null ? focus : buttonRow.getChildAt(0);
        if (target != null) target.requestFocus();
    }

    public static ChoiceDialogs showMessage(MainActivity activity, String title, String message) {
        ChoiceDialogs d = new ChoiceDialogs(activity, title);
        d.setMessage(message);
        d.addButton("OK", new DismissListener(d.dialog, 0));
        d.show(null);
        return d;
    }

    public static ChoiceDialogs confirm(MainActivity activity, String message, Runnable onYes) {
        // The message is used as the title, and the content column stays empty.
        ChoiceDialogs d = new ChoiceDialogs(activity, message);
        // "Sim" is added first, so it gets the first-button flag and the default focus.
        d.addButton("Sim", new DismissListener(d.dialog, onYes, 1));
        d.addButton("N\u00e3o", new DismissListener(d.dialog, 0));
        d.show(null);
        return d;
    }

    /** A text input; the entered text goes to callback.accept when confirmed. */
    public static ChoiceDialogs prompt(MainActivity activity, String title, String hint, ResultConsumer2 callback) {
        ChoiceDialogs d = new ChoiceDialogs(activity, title);
        EditText input = activity.createInput(hint, true);
        input.setTag("dialog-input");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(activity, 48));
        lp.topMargin = LayoutHelper.dpToPx(activity, 12);
        d.content.addView(input, lp);
        d.addButton("Cancelar", new DismissListener(d.dialog, 0));
        d.addButton("OK", new DismissListener(d.dialog, input, callback, 2));
        // Focus goes to the input rather than the first button, which here is "Cancelar".
        d.show(input);
        return d;
    }

    /** Picking an option closes the dialog, then reports its index. */
    public static ChoiceDialogs showChoice(MainActivity activity, String title, String[] options, String icon, int selected, IntConsumer onPick) {
        ChoiceDialogs d = new ChoiceDialogs(activity, title);
        // No checked array is passed, so only the row at selected is marked.
        d.addList(options, icon, selected, null, new DismissListener(d.dialog, onPick, 3));
        d.addButton("Fechar", new DismissListener(d.dialog, 0));
        d.show(null);
        return d;
    }
}
