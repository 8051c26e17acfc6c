/*
 * Looks up the stored thumbnail path for a media URI. Kind 0 queries image thumbnails and any
 * other kind queries video thumbnails, both keyed by the ID in the URI's last path segment.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailQuery {
    /**
     * Both projections ask only for the _data column, which holds the thumbnail's file path.
     */
    public static final String[] IMAGE_PROJECTION = {"_data"};
    public static final String[] VIDEO_PROJECTION = {"_data"};
    public final int kind;
    public final ContentResolver resolver;

    public ThumbnailQuery(ContentResolver contentResolver, int kind) {
        this.kind = kind;
        this.resolver = contentResolver;
    }

    public final Cursor query(Uri uri) {
        int kind = this.kind;
        ContentResolver contentResolver = this.resolver;
        switch (kind) {
            case 0:
                String[] imageArgs = {uri.getLastPathSegment()};
                Uri imageThumbnails = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
                // "kind = 1" selects MediaStore's MINI_KIND thumbnails only. The ID is bound as a
                // selection argument rather than written into the SQL text, and
                // ContentResolver.query may return null.
                return contentResolver.query(imageThumbnails, IMAGE_PROJECTION, "kind = 1 AND image_id = ?", imageArgs, null);
            default:
                String[] videoArgs = {uri.getLastPathSegment()};
                Uri videoThumbnails = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
                return contentResolver.query(videoThumbnails, VIDEO_PROJECTION, "kind = 1 AND video_id = ?", videoArgs, null);
        }
    }
}
