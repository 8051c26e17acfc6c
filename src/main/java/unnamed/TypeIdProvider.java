/*
 * Always returns the same fixed type id; typeId() never reads the held audio track config.
 */
package unnamed;

public final class TypeIdProvider implements TypeIdSource {
    public final AudioTrackConfig source;

    public TypeIdProvider(AudioTrackConfig audioTrackConfig) {
        this.source = audioTrackConfig;
    }

    @Override
    public final int typeId() {
        return 1718776947;
    }
}
