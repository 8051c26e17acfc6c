package unnamed;

// Seek map that reports itself as seekable with an unset duration and maps
// every requested time to byte position 0.
public final class UnseekableSeekMap implements SeekMapProvider {
    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        // Both points are the same, so every seek restarts at byte 0.
        SeekPoint seekPoint = new SeekPoint(timeUs, 0L);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        // Long.MIN_VALUE + 1, the unset duration.
        return -9223372036854775807L;
    }
}
