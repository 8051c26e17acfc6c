package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An audio processor that writes its output into one reusable buffer. configure takes effect at
 * the next flush; a processor whose onConfigure returns NOT_SET passes audio through untouched.
 */
public abstract class BufferedAudioProcessor {
    public static final ByteBuffer EMPTY = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
    public AudioFormat2 pendingInputAudioFormat = AudioFormat2.NOT_SET;
    public AudioFormat2 pendingOutputAudioFormat = AudioFormat2.NOT_SET;
    public AudioFormat2 inputAudioFormat = AudioFormat2.NOT_SET;
    public AudioFormat2 outputAudioFormat = AudioFormat2.NOT_SET;
    public ByteBuffer buffer = EMPTY;
    public ByteBuffer outputBuffer = EMPTY;
    public boolean inputEnded;

    public abstract AudioFormat2 onConfigure(AudioFormat2 inputFormat) throws UnhandledFormatException;

    public abstract void queueInput(ByteBuffer input);

    public final AudioFormat2 configure(AudioFormat2 inputFormat) throws UnhandledFormatException {
        this.pendingInputAudioFormat = inputFormat;
        this.pendingOutputAudioFormat = onConfigure(inputFormat);
        return isActive() ? this.pendingOutputAudioFormat : AudioFormat2.NOT_SET;
    }

    public boolean isActive() {
        return this.pendingOutputAudioFormat != AudioFormat2.NOT_SET;
    }

    public void queueEndOfStream() {
        this.inputEnded = true;
    }

    /** Output written since the last call; empty when there is none. */
    public ByteBuffer getOutput() {
        ByteBuffer out = this.outputBuffer;
        this.outputBuffer = EMPTY;
        return out;
    }

    public boolean isEnded() {
        return this.inputEnded && this.outputBuffer == EMPTY;
    }

    public void flush() {
        this.outputBuffer = EMPTY;
        this.inputEnded = false;
        this.inputAudioFormat = this.pendingInputAudioFormat;
        this.outputAudioFormat = this.pendingOutputAudioFormat;
    }

    public void reset() {
        flush();
        this.buffer = EMPTY;
        this.pendingInputAudioFormat = this.pendingOutputAudioFormat = AudioFormat2.NOT_SET;
        this.inputAudioFormat = this.outputAudioFormat = AudioFormat2.NOT_SET;
    }

    /** A cleared buffer of at least size bytes, which getOutput then returns. */
    protected final ByteBuffer allocateOutput(int size) {
        if (this.buffer.capacity() < size) {
            this.buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            this.buffer.clear();
        }
        this.outputBuffer = this.buffer;
        return this.buffer;
    }
}
