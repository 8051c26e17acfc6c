package unnamed;

public final class MediaParcelCreator {
}
