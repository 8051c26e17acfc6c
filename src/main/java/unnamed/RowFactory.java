/*
 * Creates Media3 extractors by numeric code into a caller's list. addItem appends the extractor or
 * extractors for one code, and ROW_ORDER is a fixed sequence of those codes. enabled and clock
 * feed flags and a subtitle parser factory into the Matroska, MP4, TS and AVI extractors, and mode
 * feeds one image extractor. scheduler caches the list handed to the TS payload reader factory
 * across calls.
 */
package unnamed;

import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.avi.AviExtractor;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;
import java.util.ArrayList;

public final class RowFactory {
    /**
     * Holds each code from 0 to 21 exactly once except 13, which addItem also has no case for.
     */
    public static final int[] ROW_ORDER = {
            5,
            4,
            12,
            8,
            3,
            10,
            9,
            11,
            6,
            2,
            0,
            1,
            7,
            16,
            15,
            14,
            17,
            18,
            19,
            20,
            21
    };
    /**
     * Both holders may give null from newInstance, and addItem checks for that at each use.
     */
    public static final FormatHolder PRIMARY_FORMAT = new FormatHolder(new ExtensionSupplier(25));
    public static final FormatHolder SECONDARY_FORMAT = new FormatHolder(new ExtensionSupplier(26));
    public ImmutableObjectArrayList scheduler;
    /**
     * Passed unchanged to ImageExtractor for code 14 only.
     */
    public int mode;

    /**
     * Codes without a case, such as 13 or any negative value, add nothing, and code 8 adds two
     * extractors.
     */
    public final void addItem(int acc, ArrayList registry) {
        switch (acc) {
            case 0:
                registry.add(new Ac3Extractor());
                break;
            case 1:
                registry.add(new Ac4Extractor());
                break;
            case 2:
                registry.add(new AdtsExtractor(0));
                break;
            case 3:
                registry.add(new AmrExtractor());
                break;
            case 4: {
                    // Prefers the PRIMARY_FORMAT instance and falls back to FlacExtractor when it
                    // is null.
                    SubtitleExtractor extractor = PRIMARY_FORMAT.newInstance(new Object[]{0});
                    if (extractor != null) {
                        registry.add(extractor);
                        break;
                    } else {
                        registry.add(new FlacExtractor());
                        break;
                    }
                }

            case 5:
                registry.add(new FlvExtractor());
                break;
            case 6: {
                    Object object = MatroskaExtractor.FACTORY;
                    SubtitleParser.Factory clock = this.clock;
                    // A true enabled value means flag 0, and false means 2.
                    int value = (this.enabled) ? 0 : 2;
                    registry.add(new MatroskaExtractor(clock, value));
                }
                break;
            case 7:
                registry.add(new Mp3Extractor(0));
                break;
            case 8: {
                    Object object;
                    object = FragmentedMp4Extractor.FACTORY;
                    SubtitleParser.Factory clock = this.clock;
                    int value = (this.enabled) ? 0 : 32;
                    ListItemIterator iterator = ImmutableList.EMPTY_ITERATOR;
                    ImmutableObjectArrayList empty = ImmutableObjectArrayList.EMPTY;
                    // The fragmented MP4 extractor gets an empty format list and null for its
                    // other optional arguments. A plain Mp4Extractor follows, with flag 0 or 16 by
                    // the same rule.
                    registry.add(new FragmentedMp4Extractor(clock, value, null, null, empty, null));
                    clock = this.clock;
                    value = (this.enabled) ? 0 : 16;
                    registry.add(new Mp4Extractor(clock, value));
                    break;
                }
            case 9:
                registry.add(new BitstreamExtractor());
                break;
            case 10:
                registry.add(new PsExtractor());
                break;
            case 11: {
                    // Sets scheduler to the empty list once and reuses it for every later TS
                    // extractor from this instance.
                    if (this.scheduler == null) {
                        ListItemIterator i = ImmutableList.EMPTY_ITERATOR;
                        this.scheduler = ImmutableObjectArrayList.EMPTY;
                    }
                    int value = (this.enabled) ? 0 : 1;
                    SubtitleParser.Factory clock = this.clock;
                    // Each TS extractor gets a fresh timestamp adjuster starting at 0, so
                    // extractors never share timing state.
                    TimestampAdjuster adjuster = new TimestampAdjuster(0L);
                    ImmutableObjectArrayList source = this.scheduler;
                    DefaultTsPayloadReaderFactory readerFactory = new DefaultTsPayloadReaderFactory(0, source);
                    registry.add(new TsExtractor(1, value, clock, adjuster, readerFactory, TsExtractor.DEFAULT_TIMESTAMP_SEARCH_BYTES));
                }
                break;
            case 12:
                WavExtractor wavExtractor = new WavExtractor();
                // Sets the WAV extractor's starting fields here: state 0 and -1 for unknown sizes
                // and positions.
                wavExtractor.state = 0;
                wavExtractor.sampleDataSize = -1L;
                wavExtractor.dataStartPosition = -1;
                wavExtractor.dataEndPosition = -1L;
                registry.add(wavExtractor);
                break;
            case 14:
                int mode = this.mode;
                registry.add(new ImageExtractor(mode));
                break;
            case 15: {
                    SubtitleExtractor item = SECONDARY_FORMAT.newInstance();
                    // The secondary format is optional: a null adds nothing, with no fallback.
                    if (item != null) registry.add(item);
                    break;
            }

            case 16: {
                    int value = (this.enabled) ? 0 : 1;
                    SubtitleParser.Factory clock = this.clock;
                    registry.add(new AviExtractor(value, clock));
                }
                break;
            case 17:
                registry.add(new ImageExtractor(1, (byte)0));
                break;
            case 18:
                registry.add(new SingleImageExtractor(2));
                break;
            case 19:
                registry.add(new ImageExtractor(0, (byte)0));
                break;
            case 20:
                registry.add(new SingleImageExtractor(1));
                break;
            case 21:
                registry.add(new SingleImageExtractor(0));
                break;
        }
    }

    /**
     * Defaults to true, so every flag above defaults to 0.
     */
    public boolean enabled = true;
    /**
     * One parser factory instance is shared by every extractor this RowFactory builds.
     */
    public SubtitleParser.Factory clock = new DefaultSubtitleParserFactory();
}
