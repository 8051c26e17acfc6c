/*
 * Wraps an SQLiteOpenHelper in a Database, that Database in a Store, and keeps the Store.
 * Constructing a tracker builds the whole chain once, and each layer holds only the one below it.
 */
package unnamed;

import android.database.sqlite.SQLiteOpenHelper;

/** Counts plays per profile session in the app database's watch_counts table. */
public final class PlaybackTracker {
    public static final class Database {
        public final SQLiteOpenHelper helper;

        public Database(SQLiteOpenHelper helper) {
            this.helper = helper;
        }
    }

    public static final class Store {
        public final Database database;

        public Store(Database database) {
            this.database = database;
        }
    }

    public final Store store;

    public PlaybackTracker(SQLiteOpenHelper helper) {
        // The helper is passed in, never opened here, so the caller decides its lifetime.
        this.store = new Store(new Database(helper));
    }
}
