/*
 * One class serving several unrelated roles, chosen by the kind each constructor sets; data, index
 * and state mean different things in each role. As a SeekStrategy it estimates seek positions. It
 * does this either by scanning peeked 188-byte transport packets for PCR timestamps, or by finding
 * frames through a 16-bit sync code and comparing their sample numbers. Kind 3 collects key/value
 * pairs through putEntry and turns them into an immutable map with buildMap. Kind 6 answers floor
 * lookups on a SparseArray with a cursor that moves between calls, and kind 7 prints an HTTP
 * status line in toString. Each method casts the shared fields to the types its own kind stores,
 * so calling a method meant for another kind throws ClassCastException.
 */
package unnamed;

import android.util.SparseArray;

import j$.util.Objects;

import java.util.Arrays;

public final class StreamSeeker implements SeekStrategy {
    /**
     * Set by the constructor and never changed. The FrameInfo constructor gives 2, the
     * int-capacity one 3, the SparseArray one 6 and the PtsAdjuster one 8. The four-argument
     * constructor takes any kind, and kind 7 is the one toString prints.
     */
    public final int kind;
    /**
     * Holds the entry array for kind 3, the SparseArray for 6, the FrameInfo for 2, the
     * PtsAdjuster for 8 and the HttpProtocol for 7.
     */
    public Object data;
    /**
     * Holds the pair count for kind 3, the sync code for 2, the cursor position for 6 and the
     * status code for 7. For kind 8 it is passed to MetadataParser.readPcr.
     */
    public int index;
    /**
     * Holds the BitReader for kind 8, the SampleOut for 2, a pending DuplicateKey for 3 and the
     * message string for 7.
     */
    public Object state;

    public StreamSeeker(Owner owner) {
        this.kind = 1;
        this.state = Assertions.create(150, new Callback(this, 15));
        this.data = owner;
    }

    private void release() {
    }

    /**
     * Returns a seek estimate measured from the input's current read position. Kind 2 uses the
     * frame sync scan; every other kind scans buffered transport packets for PCR values.
     */
    @Override // unnamed.SeekStrategy
    public SeekResult getSeekPoints(ExtractorInput extractorInput, long targetTime) {
        switch (this.kind) {
            default:
                long position = extractorInput.getPosition();
                // Peeks at most 112800 bytes, which is 600 packets of 188 bytes, and fewer near
                // the end of the input. Only peeking happens here, so the read position stays
                // where it was.
                int bytesToRead = (int) Math.min(112800L, extractorInput.getLength() - position);
                ((BitReader) this.state).reset(bytesToRead);
                extractorInput.peekFully(((BitReader) this.state).data, 0, bytesToRead);
                BitReader bitReader = (BitReader) this.state;
                int limit = bitReader.limit;
                long lastPacketEnd = -1L;
                long lastPcrPosition = -1L;
                // Long.MIN_VALUE + 1 is the "no time" sentinel, both for this variable and for
                // readPcr's result.
                long lastPcrTime = -9223372036854775807L;
                // Each pass handles one 188-byte packet; fewer than 188 unread bytes ends the
                // scan.
                while (bitReader.bytesLeft() >= 188) {
                    byte[] bytes = bitReader.data;
                    int syncIndex;
                    // Skip ahead to the next transport packet sync byte (0x47).
                    for (syncIndex = bitReader.position; syncIndex < limit && bytes[syncIndex] != 71; syncIndex++) {
                    }
                    int packetEnd = syncIndex + 188;
                    // A packet that runs past the end of the peeked window is not parsed.
                    if (packetEnd > limit) {
                        break;
                    }
                    long pcr = MetadataParser.readPcr(bitReader, syncIndex, this.index);
                    if (pcr != -9223372036854775807L) {
                        long pcrTime = ((PtsAdjuster) this.data).adjustTimestamp(pcr);
                        // The target has been passed. If an earlier PCR was seen, the seek lands
                        // on that earlier packet (type 0). Otherwise this first PCR is already too
                        // late, so type -1 reports its time together with the window start.
                        if (pcrTime > targetTime) {
                            return lastPcrTime == -9223372036854775807L ? new SeekResult(-1, pcrTime, position) : new SeekResult(0, -9223372036854775807L, position + lastPcrPosition);
                        }
                        // A target less than 100000 past this PCR's time counts as close enough,
                        // so the seek goes straight to this packet.
                        if (100000 + pcrTime > targetTime) {
                            return new SeekResult(0, -9223372036854775807L, position + syncIndex);
                        }
                        lastPcrPosition = syncIndex;
                        lastPcrTime = pcrTime;
                    }
                    bitReader.setPosition(packetEnd);
                    lastPacketEnd = packetEnd;
                }
                // The window ended before reaching the target. Type -2 reports the last PCR time
                // and the end of the last whole packet, so the caller searches further along; a
                // window with no PCR at all gives NO_RESULT.
                return lastPcrTime != -9223372036854775807L ? new SeekResult(-2, lastPcrTime, position + lastPacketEnd) : SeekResult.NO_RESULT;
            case 2:
                long startPosition = extractorInput.getPosition();
                // Finds two frame starts at least max(6, minFrameSize) bytes apart; the peek
                // position after each scan is that frame's first byte.
                long firstSample = scanForSyncPosition(extractorInput);
                long firstPeek = extractorInput.getPeekPosition();
                extractorInput.advancePeekPosition(Math.max(6, ((FrameInfo) this.data).minFrameSize));
                long nextSample = scanForSyncPosition(extractorInput);
                long nextPeek = extractorInput.getPeekPosition();
                // If the target lies between the two frames, seek exactly to the first frame's
                // start (type 0). If it is at or past the second frame, return type -2 with that
                // frame's sample and position. If it is before the first frame, return type -1
                // with the first sample and the original read position.
                return firstSample <= targetTime && nextSample > targetTime ? new SeekResult(0, -9223372036854775807L, firstPeek) : nextSample <= targetTime ? new SeekResult(-2, nextSample, nextPeek) : new SeekResult(-1, firstSample, startPosition);
        }
    }

