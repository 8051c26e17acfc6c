/*
 * A contract for a node that holds, updates and removes TreeEntry items and exposes its root.
 */
package unnamed;

public interface TreeNode {
    boolean accept(TreeEntry entry);

    boolean contains(TreeEntry entry);

    void add(TreeEntry entry);

    boolean remove(TreeEntry entry);

    void update(TreeEntry entry);

    boolean isReady();

    TreeNode getRoot();
}
