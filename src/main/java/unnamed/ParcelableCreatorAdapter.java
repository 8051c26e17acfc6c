package unnamed;

public final class ParcelableCreatorAdapter {
}
