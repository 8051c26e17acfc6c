/*
 * Estimates a byte position for a requested time by assuming a constant bitrate across the
 * seeker's data range, using its granule total and the source sample rate.
 */
package unnamed;

import java.math.BigInteger;

public final class BitrateSeekMap implements SeekMapProvider {
    public final OggPageSeeker source;

    public BitrateSeekMap(OggPageSeeker source) {
        this.source = source;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        OggPageSeeker seeker = this.source;
        long targetGranules = (timeUs * seeker.source.sampleRate) / 1000000L;
        long start = seeker.dataStart;
        long end = seeker.dataEnd;
        // Interpolates in BigInteger so targetGranules*(end-start) cannot overflow a long, then
        // backs off 30000 bytes; e.g. 500 of 1000 granules over bytes 0..100000 gives 50000-30000
        // = 20000.
        long position = start
                + ((BigInteger.valueOf(targetGranules).multiply(BigInteger.valueOf(end - start))
                        .divide(BigInteger.valueOf(seeker.totalGranules)).longValue()) - 30000L);
        // Keeps the point inside [dataStart, end-1] even when the back-off lands before the start.
        long clamped = DeviceUtil.clamp(position, seeker.dataStart, end - 1);
        SeekPoint seekPoint = new SeekPoint(timeUs, clamped);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        OggPageSeeker seeker = this.source;
        return (seeker.totalGranules * 1000000L) / seeker.source.sampleRate;
    }
}
