package unnamed;

import java.util.List;

/**
 * Named node. updateChildren takes two node lists, and implementations define their roles.
 */
public interface TreeNode {
    void updateChildren(List<TreeNode> list, List<TreeNode> list2);

    String getName();
}
