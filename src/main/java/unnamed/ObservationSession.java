/*
 * Holds one start and end time and writes them to a Parcel as two longs, start first; CREATOR, the
 * ParcelCreatorFactory of kind 16, rebuilds instances, and its reads must take the longs in this
 * same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A time span: when observation started and when it ended. */
public final class ObservationSession implements Parcelable {
    public static final Parcelable.Creator<ObservationSession> CREATOR = new ParcelCreatorFactory(16);
    public final long start;
    public final long end;

    public ObservationSession(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.start);
        out.writeLong(this.end);
    }
}
