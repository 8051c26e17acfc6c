package unnamed;

import android.net.Uri;

import java.io.IOException;

/** Parses what a stream loaded from uri holds. */
public interface DataDecoder {
    Object readLine2(Uri uri, InputStream2 input) throws IOException;
}
