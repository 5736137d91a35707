/*
 * Builds contours from small drawings loaded through the test fixture and checks what the contour
 * classes report: section or path type, closure, perimeter, holes, refused branches and open
 * chains, tree files, arc copies and path indications. Each drawing case goes through the contour
 * helper, which picks every object of the drawing. The helper returns either the built Contour or
 * the creator's non-zero code as a boxed Integer, so a test either casts the result or compares it
 * with the expected code. Item-level cases build Arc, PolyLine and ContPath objects directly from
 * point arrays written with p.
 */
package JalviLor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import org.junit.jupiter.api.Test;
import support.Fixture;
import unnamed.Tform;

class ContourTest {
    /** Loads the drawing and builds a contour of all its objects: a path when path is set, else a section; the creator's code or the contour. */
    static Object contour(boolean path, String... lines) throws Exception {
        Fixture.drawing("bProfile", lines);
        // Object numbers run from 1 to n, one per line given, so every object of the drawing goes
        // into the contour.
        int[] ids = new int[lines.length];
        for (int i = 0; i < ids.length; i++)
            ids[i] = i + 1;
        Contour c = new Contour();
        int code = new ContourCreator().createContours(1, ids, path, c);
        // A code of 0 means a contour was made; any other code comes back boxed, and
        // assertEquals(-9, ...) compares it as an Integer, so the assertion fails if a Contour
        // came back instead.
        return code == 0 ? c : (Object)code;
    }

    @Test
    void linesInAnyOrderAndDirectionChainIntoOneClosedSection() throws Exception {
        // The four sides of a 40 by 20 rectangle are given out of order, two of them drawn
        // backwards, and still make one complete section: 40 + 20 + 40 + 20 = 120.
        Contour c = (Contour)contour(false, "line 40 20 0 0 20 0", "line 0 0 0 40 0 0", "line 0 0 0 0 20 0", "line 40 20 0 40 0 0");
        assertEquals(2, c.getType());
        assertTrue(c.getMainContour().getComplete());
        assertEquals(120, c.getPerimeter(), 1e-9);
    }

    /** The arc is measured along the chords that approximate it. */
    @Test
    void linesAndAnArcCloseAndTheArcCountsItsLength() throws Exception {
        // The lines give the left, bottom and top sides, 20 + 40 + 40 = 100. The arc of radius 10
        // about (40,10), from -90 to 90, closes the 20-long gap on the right as a half circle of π
        // × 10 ≈ 31.42, and the 0.05 tolerance leaves room for the chords.
        Contour c = (Contour)contour(false, "line 0 0 0 40 0 0", "line 0 0 0 0 20 0", "line 0 20 0 40 20 0", "arc 40 10 0 10 -90 90");
        assertTrue(c.getMainContour().getComplete());
        assertEquals(100 + Math.PI * 10, c.getPerimeter(), 0.05);
    }

    @Test
    void anOpenChainIsRefusedAsASectionButTakenAsAPath() throws Exception {
        String[] open = {"line 0 0 0 40 0 0", "line 40 0 0 40 20 0"};
        // The chain runs 40 along x, then 20 up. It is refused as a section with code -9 but
        // accepted as a path of type 1, measuring 40 + 20 = 60.
        assertEquals(-9, contour(false, open));
        Contour path = (Contour)contour(true, open);
        assertEquals(1, path.getType());
        assertEquals(60, path.getPerimeter(), 1e-9);
    }

    @Test
    void threeLinesAtOnePointAreABranchAndRefused() throws Exception {
        // All three lines start at the origin, so three items meet at one point and the creator
        // returns -7.
        assertEquals(-7, contour(false, "line 0 0 0 40 0 0", "line 0 0 0 0 20 0", "line 0 0 0 -30 0 0"));
    }

