package unnamed;

public final class Resolution {
    // Defines a constant representing an unknown or unset resolution
    public static final Resolution UNSET = new Resolution(-1, -1);
    public final int height;
    public final int width;

    // Static initializer block that instantiates a zero resolution
    static {
        new Resolution(0, 0);
    }

    public Resolution(final int width, final int height) {
        // Ensures that width and height are either exactly -1 (unset) or non-negative values
        Assertions.checkArgument((width == -1 || width >= 0) && (height == -1 || height >= 0));
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Checks equality strictly if the other object is also a Resolution
        if (obj instanceof Resolution) {
            final Resolution resolution = (Resolution)obj;
            if (this.width == resolution.width) {
                final int height = this.height;
                final int height2 = resolution.height;
                if (height == height2) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Swaps the upper 16 bits and lower 16 bits of the width before mixing in the height
        final int width = this.width;
        // For example, 1920x1080 hashes to (1920 << 16) ^ 1080, so 1080x1920 gives a different
        // value.
        return (width >>> 16 | width << 16) ^ this.height;
    }

    @Override
    public final String toString() {
        // Formats the resolution as "WIDTHxHEIGHT"
        return this.width + "x" + this.height;
    }
}
