/*
 * Holds a single-entry int array of attribute resource ids as a constant.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] ATTRS = {2130968627};
}