    @Test
    void anOutlineInsideAnotherIsItsHole() throws Exception {
        // An outer 40 by 40 square (perimeter 160) and an inner 10 by 10 square are each split
        // over two polylines, and the inner square becomes the only hole.
        Contour c = (Contour)contour(false, "pline 0 0 0 40 0 0 40 40 0", "pline 40 40 0 0 40 0 0 0 0",
            "pline 10 10 0 20 10 0 20 20 0", "pline 20 20 0 10 20 0 10 10 0");
        assertEquals(160, c.getMainContour().getPerimeter(), 1e-9);
        assertEquals(1, c.getHoleContours().length);
        // A hole may also be a single circle: the four lines make the 160 outline, and the circle
        // of radius 5 at its centre is a hole of perimeter 2π × 5 ≈ 31.42.
        Contour ring = (Contour)contour(false, "line 0 0 0 40 0 0", "line 40 0 0 40 40 0", "line 40 40 0 0 40 0", "line 0 40 0 0 0 0", "circle 20 20 0 5");
        assertEquals(160, ring.getMainContour().getPerimeter(), 1e-9);
        assertEquals(1, ring.getHoleContours().length);
        assertEquals(2 * Math.PI * 5, ring.getHoleContours()[0].getPerimeter(), 0.05);
        // A single closed polyline is a section of type 2 by itself, and when taken as a path it
        // measures all four sides, 120.
        assertEquals(2, ((Contour)contour(false, "pline 0 0 0 40 0 0 40 20 0 0 20 0 0 0 0")).getType());
        assertEquals(120, ((Contour)contour(true, "pline 0 0 0 40 0 0 40 20 0 0 20 0 0 0 0")).getPerimeter(), 1e-9);
    }

