/*
 * Stores per-session data in SQLite: cached endpoint bodies, favorites, viewing history and play
 * counts, with every public read and write method taking a session key. A cache write splits the
 * body into parts of at most 100000 chars in cache_parts, and records the write time in the cache
 * table with an empty payload column. A cache read first checks that timestamp against a maximum
 * age, then joins the parts in part order or hands their cursor to a CacheReader. Favorites and
 * history keep each item's JSON as text and rebuild a CatalogItem on read, dropping rows whose
 * JSON fails to parse. Public methods are synchronized on the instance, so calls from different
 * threads run one at a time.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppDatabase extends SQLiteOpenHelper {
    /**
     * Returns the session's favorites grouped by kind, then ordered by id; an empty list when
     * there are none. A row whose stored JSON no longer parses is skipped without any log.
     */
    public final synchronized ArrayList listFavorites(String str) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Cursor rawQuery = getReadableDatabase().rawQuery("SELECT kind,item FROM favorites WHERE session=? ORDER BY kind,id", new String[]{str});
        while (true) {
            try {
                if (!rawQuery.moveToNext()) {
                    break;
                }
                try {
                    arrayList.add(new CatalogItem(rawQuery.getString(0), new JSONObject(rawQuery.getString(1))));
                } catch (JSONException unused) {
                }
            } catch (Throwable th) {
                // On any failure the cursor is still closed, and an error from close is attached
                // as suppressed so the original exception is the one thrown.
                if (rawQuery != null) {
                    try {
                        rawQuery.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Deletes the favorite if isFavorite finds it, otherwise inserts it, keyed by session, kind
     * and id. The check and the write share this instance's monitor, because isFavorite re-enters
     * the same lock.
     */
    public final synchronized void toggleFavorite(CatalogItem catalogItem, String str) {
        if (isFavorite(catalogItem, str)) {
            getWritableDatabase().delete("favorites", "session=? AND kind=? AND id=?", new String[]{str, catalogItem.kind, catalogItem.id});
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("session", str);
            contentValues.put("kind", catalogItem.kind);
            contentValues.put("id", catalogItem.id);
            contentValues.put("item", catalogItem.item.toString());
            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so an existing row with the
            // same key is overwritten instead of the insert failing.
            getWritableDatabase().insertWithOnConflict("favorites", null, contentValues, 5);
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // Only a timestamp per session and endpoint is used from this table; the body itself goes
        // to cache_parts, one row per chunk.
        sQLiteDatabase.execSQL("CREATE TABLE cache(session TEXT,endpoint TEXT,payload TEXT,updated INTEGER,PRIMARY KEY(session,endpoint))");
        sQLiteDatabase.execSQL("CREATE TABLE cache_parts(session TEXT,endpoint TEXT,part INTEGER,payload TEXT,PRIMARY KEY(session,endpoint,part))");
        sQLiteDatabase.execSQL("CREATE TABLE favorites(session TEXT,kind TEXT,id TEXT,item TEXT,PRIMARY KEY(session,kind,id))");
        // One row per session, kind and id, so saving again overwrites it; history_recent serves
        // the ORDER BY accessed DESC in listHistory.
        sQLiteDatabase.execSQL("CREATE TABLE history(session TEXT,kind TEXT,id TEXT,item TEXT,position INTEGER,duration INTEGER,completed INTEGER,accessed INTEGER,PRIMARY KEY(session,kind,id))");
        sQLiteDatabase.execSQL("CREATE INDEX history_recent ON history(session,accessed DESC)");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS watch_counts(session TEXT,kind TEXT,id TEXT,item TEXT,plays INTEGER,accessed INTEGER,PRIMARY KEY(session,kind,id))");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // Opening a database older than version 3 adds watch_counts; IF NOT EXISTS keeps this
        // harmless when the table is already there.
        if (i < 3) {
            sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS watch_counts(session TEXT,kind TEXT,id TEXT,item TEXT,plays INTEGER,accessed INTEGER,PRIMARY KEY(session,kind,id))");
        }
        // Below version 2 the parts table is added and all cache rows are deleted. Without the
        // delete, an existing cache row with no parts would pass the freshness check and read back
        // as an empty string.
        if (i < 2) {
            sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS cache_parts(session TEXT,endpoint TEXT,part INTEGER,payload TEXT,PRIMARY KEY(session,endpoint,part))");
            sQLiteDatabase.execSQL("DELETE FROM cache");
        }
    }

    /**
     * Writes body str3 for session str and endpoint str2 in one transaction, so readers see either
     * the old entry or the complete new one. For example, 250000 chars become part 0 (chars
     * 0–99999), part 1 (100000–199999) and part 2 (200000–249999). An empty body writes no parts,
     * but still stamps the cache row, so a later read returns "".
     */
    public final synchronized void putCachePayload(String str, String str2, String str3) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            // Old parts go first; otherwise a shorter new body would leave the tail parts of the
            // previous one, and they would be appended on read.
            writableDatabase.delete("cache_parts", "session=? AND endpoint=?", new String[]{str, str2});
            int i = 0;
            int i2 = 0;
            while (i < str3.length()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("session", str);
                contentValues.put("endpoint", str2);
                contentValues.put("part", Integer.valueOf(i2));
                contentValues.put("payload", str3.substring(i, Math.min(str3.length(), i + 100000)));
                // insertOrThrow turns a failed insert into an exception, so the transaction ends
                // without setTransactionSuccessful and the earlier entry is restored.
                writableDatabase.insertOrThrow("cache_parts", null, contentValues);
                i += 100000;
                i2++;
            }
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("session", str);
            contentValues2.put("endpoint", str2);
            contentValues2.put("payload", "");
            // This timestamp is what getCachePayload and getCacheReader compare against their
            // maximum age.
            contentValues2.put("updated", Long.valueOf(System.currentTimeMillis()));
            writableDatabase.insertWithOnConflict("cache", null, contentValues2, 5);
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Does the same as putCachePayload, but reads the body from a reader in blocks of up to 100000
     * chars. Each part holds whatever one read returned, so parts may be shorter. An IOException,
     * or an interrupt seen between blocks, leaves before setTransactionSuccessful, so the deletion
     * of the old parts is rolled back too.
     */
    public final synchronized void putCacheStream(String str, String str2, InputStreamReader inputStreamReader) throws IOException, InterruptedException {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            writableDatabase.delete("cache_parts", "session=? AND endpoint=?", new String[]{str, str2});
            char[] buffer = new char[100000];
            int i2 = 0;
            while (true) {
                int read = inputStreamReader.read(buffer);
                if (read == -1) {
                    break;
                } else if (!Thread.currentThread().isInterrupted()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("session", str);
                    contentValues.put("endpoint", str2);
                    contentValues.put("part", Integer.valueOf(i2));
                    contentValues.put("payload", new String(buffer, 0, read));
                    writableDatabase.insertOrThrow("cache_parts", null, contentValues);
                    i2++;
                } else {
                    throw new InterruptedException();
                }
            }
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("session", str);
            contentValues2.put("endpoint", str2);
            contentValues2.put("payload", "");
            contentValues2.put("updated", Long.valueOf(System.currentTimeMillis()));
            writableDatabase.insertWithOnConflict("cache", null, contentValues2, 5);
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Returns the cached body for session str and endpoint str2, or null when there is no entry or
     * it is not younger than j milliseconds. With j = 60000, an entry written 30000 ms ago is
     * joined and returned, and one written 90000 ms ago gives null. A j of 0 fails the check for
     * any entry written at or before now.
     */
    public final synchronized String getCachePayload(long j, String str, String str2) {
        Cursor rawQuery = getReadableDatabase().rawQuery("SELECT updated FROM cache WHERE session=? AND endpoint=?", new String[]{str, str2});
        boolean fresh;
        try {
            // A negative max age accepts any cached entry.
            fresh = rawQuery.moveToFirst() && (j < 0 || System.currentTimeMillis() - rawQuery.getLong(0) < j);
        } catch (Throwable th) {
            if (rawQuery != null) {
                try {
                    rawQuery.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        // The timestamp cursor is closed before the parts query opens, so only one cursor is held
        // at a time here.
        rawQuery.close();
        if (!fresh) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // ORDER BY part restores the chunk order used when writing, so the concatenation rebuilds
        // the original string.
        Cursor rawQuery2 = getReadableDatabase().rawQuery("SELECT payload FROM cache_parts WHERE session=? AND endpoint=? ORDER BY part", new String[]{str, str2});
        try {
            while (rawQuery2.moveToNext()) {
                sb.append(rawQuery2.getString(0));
            }
        } catch (Throwable th3) {
            if (rawQuery2 != null) {
                try {
                    rawQuery2.close();
                } catch (Throwable th4) {
                    th3.addSuppressed(th4);
                }
            }
            throw th3;
        }
        rawQuery2.close();
        return sb.toString();
    }

    /**
     * Runs the same freshness test as getCachePayload, but instead of joining the parts it returns
     * a CacheReader over the still-open parts cursor. This method does not close that cursor.
     */
    public final synchronized CacheReader getCacheReader(long j, String str, String str2) {
        Cursor rawQuery = getReadableDatabase().rawQuery("SELECT updated FROM cache WHERE session=? AND endpoint=?", new String[]{str, str2});
        boolean fresh;
        try {
            fresh = rawQuery.moveToFirst() && (j < 0 || System.currentTimeMillis() - rawQuery.getLong(0) < j);
        } catch (Throwable th) {
            if (rawQuery != null) {
                try {
                    rawQuery.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        rawQuery.close();
        if (!fresh) {
            return null;
        }
        return new CacheReader(getReadableDatabase().rawQuery("SELECT payload FROM cache_parts WHERE session=? AND endpoint=? ORDER BY part", new String[]{str, str2}));
    }

    /**
     * Removes the session's cache rows and parts in one transaction, so a timestamp row never
     * survives without its parts or the reverse.
     */
    public final synchronized void clearCache(String str) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            writableDatabase.delete("cache", "session=?", new String[]{str});
            writableDatabase.delete("cache_parts", "session=?", new String[]{str});
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * True when a favorites row exists for this session, kind and id.
     */
    public final synchronized boolean isFavorite(CatalogItem catalogItem, String str) {
        Cursor rawQuery = getReadableDatabase().rawQuery("SELECT 1 FROM favorites WHERE session=? AND kind=? AND id=?", new String[]{str, catalogItem.kind, catalogItem.id});
        boolean moveToFirst;
        try {
            moveToFirst = rawQuery.moveToFirst();
        } catch (Throwable th) {
            if (rawQuery != null) {
                try {
                    rawQuery.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        rawQuery.close();
        return moveToFirst;
    }

    /**
     * Collects the ids of session str's favorites of kind str2 into a set for membership checks;
     * an empty set when none match.
     */
    public final synchronized HashSet getFavoriteIds(String str, String str2) {
        HashSet hashSet;
        hashSet = new HashSet();
        Cursor rawQuery = getReadableDatabase().rawQuery("SELECT id FROM favorites WHERE session=? AND kind=?", new String[]{str, str2});
        try {
            while (rawQuery.moveToNext()) {
                hashSet.add(rawQuery.getString(0));
            }
        } catch (Throwable th) {
            if (rawQuery != null) {
                try {
                    rawQuery.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        rawQuery.close();
        return hashSet;
    }

    /**
     * Lists history for session str, most recently accessed first, capped at 1000 rows. A non-null
     * str2 limits it to that kind. z keeps only unfinished, started, non-live items. With str2
     * null and z true, the SQL becomes "... WHERE session=? AND kind!='live' AND position>0 AND
     * completed=0 ORDER BY accessed DESC LIMIT 1000" with one bound argument.
     */
    public final synchronized ArrayList listHistory(String str, String str2, boolean z) {
        ArrayList arrayList;
        String str3 = "SELECT kind,item,position,duration FROM history WHERE session=?";
        arrayList = new ArrayList();
        // Bound arguments are added in step with the ? placeholders: session always, and kind only
        // when that clause was added.
        ArrayList selectionArgs = new ArrayList();
        selectionArgs.add(str);
        if (str2 != null) {
            str3 = "SELECT kind,item,position,duration FROM history WHERE session=? AND kind=?";
            selectionArgs.add(str2);
        }
        if (z) {
            str3 = str3.concat(" AND kind!='live' AND position>0 AND completed=0");
        }
        Cursor rawQuery = getReadableDatabase().rawQuery(str3.concat(" ORDER BY accessed DESC LIMIT 1000"), (String[]) selectionArgs.toArray(new String[0]));
        try {
            while (rawQuery.moveToNext()) {
                try {
                    CatalogItem catalogItem = new CatalogItem(rawQuery.getString(0), new JSONObject(rawQuery.getString(1)));
                    // Position and duration come from their own columns, not from the stored JSON,
                    // so they reflect the last saveHistory call.
                    catalogItem.position = rawQuery.getLong(2);
                    catalogItem.duration = rawQuery.getLong(3);
                    arrayList.add(catalogItem);
                } catch (JSONException unused) {
                    Log.w("MaxPlay", "Registro de histórico inválido");
                }
            }
        } catch (Throwable th) {
            if (rawQuery != null) {
                try {
                    rawQuery.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Returns the position to resume from: the stored position, or 0 when there is no row or the
     * completed flag is set.
     */
    public final synchronized long getHistoryPosition(CatalogItem catalogItem, String str) {
        long j;
        Cursor rawQuery = getReadableDatabase().rawQuery("SELECT position,completed FROM history WHERE session=? AND kind=? AND id=?", new String[]{str, catalogItem.kind, catalogItem.id});
        try {
            if (!rawQuery.moveToFirst() || rawQuery.getInt(1) != 0) {
                j = 0;
            } else {
                j = rawQuery.getLong(0);
            }
        } catch (Throwable th) {
            if (rawQuery != null) {
                try {
                    rawQuery.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        rawQuery.close();
        return j;
    }

    /**
     * Upserts the history row for session str with position j and duration j2, stamping accessed
     * with the current time so the item moves to the front of listHistory. Negative values are
     * stored as 0, for example j = -5 becomes 0. Completion is judged by StringUtil.isCompleted on
     * the values as passed, before clamping.
     */
    public final synchronized void saveHistory(String str, CatalogItem catalogItem, long j, long j2) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("session", str);
        contentValues.put("kind", catalogItem.kind);
        contentValues.put("id", catalogItem.id);
        contentValues.put("item", catalogItem.item.toString());
        contentValues.put("position", Long.valueOf(Math.max(0L, j)));
        contentValues.put("duration", Long.valueOf(Math.max(0L, j2)));
        contentValues.put("completed", Integer.valueOf(StringUtil.isCompleted(j, j2) ? 1 : 0));
        contentValues.put("accessed", Long.valueOf(System.currentTimeMillis()));
        getWritableDatabase().insertWithOnConflict("history", null, contentValues, 5);
    }

    /**
     * The most played items of the session (live channels and titles alike), most played first.
     */
    public final synchronized ArrayList queryOffline(String session) {
        ArrayList items = new ArrayList();
        // Rows with zero plays are left out; ties in plays are broken by the most recent access,
        // and at most 50 rows come back.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT kind,item FROM watch_counts WHERE session=? AND plays>0 ORDER BY plays DESC,accessed DESC LIMIT 50", new String[]{session});
        try {
            while (cursor.moveToNext()) {
                try {
                    items.add(new CatalogItem(cursor.getString(0), new JSONObject(cursor.getString(1))));
                } catch (JSONException unused) {
                    Log.w("MaxPlay", "Contagem de exibição inválida");
                }
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /**
     * The version passed here is compared with the version stored in the file, which decides
     * whether onCreate or onUpgrade runs and with what old version.
     */
    public AppDatabase(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, str, cursorFactory, i);
    }
}
