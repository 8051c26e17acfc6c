package unnamed;

/** A codec the video renderer feeds and releases frames from. */
public interface MediaAdapter {
}
