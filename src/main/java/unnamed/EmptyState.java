package unnamed;

/** The saved state of a view that has nothing to save; it writes only a null super state. */
public final class EmptyState extends SavedState {
}
