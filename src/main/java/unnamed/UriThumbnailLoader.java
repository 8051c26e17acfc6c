/*
 * Decides which media URIs this loader serves and builds the key and fetcher used to load them, in
 * one of three modes. Mode 0 takes every media URI with a full fetch. Mode 1 serves non-video URIs
 * and mode 2 video URIs as thumbnails, and either thumbnail mode returns null when the request
 * doesn't qualify.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class UriThumbnailLoader implements ModelLoader {
    public final Context context;
    public final int mode;

    public UriThumbnailLoader(Context context, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.context = context.getApplicationContext();
                break;
            case 2:
                this.context = context.getApplicationContext();
                break;
            default:
                this.context = context;
                break;
        }
    }

    @Override
    public boolean handles(Object model) {
        // The model is cast to Uri, so any other type throws ClassCastException.
        switch (this.mode) {
            case 0:
                return HashUtils.isMediaUri((Uri) model);
            case 1:
                // uris sem o segmento "video"
                return HashUtils.isMediaUri((Uri) model) && !((Uri) model).getPathSegments().contains("video");
            default:
                // uris com o segmento "video"
                return HashUtils.isMediaUri((Uri) model) && ((Uri) model).getPathSegments().contains("video");
        }
    }

    @Override
    public LoadContext buildLoadData(Object model, int width, int height, LoadOptions options) {
        switch (this.mode) {
            case 0:
                return new LoadContext(new ModelKey((Uri) model), new UriDataFetcher(this.context, (Uri) model, 0));
            case 1:
                // só em tamanhos pequenos
                if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
                    return new LoadContext(new ModelKey((Uri) model), ThumbnailFetchers.create(this.context, (Uri) model, new ThumbnailQuery(this.context.getContentResolver(), 0)));
                }
                break;
            default:
                // só em tamanhos pequenos e quando a opção SIZE vale -1
                if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
                    // Mode 2 also needs the SIZE option to be present and exactly -1; a missing
                    // option or any other value returns null.
                    Long size = (Long) options.get(ResourceOptions.SIZE);
                    if (size != null && size == -1) {
                        return new LoadContext(new ModelKey((Uri) model), ThumbnailFetchers.create(this.context, (Uri) model, new ThumbnailQuery(this.context.getContentResolver(), 1)));
                    }
                }
                break;
        }
        return null;
    }
}
