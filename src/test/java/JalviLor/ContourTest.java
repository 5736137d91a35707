package JalviLor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import support.Fixture;

class ContourTest {
    /** Loads the drawing and builds a contour of all its objects: a path when path is set, else a section; the creator's code or the contour. */
    static Object contour(boolean path, String... lines) throws Exception {
        Fixture.drawing("bProfile", lines);
        int[] ids = new int[lines.length];
        for (int i = 0; i < ids.length; i++)
            ids[i] = i + 1;
        Contour c = new Contour();
        int code = new ContourCreator().createContours(1, ids, path, c);
        return code == 0 ? c : (Object)code;
    }

    @Test
    void linesInAnyOrderAndDirectionChainIntoOneClosedSection() throws Exception {
        Contour c = (Contour)contour(false, "line 40 20 0 0 20 0", "line 0 0 0 40 0 0", "line 0 0 0 0 20 0", "line 40 20 0 40 0 0");
        assertEquals(2, c.getType());
        assertTrue(c.getMainContour().getComplete());
        assertEquals(120, c.getPerimeter(), 1e-9);
    }

    /** The arc is measured along the chords that approximate it. */
    @Test
    void linesAndAnArcCloseAndTheArcCountsItsLength() throws Exception {
        Contour c = (Contour)contour(false, "line 0 0 0 40 0 0", "line 0 0 0 0 20 0", "line 0 20 0 40 20 0", "arc 40 10 0 10 -90 90");
        assertTrue(c.getMainContour().getComplete());
        assertEquals(100 + Math.PI * 10, c.getPerimeter(), 0.05);
    }

    @Test
    void anOpenChainIsRefusedAsASectionButTakenAsAPath() throws Exception {
        String[] open = {"line 0 0 0 40 0 0", "line 40 0 0 40 20 0"};
        assertEquals(-9, contour(false, open));
        Contour path = (Contour)contour(true, open);
        assertEquals(1, path.getType());
        assertEquals(60, path.getPerimeter(), 1e-9);
    }

    @Test
    void threeLinesAtOnePointAreABranchAndRefused() throws Exception {
        assertEquals(-7, contour(false, "line 0 0 0 40 0 0", "line 0 0 0 0 20 0", "line 0 0 0 -30 0 0"));
    }

    @Test
    void anOutlineInsideAnotherIsItsHole() throws Exception {
        Contour c = (Contour)contour(false, "pline 0 0 0 40 0 0 40 40 0", "pline 40 40 0 0 40 0 0 0 0",
            "pline 10 10 0 20 10 0 20 20 0", "pline 20 20 0 10 20 0 10 10 0");
        assertEquals(160, c.getMainContour().getPerimeter(), 1e-9);
        assertEquals(1, c.getHoleContours().length);
        Contour ring = (Contour)contour(false, "line 0 0 0 40 0 0", "line 40 0 0 40 40 0", "line 40 40 0 0 40 0", "line 0 40 0 0 0 0", "circle 20 20 0 5");
        assertEquals(160, ring.getMainContour().getPerimeter(), 1e-9);
        assertEquals(1, ring.getHoleContours().length);
        assertEquals(2 * Math.PI * 5, ring.getHoleContours()[0].getPerimeter(), 0.05);
        assertEquals(2, ((Contour)contour(false, "pline 0 0 0 40 0 0 40 20 0 0 20 0 0 0 0")).getType());
        assertEquals(120, ((Contour)contour(true, "pline 0 0 0 40 0 0 40 20 0 0 20 0 0 0 0")).getPerimeter(), 1e-9);
    }

    static List<String> names(ContourTreeNode node) {
        List<String> names = new java.util.ArrayList<>();
        for (ContourTreeNode n = node.getFirstNode(); n != null; n = n.getNextNode())
            names.add(n.getData().getName() + (n.getFirstNode() != null ? names(n) : ""));
        return names;
    }

    @Test
    void theTreeIsWrittenAndReadBackAndTheOldFileKeptAsBackup() throws Exception {
        Contour slat = (Contour)contour(false, "line 0 0 0 40 0 0", "line 40 0 0 40 20 0", "line 40 20 0 0 20 0", "line 0 20 0 0 0 0");
        slat.setName("Slat");
        ContourTreeNode tree = new ContourTreeNode("Root");
        ContourTreeNode sections = new ContourTreeNode("Sections");
        tree.addNode(sections);
        Contour folder = new Contour("Frames");
        folder.setType(0x12);
        ContourTreeNode frames = new ContourTreeNode(folder);
        sections.addNode(frames);
        frames.addNode(new ContourTreeNode(slat));
        tree.addNode(new ContourTreeNode("Paths"));
        Path file = Files.createTempDirectory(Fixture.DATA, "tree").resolve("Profile.dat");
        Files.write(file, new byte[] {1});
        assertTrue(tree.writeTree(file.toString(), true));
        assertEquals(1, Files.size(file.resolveSibling("Profile.bak")));
        ContourTreeNode back = ContourTreeNode.readTree(file.toString());
        assertEquals(List.of("Sections[Frames[Slat]]", "Paths"), names(back));
        assertEquals(120, back.getFirstNode().getFirstNode().getFirstNode().getData().getPerimeter(), 1e-9);
        Files.write(file, new byte[] {1, 2, 3, 4});
        assertNull(ContourTreeNode.readTree(file.toString()));
    }
}
