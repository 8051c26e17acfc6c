package unnamed;

/** What a ResponseFactory creates for one fetch context. */
public interface ResourceLoader {
}
