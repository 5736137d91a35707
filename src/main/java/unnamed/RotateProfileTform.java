/*
 * Holds a work transform, a rotation angle and a base shift, and applies rotation followed by
 * shift. It does this per vector through tformVector, or as one matrix from getGeneralizedTform.
 * While updates are enabled, setWorkTform must run before either of those, since it first assigns
 * m_shift. setRotateAngle rebuilds the rotation from the current base. With updates disabled,
 * tformVector only copies and the generalized transform is the identity.
 */
package unnamed;

import JalviLor.ContUtil;

import fo.FurUtil;

public class RotateProfileTform extends Tform {

    private final double[] ZERO = new double[3];

    private Tform m_tf = new Tform();
    private Tform m_tfRot = new Tform();
    private double[] m_base;
    private double[] m_shift;
    private double m_angle;
    private boolean m_enableUpdate = true;

    /**
     * Builds a rotation from m_base, the point (0,0,10) mapped through m_tf, and m_angle. It then
     * composes that with a shift by base − m_base, in opposite orders for dir and inv so that inv
     * still undoes dir. Called with m_base itself, the shift is zero.
     */
    public Tform getTformFromOrig(double[] base) {
        double[] new_base = ContUtil.sub(base, m_base);
        double[] end_p = new double[3];
        end_p[2] = 10;
        m_tf.tform_Vector(end_p, end_p, true);

        Tform tfRot = new Tform();
        tfRot.rotate(m_base, end_p, m_angle);

        Tform tfSh = new Tform();
        tfSh.shift(new_base[0], new_base[1], new_base[2]);

        Tform.matr_matrix(tfRot.dir, tfRot.dir, tfSh.dir);
        Tform.matr_matrix(tfRot.inv, tfSh.inv, tfRot.inv);
        return tfRot;
    }

    public RotateProfileTform() {
        m_angle = 0;
        m_base = new double[3];
    }

    public void enableUpdate(boolean flag) {
        m_enableUpdate = flag;
    }

    public Tform getFullTform(double[] shift) {
        double[] shift_rot = new double[3];
        m_tf.tformVector(shift_rot, shift);

        Tform tf_sh = new Tform();
        tf_sh.shift(-shift_rot[0], -shift_rot[1], -shift_rot[2]);

        Tform tf = new Tform();
        Tform.matr_matrix(tf.dir, m_tf.dir, tf_sh.dir);
        Tform.matr_matrix(tf.inv, tf_sh.inv, m_tf.inv);
        return tf;
    }

    private void updateVert(double[] pnt, double[] shift) {
        if (!m_enableUpdate) {
            FurUtil.copy_vect(pnt, shift, 0, 0);
            return;
        }

        // The rotation is applied first, then the base shift is added to each coordinate.
        m_tfRot.tformVector(pnt, shift);
        pnt[0] += m_shift[0];
        pnt[1] += m_shift[1];
        pnt[2] += m_shift[2];
    }

    public void getGeneralizedTform(Tform new_tf) {
        new_tf.identity();
        if (m_enableUpdate) {
            new_tf.shift(m_shift[0], m_shift[1], m_shift[2]);
            Tform.matr_matrix(new_tf.dir, m_tfRot.dir, new_tf.dir);
            Tform.matr_matrix(new_tf.inv, new_tf.inv, m_tfRot.inv);
        }
    }

    public void setNewBase(double[] base) {
        if (!m_enableUpdate) {
            return;
        }

        m_shift = ContUtil.sub(base, m_base);
    }

    public void tformVector(double[] pnt, double[] dir) {
        updateVert(pnt, dir);
    }

    public void setRotateAngle(double angle) {
        m_angle = angle;
        // Only angles above 2π are reduced. For example, 7.0 becomes about 0.717, while negative
        // angles are kept as given.
        while (m_angle > ContUtil.PI_T2) {
            m_angle -= ContUtil.PI_T2;
        }
        m_tfRot = getTformFromOrig(m_base);
    }

    public void setWorkTform(Tform tf) {
        // Stores the Tform by reference, so later changes to tf show up here.
        m_tf = tf;
        m_base[2] = m_base[1] = m_base[0] = 0;
        m_tf.tform_Vector(m_base, m_base, true);
        // With updates enabled, this resets m_shift to zero because the new base equals m_base.
        // m_tfRot is not rebuilt until setRotateAngle runs.
        setNewBase(m_base);
    }
}
