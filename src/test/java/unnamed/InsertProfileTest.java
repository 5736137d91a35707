package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.ui.TreeView;
import fo.Profile;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import support.Fixture;

class InsertProfileTest {
    /** The child of the node with that text. */
    static TreeNode child(TreeNode node, String text) {
        for (int i = 0; i < node.getNodeCount(); i++)
            if (node.getNode(i).getText().equals(text))
                return node.getNode(i);
        throw new AssertionError("no " + text + " under " + node.getText() + ProfileBankTest.names(node));
    }

    /** Chooses the material at that path in the dialog that the button opens, titled by the label. */
    static void material(InsertProfile f, String button, String label, String... path) throws InterruptedException {
        Thread click = Fixture.clickLater(Fixture.field(f, button));
        Object form = Fixture.field(f, "m_selForm");
        javax.swing.JDialog d = Fixture.dialog(((com.ms.wfc.ui.Control)Fixture.field(f, label)).getText());
        Fixture.onEdt(() -> {
            TreeView tree = (TreeView)Fixture.field(form, "m_tree");
            TreeNode node = tree.getNode(0);
            for (String p : path)
                node = child(node, p);
            tree.setSelectedNode(node);
        });
        Fixture.press(d, "" + Fixture.field(f, "OK_STR"));
        click.join();
    }

    /** The profiles in the drawing: name, code, material (or assortment and cover), path length and section perimeter of each. */
    static List<String> profiles() {
        List<String> res = new ArrayList<>();
        for (int h : bCAD.getObjects()) {
            Profile p = new Profile(1);
            if (p.fromBCAD(h))
                res.add(p.getName() + "|" + p.getCode() + "|" + (p.getMaterial() != null ? p.getMaterial() : p.getProfileAssortment() + "|" + p.getCoverMaterial())
                    + "|" + Math.round(p.getPath().getPerimeter())
                    + "|" + Math.round((p.getSection() != null ? p.getSection() : p.getProfileAssortment().getSectionContour()).getPerimeter()) + "|" + size(h));
        }
        return res;
    }

    /** The body's bounding box: its lowest corner and its highest, x, y and z, rounded. */
    static long[][] bounds(int handle) {
        double[] min = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE}, max = {-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (EXT3D e : MESH3.attach(1, handle, 0).ext)
            for (int i = 0; i < e.vertices.length; i++) {
                min[i % 3] = Math.min(min[i % 3], e.vertices[i]);
                max[i % 3] = Math.max(max[i % 3], e.vertices[i]);
            }
        return new long[][] {{Math.round(min[0]), Math.round(min[1]), Math.round(min[2])}, {Math.round(max[0]), Math.round(max[1]), Math.round(max[2])}};
    }

    /** The size of the body's bounding box, x by y by z. */
    static String size(int handle) {
        long[][] b = bounds(handle);
        return (b[1][0] - b[0][0]) + "x" + (b[1][1] - b[0][1]) + "x" + (b[1][2] - b[0][2]);
    }

    /** Saves the section "Slat" (40x20) in the bank and opens the insert form on the paths' drawing. */
    static InsertProfile form() throws Exception {
        Fixture.onEdt(ProfileBankTest.slat()::close);
        return paths();
    }

    /** Loads a path of a line and a quarter arc (objects 1, 2), a line at y 500 (3) and the further lines, and opens the insert form. */
    static InsertProfile paths(String... more) throws Exception {
        List<String> lines = new ArrayList<>(List.of("line 0 0 0 1000 0 0", "arc 1000 200 0 200 -90 0", "line 0 500 0 800 500 0"));
        lines.addAll(List.of(more));
        Fixture.drawing("bProfile", lines.toArray(new String[0]));
        return run(InsertProfile.initInsertProfile(1));
    }

    /**
     * Saves the outline as the sections "Slat" and "Rect 40x20", which the assortment item "Batten 40x20" names, opens
     * the insert form on the paths' drawing and the further lines, and chooses that item on the assortment tab.
     */
    static InsertProfile batten(String... more) throws Exception {
        EditProfile bank = ProfileBankTest.slat();
        ProfileBankTest.select(bank, ProfileBankTest.sections(bank));
        ProfileBankTest.capture(bank, "Rect 40x20", 1, 2, 3, 4);
        Fixture.onEdt(bank::close);
        InsertProfile f = paths(more);
        TreeView assortment = (TreeView)Fixture.field(f, "tVAssortment");
        Fixture.onEdt(() -> assortment.setSelectedNode(child(child(child(assortment.getNode(0), "Wood"), "Battens"), "Batten 40x20")));
        return f;
    }

