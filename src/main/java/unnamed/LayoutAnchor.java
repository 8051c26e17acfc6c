package unnamed;

/** Where a child is anchored in its layout: the span it starts in and whether it spans all. */
public final class LayoutAnchor {
    public int spanIndex = -1;
    public boolean fullSpan;
}
