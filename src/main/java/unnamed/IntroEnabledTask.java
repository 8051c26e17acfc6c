/*
 * Background task and result consumer for an intro screen. run reloads app state and reads the
 * intro_enabled flag, which defaults to enabled. accept finishes the intro when the flag came back
 * off.
 */
package unnamed;

import com.jalrivik.tv.MainActivity;

import org.json.JSONException;

public final class IntroEnabledTask implements ProgressListener, ResultConsumer2 {

    public final IntroController owner;

    public IntroEnabledTask(IntroController gate) {
        this.owner = gate;
    }

    @Override
    public void accept(Object obj) {
        Boolean enabled = (Boolean) obj;
        IntroController gate = this.owner;
        // A result arriving after the intro already finished is ignored, so finishIntro is not
        // called twice.
        if (!gate.finished && !enabled) {
            gate.finishIntro();
        }
    }

    @Override
    public Object run() throws JSONException {
        IntroController gate = this.owner;
        ((MainActivity) gate.activity).appState.reload();
        return "1".equals(((MainActivity) gate.activity).appState.appConfig.optString("intro_enabled", "1"));
    }
}
