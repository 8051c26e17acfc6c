package unnamed;

/** The video renderer as the frame release logic sees it: its stream, counters and codec. */
public abstract class PlaybackHost {
    /** Where decoded frames go after the codec; flush drops the frames it holds. */
    public interface VideoSink {
        void flush(boolean resetPosition);
    }

    public SampleStream frameDropper;
    public long streamOffsetUs;
    public DecoderCounters decoderCounters;
    public int buffersInCodecCount;
    public VideoSink focusChangeHandler;
    public int consecutiveDroppedFrameCount;
    public int droppedFrames;

    /** Flushes the codec; true if it had to be released instead and needs initCodec. */
    public abstract boolean flushCodec();

    public abstract void initCodec();

    public void updateDroppedBufferCounters(int droppedInputBufferCount, int droppedDecoderBufferCount) {
        int dropped = droppedInputBufferCount + droppedDecoderBufferCount;
        this.decoderCounters.droppedBufferCount += dropped;
        this.droppedFrames += dropped;
        this.consecutiveDroppedFrameCount += dropped;
    }
}
