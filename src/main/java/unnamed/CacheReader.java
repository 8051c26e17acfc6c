/*
 * Streams text stored across cursor rows as one Reader, moving to the next row once the current
 * string is used up and closing the cursor with the reader.
 */
package unnamed;

import android.database.Cursor;

import java.io.Reader;

/** Reads a cached payload part by part from its cursor; closing it closes the cursor. */
public final class CacheReader extends Reader {
    private final Cursor cursor;
    private String part = "";
    private int offset;

    public CacheReader(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public int read(char[] buffer, int start, int length) {
        // Loops so that empty rows are skipped, and returns -1 only when the cursor runs out of
        // rows.
        while (offset >= part.length()) {
            if (!cursor.moveToNext()) {
                return -1;
            }
            part = cursor.getString(0);
            offset = 0;
        }
        int count = Math.min(length, part.length() - offset);
        part.getChars(offset, offset + count, buffer, start);
        offset += count;
        return count;
    }

    @Override
    public void close() {
        cursor.close();
    }
}
