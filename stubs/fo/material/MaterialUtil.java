// Replacement of the furniture library's material tree helpers: the tree's six branches (panels,
// solid, edges, profile materials, profile cover materials, assortment), its view, and the
// material that a view node stands for.
package fo.material;

import com.ms.wfc.ui.TreeNode;
import fo.Material;
import java.util.ArrayList;
import java.util.List;

public class MaterialUtil {
    private static final String[] BRANCHES = {"Panels", "Solid", "Edges", "Profile materials", "Profile cover materials", "Assortment"};

    public static MatTreeNode initMaterialTreeNode() {
        MatTreeNode root = new MatTreeNode(new ListObject(), true);
        for (String b : BRANCHES)
            root.child(b, true, true);
        return root;
    }

    /** Fills the view node with the tree node's folders and items, each item carrying its list object. */
    public static void createTree(TreeViewNode view, MatTreeNode tree) {
        for (MatTreeNode n : tree.m_nodes) {
            TreeViewNode v = n.m_folder ? new TreeViewNode(n.getData().name) : new TreeViewNode(n.getData().name, n.getData());
            view.addNode(v);
            createTree(v, n);
        }
    }

    /** The material that the selected view node stands for, named by its folders under its branch; null for none or a folder. */
    public static Material getMaterial(TreeViewNode node, MatTreeNode tree) {
        if (node == null || node.getNodeData() == null)
            return null;
        List<String> path = new ArrayList<>();
        for (TreeNode p = node.getParent(); p != null && p.getParent() != null; p = p.getParent())
            path.add(0, p.getText());
        Material m = new Material();
        m.m_name = node.getText();
        m.m_path = path.isEmpty() ? null : path.toArray(new String[0]);
        return m;
    }

    /** The view node of the material under the view of a branch, or null. */
    public static TreeViewNode getMaterialNode(Material m, TreeViewNode view, MatTreeNode branch) {
        return m == null ? null : (TreeViewNode)MatTreeNode.getMaterialNode(m.m_path, m.m_name, view, branch);
    }

    /** Whether the branch holds the material, at its path. */
    public static boolean findMaterial(Material m, MatTreeNode branch) {
        MatTreeNode n = branch;
        if (m.m_path != null)
            for (String folder : m.m_path)
                if ((n = n.child(folder, true, false)) == null)
                    return false;
        return n.child(m.m_name, false, false) != null;
    }
}