    /** Types the profile's name and code. */
    static void nameAndCode(InsertProfile f, String name, String code) {
        Fixture.onEdt(() -> {
            ((com.ms.wfc.ui.Control)Fixture.field(f, "cboName")).setText(name);
            ((com.ms.wfc.ui.Control)Fixture.field(f, "edtCode")).setText(code);
        });
    }

    /** Runs the form as bcadmain does, on a thread of its own, and waits until it has been activated. */
    static InsertProfile run(InsertProfile f) throws InterruptedException {
        new Thread(() -> com.ms.wfc.app.Application.run(f)).start();
        for (int i = 0; i < 200 && (Boolean)Fixture.field(f, "_firstActivate"); i++)
            Thread.sleep(50);
        return f;
    }

    /** Chooses the bank's section "Slat", unmirrored, and the path tab (0 bank, 1 board, 2 objects). */
    static void slatSection(InsertProfile f, int pathTab) {
        TreeView sections = (TreeView)Fixture.field(f, "tVSection");
        Fixture.onEdt(() -> {
            sections.setSelectedNode(child(sections.getNode(0), "Slat"));
            ((TabControl)Fixture.field(f, "tabCtrlSec")).setSelectedTab((com.ms.wfc.ui.TabPage)Fixture.field(f, "tabPageBySec"));
            ((TabControl)Fixture.field(f, "tabCtrl")).setSelectedIndex(pathTab);
            ((FlatControl.FlatButton)Fixture.field(f, "butMirrorVert")).setPushed(false);
        });
    }

    /**
     * Inserts the section "Slat" of Oak along the line and the arc as "Rail", code "R1", placed by the user's input (a
     * click at the origin where none is given), and closes the form.
     */
    static void insertRail(Object... input) throws Exception {
        InsertProfile f = form();
        slatSection(f, 2);
        pickPath(f, 1, 2);
        material(f, "butMat", "lblMat", "Wood", "Oak");
        nameAndCode(f, "Rail", "R1");
        for (Object i : input.length == 0 ? new Object[] {new double[3]} : input)
            bCAD.queuePick(i);
        Fixture.click(Fixture.field(f, "butInsert"));
        Fixture.onEdt(f::close);
    }

    /** Picks the objects as the path, from the origin. */
    static void pickPath(InsertProfile f, int... handles) {
        for (int h : handles)
            bCAD.queuePick(h);
        bCAD.queuePick(new double[] {0, 0, 0});
        Fixture.click(Fixture.field(f, "butSelObj"));
    }

    /** Inserts, and places the body at the origin, or at each of the points given. */
    static void insert(InsertProfile f, double[]... points) {
        for (double[] p : points.length == 0 ? new double[][] {{0, 0, 0}} : points)
            bCAD.queuePick(p);
        Fixture.click(Fixture.field(f, "butInsert"));
    }

    /** The bounding boxes of the drawing's bodies. */
    static List<long[][]> bodies() {
        List<long[][]> res = new ArrayList<>();
        for (int h : bCAD.getObjects())
            if (bCAD.getObjectType(1, h) == bCAD.TYPE_MESH)
                res.add(bounds(h));
        return res;
    }

    /**
     * The path is 1000 + a quarter of 2 pi 200 long; the 40 wide side of the section lies inside the turn and the 20 high
     * one across the drawing plane; the end, square to the last of the arc's 9 degree chords, reaches 40 sin 4.5 = 3 past y 200.
     */
    @Test
    void aBankSectionSweptAlongPickedObjectsMakesAProfileBody() throws Exception {
        insertRail();
        assertEquals(List.of("Rail|R1|Oak|1314|120|1200x203x20"), profiles());
    }

    @Test
    void anAssortmentSectionWithACoverAlongTwoPathsMakesTwoBodies() throws Exception {
        InsertProfile f = batten();
        Fixture.onEdt(() -> {
            ((TabControl)Fixture.field(f, "tabCtrlSec")).setSelectedTab((com.ms.wfc.ui.TabPage)Fixture.field(f, "tabPageByA"));
            ((TabControl)Fixture.field(f, "tabCtrl")).setSelectedIndex(2);
        });
        nameAndCode(f, "Batten", "B1");
        material(f, "butMatCover", "lblProfCover", "Paint", "White");
        pickPath(f, 1, 2);
        insert(f);
        pickPath(f, 3);
        insert(f);
        Fixture.onEdt(f::close);
        assertEquals(List.of("Batten|B1|Batten 40x20|White|1314|120|1200x203x20", "Batten|B1|Batten 40x20|White|800|120|800x40x20"), profiles());
    }

