// Replacement of the furniture library's material tree view node: a text and the list object it shows.
package fo.material;

import com.ms.wfc.ui.TreeNode;

public class TreeViewNode extends TreeNode {
    private ListObject m_data;

    public TreeViewNode(String text) {
        super(text);
    }

    public TreeViewNode(String text, ListObject data) {
        super(text);
        m_data = data;
    }

    public ListObject getNodeData() { return m_data; }
}
