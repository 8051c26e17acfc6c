package unnamed;

/**
 * One step of a binary search by timestamp: type 0 found the position, -1 the target lies
 * before (timestamp and position are the new upper bound), -2 after (the new lower bound),
 * -3 nothing found.
 */
public final class SeekResult {
    public static final SeekResult NO_RESULT = new SeekResult(-3, -9223372036854775807L, -1L);
    public final int type;
    public final long timestampToUpdate;
    public final long bytePositionToUpdate;

    public SeekResult(int type, long timestampToUpdate, long bytePositionToUpdate) {
        this.type = type;
        this.timestampToUpdate = timestampToUpdate;
        this.bytePositionToUpdate = bytePositionToUpdate;
    }
}
