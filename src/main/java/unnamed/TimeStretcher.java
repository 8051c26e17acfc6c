/*
 * Changes the speed of interleaved 16-bit samples by cutting or repeating whole pitch periods with
 * linear cross-fades, then resamples linearly when a second rate factor is not 1. processSamples
 * works on the numSamples frames held in inputBuffer and appends its results to outputBuffer,
 * advancing outputCount. Frames it did not consume are moved to the front of inputBuffer. Rounding
 * errors, frames owed for plain copying, the last chosen period and the resampler's position are
 * kept in fields, so consecutive calls join without gaps.
 */
package unnamed;

import java.util.Arrays;

public final class TimeStretcher {
    public final int channelCount;
    public final int channels;
    /**
     * Rounding error left over from turning the last exact frame count into an int. It is added to
     * the next count so the average ratio holds.
     */
    public double fractionalRemainder;
    /**
     * fractionalIndex and sampleIndex are the resampler's input and output step counters. Both are
     * reset to zero together when fractionalIndex reaches oldRate.
     */
    public int fractionalIndex;
    public final short[] envelope;
    public final int maxPeriod;
    public int bestCorrelation;
    public int bestEnergy;
    /**
     * Frames waiting in midBuffer for resampling; after each call, one frame is kept there as the
     * left neighbour for the next interpolation.
     */
    public int remainingCount;
    public int outputCount;
    public final int overlapLength;
    public int lastPeriod;
    public short[] inputBuffer;
    /**
     * Holds the previous search's bestCorrelation, not a period; the next search compares its own
     * value against it.
     */
    public int prevPeriod;
    public short[] outputBuffer;
    public final int minPeriod;
    public int sampleIndex;
    public int numSamples;
    public short[] midBuffer;
    public final float outputRate;
    public final float inputRate;
    public final float tempoRatio;
    /**
     * Frames owed to a plain copy before the next period search; set only when speed lies between
     * 0.5 and 2.
     */
    public int pendingFrames;

    public TimeStretcher(int channels, int channelCount, float inputRate, float outputRate, int targetRate) {
        this.channels = channels;
        this.channelCount = channelCount;
        this.inputRate = inputRate;
        this.outputRate = outputRate;
        this.tempoRatio = channels / ((float) targetRate);
        // With channels 44100, the searched period runs from 110 to 678 frames and overlapLength
        // is 1356. Each buffer starts with room for overlapLength frames.
        this.minPeriod = channels / 400;
        this.maxPeriod = channels / 65;
        this.overlapLength = this.maxPeriod * 2;
        this.envelope = new short[this.overlapLength];
        int length = this.overlapLength;
        this.inputBuffer = new short[length * channelCount];
        this.outputBuffer = new short[length * channelCount];
        this.midBuffer = new short[length * channelCount];
    }

    // averages groups of samples into the envelope buffer
    public final void calculateEnvelope(short[] samples, int position, int skip) {
        // Each envelope value is the mean of skip frames across all channels, so the result is
        // mono and, when skip is above 1, downsampled. overlapLength / skip values are written.
        int frameCount = this.overlapLength / skip;
        int channelCount = this.channelCount;
        int samplesPerValue = skip * channelCount;
        int start = position * channelCount;
        for (int index = 0; index < frameCount; index++) {
            int sum = 0;
            for (int k = 0; k < samplesPerValue; k++) {
                sum += samples[index * samplesPerValue + start + k];
            }
            int average = sum / samplesPerValue;
            this.envelope[index] = (short) average;
        }
    }

    public static void crossFade(int frameCount, int channelCount, short[] out, int outPosition, short[] rampDown, int rampDownPosition, short[] rampUp, int rampUpPosition) {
        for (int channel = 0; channel < channelCount; channel++) {
            int outIndex = outPosition * channelCount + channel;
            int rampUpIndex = rampUpPosition * channelCount + channel;
            int rampDownIndex = rampDownPosition * channelCount + channel;
            for (int t = 0; t < frameCount; t++) {
                int fadeOut = (frameCount - t) * rampDown[rampDownIndex];
                // Linear fade: at t = 0 the output equals rampDown and then moves toward rampUp.
                // For example, with frameCount 4, rampDown 100 and rampUp 0 the outputs are 100,
                // 75, 50 and 25.
                out[outIndex] = (short) ((rampUp[rampUpIndex] * t + fadeOut) / frameCount);
                outIndex += channelCount;
                rampDownIndex += channelCount;
                rampUpIndex += channelCount;
            }
        }
    }