    /**
     * Turns the pairs added by putEntry into a RegularImmutableMap. Zero pairs give EMPTY, one
     * pair needs no hash table, and more pairs are indexed in a table whose size comes from
     * chooseTableSize. Any duplicate key makes this throw DuplicateKey.exception(). Because the
     * duplicate stays in state, every later call throws at the first check.
     */
    public RegularImmutableMap buildMap() {
        DuplicateKey duplicate = (DuplicateKey) this.state;
        if (duplicate != null) {
            throw duplicate.exception();
        }
        int count = this.index;
        // Each key sits at an even slot and its value at the next odd slot, so for an even index
        // i, i ^ 1 is i + 1.
        Object[] entries = (Object[]) this.data;
        RegularImmutableMap map;
        if (count == 0) {
            map = RegularImmutableMap.EMPTY;
        } else {
            Object table = null;
            if (count == 1) {
                Objects.requireNonNull(entries[0]);
                Objects.requireNonNull(entries[1]);
                map = new RegularImmutableMap(null, entries, 1);
            } else {
                Config.checkPositionIndex(count, entries.length >> 1);
                int tableSize = ChannelMaskSet.chooseTableSize(count);
                if (count == 1) {
                    Objects.requireNonNull(entries[0]);
                    Objects.requireNonNull(entries[1]);
                } else {
                    // Open-addressing table of key indices; a repeated key keeps the newer value and is recorded.
                    int mask = tableSize - 1;
                    // The table's element width follows its size: bytes up to 128 buckets, shorts
                    // up to 32768, ints beyond that. An empty bucket holds all one bits, read back
                    // unsigned as 255 or 65535, or as -1 for ints. The three loops below do the
                    // same thing at these three widths.
                    if (tableSize <= 128) {
                        byte[] byteTable = new byte[tableSize];
                        Arrays.fill(byteTable, (byte) -1);
                        int read = 0;
                        int written = 0;
                        while (read < count) {
                            int readIndex = read * 2;
                            int writeIndex = written * 2;
                            Object key = entries[readIndex];
                            Objects.requireNonNull(key);
                            Object value = entries[readIndex ^ 1];
                            Objects.requireNonNull(value);
                            // Probing starts at the smeared hash masked to the table, so with 8
                            // buckets a hash of 13 lands in bucket 5. A bucket holding a different
                            // key moves the probe one bucket on.
                            int bucket = Assertions.smear(key.hashCode());
                            while (true) {
                                bucket &= mask;
                                int keyIndex = byteTable[bucket] & 0xff;
                                // Empty bucket: the bucket records where the pair's key sits, and
                                // the pair moves down to slot written*2 whenever an earlier
                                // duplicate has left a gap.
                                if (keyIndex == 255) {
                                    byteTable[bucket] = (byte) writeIndex;
                                    if (written < read) {
                                        entries[writeIndex] = key;
                                        entries[writeIndex ^ 1] = value;
                                    }
                                    written++;
                                } else {
                                    if (!key.equals(entries[keyIndex])) {
                                        bucket++;
                                        continue;
                                    }
                                    // A duplicate does not advance written, so the pairs that
                                    // follow shift down over its place.
                                    int valueIndex = keyIndex ^ 1;
                                    Object oldValue = entries[valueIndex];
                                    Objects.requireNonNull(oldValue);
                                    table = new DuplicateKey(key, value, oldValue);
                                    entries[valueIndex] = value;
                                }
                                read++;
                                break;
                            }
                        }
                        if (written == count) {
                            table = byteTable;
                        } else {
                            table = new Object[]{byteTable, written, table};
                        }
                    } else if (tableSize > 32768) {
                        int[] intTable = new int[tableSize];
                        Arrays.fill(intTable, -1);
                        int read = 0;
                        int written = 0;
                        while (read < count) {
                            int readIndex = read * 2;
                            int writeIndex = written * 2;
                            Object key = entries[readIndex];
                            Objects.requireNonNull(key);
                            Object value = entries[readIndex ^ 1];
                            Objects.requireNonNull(value);
                            int bucket = Assertions.smear(key.hashCode());
                            while (true) {
                                bucket &= mask;
                                int keyIndex = intTable[bucket];
                                if (keyIndex == -1) {
                                    intTable[bucket] = writeIndex;
                                    if (written < read) {
                                        entries[writeIndex] = key;
                                        entries[writeIndex ^ 1] = value;
                                    }
                                    written++;
                                } else {
                                    if (!key.equals(entries[keyIndex])) {
                                        bucket++;
                                        continue;
                                    }
                                    int valueIndex = keyIndex ^ 1;
                                    Object oldValue = entries[valueIndex];
                                    Objects.requireNonNull(oldValue);
                                    table = new DuplicateKey(key, value, oldValue);
                                    entries[valueIndex] = value;
                                }
                                read++;
                                break;
                            }
                        }
                        if (written == count) {
                            table = intTable;
                        } else {
                            table = new Object[]{intTable, written, table};
                        }
                    } else {
                        short[] shortTable = new short[tableSize];
                        Arrays.fill(shortTable, (short) -1);
                        int read = 0;
                        int written = 0;
                        while (read < count) {
                            int readIndex = read * 2;
                            int writeIndex = written * 2;
                            Object key = entries[readIndex];
                            Objects.requireNonNull(key);
                            Object value = entries[readIndex ^ 1];
                            Objects.requireNonNull(value);
                            int bucket = Assertions.smear(key.hashCode());
                            while (true) {
                                bucket &= mask;
                                int keyIndex = shortTable[bucket] & 0xffff;
                                if (keyIndex == 65535) {
                                    shortTable[bucket] = (short) writeIndex;
                                    if (written < read) {
                                        entries[writeIndex] = key;
                                        entries[writeIndex ^ 1] = value;
                                    }
                                    written++;
                                } else {
                                    if (!key.equals(entries[keyIndex])) {
                                        bucket++;
                                        continue;
                                    }
                                    int valueIndex = keyIndex ^ 1;
                                    Object oldValue = entries[valueIndex];
                                    Objects.requireNonNull(oldValue);
                                    table = new DuplicateKey(key, value, oldValue);
                                    entries[valueIndex] = value;
                                }
                                read++;
                                break;
                            }
                        }
                        if (written != count) {
                            table = new Object[]{shortTable, written, table};
                        } else {
                            table = shortTable;
                        }
                    }
                }
                // Example: put(a,1), put(b,2), put(a,3) gives count 3 but written 2. The entries
                // are trimmed to [a,3,b,2], state holds the duplicate for a, and the check below
                // throws.
                if (table instanceof Object[]) {
                    Object[] result = (Object[]) table;
                    this.state = (DuplicateKey) result[2];
                    table = result[0];
                    count = (Integer) result[1];
                    entries = Arrays.copyOf(entries, count * 2);
                }
                map = new RegularImmutableMap(table, entries, count);
            }
        }
        DuplicateKey duplicateAfter = (DuplicateKey) this.state;
        if (duplicateAfter != null) {
            throw duplicateAfter.exception();
        }
        return map;
    }

