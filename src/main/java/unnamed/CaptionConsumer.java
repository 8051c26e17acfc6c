package unnamed;

/** Takes caption (SEI) data found in a video stream at a presentation time. */
public interface CaptionConsumer {
    void writeData(long presentationTimeUs, BitReader data);
}
