package unnamed;

/** Facts about one load: its request, bytes loaded and time taken. */
public interface LoadRequest {
}