    /**
     * Moves the peek position forward one byte at a time until it finds a two-byte big-endian
     * value equal to the sync code in index, followed by a header that ApiUtils.matchesFrameHeader
     * accepts. It then leaves the peek at that frame's start and returns sampleOut.sampleNumber,
     * the SampleOut handed to that check. The last 6 bytes of the input are never tried as a
     * start. With no match, the peek moves to the end of the input and frameInfo.totalSamples is
     * returned. The read position itself never moves.
     */
    public long scanForSyncPosition(ExtractorInput extractorInput) {
        byte[] scratch;
        SampleOut sampleOut = (SampleOut) this.state;
        FrameInfo frameInfo = (FrameInfo) this.data;
        while (extractorInput.getPeekPosition() < extractorInput.getLength() - 6) {
            int syncCode = this.index;
            long peekPosition = extractorInput.getPeekPosition();
            byte[] header = new byte[2];
            int bytesPeeked = 0;
            extractorInput.peekFully(header, 0, 2);
            // Example: the bytes 0x12 and 0x34 form 0x1234, which is compared with the sync code.
            if ((((header[0] & 255) << 8) | (header[1] & 255)) != syncCode) {
                // Resetting and then advancing by the distance from the read position puts the
                // peek back on this candidate byte, undoing the two-byte peek before the one-byte
                // step below.
                extractorInput.resetPeekPosition();
                extractorInput.advancePeekPosition((int) (peekPosition - extractorInput.getPosition()));
            } else {
                BitReader bitReader = new BitReader(16);
                System.arraycopy(header, 0, bitReader.data, 0, 2);
                // Collects up to 14 more header bytes after the two already copied. A -1 from peek
                // means the input has ended, and the check then uses what was read.
                while (true) {
                    scratch = bitReader.data;
                    if (bytesPeeked < 14) {
                        int read = extractorInput.peek(scratch, bytesPeeked + 2, 14 - bytesPeeked);
                        if (read == -1) {
                            break;
                        }
                        bytesPeeked += read;
                    } else {
                        break;
                    }
                }
                bitReader.setLimit(bytesPeeked);
                // Moves the peek back to the candidate start again, so a match leaves it on the
                // frame's first byte.
                extractorInput.resetPeekPosition();
                extractorInput.advancePeekPosition((int) (peekPosition - extractorInput.getPosition()));
                if (ApiUtils.matchesFrameHeader(bitReader, frameInfo, syncCode, sampleOut)) {
                    break;
                }
            }
            extractorInput.advancePeekPosition(1);
        }
        if (extractorInput.getPeekPosition() < extractorInput.getLength() - 6) {
            return sampleOut.sampleNumber;
        }
        extractorInput.advancePeekPosition((int) (extractorInput.getLength() - extractorInput.getPeekPosition()));
        return frameInfo.totalSamples;
    }

