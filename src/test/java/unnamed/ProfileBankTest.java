/*
 * Tests of the profile bank editor, each driving its form the way a user would. drawing lays down
 * objects by handle, capture queues picks of those handles and a base point before clicking the
 * select button, then names the item and stores it, and slat combines the two. Form work runs on
 * the event thread through Fixture.onEdt, and clicks that open modal dialogs run on a thread of
 * their own so the dialog can be answered. Before each test the bank's Profile*.dat files are
 * deleted, so a later EditProfile on the same data reads back only what the test saved.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
        // The root's first child, and that child's first child, is taken as the sections branch.
        return tree(f).getNode(0).getNode(0);
    }

    static void select(EditProfile f, TreeNode node) {
        // Selecting on the event thread lets the following clicks act on this node.
        Fixture.onEdt(() -> tree(f).setSelectedNode(node));
    }

    /** A drawing of a closed 40x20 outline (objects 1-4) and two lines that do not meet (5, 6). */
    static void drawing() throws Exception {
        // Objects 1 to 4 run (0,0), (40,0), (40,20), (0,20) and back, a closed loop of perimeter
        // 120; 5 and 6 end at (140,0) and (140,30), so they never meet.
        Fixture.drawing("bProfile", "line 0 0 0 40 0 0", "line 40 0 0 40 20 0", "line 40 20 0 0 20 0", "line 0 20 0 0 0 0",
            "line 100 0 0 140 0 0", "line 100 20 0 140 30 0");
    }

    /** Picks the objects and the base point, captures them into the selected branch and sets the item under the name. */
    static void capture(EditProfile f, String name, int... handles) {
        // Handles are queued first and the base point last, all before the select button is
        // clicked.
        for (int h : handles)
            bCAD.queuePick(h);
        bCAD.queuePick(new double[] {0, 0, 0});
        Fixture.click(Fixture.field(f, "butSel"));
        // The name is typed only after the selection, so the set button stores the captured
        // contour under it.
        Fixture.onEdt(() -> ((Edit)Fixture.field(f, "edtName")).setText(name));
        Fixture.click(Fixture.field(f, "butSet"));
    }

    /** A bank editor on the drawing that has captured the outline as the section "Slat". */
    static EditProfile slat() throws Exception {
        drawing();
        EditProfile f = new EditProfile(1);
        // The sections branch is selected first so the captured item is placed in it.
        select(f, sections(f));
        capture(f, "Slat", 1, 2, 3, 4);
        return f;
    }

    static java.util.List<String> names(TreeNode node) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // A child that has children gets their list appended, e.g. "F[A, C]" for folder F holding
        // A and C.
        for (int i = 0; i < node.getNodeCount(); i++)
            names.add(node.getNode(i).getText() + (node.getNode(i).getNodeCount() > 0 ? names(node.getNode(i)) : ""));
        return names;
    }

    /** Clicks the button, which opens a modal dialog with that title, and answers it with the button of that text. */
    static void answer(Object button, String title, String text) throws InterruptedException {
        // The click runs on another thread because the modal dialog blocks it; join waits for the
        // click to return before the test goes on.
        Thread click = Fixture.clickLater(button);
        Fixture.press(Fixture.dialog(title), text);
        click.join();
    }

    /** Clicks the button, which asks for a name, and gives it. */
    static void name(EditProfile f, String button, String name) throws InterruptedException {
        Thread click = Fixture.clickLater(Fixture.field(f, button));
        // The expected dialog title is the folder caption for butFolder and the rename caption for
        // any other button.
        javax.swing.JDialog d = Fixture.dialog("" + Fixture.field(f, button.equals("butFolder") ? "FOLDER_CAP_STR" : "RENAME_CAP_STR"));
        Fixture.onEdt(() -> ((fo.ui.DesignationForm)Fixture.field(f, "m_desForm")).setDataString(name));
        Fixture.press(d, "" + Fixture.field(f, "OK_STR"));
        click.join();
    }

    @org.junit.jupiter.api.BeforeEach
    void emptyBank() throws java.io.IOException {
        // try-with-resources closes the directory stream after the matching files are deleted.
        try (var files = java.nio.file.Files.newDirectoryStream(Fixture.DATA.resolve("material"), "Profile*.dat")) {
            for (java.nio.file.Path p : files)
                java.nio.file.Files.delete(p);
        }
    }

    @Test
    void folderRenameCutCopyPasteMoveSortAndDeleteAreSaved() throws Exception {
        drawing();
        EditProfile f = new EditProfile(1);
        // The answer is Swing's own yes text, so it matches the confirmation dialog's button.
        String yes = javax.swing.UIManager.getString("OptionPane.yesButtonText");
        select(f, sections(f));
        capture(f, "B", 1, 2, 3, 4);
        select(f, sections(f));
        capture(f, "A", 1, 2, 3, 4);
        select(f, sections(f).getNode(0));
        name(f, "butRename", "C");
        select(f, sections(f));
        name(f, "butFolder", "F");
        // B was captured before A, so node 0, renamed C, comes first, and the new folder F comes
        // last.
        assertEquals(java.util.List.of("C", "A", "F"), names(sections(f)));
        select(f, sections(f).getNode(1));
        Fixture.click(Fixture.field(f, "butCopy"));
        select(f, sections(f).getNode(2));
        Fixture.click(Fixture.field(f, "butPast"));
        select(f, sections(f).getNode(0));
        answer(Fixture.field(f, "butCut"), f.getText(), yes);
        select(f, sections(f).getNode(1));
        Fixture.click(Fixture.field(f, "butPast"));
        // Trace: A was copied and pasted into F, then C was cut after a yes and pasted into F.
        assertEquals(java.util.List.of("A", "F[A, C]"), names(sections(f)));
        select(f, sections(f).getNode(1).getNode(1));
        // Move up is reached through the menu's Swing item; it puts C, the second child of F,
        // before A.
        Fixture.onEdt(((javax.swing.JMenuItem)Fixture.field(Fixture.field(f, "mnuMoveUp"), "m_item"))::doClick);
        assertEquals(java.util.List.of("A", "F[C, A]"), names(sections(f)));
        select(f, sections(f).getNode(1));
        answer(Fixture.field(f, "butSort"), f.getText(), yes);
        select(f, sections(f).getNode(0));
        answer(Fixture.field(f, "butDel"), f.getText(), yes);
        assertEquals(java.util.List.of("F[A, C]"), names(sections(f)));
        Fixture.onEdt(f::close);
        // A fresh editor shows only what the first one saved.
        EditProfile again = new EditProfile(1);
        assertEquals(java.util.List.of("F[A, C]"), names(sections(again)));
        Fixture.onEdt(again::close);
    }

    @Test
    void aCapturedContourIsSavedAndReadBack() throws Exception {
        EditProfile f = slat();
        // 40 + 20 + 40 + 20 = 120, to within 1e-9.
        assertEquals(120, ((JalviLor.Contour)Fixture.field(f, "m_curContour")).getPerimeter(), 1e-9);
        java.awt.image.BufferedImage preview = (java.awt.image.BufferedImage)((javax.swing.ImageIcon)((javax.swing.JLabel)
            Fixture.swing((com.ms.wfc.ui.Control)Fixture.field(f, "picBoxPreview"))).getIcon()).getImage();
        // A row is counted once, at its first black pixel; the break skips the rest of that row.
        int rows = 0;
        for (int y = 0; y < preview.getHeight(); y++)
            for (int x = 0; x < preview.getWidth(); x++)
                if (preview.getRGB(x, y) == java.awt.Color.BLACK.getRGB()) {
                    rows++;
                    break;
                }
        assertTrue(rows > preview.getHeight() / 4, "the outline spans the preview's height");
        Fixture.onEdt(f::close);
        EditProfile again = new EditProfile(1);
        TreeNode slat = sections(again).getNode(0);
        assertEquals("Slat", slat.getText());
        select(again, slat);
        // The size is read only after the reopened item is selected, width first.
        assertEquals("40 X 20", ((Edit)Fixture.field(again, "edtSize")).getText());
        Fixture.onEdt(again::close);
    }

    @Test
    void aSectionIsDrawnBackAtThePickedPoint() throws Exception {
        EditProfile f = slat();
        select(f, sections(f).getNode(0));
        // The base point (0,0) of the capture lands on the picked (100,50), so the 40x20 outline
        // is expected to span 100 to 140 and 50 to 70.
        bCAD.queuePick(new double[] {100, 50, 0});
        Fixture.click(Fixture.field(f, "butToDraw"));
        double[] min = {Double.MAX_VALUE, Double.MAX_VALUE}, max = {-Double.MAX_VALUE, -Double.MAX_VALUE};
        // Handles above 6 are the objects drawn after the six of the drawing; body holds x, y, z
        // triples, and only x and y are checked.
        for (int h : bCAD.getObjects())
            if (h > 6)
                for (int i = 0; i < ((XPLINE)bCAD.copyOf(h)).body.length; i += 3)
                    for (int k = 0; k < 2; k++) {
                        min[k] = Math.min(min[k], ((XPLINE)bCAD.copyOf(h)).body[i + k]);
                        max[k] = Math.max(max[k], ((XPLINE)bCAD.copyOf(h)).body[i + k]);
                    }
        assertEquals("[100.0, 50.0] [140.0, 70.0]", java.util.Arrays.toString(min) + " " + java.util.Arrays.toString(max));
        Fixture.onEdt(f::close);
    }

    @Test
    void aSelectionThatIsNotClosedIsRefusedAndTheBankIsUnchanged() throws Exception {
        drawing();
        EditProfile f = new EditProfile(1);
        select(f, sections(f));
        // Objects 5 and 6 do not form a closed loop, so the capture is expected to fail.
        bCAD.queuePick(5);
        bCAD.queuePick(6);
        bCAD.queuePick(new double[] {0, 0, 0});
        Thread click = Fixture.clickLater(Fixture.field(f, "butSel"));
        // The message is read while the click thread is still blocked by it.
        assertEquals(Fixture.field(f, "ERR_SEC_CR_STR"), Fixture.message("" + Fixture.field(f, "ERR_CAP_STR")));
        click.join();
        // After the refusal no contour is held and the sections branch is still empty.
        assertEquals(null, Fixture.field(f, "m_curContour"));
        assertEquals(0, sections(f).getNodeCount());
        Fixture.onEdt(f::close);
    }

    @Test
    void theLatvianMenuNamesCutAndCopyApart() throws Exception {
        // The property is set before the editor is built and cleared in finally, so later tests
        // see no language setting.
        System.setProperty("bcad.language", "0426");
        try {
            drawing();
            EditProfile f = new EditProfile(1);
            String cut = ((javax.swing.JMenuItem)Fixture.field(Fixture.field(f, "mnuCut"), "m_item")).getText();
            String copy = ((javax.swing.JMenuItem)Fixture.field(Fixture.field(f, "mnuCopy"), "m_item")).getText();
            // The copy item's text must equal entry 30 of the string table, and it must be
            // non-empty and differ from the cut item's text.
            assertEquals(bCAD.stringTable.getString(30), copy);
            assertTrue(!copy.isEmpty() && !copy.equals(cut));
            Fixture.onEdt(f::close);
        } finally {
            System.clearProperty("bcad.language");
        }
    }
}
