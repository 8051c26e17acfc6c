package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jalrivik.tv.MainActivity;

/**
 * The opening video. It ends once, by whichever comes first: the video's end or error, a skip,
 * the 65 s timeout or the server turning the intro off; the app then starts up.
 */
public final class IntroController {
    public final MainActivity activity;
    public final IntroAction timeoutAction = new IntroAction(this, 3);
    public View introView;
    public ExoPlayer2 introPlayer;
    public boolean finished;
    public boolean startedUp;

    public IntroController(MainActivity activity) {
        this.activity = activity;
    }

    /** Stops the video and takes it off screen, without going on. */
    public final void release() {
        finished = true;
        activity.mainHandler.removeCallbacks(timeoutAction);
        if (introPlayer != null) {
            introPlayer.release();
            introPlayer = null;
        }
        if (introView != null && introView.getParent() != null) {
            ((ViewGroup) introView.getParent()).removeView(introView);
        }
    }

    public final void finishIntro() {
        if (startedUp) {
            return;
        }
        startedUp = true;
        release();
        Log.i("LumiIntro", "Intro finished");
        activity.startup();
    }

    public final void proceed() {
        finishIntro();
    }
}
