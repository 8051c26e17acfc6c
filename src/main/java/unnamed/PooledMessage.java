package unnamed;

/** A reusable wrapper of one handler message. */
public final class PooledMessage {
    public android.os.Message message;

    public void sendToTarget() {
        this.message.sendToTarget();
        this.message = null;
    }
}
