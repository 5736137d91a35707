// Replacement of the furniture library's material choice dialog: the branch's tree to pick a
// material from, OK and Cancel, and a "no material" button where allowed. showDialog returns 1
// for OK; getSelectedNode is then the node chosen, or null for no material.
package fo.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.TreeView;
import fo.material.TreeViewNode;

public class SelectMatForm extends Form {
    private final TreeView m_tree = new TreeView();
    private final Button m_ok = new Button();
    private final Button m_cancel = new Button();
    private final Button m_noMat = new Button();
    private TreeViewNode m_selected;

    public SelectMatForm(String ok, String cancel, String noMaterial) {
        m_tree.setLocation(8, 8);
        m_tree.setSize(new Point(304, 280));
        m_ok.setText(ok);
        m_ok.setLocation(8, 296);
        m_ok.setSize(new Point(96, 24));
        m_noMat.setText(noMaterial);
        m_noMat.setLocation(112, 296);
        m_noMat.setSize(new Point(96, 24));
        m_cancel.setText(cancel);
        m_cancel.setLocation(216, 296);
        m_cancel.setSize(new Point(96, 24));
        m_cancel.setDialogResult(2);
        m_ok.addOnClick(new EventHandler(this, "ok_click"));
        m_noMat.addOnClick(new EventHandler(this, "noMat_click"));
        setNewControls(new Control[] {m_tree, m_ok, m_noMat, m_cancel});
        setClientSize(new Point(320, 328));
        setCancelButton(m_cancel);
    }

    private void ok_click(Object sender, Event e) {
        m_selected = (TreeViewNode)m_tree.getSelectedNode();
        setDialogResult(1);
    }

    private void noMat_click(Object sender, Event e) {
        m_selected = null;
        setDialogResult(1);
    }

    public void setTreeNode(TreeViewNode root) {
        m_tree.setNodes(new com.ms.wfc.ui.TreeNode[] {root});
        root.expand();
    }

    public void setSelectedTreeNode(TreeViewNode node) {
        m_tree.setSelectedNode(node);
    }

    public TreeViewNode getSelectedNode() {
        return m_selected;
    }

    public void setNoMatSel(boolean value) {
        m_noMat.setVisible(value);
    }

    /** The thickness of a panel material cannot be chosen here: there is nothing to enable. */
    public void setMaterialThicknessEnabled(boolean value) { }
}
