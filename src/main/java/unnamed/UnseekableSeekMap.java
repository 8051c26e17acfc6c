package unnamed;

// Seek map that reports itself as seekable with an unset duration and maps
// every requested time to byte position 0.
public final class UnseekableSeekMap implements ej0 {
    @Override
    public final boolean i() {
        return true;
    }

    @Override
    public final dj0 j(long timeUs) {
        // Both points are the same, so every seek restarts at byte 0.
        gj0 seekPoint = new gj0(timeUs, 0L);
        return new dj0(seekPoint, seekPoint);
    }

    @Override
    public final long l() {
        // Long.MIN_VALUE + 1, the unset duration.
        return -9223372036854775807L;
    }
}
