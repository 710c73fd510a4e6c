/*
 * Lottie content that has a name and can update its children from two node lists.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;

import java.util.List;

public interface TreeNode extends Content {
    void updateChildren(List<TreeNode> list, List<TreeNode> list2);

    String getName();
}
