package unnamed;

/** Supplies DRM sessions for protected samples. */
public interface FilterState {
}
