/*
 * Describes an audio format together with how many channels it supports, given either as a bare
 * maximum count or as a set of channel masks from which that maximum is derived. DEFAULT is chosen
 * once, when the class loads, from the SDK level. equals and hashCode both use format,
 * maxChannelCount and the mask set, so they stay consistent with each other.
 */
package unnamed;

import j$.util.Objects;

import java.util.Iterator;
import java.util.Set;

/**
 * Аудиопрофиль: формат, максимальное количество каналов и маски каналов.
 */
public final class AudioProfile2 {

    /** Профиль по умолчанию: на API 33+ с масками каналов для 1–10 каналов, иначе до 10 каналов. */
    public static final AudioProfile2 DEFAULT;

    static {
        if (DeviceUtil.SDK_INT >= 33) {
            ImmutableSetBuilder builder = new ImmutableSetBuilder(4);
            for (int i = 1; i <= 10; i++) {
                // Each channel count from 1 to 10 is turned into a mask, so DEFAULT's
                // maxChannelCount on this path is computed by the set constructor from these masks
                // rather than given directly.
                builder.add(DeviceUtil.toChannelMask(i));
            }
            DEFAULT = new AudioProfile2(2, builder.build());
        } else {
            DEFAULT = new AudioProfile2(2, 10);
        }
    }

    public final int format;
    /** Максимальное количество аудио каналов для аудио формата ({@link #format}). */
    public final int maxChannelCount;
    public final ChannelMaskSet channelMasks;

    public AudioProfile2(int format, int maxChannelCount) {
        this.format = format;
        this.maxChannelCount = maxChannelCount;
        // In this form there is no mask set; equals treats null masks as a normal value, and
        // hashCode counts them as 0.
        this.channelMasks = null;
    }

    public AudioProfile2(int format, Set channelMaskSet) {
        this.format = format;
        this.channelMasks = ChannelMaskSet.copyOf(channelMaskSet);
        // Each set bit in a channel mask is one channel, so the maximum is the highest bit count
        // of any mask: masks 0b11 and 0b111111 give 6. An empty set leaves it at 0.
        int maxChannelCount = 0;
        Iterator it = this.channelMasks.iterator();
        while (it.hasNext()) {
            maxChannelCount = Math.max(maxChannelCount, Integer.bitCount(((Integer) it.next()).intValue()));
        }
        this.maxChannelCount = maxChannelCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioProfile2)) {
            return false;
        }
        AudioProfile2 other = (AudioProfile2) o;
        return this.format == other.format &&
                this.maxChannelCount == other.maxChannelCount &&
                Objects.equals(this.channelMasks, other.channelMasks);
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier combination of the three fields that equals compares.
        int hash = (this.format * 31) + this.maxChannelCount;
        return (hash * 31) + (this.channelMasks == null ? 0 : this.channelMasks.hashCode());
    }

    @Override
    public final String toString() {
        return "AudioProfile[format=" + this.format + ", maxChannelCount=" + this.maxChannelCount + ", channelMasks=" + this.channelMasks + "]";
    }
}
