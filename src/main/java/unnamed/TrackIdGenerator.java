/*
 * Counts out track ids, starting from a given first id and stepping by a fixed increment.
 */
package unnamed;

/** Hands out track ids: first, then first + increment, and so on. */
public final class TrackIdGenerator {
    public final int firstTrackId;
    public final int increment;
    /**
     * Integer.MIN_VALUE marks that no id has been handed out yet. With first 1 and increment 2,
     * the calls give 1, 3, 5.
     */
    public int trackId = Integer.MIN_VALUE;

    public TrackIdGenerator(int firstTrackId, int increment) {
        this.firstTrackId = firstTrackId;
        this.increment = increment;
    }

    public int generateNewId() {
        this.trackId = this.trackId == Integer.MIN_VALUE ? this.firstTrackId : this.trackId + this.increment;
        return this.trackId;
    }

    public String getFormatId() {
        return Integer.toString(this.trackId);
    }
}
