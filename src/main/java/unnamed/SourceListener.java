package unnamed;

public final class SourceListener {
}