    /** The body placed at (0, 3000) stays there when it is edited. */
    @Test
    void aPickedProfileIsEditedInPlace() throws Exception {
        insertRail(new double[] {0, 3000, 0});
        String placed = java.util.Arrays.deepToString(bodies().toArray());
        int body = bCAD.getObjects()[bCAD.getObjects().length - 1];
        bCAD.queuePick(body);
        Profile picked = bProfile.pickProfile(1);
        InsertProfile f = InsertProfile.initInsertProfile(1);
        f.setEditProfile(picked, null);
        run(f);
        assertEquals("Rail", ((com.ms.wfc.ui.Control)Fixture.field(f, "cboName")).getText());
        material(f, "butMat", "lblMat", "Wood", "Pine");
        Fixture.onEdt(() -> ((com.ms.wfc.ui.Control)Fixture.field(f, "cboName")).setText("Rail 2"));
        Fixture.click(Fixture.field(f, "butInsert"));
        assertEquals(List.of("Rail 2|R1|Pine|1314|120|1200x203x20"), profiles());
        assertEquals(placed, java.util.Arrays.deepToString(bodies().toArray()));
    }

    @Test
    void anInsertWithNoSectionOrPathIsRefusedAndAPickOfNoProfileFindsNone() throws Exception {
        insertRail();
        List<String> before = profiles();
        InsertProfile f = InsertProfile.initInsertProfile(1);
        run(f);
        TreeView sections = (TreeView)Fixture.field(f, "tVSection");
        Fixture.onEdt(() -> {
            sections.setSelectedNode(sections.getNode(0));
            ((TabControl)Fixture.field(f, "tabCtrlSec")).setSelectedTab((com.ms.wfc.ui.TabPage)Fixture.field(f, "tabPageBySec"));
            ((TabControl)Fixture.field(f, "tabCtrl")).setSelectedIndex(2);
        });
        Thread click = Fixture.clickLater(Fixture.field(f, "butInsert"));
        assertEquals(Fixture.field(f, "MSG_SEL_SECTION") + "\r\n" + Fixture.field(f, "MSG_SEL_PATH"), Fixture.message(f.getText()));
        click.join();
        Fixture.onEdt(f::close);
        bCAD.queuePick(1);
        assertEquals(null, bProfile.pickProfile(1));
        assertEquals(null, bProfile.pickProfile(1));
        assertEquals(before, profiles());
    }

    /**
     * The path, a line at y 500 picked from its start, is placed at that start where it lies; mirrored, the section's
     * height runs below the path's plane; the first click puts the path's start at the point, each further one a copy
     * with the profile's data.
     */
    @Test
    void theVerticalMirrorPutsTheSectionOnTheOtherSideAndEachClickPlacesTheBody() throws Exception {
        InsertProfile f = form();
        slatSection(f, 2);
        material(f, "butMat", "lblMat", "Wood", "Oak");
        bCAD.queuePick(3);
        bCAD.queuePick(new double[] {0, 500, 0});
        Fixture.click(Fixture.field(f, "butSelObj"));
        insert(f, new double[] {0, 500, 0});
        Fixture.onEdt(() -> ((FlatControl.FlatButton)Fixture.field(f, "butMirrorVert")).setPushed(true));
        insert(f, new double[] {100, 500, 0}, new double[] {0, 1500, 0});
        Fixture.onEdt(f::close);
        assertEquals("[[[0, 500, 0], [800, 540, 20]], [[100, 500, -20], [900, 540, 0]], [[0, 1500, -20], [800, 1540, 0]]]",
            java.util.Arrays.deepToString(bodies().toArray()));
        assertEquals(3, profiles().size());
    }

