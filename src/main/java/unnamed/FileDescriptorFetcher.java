/*
 * Opens a content URI read-only through the content resolver and returns either the asset file
 * descriptor or its parcel file descriptor, depending on mode. getDataClass and close2 switch on
 * the same mode, so the reported type and the close call match what openDescriptor returned.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorFetcher extends ResourceFetcher {

    // 0: AssetFileDescriptor, otherwise ParcelFileDescriptor
    public final int mode;

    public FileDescriptorFetcher(ContentResolver contentResolver, Uri uri, int mode) {
        super(1, uri, contentResolver);
        this.mode = mode;
    }

    @Override
    public final Class getDataClass() {
        switch (this.mode) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final void close2(Object data) throws IOException {
        switch (this.mode) {
            case 0:
                ((AssetFileDescriptor) data).close();
                return;
            default:
                ((ParcelFileDescriptor) data).close();
                return;
        }
    }

    @Override
    public final Object openDescriptor(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        // A null result from the resolver becomes FileNotFoundException, so callers see a single
        // failure type for an unopenable URI.
        if (openAssetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        switch (this.mode) {
            case 0:
                return openAssetFileDescriptor;
            default:
                // Only the parcel descriptor is handed out here, so close2 later closes that
                // object and not the asset wrapper.
                return openAssetFileDescriptor.getParcelFileDescriptor();
        }
    }
}
