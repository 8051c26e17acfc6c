/*
 * Rebuilds 16-bit PCM frames by picking input channels in the order a channel map gives.
 * onConfigure checks the pending map against the input format, and flush makes that map the active
 * one. queueInput copies samples using the active map, and reset clears both maps. A map must
 * therefore be set and flushed before input is queued.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ChannelMapAudioProcessor extends BufferedAudioProcessor {
    public int[] pendingChannelMap;
    public int[] channelMap;

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        channelMap.getClass();
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        // Output size is frame count times output frame size. Example: 400 bytes of 4-channel
        // input at 8 bytes a frame is 50 frames; a 2-entry map then needs 50 × 4 = 200 bytes.
        ByteBuffer output = allocateOutput(
                ((limit - position) / inputAudioFormat.bytesPerFrame)
                        * outputAudioFormat.bytesPerFrame);
        while (position < limit) {
            for (int channel : channelMap) {
                output.putShort(
                        byteBuffer.getShort((channel * 2)
                                + position));
            }
            position += inputAudioFormat.bytesPerFrame;
        }
        byteBuffer.position(byteBuffer.limit());
        output.flip();
    }

    @Override
    public final AudioFormat2 onConfigure(AudioFormat2 inputFormat) throws UnhandledFormatException {
        AudioFormat2 outputFormat;
        int[] map = this.pendingChannelMap;
        if (map == null) {
            // Without a map the processor stays inactive.
            return AudioFormat2.NOT_SET;
        }
        // Only encoding 2 is accepted, matching queueInput's two-byte short reads.
        if (inputFormat.encoding != 2) {
            throw new UnhandledFormatException(inputFormat);
        }
        // Example: map [0,1] on stereo input changes nothing and returns NOT_SET. Map [1,0] swaps
        // the channels and yields a new 2-channel format. Any index at or above channelCount
        // throws.
        boolean changed = inputFormat.channelCount != map.length;
        int i = 0;
        while (i < map.length) {
            int channel = map[i];
            if (channel >= inputFormat.channelCount) {
                throw new UnhandledFormatException(inputFormat);
            }
            changed |= (channel != i);
            i++;
        }
        if (changed) {
            outputFormat = new AudioFormat2(
                    inputFormat.sampleRate, map.length, 2);
        } else {
            outputFormat = AudioFormat2.NOT_SET;
        }
        return outputFormat;
    }

    @Override
    public final void flush() {
        this.channelMap = this.pendingChannelMap;
    }

    @Override
    public final void reset() {
        this.channelMap = null;
        this.pendingChannelMap = null;
    }
}
