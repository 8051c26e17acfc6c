package unnamed;

import java.nio.Buffer;

/** Accumulates input buffers into a single packet. */
public final class PacketAccumulator extends DecoderInputBuffer {

  public int limit;
  public int count;
  public long lastTimestamp;

  @Override
  public void clear() {
    super.clear();
    // Resetting count makes hasData false. limit and lastTimestamp are kept.
    count = 0;
  }

  /**
   * Appends the data and timestamp from the given {@link DecoderInputBuffer}.
   *
   * @param buffer The buffer to append.
   * @return Whether the buffer was appended. The buffer will not be appended if it violates the
   *     size or number of frames per packet constraints.
   */
  public boolean appendFrom(DecoderInputBuffer buffer) {
    // Input buffers must carry none of these three flags; checkArgument rejects them.
    Assertions.checkArgument(!buffer.hasFlag(1073741824));
    Assertions.checkArgument(!buffer.hasFlag(268435456));
    Assertions.checkArgument(!buffer.hasFlag(4));

    // Check buffer count and size constraints.
    if (hasData()) {
      // Limits apply only once something is held, so the first buffer is always accepted, even
      // with a limit of 0 or more than 3,072,000 bytes.
      if (count >= limit) {
        return false;
      }
      Buffer incoming = buffer.data;
      if (incoming != null) {
        Buffer current = data;
        // Rejects the buffer when the bytes already written plus its remaining bytes would exceed
        // 3,072,000.
        if (current != null && (current.position() + incoming.remaining()) > 3_072_000) {
          return false;
        }
      }
    }

    // Append the media data.
    count++;
    // Only the first buffer sets the packet time and flag 1.
    if (count == 1) {
      timeUs = buffer.timeUs;
      if (buffer.hasFlag(1)) {
        flags = 1;
      }
    }
    if (buffer.data != null) {
      ensureCapacity(buffer.data.remaining());
      data.put(buffer.data);
    }
    lastTimestamp = buffer.timeUs;
    return true;
  }

  public boolean hasData() {
    return count > 0;
  }

  public PacketAccumulator(int bufferReplacementMode) {
    super(bufferReplacementMode);
  }
}
