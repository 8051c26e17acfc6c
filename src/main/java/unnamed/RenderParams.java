/*
 * Value object that copies five fields from a RenderParamsBuilder, while buildUpon copies them
 * back into a new builder. equals and hashCode both use all five fields.
 */
package unnamed;

/** Immutable set of five values, created from a {@link RenderParamsBuilder}. */
public final class RenderParams {

  public final long timestamp;

  public final long offset;

  public final long size;

  public final float scaleX;

  public final float scaleY;

  public RenderParams(RenderParamsBuilder builder) {
    this.timestamp = builder.timestamp;
    this.offset = builder.offset;
    this.size = builder.size;
    this.scaleX = builder.scaleX;
    this.scaleY = builder.scaleY;
  }

  /** Returns a builder holding the values of this instance. */
  public RenderParamsBuilder buildUpon() {
    RenderParamsBuilder builder = new RenderParamsBuilder(0);
    builder.timestamp = timestamp;
    builder.offset = offset;
    builder.size = size;
    builder.scaleX = scaleX;
    builder.scaleY = scaleY;
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RenderParams)) {
      return false;
    }
    RenderParams that = (RenderParams) o;
    // Floats are compared with ==, so 0.0f equals -0.0f, and a NaN field makes two distinct
    // instances unequal.
    return timestamp == that.timestamp
        && offset == that.offset
        && size == that.size
        && scaleX == that.scaleX
        && scaleY == that.scaleY;
  }

  @Override
  public int hashCode() {
    // Each long is folded by XOR of its halves, so a timestamp of 2^32+1 hashes to 0.
    int result = (int) (timestamp ^ (timestamp >>> 32));
    result = 31 * result + (int) (offset ^ (offset >>> 32));
    result = 31 * result + (int) (size ^ (size >>> 32));
    // Both zero signs map to 0 here, which keeps hashCode consistent with equals, where 0.0f ==
    // -0.0f.
    result = 31 * result + (scaleX != +0.0f ? Float.floatToIntBits(scaleX) : 0);
    result = 31 * result + (scaleY != +0.0f ? Float.floatToIntBits(scaleY) : 0);
    return result;
  }

  static {
    // Runs once when the class is initialized.
    new RenderParamsBuilder().build();
    DeviceUtil.toKey(0);
    DeviceUtil.toKey(1);
    DeviceUtil.toKey(2);
    DeviceUtil.toKey(3);
    DeviceUtil.toKey(4);
  }
}
