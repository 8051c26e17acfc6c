/*
 * Reads a paged audio stream. It peeks at the first page's payload to pick one of three stream
 * readers and then runs that reader through a state machine in read. In that machine, state 0
 * reads header packets and sets up the format and seek helper, 1 skips to the payload start, 2
 * reads packets, writes samples or hands back seek positions, and 3 marks the end of input. init
 * must run before read, and the reader is set up on the first read. seek clears the page-parsing
 * state and then either resets the reader or aims it at a target granule.
 */
package unnamed;

import java.io.EOFException;
import java.util.Arrays;
import java.util.List;

/** Extracts data from bitstream pages. */
public final class BitstreamExtractor implements SubtitleExtractor {

  /**
   * This stays null until a sniff succeeds, and sniffBitstream assigns it as a side effect, so
   * read reuses the reader found by an earlier sniff.
   */
  public StreamReader activeReader;
  public ExtractorOutput output;
  public boolean initialized;

  /**
   * Determines the type of the bitstream, creating the relevant frame reader and returning {@code
   * true} if successful.
   */
  public boolean sniffBitstream(ExtractorInput input) throws ParserException {
    OggPageHeader header = new OggPageHeader();
    // The first page must have flag bit 0x02 set. Otherwise the stream is not recognised.
    if (!header.readHeader(input, true) || (header.flags & 0x02) != 0x02) {
      return false;
    }

    int length = Math.min(header.dataSize, 8);
    BitReader scratch = new BitReader(length);
    // The at most 8 bytes are peeked rather than read, which is why read calls resetPeekPosition
    // after a successful sniff.
    input.peekFully(scratch.data, 0, length);
    scratch.setPosition(0);
    // At least 5 bytes are needed here: one byte and then a 4-byte value are compared.
    if (scratch.bytesLeft() >= 5 && scratch.readUnsignedByte() == 0x7F
        && scratch.readUnsignedInt() == 0x464C4143L) {
      activeReader = new FlacStreamReader();
    } else {
      // Each candidate test starts again from offset 0, because the test before it moved the
      // position.
      scratch.setPosition(0);
      boolean isVorbis;
      try {
        isVorbis = MultiServerLoader.checkVorbisHeader(1, scratch, true);
      } catch (ParserException e) {
        isVorbis = false;
      }
      if (isVorbis) {
        activeReader = new VorbisStreamReader();
      } else {
        scratch.setPosition(0);
        if (OpusStreamReader.startsWith(scratch, OpusStreamReader.SIGNATURE)) {
          activeReader = new OpusStreamReader();
        } else {
          return false;
        }
      }
    }

    return true;
  }

  // Extractor implementation

  @Override
  public boolean sniff(ExtractorInput input) {
    try {
      return sniffBitstream(input);
    } catch (ParserException e) {
      return false;
    }
  }

  @Override
  public SubtitleExtractor getUnderlyingImplementation() {
    return this;
  }

  @Override
  public void init(ExtractorOutput output) {
    this.output = output;
  }

