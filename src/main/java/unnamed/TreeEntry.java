package unnamed;

/** A keyed value held by a TreeNode. */
public final class TreeEntry {
    public final Object key;
    public Object value;

    public TreeEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
