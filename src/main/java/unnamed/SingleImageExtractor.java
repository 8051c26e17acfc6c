/*
 * Picks the Media3 extractor passed to ImageExtractor: kind 2 gives WebP, 1 gives HEIF, and every
 * other value AVIF.
 */
package unnamed;

import androidx.media3.extractor.avif.AvifExtractor;
import androidx.media3.extractor.heif.HeifExtractor;
import androidx.media3.extractor.webp.WebpExtractor;

/** A single-image container: WebP (2), HEIF (1) or AVIF (0). */
public final class SingleImageExtractor extends ImageExtractor {
    public SingleImageExtractor(int kind) {
        super(kind == 2 ? new WebpExtractor() : kind == 1 ? new HeifExtractor() : new AvifExtractor());
    }
}
