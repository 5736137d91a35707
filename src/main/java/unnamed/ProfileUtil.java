/*
 * Static helpers for profile contours. They orient vertex rings, build a two-branch contour tree,
 * turn selected editor wire objects into a Contour, run an interactive object selection and map
 * type bits to tree icons. Vertex data is a flat array of x,y,z triplets, and clockWise decides
 * what getCounterClockWiseVert does. createContour can write into the Tform it receives, so a
 * caller's transform may differ after a drawn contour is built.
 */
package unnamed;

import JalviLor.ContUtil;
import JalviLor.Contour;
import JalviLor.ContourCreator;
import JalviLor.ContourTreeNode;

import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.TreeNode;

import fo.util.SelObj;
import fo.util.Utils;

public class ProfileUtil implements IProfileConst {

    /**
     * Returns a new array and leaves the input unchanged. When clockWise is true, triplet i of the
     * result takes the triplet at the mirrored position. For three vertices (len 9), result
     * offsets 0, 3 and 6 read source offsets 6, 3 and 0.
     */
    public static double[] getCounterClockWiseVert(double[] verts) {
        double[] beg_p = new double[3];
        double[] end_p = new double[3];
        ContUtil.copyVect(beg_p, verts, 0, 0);
        ContUtil.copyVect(end_p, verts, 0, verts.length - 3);
        int len = verts.length;
        double[] ret = new double[len];
        if (clockWise(verts)) {
            // reverse the vertex order
            for (int i = 0; i < len; i += 3) {
                ContUtil.copyVect(ret, verts, i, len - i - 3);
            }
        } else {
            // This branch covers rings that are already counterclockwise, including one of zero
            // area: the array is copied whole, at full length.
            ContUtil.copyVect(ret, verts, 0, 0, len);
        }
        return ret;
    }

    public static void drawProfile(Contour cont, PictureBox pb) {
        Utils.drawProfile(cont, pb);
    }

    public static ContourTreeNode initContourTree(String name_out, String name_in) {
        ContourTreeNode tree = new ContourTreeNode();
        Contour curCont = new Contour(name_out);
        // Both children sit under an empty root node. Type codes 50 and 49 both map to icon index
        // 0 in getImageIndex.
        curCont.setType(50);
        tree.addNode(new ContourTreeNode(curCont));
        curCont = new Contour(name_in);
        curCont.setType(49);
        tree.addNode(new ContourTreeNode(curCont));
        return tree;
    }

    public static Contour createContour(long editor, int[] ids, boolean draw, Tform tform) {
        if (ids == null || ids.length == 0) {
            return null;
        }
        OBJECT[] objs = new OBJECT[ids.length];
        for (int i = 0; i < objs.length; i++) {
            // Each id is attached with mode 4. The attached objects only feed the transform and
            // plane checks; createContours works from the ids.
            objs[i] = WIRE.attach(editor, ids[i], 4);
        }
        Contour curCont = new Contour();
        ContourCreator creator = new ContourCreator();
        if (draw) {
            // When drawing, the contour frame is derived from the objects and the given tform, and
            // a null result aborts with null.
            Tform final_tform = creator.getContourTform(objs, tform);
            if (final_tform == null) {
                return null;
            }
            int ret = creator.createContours(editor, ids, draw, curCont, final_tform);
            if (ret != 0) {
                return null;
            }
            // Copies the derived matrices into the caller's tform, so on success the argument
            // holds the contour's frame.
            tform.dir = final_tform.dir;
            tform.inv = final_tform.inv;
        } else {
            // Without drawing, the given tform is used unchanged, but only if every object lies in
            // one plane under it.
            if (!creator.isObjectInOnePlane(objs, tform)) {
                return null;
            }
            int ret = creator.createContours(editor, ids, draw, curCont, tform);
            if (ret != 0) {
                return null;
            }
        }
        return curCont;
    }

    public static boolean clockWise(double[] verts) {
        int num_v = verts.length / 3;
        // Fewer than three vertices cannot define a turn direction, so they are reported as
        // clockwise.
        if (num_v < 3) {
            return true;
        }
        // twice the signed area of the ring, summed over its edges with x and y only
        double area = 0;
        for (int i = 0; i < num_v; i++) {
            int curr = i * 3;
            int next = ((i + 1) % num_v) * 3;
            // The indices wrap, so the last edge closes the ring. For the square
            // (0,0),(1,0),(1,1),(0,1), the sum is 2.
            area += verts[curr] * verts[next + 1] - verts[next] * verts[curr + 1];
        }
        // A positive area is counterclockwise, and so is a ring of zero area.
        return area < 0;
    }

    public static int[] select_bCAD_Obj(long editor, String msg, String err) {
        int[] ret_code = null;
        SelObj selEditor = new SelObj(editor, msg, err);
        selEditor.setOnlyWireSelect(true);
        try {
            selEditor.runEditor();
            // wait until the selection editor signals completion
            synchronized (selEditor.o) {
                // Blocks on the monitor selEditor.o, which the selection editor is expected to
                // notify when it finishes.
                selEditor.o.wait();
            }
            // Pauses a fixed 300 ms before reading the selection.
            Thread.sleep(300);
            ret_code = selEditor.getSelectedObjects();
        } catch (Exception e) {
            // Any exception, including an interrupted wait or sleep, is reported as a null
            // selection.
            ret_code = null;
        }
        return ret_code;
    }

    public static int getImageIndex(int type) {
        int res = -1;
        // Checks run in priority order: any bit in 0x30 gives 0 before bits 1 and 2 are tested. So
        // type 3 yields 3, and type 0x12 yields 0.
        if (((type & 0x10) > 0) || ((type & 0x30) > 0)) {
            res = 0;
        } else if ((type & 1) > 0) {
            res = 3;
        } else if ((type & 2) > 0) {
            res = 2;
        } else {
            // A type with none of the bits 0x1, 0x2, 0x10 or 0x20 set is rejected with an
            // unchecked exception.
            throw new RuntimeException();
        }
        return res;
    }

    public static void setImageIndex(TreeNode node, int index) {
        // Uses the same index for both states, so the icon does not change when the node is
        // selected.
        node.setSelectedImageIndex(index);
        node.setImageIndex(index);
    }
}
