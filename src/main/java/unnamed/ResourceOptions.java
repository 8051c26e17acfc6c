package unnamed;

/** Keys of LoadOptions. */
public final class ResourceOptions {
    /** The video frame to take, in microseconds; -1 asks for the default thumbnail. */
    public static final String SIZE = "unnamed.ResourceOptions.SIZE";

    private ResourceOptions() {}
}
