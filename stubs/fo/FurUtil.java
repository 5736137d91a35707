// Replacement of the furniture library's utilities that the commands call.
package fo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import unnamed.bCAD;

public class FurUtil {
    /**
     * The value rounded to the given number of decimals, written with the separator; trailing
     * zeros are kept only with keepZeros.
     */
    public static String round(double value, int decimals, char separator, boolean keepZeros) {
        BigDecimal d = BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP);
        if (!keepZeros)
            d = d.stripTrailingZeros();
        String s = d.signum() == 0 ? "0" : d.toPlainString();
        return s.replace('.', separator);
    }

    /** Copies a point: dst from dstOffset takes the three values of src from srcOffset. */
    public static void copy_vect(double[] dst, double[] src, int dstOffset, int srcOffset) {
        System.arraycopy(src, srcOffset, dst, dstOffset, 3);
    }

    public static int getColor(long ctxt, int objID) {
        return bCAD.getColor(ctxt, objID);
    }

    public static void setColor(long ctxt, int objID, int color, boolean redraw) {
        bCAD.setColor(ctxt, objID, color);
    }
}