    /**
     * Returns the value of the largest key that is not above key; a key below all stored keys gets
     * the first value. The cursor is kept between calls, so nearby lookups take only a few steps.
     * Example: with keys 0, 10 and 20, key 15 leaves the cursor at 1 and returns the value stored
     * for 10.
     */
    public Object valueForKey(int key) {
        SparseArray sparseArray = (SparseArray) this.data;
        // -1 marks a cursor that has not been used yet.
        if (this.index == -1) {
            this.index = 0;
        }
        while (true) {
            int current = this.index;
            if (current <= 0 || key >= sparseArray.keyAt(current)) {
                break;
            }
            this.index--;
        }
        while (this.index < sparseArray.size() - 1 && key >= sparseArray.keyAt(this.index + 1)) {
            this.index++;
        }
        return sparseArray.valueAt(this.index);
    }

    /**
     * Appends one pair: index is the pair count, and the pair goes to slots 2*index and 2*index+1.
     * Example: adding a third pair needs 6 slots, so a 4-slot array is grown through
     * expandedCapacity. A null key or value throws NullPointerException, with the other half of
     * the pair in the message, and nothing is stored.
     */
    public void putEntry(Object key, Object value) {
        int required = (this.index + 1) * 2;
        Object[] entries = (Object[]) this.data;
        if (required > entries.length) {
            this.data = Arrays.copyOf(entries, CollectionUtils.expandedCapacity(entries.length, required));
        }
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
        Object[] target = (Object[]) this.data;
        int count = this.index;
        target[count * 2] = key;
        target[(count * 2) + 1] = value;
        this.index = count + 1;
    }

