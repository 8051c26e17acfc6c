package unnamed;

public final class ReleaseCallback {
}
