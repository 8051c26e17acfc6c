package unnamed;

/** Out-values of a release decision: how early the frame is and when to release it. */
public final class ReleaseTimes {
    public long earlyUs = -9223372036854775807L;
    public long releaseTimeNs = -9223372036854775807L;
}
