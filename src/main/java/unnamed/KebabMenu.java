/*
 * Holds a menu entry's id, title and item labels and writes them into an Android Parcel; the
 * CREATOR comes from a shared factory chosen by kind 15 and must read id, title, then the string
 * array, in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A menu entry: id, title and the labels of its items. */
public final class KebabMenu implements Parcelable {
    public static final Parcelable.Creator<KebabMenu> CREATOR = new ParcelCreatorFactory(15);
    public final String id;
    public final String title;
    public final List items;

    public KebabMenu(String id, String title, List items) {
        this.id = id;
        this.title = title;
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeString(this.title);
        // Every element of items must be a String, since toArray into a String[] throws
        // ArrayStoreException otherwise.
        out.writeStringArray((String[]) this.items.toArray(new String[0]));
    }
}
