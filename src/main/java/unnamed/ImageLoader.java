package unnamed;

/** Makes the targets and defaults of image requests. */
public interface ImageLoader {
}
