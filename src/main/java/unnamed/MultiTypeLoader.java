/*
 * Loads four model types, picked by kind: byte arrays (0), data-image strings (1), files (2) and
 * UrlModel values (any other kind). The payload is the dependency each fetcher is built with, so
 * its class must match the kind. buildLoadData pairs a cache key with the fetcher for the model.
 */
package unnamed;

import java.io.File;

public final class MultiTypeLoader implements ModelLoader {
    public final int kind;
    public final Object payload;

    public MultiTypeLoader(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final boolean handles(Object model) {
        // For kinds 0 and 2 and the default, the cast is the only check: a matching model returns
        // true and any other model throws ClassCastException.
        switch (kind) {
            case 0:
                byte[] bytes = (byte[]) model;
                return true;
            case 1:
                // Matches any model whose toString starts with data:image, such as a data URI
                // string.
                return model.toString().startsWith("data:image");
            case 2:
                File file = (File) model;
                return true;
            default:
                UrlModel urlModel = (UrlModel) model;
                return true;
        }
    }

    @Override
    public final LoadContext buildLoadData(Object model, int width, int height, LoadOptions options) {
        switch (kind) {
            case 0: {
                ModelKey key = new ModelKey((byte[]) model);
                Object sentinel = InlineDataFetcher.SENTINEL;
                return new LoadContext(key,
                        new InlineDataFetcher(((byte[]) model), (CompatFactory) payload, 1));
            }
            case 1: {
                ModelKey key = new ModelKey(model);
                Object sentinel = InlineDataFetcher.SENTINEL;
                return new LoadContext(key,
                        new InlineDataFetcher((CompatFactory) payload, model.toString()));
            }
            case 2:
                return new LoadContext(new ModelKey((File) model),
                        new FileFetcher(0, (File) model, (FileOpener) payload));
            default:
                // Here the UrlModel itself serves as the key, with no ModelKey wrapper.
                return new LoadContext((UrlModel) model,
                        new UrlFetcher((HttpClient) payload, (UrlModel) model));
        }
    }

}
