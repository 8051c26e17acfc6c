/*
 * Gathers elements in insertion order, then hands them all to ChannelMaskSet.copyOf.
 */
package unnamed;

import java.util.ArrayList;

/** Collects elements for a ChannelMaskSet; repeats are kept once. */
public final class ImmutableSetBuilder {
    private final ArrayList elements;

    public ImmutableSetBuilder(int expectedSize) {
        // The expected size only presizes the list; adding more elements still works.
        this.elements = new ArrayList(expectedSize);
    }

    public ImmutableSetBuilder add(Object element) {
        // A null element throws at once, when it is added, rather than later during build.
        this.elements.add(java.util.Objects.requireNonNull(element));
        return this;
    }

    public ChannelMaskSet build() {
        return ChannelMaskSet.copyOf(this.elements);
    }
}
