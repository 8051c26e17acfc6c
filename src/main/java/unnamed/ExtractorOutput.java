package unnamed;

/** Where an extractor puts its tracks and seek map. */
public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    /** No more tracks will be added. */
    void endTracks();

    void seekMap(SeekMapProvider seekMap);
}