    public final short[] ensureCapacity(short[] buffer, int frameCount, int extraFrames) {
        int length = buffer.length;
        int channelCount = this.channelCount;
        int capacity = length / channelCount;
        if (frameCount + extraFrames <= capacity) {
            return buffer;
        }
        // Grows to one and a half times the current capacity plus extraFrames, keeping the
        // contents. For example, capacity 1000 frames with 900 used and 200 more needed gives 1700
        // frames.
        return Arrays.copyOf(buffer, (capacity * 3 / 2 + extraFrames) * channelCount);
    }

    /**
     * Reads samples as a single channel with no stride, which is why multichannel input is
     * searched through the envelope. For each period from fromPeriod to toPeriod, it compares the
     * frames at position with those one period later. It returns the period with the smallest
     * average absolute difference, stores that average in bestCorrelation, and stores the largest
     * average in bestEnergy.
     */
    public final int findPitchPeriod(short[] samples, int position, int fromPeriod, int toPeriod) {
        int start = position * this.channelCount;
        int worstPeriod = 255;
        // Because bestPeriod starts at 0, the first period always wins the first test. worstPeriod
        // 255 with maxDiff 0 is replaced by the first period whose difference is above zero.
        int minDiff = 1;
        int bestPeriod = 0;
        int maxDiff = 0;
        for (int period = fromPeriod; period <= toPeriod; period++) {
            int diff = 0;
            for (int k = 0; k < period; k++) {
                diff += Math.abs(samples[start + k] - samples[start + period + k]);
            }
            // compare diff / period ratios without dividing
            if (diff * bestPeriod < minDiff * period) {
                bestPeriod = period;
                minDiff = diff;
            }
            if (diff * worstPeriod > maxDiff * period) {
                worstPeriod = period;
                maxDiff = diff;
            }
        }
        this.bestCorrelation = minDiff / bestPeriod;
        this.bestEnergy = maxDiff / worstPeriod;
        return bestPeriod;
    }

