// Replacement of the furniture library's tree node that carries an object of the program.
package fo.ui;

import com.ms.wfc.ui.TreeNode;

public class TreeNodeObj extends TreeNode {
    private Object m_data;

    public Object getNodeData() { return m_data; }

    public void setNodeData(Object data) { m_data = data; }
}
