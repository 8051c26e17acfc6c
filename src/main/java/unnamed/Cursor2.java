/*
 * Plain mutable holder for a source item, two indices and two counts.
 */
package unnamed;

public final class Cursor2 {
    public SourceItem source;
    public int startIndex;
    public int endIndex;
    public int count;
    public int total;
}
