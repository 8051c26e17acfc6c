/*
 * A callback that finishes a ProfileSelector request, with kind choosing the outcome. Kinds 0 and
 * 2 do the same thing: they clear the selector's loading flag and the activity's loginPending,
 * pass payload to onSuccess, then hide the progress view and refresh focus. Kind 1 and every other
 * kind treat the result as a String message for onFetchError.
 */
package unnamed;

import com.jalrivik.tv.MainActivity;

import org.json.JSONObject;

public final class CatalogCallback implements ResultConsumer2 {
    public final int kind;
    public final ProfileSelector selector;
    public final JSONObject payload;

    public CatalogCallback(ProfileSelector selector, JSONObject payload, int kind) {
        this.kind = kind;
        this.selector = selector;
        this.payload = payload;
    }

    @Override
    public final void accept(Object result) {
        switch (this.kind) {
            case 0: {
                this.selector.loading = false;
                MainActivity activity = this.selector.activity;
                activity.loginPending = false;
                this.selector.onSuccess(this.payload);
                activity.hideProgress();
                activity.refreshFocus();
                return;
            }
            // Kind 1 reports the error without touching loading or loginPending, unlike the
            // default branch, which clears both first.
            case 1:
                this.selector.onFetchError((String) result, this.payload);
                return;
            case 2: {
                this.selector.loading = false;
                MainActivity activity = this.selector.activity;
                activity.loginPending = false;
                this.selector.onSuccess(this.payload);
                activity.hideProgress();
                activity.refreshFocus();
                return;
            }
            default: {
                String message = (String) result;
                this.selector.loading = false;
                this.selector.activity.loginPending = false;
                this.selector.onFetchError(message, this.payload);
                return;
            }
        }
    }
}
