/*
 * Seek helper driven by an offset table. startSeek looks up an entry in the long array held in
 * index's payload and stores it in currentOffset. readSample hands that value back once, encoded
 * as -(offset+2), and then returns -1 until the next startSeek. createSeekMap requires startTime
 * to differ from -1.
 */
package unnamed;

/** A {@link StreamExtractor} that seeks through a table of offsets. */
public final class ChunkIndexSeekMap implements StreamExtractor {
  public ChunkIndexSeekMap(String uri, byte[] imageData, long width, long height) {
      this.source = uri;
      this.index = imageData;
      this.startTime = width;
      this.currentOffset = height;
  }
  public Object source;
  public Object index;

  public long currentOffset;
  public long startTime;


  public ChunkIndexSeekMap(int videoCueThreshold, long videoDurationUs) {
    Assertions.checkState(source == null);
    this.startTime = videoDurationUs;
    // The starting offset is the duration plus the threshold.
    this.currentOffset = videoDurationUs + videoCueThreshold;
  }

  @Override
  public SeekMapProvider createSeekMap() {
    Assertions.checkState(startTime != -1L);
    return new FrameSeekMap((FrameInfo) source, startTime, 1);
  }

  @Override
  public void startSeek(long timeUs) {
    // The table entry chosen by DeviceUtil.binarySearchFloor for timeUs becomes the pending
    // offset.
    long offset = ((long[]) ((FormatHolder) index).payload)[DeviceUtil.binarySearchFloor((long[]) ((FormatHolder) index).payload, timeUs, true)];
    currentOffset = offset;
  }

  @Override
  public long readSample(ExtractorInput input) {
    if (currentOffset >= 0) {
      long nextOffset = currentOffset;
      currentOffset = -1L;
      // An offset of 10 is returned as -12, which BitstreamExtractor turns back into 10 through
      // -(r+2). Clearing the offset to -1 makes the next call report no seek.
      return -(nextOffset + 2);
    }
    return -1L;
  }

  public ChunkIndexSeekMap() {}
}