    /** The bank's path is two sides of the outline, 40 and 20 long: the 40 wide section fills 40 by 40. */
    @Test
    void aPathFromTheBankGivesTheBodyItsLength() throws Exception {
        EditProfile bank = ProfileBankTest.slat();
        ProfileBankTest.select(bank, ProfileBankTest.tree(bank).getNode(0).getNode(1));
        ProfileBankTest.capture(bank, "Run", 1, 2);
        Fixture.onEdt(bank::close);
        Fixture.drawing("bProfile");
        InsertProfile f = run(InsertProfile.initInsertProfile(1));
        TreeView paths = (TreeView)Fixture.field(f, "tVPath");
        slatSection(f, 0);
        Fixture.onEdt(() -> paths.setSelectedNode(child(paths.getNode(0), "Run")));
        nameAndCode(f, "Run", "P1");
        material(f, "butMat", "lblMat", "Metal", "Steel");
        insert(f);
        Fixture.onEdt(f::close);
        assertEquals(List.of("Run|P1|Steel|60|120|40x40x20"), profiles());
    }

    /**
     * All four edges of a 600 by 400 board 18 thick, turned a quarter turn and placed at (1000, 4000), make one path
     * of 2000; the section's base sits on the board's middle plane (z 9), its height turned down by the mirror that the
     * board's face gives, though an assortment is still chosen on its tab. In the board's picture the middle clears
     * all edges and the bottom middle chooses the bottom side alone.
     */
    @Test
    void inBoardModeTheBodyFollowsThePickedBoardsEdges() throws Exception {
        InsertProfile f = batten("board 600 400 18 1000 4000 0 90");
        slatSection(f, 1);
        nameAndCode(f, "Edge", "E1");
        material(f, "butMat", "lblMat", "Wood", "Oak");
        bCAD.queuePick(4);
        Fixture.click(Fixture.field(f, "butSelPanel"));
        Fixture.click(Fixture.field(f, "butInsert"));
        assertEquals(List.of("Edge|E1|Oak|2000|120|400x600x20"), profiles());
        assertEquals("[[[600, 4000, 0], [1000, 4600, 18]], [[600, 4000, -11], [1000, 4600, 9]]]", java.util.Arrays.deepToString(bodies().toArray()));
        javax.swing.JComponent picture = Fixture.swing((com.ms.wfc.ui.Control)Fixture.field(f, "picBoxBoard"));
        for (double[] at : new double[][] {{0.5, 0.5}, {0.5, 0.9}})
            Fixture.onEdt(() -> picture.dispatchEvent(new java.awt.event.MouseEvent(picture, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0,
                (int)(at[0] * picture.getWidth()), (int)(at[1] * picture.getHeight()), 1, false)));
        Fixture.click(Fixture.field(f, "butInsert"));
        Fixture.onEdt(f::close);
        assertEquals("Edge|E1|Oak|600|120|40x600x20", profiles().get(1));
    }

    /** A space turns the body a quarter turn about the placement's base, anticlockwise; the click puts it there. */
    @Test
    void aSpaceTurnsTheBodyAQuarterTurnBeforeItIsPlaced() throws Exception {
        insertRail(' ', new double[] {0, 0, 0});
        assertEquals("[[[-203, 0, 0], [0, 1200, 20]]]", java.util.Arrays.deepToString(bodies().toArray()));
    }

    /** A square turned counterclockwise whose sides bow inwards: four convex corners and twelve reflex vertices. */
    @Test
    void aConcaveRingIsTurnedByItsAreaNotByItsCorners() {
        double[] ring = {0, 0, 0, 25, 10, 0, 50, 15, 0, 75, 10, 0, 100, 0, 0, 90, 25, 0, 85, 50, 0, 90, 75, 0,
            100, 100, 0, 75, 90, 0, 50, 85, 0, 25, 90, 0, 0, 100, 0, 10, 75, 0, 15, 50, 0, 10, 25, 0};
        assertEquals(false, ProfileUtil.clockWise(ring));
        assertEquals(false, JalviLor.ContUtil.clockWise(ring));
        assertEquals(25, ProfileUtil.getCounterClockWiseVert(ring)[3]);
    }

    @Test
    void anArcEditorTakesTheFirstPointInFirstPointMode() throws Exception {
        Fixture.drawing("bProfile");
        ArcEditor editor = new Arc3Points(1);
        editor.setMode(1);
        editor.onLButtonDw(0, new double[] {10, 20, 0});
        assertEquals(2, Fixture.field(editor, "m_mode"));
        assertEquals(20, ((double[])Fixture.field(editor, "m_pointBeg"))[1]);
    }
}
