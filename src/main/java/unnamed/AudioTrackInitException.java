/*
 * Signals that an audio track failed to initialize. It keeps the reported state and whether the
 * caller may retry, and its message records sample rate, channel config, buffer size and the track
 * config.
 */
package unnamed;

public final class AudioTrackInitException extends Exception {

    public final int state;
    public final boolean recoverable;

    public AudioTrackInitException(int state, int sampleRate, int channelConfig, int bufferSize, AudioTrackConfig audioTrackConfig, boolean recoverable, RuntimeException cause) {
        super("AudioTrack init failed " + state + " Config(" + sampleRate + ", " + channelConfig + ", " + bufferSize + ") " + audioTrackConfig + (recoverable ? " (recoverable)" : ""), cause);
        this.state = state;
        this.recoverable = recoverable;
    }
}
