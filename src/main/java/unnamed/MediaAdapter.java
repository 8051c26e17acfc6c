package unnamed;

public final class MediaAdapter {
}
