package unnamed;

public final class MediaConstants {
}
