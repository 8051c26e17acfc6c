package unnamed;

public final class MediaSourceHandle {
}
