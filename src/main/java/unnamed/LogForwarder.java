/*
 * Progress callback that sends each message to the owning ProfileSelector by posting a
 * ProfileMessageTask on the activity's mainHandler. Kind 0 posts task kind 0; every other kind
 * posts kind 1. Errors and the two private helpers do nothing.
 */
package unnamed;

public final class LogForwarder implements ResultProducer {
    public final int kind;
    public final ProfileSelector owner;

    public LogForwarder(ProfileSelector profileSelector, int kind) {
        this.kind = kind;
        this.owner = profileSelector;
    }

    private final void ignoreLine(String str) {
    }

    private final void ignoreMessage(String message) {
    }

    @Override
    public final void onProgress(String str) {
        switch (this.kind) {
            case 0:
                // Posting instead of calling directly runs the message handling on the handler's
                // thread, whatever thread calls onProgress.
                this.owner.activity.mainHandler.post(new ProfileMessageTask(this.owner, str, 0));
                return;
            default:
                this.owner.activity.mainHandler.post(new ProfileMessageTask(this.owner, str, 1));
                return;
        }
    }

    @Override
    public final void onError(String str) {
    }
}
