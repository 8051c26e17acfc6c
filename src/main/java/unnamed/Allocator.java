package unnamed;

/** Hands out the memory that loaded samples are kept in. */
public interface Allocator {
}
