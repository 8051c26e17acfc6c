package unnamed;

/** The playback state a load decision is made from. */
public interface LoadingInfo {
}
