package unnamed;

/** A private ID3 frame (PRIV): an owner identifier and its data. */
public final class ParcelItemB implements MediaMetadata {
    public final String identifier;
    public final byte[] privateData;

    public ParcelItemB(String identifier, byte[] privateData) {
        this.identifier = identifier;
        this.privateData = privateData;
    }
}
