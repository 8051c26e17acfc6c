package unnamed;

/** Gives a box or chunk type id. */
public interface TypeIdSource {
    int typeId();
}
