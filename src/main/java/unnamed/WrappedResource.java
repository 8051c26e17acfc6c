/*
 * Wraps a byte array, a file or a bitmap as one resource. The constructor used fixes kind as 0, 1
 * or 2, and each method switches on kind to cast the stored value back.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;

public final class WrappedResource implements Resource {
    public final Object value;
    public final int kind;

    public WrappedResource(byte[] bArr) {
        this.kind = 0;
        NullChecks.checkNotNull(bArr, "Argument must not be null");
        this.value = bArr;
    }

    public WrappedResource(File file) {
        this.kind = 1;
        NullChecks.checkNotNull(file, "Argument must not be null");
        this.value = file;
    }

    public WrappedResource(Bitmap bitmap) {
        this.kind = 2;
        this.value = bitmap;
    }

    private void onInit() {
    }
    private void onStart() {
    }
    private void onRelease() {
    }

    @Override
    public final int getSize() {
        // A byte array counts its length, a file always counts as 1, and a bitmap is measured by
        // HashUtils.getBitmapSize.
        switch (this.kind) {
            case 0:
                return ((byte[]) this.value).length;
            case 1:
                return 1;
            default:
                return HashUtils.getBitmapSize((Bitmap) this.value);
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return byte[].class;
            case 1:
                // Returns the file object's runtime class, which can be a subclass of File, while
                // the other kinds return fixed classes.
                return ((File) this.value).getClass();
            default:
                return Bitmap.class;
        }
    }

    @Override
    public final void recycle() {
        // nada a liberar
        int kind = this.kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (byte[]) this.value;
            case 1:
                return (File) this.value;
            default:
                return (Bitmap) this.value;
        }
    }
}
