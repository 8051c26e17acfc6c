package unnamed;

/** Base of the static collection helpers. */
public abstract class CollectionHelpers {
}
