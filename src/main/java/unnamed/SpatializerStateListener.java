package unnamed;

public final class SpatializerStateListener {
}