    /**
     * Kind 2 keeps no buffer. Every other kind points its BitReader at an empty array, so no bytes
     * from an earlier scan remain.
     */
    @Override // unnamed.SeekStrategy
    public void reset() {
        switch (this.kind) {
            case 2:
                break;
            default:
                BitReader bitReader = (BitReader) this.state;
                byte[] empty = DeviceUtil.EMPTY_BYTES;
                bitReader.setData(empty, empty.length);
                break;
        }
    }

    /**
     * Only kind 7 builds its own text, a status line such as "HTTP/1.1 404 Not Found" made from
     * data, index and state. HTTP_1_0 prints 1.0, and any other protocol value prints 1.1. All
     * other kinds return Object.toString().
     */
    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb;
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            default:
                return super.toString();
            case 3:
            case 4:
            case 5:
            case 6:
                return super.toString();
            case 7:
                sb = new StringBuilder();
                if (((HttpProtocol) this.data) == HttpProtocol.HTTP_1_0) {
                    sb.append("HTTP/1.0");
                } else {
                    sb.append("HTTP/1.1");
                }
                sb.append(' ');
                sb.append(this.index);
                sb.append(' ');
                sb.append((String) this.state);
                break;
        }
        return sb.toString();
    }

    /**
     * Kind 6 starts with an empty SparseArray, and its cursor is marked unused.
     */
    public StreamSeeker(Checks2 checks2) {
        this.kind = 6;
        this.data = new SparseArray();
        this.state = checks2;
        this.index = -1;
    }

    /**
     * Kind 2: i is the 16-bit sync code that scanForSyncPosition compares against, and the
     * SampleOut receives each matched frame's sample number.
     */
    public StreamSeeker(FrameInfo frameInfo, int i) {
        this.kind = 2;
        this.data = frameInfo;
        this.index = i;
        this.state = new SampleOut(0);
    }

    /**
     * Kind 8 scans transport packets with a new BitReader; PCR times go through the adjuster, and
     * i is passed to readPcr.
     */
    public StreamSeeker(int i, PtsAdjuster adjuster) {
        this.kind = 8;
        this.index = i;
        this.data = adjuster;
        this.state = new BitReader();
    }

    public StreamSeeker(Delegate delegate) {
        this.kind = 0;
        this.state = Defaults.DEFAULT;
        this.data = delegate;
        this.index = 1;
    }

    /**
     * Kind 3 has room for i pairs before putEntry must grow the array.
     */
    public StreamSeeker(int i) {
        this.kind = 3;
        this.data = new Object[i * 2];
        this.index = 0;
    }

    /**
     * The caller chooses the kind. For kind 7, obj is an HttpProtocol, i is the status code and
     * str is the text printed after it.
     */
    public StreamSeeker(int i, int i2, Object obj, String str) {
        this.kind = i2;
        this.data = obj;
        this.index = i;
        this.state = str;
    }

    public StreamSeeker(PlaybackHost playbackHost, MediaAdapter mediaAdapter, int i, long j) {
        this.kind = 4;
        this.state = playbackHost;
        this.data = mediaAdapter;
        this.index = i;
    }
}
