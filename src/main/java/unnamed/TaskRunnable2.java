package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalrivik.tv.DnsTunnel;

/**
 * Small posted steps: 0 switches to another access (profiles and servers), 5 scrolls a newly
 * focused view fully into sight, 8 stops a closed DNS dialog from following the tunnel, 12 shows
 * the account screen again after a failed refresh, 19 focuses a view once it is laid out, 21
 * opens the keyboard for a field.
 */
public final class TaskRunnable2 implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                new ProfileSelector(((AccountScreen) target).activity).showProfileScreen();
                return;
            case 5: {
                View view = (View) target;
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), false);
                return;
            }
            case 8:
                DnsTunnel.listeners.remove(target);
                return;
            case 12:
                ((AccountScreen) target).activity.reportEmptyError();
                return;
            case 19:
                ((View) target).requestFocus();
                return;
            default: {
                View field = (View) target;
                ((InputMethodManager) field.getContext().getSystemService("input_method")).showSoftInput(field, 1);
            }
        }
    }
}
