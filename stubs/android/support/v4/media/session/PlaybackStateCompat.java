// Stand-in for androidx.media's android.support.v4.media.session.PlaybackStateCompat (androidx.media
// is not on the class path, and its Parcel constructor is not public): the playback state fields,
// read and written in one order.
package android.support.v4.media.session;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class PlaybackStateCompat implements Parcelable {
    public final int state;
    public final long position;
    public final float speed;
    public final long updateTime;
    public final long bufferedPosition;
    public final long actions;
    public final CharSequence errorMessage;
    public final long activeItemId;
    public final Bundle extras;
    public final int errorCode;

    public PlaybackStateCompat(Parcel in) {
        this.state = in.readInt();
        this.position = in.readLong();
        this.speed = in.readFloat();
        this.updateTime = in.readLong();
        this.bufferedPosition = in.readLong();
        this.actions = in.readLong();
        // Unlike the androidx class, which parcels a typed list of custom actions between the
        // error message and the active item id, this stub reads and writes none.
        this.errorMessage = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.activeItemId = in.readLong();
        this.extras = in.readBundle(PlaybackStateCompat.class.getClassLoader());
        this.errorCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.state);
        out.writeLong(this.position);
        out.writeFloat(this.speed);
        out.writeLong(this.updateTime);
        out.writeLong(this.bufferedPosition);
        out.writeLong(this.actions);
        TextUtils.writeToParcel(this.errorMessage, out, flags);
        out.writeLong(this.activeItemId);
        out.writeBundle(this.extras);
        out.writeInt(this.errorCode);
    }
}
