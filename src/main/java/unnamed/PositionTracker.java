package unnamed;

/** Something that knows which index of a row is selected. */
public interface PositionTracker {
    int selectedIndex();
}
