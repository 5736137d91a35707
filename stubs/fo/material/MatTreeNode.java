// Replacement of the furniture library's material tree: each node holds a list object (a folder,
// a material or an assortment item) and its children.
package fo.material;

import com.ms.wfc.ui.TreeNode;
import java.util.ArrayList;
import java.util.List;

public class MatTreeNode {
    final List<MatTreeNode> m_nodes = new ArrayList<>();
    private final ListObject m_data;
    final boolean m_folder;

    public MatTreeNode(ListObject data, boolean folder) {
        m_data = data;
        m_folder = folder;
    }

    public ListObject getData() { return m_data; }

    public MatTreeNode getNode(int index) { return m_nodes.get(index); }

    public int getNodeCount() { return m_nodes.size(); }

    /** The child of that name (a folder, where asked), made where missing when make is set. */
    MatTreeNode child(String name, boolean folder, boolean make) {
        for (MatTreeNode n : m_nodes)
            if (n.m_folder == folder && n.m_data.name.equals(name))
                return n;
        if (!make)
            return null;
        MatTreeNode n = new MatTreeNode(new ListObject(), true);
        n.m_data.name = name;
        m_nodes.add(n);
        return n;
    }

    /** The node of the view tree under root reached by the folder path and then the name, or null. */
    public static TreeNode getMaterialNode(String[] path, String name, TreeNode root, MatTreeNode tree) {
        TreeNode n = root;
        if (path != null)
            for (String folder : path)
                if ((n = find(n, folder)) == null)
                    return null;
        return find(n, name);
    }

    private static TreeNode find(TreeNode parent, String text) {
        for (int i = 0; i < parent.getNodeCount(); i++)
            if (parent.getNode(i).getText().equals(text))
                return parent.getNode(i);
        return null;
    }
}
