/*
 * Runs one of the movie detail presenter's actions, chosen by kind. The activity, movie and
 * details are read from the presenter when run() is called, so it always sees their current
 * values.
 */
package unnamed;

import com.jalrivik.tv.MainActivity;

/** Movie detail buttons: 0 rebinds on return, 2 plays from the saved position, 3 opens the trailers. */
public final class DetailAction implements Runnable {
    public final MovieDetailsPresenter presenter;
    public final int kind;

    public DetailAction(MovieDetailsPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = presenter.activity;
        switch (kind) {
            case 0:
                presenter.bindDetails();
                return;
            case 2:
                // Playback goes through the activity's parental guard, which is handed the
                // SelectRunnable to run for this movie.
                activity.guardParental(presenter.movie, new SelectRunnable(activity, presenter.movie, 0));
                return;
            default:
                // Kind 3 and any other kind besides 0 and 2 end up here.
                Model.open(activity, presenter.movie, presenter.details);
        }
    }
}
