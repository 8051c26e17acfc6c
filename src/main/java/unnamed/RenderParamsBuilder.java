package unnamed;

/** Builds RenderParams (an item's live offsets and speeds); every value starts unset. */
public final class RenderParamsBuilder {
    public long timestamp = -9223372036854775807L;
    public long offset = -9223372036854775807L;
    public long size = -9223372036854775807L;
    public float scaleX = -3.4028235E38f;
    public float scaleY = -3.4028235E38f;

    public RenderParamsBuilder() {
    }

    // The argument is not used: buildUpon overwrites every value.
    public RenderParamsBuilder(int unused) {
    }

    public final RenderParams build() {
        return new RenderParams(this);
    }
}