  @Override
  public int read(ExtractorInput input, SampleOut seekPoint)
      throws EOFException, ParserException {
    Assertions.checkNotNull(output);
    if (activeReader == null) {
      if (!sniffBitstream(input)) {
        throw ParserException.create("Failed to determine bitstream type", /* cause= */ null);
      }
      input.resetPeekPosition();
    }

    // On the first call, a single track with id 0 is declared and track declaration ends before
    // the reader gets its outputs and is reset.
    if (!initialized) {
      TrackOutput trackOutput = output.track(/* id= */ 0, 1);
      output.endTracks();
      activeReader.output = output;
      activeReader.trackOutput = trackOutput;
      activeReader.reset(true);
      initialized = true;
    }
    StreamReader reader = activeReader;
    OggPacketReader packetReader = reader.packetReader;
    Assertions.checkNotNull(reader.trackOutput);
    int apiLevel = DeviceUtil.SDK_INT;
    int state = reader.state;
    if (state != 0) {
      if (state != 1) {
        if (state != 2) {
          if (state == 3) {
            return -1;
          }
          Checks2.fail();
          return 0;
        }
        // A result of 0 or more is a byte position. It is stored in seekPoint and 1 is returned so
        // the caller repositions the input. Results below -1 carry a granule as -(g+2), so -7
        // means granule 5, and -1 means no seek.
        long seekResult = reader.extractor.readSample(input);
        if (seekResult >= 0L) {
          seekPoint.position = seekResult;
          return 1;
        }
        if (seekResult < -1L) {
          reader.onSeekGranule(-(seekResult + 2L));
        }
        if (!reader.seekMapSet) {
          SeekMapProvider seekMap = reader.extractor.createSeekMap();
          Assertions.checkNotNull(seekMap);
          reader.output.seekMap(seekMap);
          reader.seekMapSet = true;
        }
        // A positive pendingBytes means the last packet read in the header loop is still waiting,
        // so it is used here instead of reading a new one.
        if (reader.pendingBytes <= 0L && !packetReader.readPacket(input)) {
          reader.state = 3;
          return -1;
        }
        reader.pendingBytes = 0L;
        BitReader packet = packetReader.payload;
        long granules = reader.packetGranuleCount(packet);
        if (granules >= 0L) {
          long currentGranule = reader.currentGranule;
          // A packet is written only once the running granule count reaches targetGranule. After
          // that the target is -1, so every later packet passes. For example, currentGranule 96000
          // at 48000 Hz gives a time of 2000000 us.
          if (currentGranule + granules >= reader.targetGranule) {
            long timeUs = currentGranule * 1000000L / reader.sampleRate;
            reader.trackOutput.appendSample(packet.limit, packet);
            reader.trackOutput.onSampleMetadata(timeUs, 1, packet.limit, 0, null);
            reader.targetGranule = -1L;
          }
        }
        reader.currentGranule += granules;
        return 0;
      }
      // State 1 skips forward to the recorded payload start and then goes on to packet reading.
      input.skipFully((int) reader.payloadStart);
      reader.state = 2;
      return 0;
    }
    // Read header packets until the reader has what it needs to set up the track
    BitReader packet;
    // readHeaders returns true while it needs more header packets. payloadStart moves past each
    // one, and pendingBytes keeps the size of the last packet, so the first non-header packet is
    // left for state 2.
    while (true) {
      boolean hasPacket = packetReader.readPacket(input);
      packet = packetReader.payload;
      if (!hasPacket) {
        reader.state = 3;
        return -1;
      }
      long position = input.getPosition();
      long payloadStart = reader.payloadStart;
      reader.pendingBytes = position - payloadStart;
      if (!reader.readHeaders(packet, payloadStart, reader.setupData)) {
        break;
      }
      reader.payloadStart = input.getPosition();
    }
    AudioTrackConfig format = (AudioTrackConfig) reader.setupData.format;
    reader.sampleRate = format.sampleRate;
    if (!reader.formatSet) {
      reader.trackOutput.onFormat(format);
      reader.formatSet = true;
    }
    ChunkIndexSeekMap seekExtractor = (ChunkIndexSeekMap) reader.setupData.seekExtractor;
    // The seek helper is the one from the setup data when there is one. For an unknown length (-1)
    // it is a DefaultStreamExtractor. Otherwise it is a page seeker that spans from payloadStart
    // to the end of the input, using the last page's size and granule and its flag bit 4.
    if (seekExtractor != null) {
      reader.extractor = seekExtractor;
    } else if (input.getLength() == -1L) {
      reader.extractor = new DefaultStreamExtractor(11);
    } else {
      OggPageHeader pageHeader = packetReader.pageHeader;
      boolean endOfStream = (pageHeader.flags & 4) != 0;
      reader.extractor = new OggPageSeeker(reader, reader.payloadStart, input.getLength(),
          pageHeader.headerSize + pageHeader.dataSize, pageHeader.granule, endOfStream);
    }
    reader.state = 2;
    byte[] data = packet.data;
    // Unless the packet buffer is exactly 65025 bytes, it is replaced by a copy of at least that
    // size, or of its limit if larger, that keeps the current limit.
    if (data.length == 65025) {
      return 0;
    }
    packet.resetData(Arrays.copyOf(data, Math.max(65025, packet.limit)), packet.limit);
    return 0;
  }

  @Override
  public void seek(long position, long timeUs) {
    StreamReader reader = activeReader;
    if (reader != null) {
      OggPacketReader packetReader = reader.packetReader;
      OggPageHeader pageHeader = packetReader.pageHeader;
      // Resetting the page header and packet state makes the next read start parsing at a fresh
      // page.
      pageHeader.flags = 0;
      pageHeader.granule = 0L;
      pageHeader.pageSegmentCount = 0;
      pageHeader.headerSize = 0;
      pageHeader.dataSize = 0;
      packetReader.payload.reset(0);
      packetReader.segmentIndex = -1;
      packetReader.partialPacket = false;
      if (position == 0L) {
        // A seek to position 0 resets the reader. It passes true only when no seek map has been
        // sent yet.
        reader.reset(!reader.seekMapSet);
        return;
      }
      if (reader.state != 0) {
        // Once the header phase is past, the time becomes a granule, so 1500000 us at 48000 Hz
        // gives 72000, and the helper starts seeking there.
        long targetGranule = reader.targetGranule = reader.sampleRate * timeUs / 1000000L;
        StreamExtractor extractor = reader.extractor;
        int apiLevel = DeviceUtil.SDK_INT;
        extractor.startSeek(targetGranule);
        reader.state = 2;
      }
    }
  }

  @Override
  public void release() {
    // Do nothing
  }

  /**
   * Always returns an empty list.
   */
  @Override
  public List getPresentations() {
    ListItemIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
    return ImmutableObjectArrayList.EMPTY;
  }
}