    public final void processSamples() {
        int originalOutputCount = this.outputCount;
        double speed = this.inputRate / this.outputRate;
        float rate = this.tempoRatio * this.outputRate;
        int channels = this.channels;
        int channelCount = this.channelCount;
        // A speed within 0.00001 of 1 copies every input frame straight to the output.
        if (!(speed > 1.00001) && !(speed < 0.99999)) {
            putSamples(this.inputBuffer, 0, this.numSamples);
            this.numSamples = 0;
        } else {
            int numSamples = this.numSamples;
            int overlapLength = this.overlapLength;
            if (numSamples >= overlapLength) {
                int position = 0;
                do {
                    int pendingFrames = this.pendingFrames;
                    if (pendingFrames > 0) {
                        int count = Math.min(overlapLength, pendingFrames);
                        putSamples(this.inputBuffer, position, count);
                        this.pendingFrames -= count;
                        position += count;
                    } else {
                        short[] samples = this.inputBuffer;
                        int skip;
                        // Above 4000, the search first runs on an envelope reduced by channels /
                        // 4000 (44100 gives skip 11) and is then refined at full resolution.
                        if (channels > 4000) {
                            skip = channels / 4000;
                        } else {
                            skip = 1;
                        }
                        int maxPeriod = this.maxPeriod;
                        int minPeriod = this.minPeriod;
                        int period;
                        if (channelCount == 1 && skip == 1) {
                            period = findPitchPeriod(samples, position, minPeriod, maxPeriod);
                        } else {
                            calculateEnvelope(samples, position, skip);
                            int coarseMin = minPeriod / skip;
                            int coarseMax = maxPeriod / skip;
                            short[] envelope = this.envelope;
                            period = findPitchPeriod(envelope, 0, coarseMin, coarseMax);
                            if (skip != 1) {
                                // refine the coarse estimate around the found period
                                int center = period * skip;
                                // The fine search covers 4 * skip frames on each side of the
                                // coarse result, clipped to the original limits.
                                int range = skip * 4;
                                int low = center - range;
                                int high = center + range;
                                if (low >= minPeriod) {
                                    minPeriod = low;
                                }
                                if (high <= maxPeriod) {
                                    maxPeriod = high;
                                }
                                if (channelCount == 1) {
                                    period = findPitchPeriod(samples, position, minPeriod, maxPeriod);
                                } else {
                                    calculateEnvelope(samples, position, 1);
                                    period = findPitchPeriod(envelope, 0, minPeriod, maxPeriod);
                                }
                            }
                        }
                        int correlation = this.bestCorrelation;
                        int energy = this.bestEnergy;
                        int usedPeriod;
                        // lastPeriod is kept only when correlation and lastPeriod are both
                        // nonzero, energy is at most three times correlation, and correlation * 2
                        // exceeds three times the previous value; otherwise the new period is
                        // used.
                        if (correlation == 0 || (usedPeriod = this.lastPeriod) == 0 || energy > correlation * 3 || correlation * 2 <= this.prevPeriod * 3) {
                            usedPeriod = period;
                        }
                        this.prevPeriod = correlation;
                        this.lastPeriod = period;
                        short[] input = this.inputBuffer;
                        double remainder = this.fractionalRemainder;
                        // Speed above 1 drops material: the period at position fades into the next
                        // one, so usedPeriod + newFrames input frames yield newFrames output
                        // frames.
                        if (speed > 1.0) {
                            int newFrames;
                            if (speed >= 2.0) {
                                // For example, speed 3 and period 100 give 50 output frames from
                                // 150 input frames.
                                double exact = usedPeriod / (speed - 1.0) + remainder;
                                newFrames = (int) Math.round(exact);
                                this.fractionalRemainder = exact - newFrames;
                            } else {
                                // Between 1 and 2, one full period is blended and the rest of the
                                // ratio comes from copying pendingFrames later. For example, speed
                                // 1.5 and period 100 give 100 frames out from 200, then 100 are
                                // copied: 200 out of 300 in.
                                double exact = (2.0 - speed) * usedPeriod / (speed - 1.0) + remainder;
                                this.fractionalRemainder = exact - (this.pendingFrames = (int) Math.round(exact));
                                newFrames = usedPeriod;
                            }
                            short[] output = this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputCount, newFrames);
                            int outputCount = this.outputCount;
                            crossFade(newFrames, this.channelCount, output, outputCount, input, position, input, position + usedPeriod);
                            this.outputCount += newFrames;
                            position = usedPeriod + newFrames + position;
                        } else {
                            // Speed below 1 repeats material: the period is copied, then newFrames
                            // frames fading from the following frames back to the start are
                            // appended, while only newFrames input frames are consumed.
                            int newFrames;
                            if (speed < 0.5) {
                                // For example, speed 0.25 and period 90 give 30 blended frames, so
                                // 120 frames come out for 30 consumed.
                                double exact = usedPeriod * speed / (1.0 - speed) + remainder;
                                newFrames = (int) Math.round(exact);
                                this.fractionalRemainder = exact - newFrames;
                            } else {
                                // For example, speed 0.75 and period 100 give 200 frames out for
                                // 100 consumed; then 200 pending frames are copied, so 400 come
                                // out of 300 in.
                                double exact = (2.0 * speed - 1.0) * usedPeriod / (1.0 - speed) + remainder;
                                this.fractionalRemainder = exact - (this.pendingFrames = (int) Math.round(exact));
                                newFrames = usedPeriod;
                            }
                            int total = usedPeriod + newFrames;
                            this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputCount, total);
                            System.arraycopy(input, position * channelCount, this.outputBuffer, this.outputCount * channelCount, usedPeriod * channelCount);
                            crossFade(newFrames, this.channelCount, this.outputBuffer, this.outputCount + usedPeriod, input, position + usedPeriod, input, position);
                            this.outputCount += total;
                            position += newFrames;
                        }
                    }
                } while (position + overlapLength <= numSamples);
                int remaining = this.numSamples - position;
                short[] buffer = this.inputBuffer;
                // Unconsumed frames move to the front of inputBuffer for the next call.
                System.arraycopy(buffer, position * channelCount, buffer, 0, remaining * channelCount);
                this.numSamples = remaining;
            }
        }
        // Resampling covers only the frames produced in this call. They are moved from
        // outputBuffer into midBuffer and rewritten starting at originalOutputCount.
        if (rate != 1.0F && this.outputCount != originalOutputCount) {
            // newRate : oldRate is the ratio of the input step to the output step. For example,
            // channels 44100 and rate 2 give 22050 : 44100, which the loop reduces to 11025 :
            // 22050.
            long newRate = (long) (channels / rate);
            long oldRate = channels;
            // reduce the ratio while both values are even
            for (; newRate != 0L && oldRate != 0L && newRate % 2L == 0L && oldRate % 2L == 0L; newRate /= 2L, oldRate /= 2L) {
            }
            int frameCount = this.outputCount - originalOutputCount;
            short[] mid = this.midBuffer = ensureCapacity(this.midBuffer, this.remainingCount, frameCount);
            System.arraycopy(this.outputBuffer, originalOutputCount * channelCount, mid, this.remainingCount * channelCount, frameCount * channelCount);
            this.outputCount = originalOutputCount;
            this.remainingCount += frameCount;
            int position = 0;
            int count;
            int lastFrame;
            while (true) {
                count = this.remainingCount;
                lastFrame = count - 1;
                if (position >= lastFrame) {
                    break;
                }
                int nextIndex;
                long nextPosition;
                long currentSample;
                // emit interpolated frames until the next input frame is reached
                while (true) {
                    nextIndex = this.fractionalIndex + 1;
                    nextPosition = nextIndex;
                    currentSample = this.sampleIndex;
                    // An output frame is due while its position, sampleIndex * oldRate, still lies
                    // before the next input frame at (fractionalIndex + 1) * newRate.
                    if (nextPosition * newRate <= currentSample * oldRate) {
                        break;
                    }
                    this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputCount, 1);
                    for (int channel = 0; channel < channelCount; channel++) {
                        short[] output = this.outputBuffer;
                        int outIndex = this.outputCount * channelCount + channel;
                        short[] source = this.midBuffer;
                        int inIndex = position * channelCount + channel;
                        short left = source[inIndex];
                        short right = source[inIndex + channelCount];
                        long target = this.sampleIndex * oldRate;
                        int fractional = this.fractionalIndex;
                        long next = (fractional + 1) * newRate;
                        long leftWeight = next - target;
                        long width = next - fractional * newRate;
                        // left is weighted by the distance from the output position to the next
                        // input frame, divided by the input step newRate. So when target equals
                        // fractionalIndex * newRate, the output equals left.
                        output[outIndex] = (short) (int) (((width - leftWeight) * right + left * leftWeight) / width);
                    }
                    this.sampleIndex++;
                    this.outputCount++;
                }
                this.fractionalIndex = nextIndex;
                // After oldRate input steps, exactly newRate output frames have been made. Both
                // counters then return to zero, which keeps the products small, and checkState
                // asserts that the two counts match.
                if (nextPosition == oldRate) {
                    this.fractionalIndex = 0;
                    Assertions.checkState(currentSample == newRate);
                    this.sampleIndex = 0;
                }
                position++;
            }
            if (lastFrame == 0) {
                return;
            }
            short[] pending = this.midBuffer;
            // The last frame is kept at the front of midBuffer as the left neighbour for the next
            // call's first interpolation.
            System.arraycopy(pending, lastFrame * channelCount, pending, 0, (count - lastFrame) * channelCount);
            this.remainingCount -= lastFrame;
            return;
        }
    }

    /**
     * Appends frameCount frames, starting at offset, to outputBuffer, growing the buffer first if
     * needed.
     */
    public final void putSamples(short[] samples, int offset, int frameCount) {
        this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputCount, frameCount);
        System.arraycopy(samples, this.channelCount * offset, this.outputBuffer, this.outputCount * this.channelCount, this.channelCount * frameCount);
        this.outputCount += frameCount;
    }
}
