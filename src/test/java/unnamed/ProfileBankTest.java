package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.ui.TreeView;
import org.junit.jupiter.api.Test;
import support.Fixture;

class ProfileBankTest {
    static TreeView tree(EditProfile f) {
        return (TreeView)Fixture.field(f, "tVProfile");
    }

    /** The sections branch of the bank's tree. */
    static TreeNode sections(EditProfile f) {
        return tree(f).getNode(0).getNode(0);
    }

    static void select(EditProfile f, TreeNode node) {
        Fixture.onEdt(() -> tree(f).setSelectedNode(node));
    }

    @Test
    void aCapturedContourIsSavedAndReadBack() throws Exception {
        Fixture.drawing("bProfile", "line 0 0 0 40 0 0", "line 40 0 0 40 20 0", "line 40 20 0 0 20 0", "line 0 20 0 0 0 0",
            "pick 1", "pick 2", "pick 3", "pick 4", "point 0 0 0");
        EditProfile f = new EditProfile(1);
        select(f, sections(f));
        Fixture.click(Fixture.field(f, "butSel"));
        assertEquals(120, ((JalviLor.Contour)Fixture.field(f, "m_curContour")).getPerimeter(), 1e-9);
        Fixture.onEdt(() -> ((Edit)Fixture.field(f, "edtName")).setText("Slat"));
        Fixture.click(Fixture.field(f, "butSet"));
        Fixture.onEdt(f::close);
        EditProfile again = new EditProfile(1);
        TreeNode slat = sections(again).getNode(0);
        assertEquals("Slat", slat.getText());
        select(again, slat);
        assertEquals("40 X 20", ((Edit)Fixture.field(again, "edtSize")).getText());
        Fixture.onEdt(again::close);
    }
}
