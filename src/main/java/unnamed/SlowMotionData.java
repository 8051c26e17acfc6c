/*
 * Holds a list of slow-motion segments as media metadata and refuses to build unless they are in
 * time order. Parcelling writes only that list, and equality and hashing go by the list alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SlowMotionData implements MediaMetadata, Parcelable {

    public static final Parcelable.Creator<SlowMotionData> CREATOR = new ParcelCreatorFactory(6);
    public final ArrayList segments;

    /**
     * Example: segments 0–100 and 100–200 pass, because a start equal to the previous end is
     * allowed, while 0–100 followed by a start of 50 fails the argument check; an empty list
     * always passes.
     */
    public SlowMotionData(ArrayList segments) {
        this.segments = segments;
        // Each segment must start no earlier than the previous one ends.
        boolean containsOrderedSegments = true;
        if (!segments.isEmpty()) {
            long previousEndUs = ((SlowMotionSegment) segments.get(0)).endTime;
            for (int i = 1; i < segments.size(); i++) {
                if (((SlowMotionSegment) segments.get(i)).startTime < previousEndUs) {
                    containsOrderedSegments = false;
                    break;
                }
                previousEndUs = ((SlowMotionSegment) segments.get(i)).endTime;
            }
        }
        Assertions.checkArgument(containsOrderedSegments);
    }

    /**
     * No wrapped format or bytes are given, and populateMediaMetadata adds nothing to the builder.
     */
    @Override
    public final AudioTrackConfig getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public final void populateMediaMetadata(MediaMetadataBuilder builder) {
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || SlowMotionData.class != object.getClass()) {
            return false;
        }
        SlowMotionData other = (SlowMotionData) object;
        return segments.equals(other.segments);
    }

    @Override
    public final int hashCode() {
        return segments.hashCode();
    }

    @Override
    public final String toString() {
        return "SlowMotion: segments=" + segments;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only the segment list is written, so the parcel carries no other field.
        dest.writeList(segments);
    }
}
