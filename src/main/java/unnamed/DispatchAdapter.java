/*
 * Implements many single-method interfaces in one class, with kind choosing the branch and target
 * holding the object that branch casts and uses. A constructor fixes the pair: the load-error and
 * time constructors force kinds 4 and 5, and the others take the kind from the caller. Methods
 * without a switch ignore kind, so the instance only works for the interface whose target type it
 * was given.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class DispatchAdapter implements TrackInfoFactory, CaptionConsumer, CodecScorer, TimeConverter, HostResolver, ResultConsumer2, ResultConsumer {
    /**
     * Only the codes tested in the switches have their own branch; any other value falls to that
     * method's default branch.
     */
    public final int kind;
    /**
     * Its concrete type depends on kind, and a mismatched pair fails with ClassCastException only
     * when the method runs.
     */
    public final Object target;

    public DispatchAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Only the policy is kept, and kind 4 makes dispatch report it through onLoadError; source,
     * request, error and canceled are dropped.
     */
    public DispatchAdapter(AnalyticsSource source, LoadRequest request, ErrorPolicy policy, IOException error, boolean canceled) {
        this.kind = 4;
        this.target = policy;
    }

    public DispatchAdapter(AnalyticsSource source, Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * With kind 5, dispatch only null-checks the listener via getClass, and the time argument is
     * not stored.
     */
    public DispatchAdapter(AnalyticsSource source, Object obj, long time) {
        this.kind = 5;
        this.target = obj;
    }

    @Override
    public ImmutableObjectArrayList buildTracks(int i, TrackGroupInfo group, int[] support) {
        SelectorParameters params = (SelectorParameters) this.target;
        ArrayBuilder builder = ImmutableLists.builder();
        // One Title is built per track in the group, pairing track i2 with support[i2], so support
        // needs at least group.length entries; target must be SelectorParameters.
        for (int i2 = 0; i2 < group.length; i2++) {
            builder.append(new Title(i, group, i2, params, support[i2]));
        }
        return builder.build();
    }

    @Override
    public void accept(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            // Kind 22 shows the received string on a LabelView.
            case 22:
                ((LabelView) obj2).setText((String) obj);
                return;
            // Any kind other than 22 or 24 treats target as an ArrayBuilder that collects each
            // SeekPoint2.
            default:
                ((ArrayBuilder) obj2).append((SeekPoint2) obj);
                return;
            // Every cue group is stored in extractor.samples, but it is written out at once only
            // when no seek time is set or the cue starts at or after it. For example, with
            // seekTimeUs 5000000 a cue at 4000000 is stored but not written.
            case 24:
                SubtitleParserExtractor extractor = (SubtitleParserExtractor) obj2;
                SeekPoint2 cues = (SeekPoint2) obj;
                SubtitleSample sample = new SubtitleSample(cues.startTimeUs, CompatFactory.marshalBundle(cues.cues, cues.durationUs));
                extractor.samples.add(sample);
                long j = extractor.seekTimeUs;
                // the minimal negative value marks an unset seek time
                if (j == -9223372036854775807L || cues.startTimeUs >= j) {
                    extractor.writeSample(sample);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 18 sends captions to a FragmentedExtractor's caption outputs, and every other kind
     * reads the outputs from a CaptionTrackReader; both pass the time j straight to
     * HashUtils.writeCaptions.
     */
    public void writeData(long j, BitReader bitReader) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 18:
                HashUtils.writeCaptions(j, bitReader, ((FragmentedExtractor) obj).captionOutputs);
                return;
            default:
                HashUtils.writeCaptions(j, bitReader, (TrackOutput[]) ((CaptionTrackReader) obj).outputs);
                return;
        }
    }

    /**
     * The listener is the argument and the payload is target: kinds 2 to 5 expect an
     * AnalyticsEventListener, and 9 and above expect a PlayerListener. Unlisted kinds fall to the
     * default branch, which sends target as a cue list.
     */
    @Override
    public void dispatch(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 2:
                ((AnalyticsEventListener) obj).onDecoderStats((DecoderStats) obj2);
                return;
            case 3:
                ((AnalyticsEventListener) obj).onPlaybackUpdate((PlaybackState) obj2);
                return;
            case 4:
                ((AnalyticsEventListener) obj).onLoadError((ErrorPolicy) obj2);
                return;
            case 5:
                ((AnalyticsEventListener) obj).getClass();
                return;
            case 9:
                ((PlayerListener) obj).onMediaMetadataChanged((TrackFormat) obj2);
                return;
            case 10:
                ((PlayerListener) obj).onAudioAttributesChanged((PlayerAudioAttributes) obj2);
                return;
            case 11:
                ((PlayerListener) obj).onTimelineChanged((PlaybackTimeline) obj2);
                return;
            case 12:
                ((PlayerListener) obj).onMetadataChanged((MetadataEntries) obj2);
                return;
            case 13:
                // The metadata is read from the holder's player when the event fires, not when
                // this adapter was built.
                PlayerHolder holder = (PlayerHolder) obj2;
                ((PlayerListener) obj).onMediaMetadataChanged(holder.player.metadata);
                return;
            case 14:
                ((PlayerListener) obj).onTracksChanged((TrackSelectionInfo) obj2);
                return;
            default:
                ((PlayerListener) obj).onCuesChanged((List) obj2);
                return;
        }
    }

    /**
     * Scores 1 or 0. A matching MIME type, either the format's own or CodecUtil's alternative, is
     * not enough on its own: supportsFormat must also pass.
     */
    @Override
    public int matches(Object obj) {
        AudioTrackConfig format = (AudioTrackConfig) this.target;
        CodecInfo codec = (CodecInfo) obj;
        return (codec.mimeType.equals(format.mimeType) || codec.mimeType.equals(CodecUtil.alternativeMimeType(format))) && codec.supportsFormat(format, false) ? 1 : 0;
    }

    /**
     * Converts microseconds to a sample index, multiplying before dividing, and clamps it to
     * 0..totalSamples - 1. For example, 2500000 us at 44100 Hz gives 110250, and a negative time
     * gives 0.
     */
    @Override
    public long seekToUs(long t) {
        FrameInfo frameSource = (FrameInfo) this.target;
        return DeviceUtil.clamp((t * frameSource.sampleRate) / 1000000, 0L, frameSource.totalSamples - 1);
    }

    /**
     * Only the provider's own host resolves, compared case-insensitively, and any other name
     * throws UnknownHostException. On success the list holds exactly addresses[0..2], so the array
     * needs at least three entries.
     */
    @Override
    public List resolveHost(String hostname) throws UnknownHostException {
        DnsProvider provider = (DnsProvider) this.target;
        if (!provider.host.equalsIgnoreCase(hostname)) {
            throw new UnknownHostException(hostname);
        }
        ArrayList result = new ArrayList();
        String[] addresses = provider.addresses;
        for (int i = 0; i < 3; i++) {
            result.add(InetAddress.getByName(SocketUtils.fixedAddress(addresses[i])));
        }
        return result;
    }
}
