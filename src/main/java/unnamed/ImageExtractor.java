/*
 * Passes every Extractor call unchanged to one wrapped Media3 extractor, chosen when the object is
 * built. The JPEG constructor forwards its flags. The other constructor picks PNG for kind 1 and
 * BMP for any other value.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.bmp.BmpExtractor;
import androidx.media3.extractor.jpeg.JpegExtractor;
import androidx.media3.extractor.png.PngExtractor;
import java.io.IOException;

/** An image container read by Media3's extractor for it: JPEG (with flags), PNG (1) or BMP (0). */
public class ImageExtractor implements Extractor {
    public final Extractor inner;

    public ImageExtractor(int jpegFlags) {
        this(new JpegExtractor(jpegFlags));
    }

    public ImageExtractor(int kind, byte unused) {
        this(kind == 1 ? new PngExtractor() : new BmpExtractor());
    }

    /**
     * Protected, so a subclass can wrap some other extractor in the same way.
     */
    protected ImageExtractor(Extractor inner) {
        this.inner = inner;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        return this.inner.sniff(input);
    }

    @Override
    public void init(ExtractorOutput output) {
        this.inner.init(output);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return this.inner.read(input, seekPosition);
    }

    @Override
    public void seek(long position, long timeUs) {
        this.inner.seek(position, timeUs);
    }

    @Override
    public void release() {
        this.inner.release();
    }

    /**
     * Hands back the wrapped extractor, so callers can reach the format handler that does the
     * actual work.
     */
    @Override
    public Extractor getUnderlyingImplementation() {
        return this.inner;
    }
}
