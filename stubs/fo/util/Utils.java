// Replacement of the furniture library's helpers: the language suffix of data files, and a
// contour drawn to fit a picture box.
package fo.util;

import JalviLor.Contour;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.Pen;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;

public class Utils {
    /** The language of the host (system property bcad.language, 0409 by default). */
    public static String getLangStr() {
        return System.getProperty("bcad.language", "0409");
    }

    /**
     * Draws the contour's outlines scaled into the picture box, y up; a null contour clears it. A
     * section's shapes come with their y in z (Contour.getAllShapes), so z is drawn as y for them.
     */
    public static void drawProfile(Contour contour, PictureBox box) {
        Point size = box.getClientSize();
        Bitmap bmp = new Bitmap(Math.max(size.x, 1), Math.max(size.y, 1));
        Graphics g = bmp.getGraphics();
        g.setBrush(new com.ms.wfc.ui.Brush(Color.WINDOW, 0));
        g.fill(0, 0, size.x, size.y);
        if (contour != null) {
            double[] min = new double[3], max = new double[3];
            contour.getObjectBound(min, max);
            double scale = 0.9 * Math.min(size.x / Math.max(max[0] - min[0], 1e-9), size.y / Math.max(max[1] - min[1], 1e-9));
            g.setPen(new Pen(Color.BLACK, 0, 1));
            int y = (contour.getMainContour().getType() & 2) > 0 ? 2 : 1;
            for (double[] shape : contour.getAllShapes()) {
                Point[] pts = new Point[shape.length / 3];
                for (int i = 0; i < pts.length; i++)
                    pts[i] = new Point((int)Math.round(size.x / 2 + (shape[3 * i] - (min[0] + max[0]) / 2) * scale),
                        (int)Math.round(size.y / 2 - (shape[3 * i + y] - (min[1] + max[1]) / 2) * scale));
                g.drawLines(pts);
            }
        }
        g.dispose();
        box.setImage(bmp);
    }
}