    /**
     * Each child's name is followed by its own children's list when it has any, so Sections
     * holding Frames holding Slat reads "Sections[Frames[Slat]]" through List.toString.
     */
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
        // Root holds Sections and Paths, Sections holds the Frames folder, and the folder (a
        // Contour of type 0x12 with no items) holds the slat.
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
        // A one-byte file is put in place first, so writing with backup must keep that old byte in
        // Profile.bak.
        Files.write(file, new byte[] {1});
        assertTrue(tree.writeTree(file.toString(), true));
        assertEquals(1, Files.size(file.resolveSibling("Profile.bak")));
        // Reading back must give the same names at each level and the slat's perimeter of 120,
        // while a four-byte file that holds no tree makes readTree return null.
        ContourTreeNode back = ContourTreeNode.readTree(file.toString());
        assertEquals(List.of("Sections[Frames[Slat]]", "Paths"), names(back));
        assertEquals(120, back.getFirstNode().getFirstNode().getFirstNode().getData().getPerimeter(), 1e-9);
        Files.write(file, new byte[] {1, 2, 3, 4});
        assertNull(ContourTreeNode.readTree(file.toString()));
    }

    /**
     * Lets point arrays be written inline as p(x, y, z, ...).
     */
    static double[] p(double... v) {
        return v;
    }

    @Test
    void anArcKeepsItsGeometryWhenCopiedByPointsMeasuredOrScaled() throws Exception {
        // a frame turned the other way: local X along world +y, local Y along world +x
        Arc mirrored = new Arc(p(0, 0, 0), p(0, 10, 0), p(10, 0, 0), 0, Math.PI, Math.PI / 36);
        // The copy is made from five points given as fifteen numbers, and its first point is
        // expected at (10,0,0).
        ContItem copy = mirrored.createItem(p(0, 0, 0, 0, 10, 0, 10, 0, 0, 10, 0, 0, 0, -10, 0));
        assertArrayEquals(p(10, 0, 0), copy.getFirstPoint(), 1e-6);
        // A full circle of radius 10 about (100,0,0). The point (130,0,0) lies 30 from the centre,
        // so 30 - 10 = 20 from the circle. Scaling by 2 about the origin moves the centre to
        // (200,0,0) and the radius to 20, which puts the point at angle 0 on (220,0,0).
        Arc circle = new Arc(p(100, 0, 0), p(110, 0, 0), p(100, 10, 0), 0, 0, Math.PI / 36);
        double[] dist = new double[1];
        circle.getNearestSegment(p(130, 0, 0), dist);
        assertEquals(20, dist[0], 1e-6);
        circle.scale(p(0, 0, 0), 2);
        assertArrayEquals(p(220, 0, 0), circle.getArcPoint(0), 1e-6);
    }

    @Test
    void anEllipticArcPastAWholeQuarterAfterZeroIsApproximated() throws Exception {
        // The semi-axes are 20 along x and 10 along y, and the arc runs from 7π/4 through 0 to
        // 3π/4, passing zero and then more than a quarter. Its approximation must need more than
        // three items.
        Arc ellipse = new Arc(p(0, 0, 0), p(20, 0, 0), p(0, 10, 0), 7 * Math.PI / 4, 3 * Math.PI / 4, Math.PI / 36);
        assertTrue(new ContItemApprox(ellipse).getApproxItems().length > 3);
    }

    @Test
    void aPathListsNoRejectedItemAndAnEmptiedPathStartsAgain() throws Exception {
        ContPath path = new ContPath();
        path.addItem(new PolyLine(p(0, 0, 0, 10, 0, 0)));
        path.addItem(new PolyLine(p(10, 0, 0, 10, 10, 0)));
        path.addItem(new PolyLine(p(10, 10, 0, 20, 10, 0)));
        // The fourth polyline ends on (10,0,0), a point the path already passed, and is refused
        // with -4. The perimeter stays 10 + 10 + 10 = 30, which shows the refused item was not
        // kept.
        assertEquals(-4, path.addItem(new PolyLine(p(20, 10, 0, 20, 0, 0, 10, 0, 0))));
        assertEquals(30, path.getPerimeter(), 1e-9);
        assertNull(path.offset(1, true));
        ContPath one = new ContPath();
        one.addItem(new PolyLine(p(0, 0, 0, 10, 0, 0)));
        // Removing the only item empties the path, and an item far from the old one is then
        // accepted with 0 as a new start, measuring 10.
        one.removeLastItem();
        assertEquals(0, one.addItem(new PolyLine(p(50, 50, 0, 60, 50, 0))));
        assertEquals(10, one.getPerimeter(), 1e-9);
    }

    @Test
    void aPathOfTwoPolylinesIsIndicatedSideBySideWithItsTurns() throws Exception {
        Contour section = (Contour)contour(false, "pline 0 0 0 40 0 0 40 20 0 0 20 0 0 0 0");
        Contour path = (Contour)contour(true, "pline 0 0 0 100 0 0", "pline 100 0 0 100 50 0");
        ContItemIndCreator creator = new ContItemIndCreator();
        creator.setContours(section, path);
        // The path runs 100 along x and then turns to run 50 along y, and the expected text gives
        // both lengths around the turn, which is written with the prefix R.
        assertEquals("100+R0/90+50", creator.getPathIndication().getIndicationByPath("R", 1, ','));
        // With ',' passed as the last argument, -0.5 appears as -0,5 in the text.
        assertEquals("R0/-0,5+10", new LineInd(10, -0.5).getIndication(0, "R", 1, ','));
    }

    @Test
    void aLineAlongYOutsideTheUserPlaneFindsItsPlane() throws Exception {
        Fixture.drawing("bProfile", "line 0 0 0 0 50 0");
        Tform user = new Tform();
        // The user plane is turned a quarter turn about the x axis, while the line lies along y,
        // outside that plane.
        user.rotate(p(0, 0, 0), p(1, 0, 0), Math.PI / 2);
        // assertTimeoutPreemptively runs the call on another thread and fails the test after five
        // seconds instead of waiting for the call to finish.
        Contour c = assertTimeoutPreemptively(Duration.ofSeconds(5), () -> unnamed.ProfileUtil.createContour(1, new int[] {1}, true, user));
        assertEquals(50, c.getPerimeter(), 1e-9);
    }
}
