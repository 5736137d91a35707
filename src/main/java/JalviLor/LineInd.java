/*
 * Builds the dimension text for a straight segment: an optional angle prefix followed by the
 * rounded length.
 */
package JalviLor;


public class LineInd extends ContItemInd {
    protected double m_len;



    public String getIndication(double m_lineCorr, String m_mult, int dg,
                                char dpointSym) {
        String spl = "";
        // The prefix is written only for a nonzero angle, as m_mult followed by "0/", the rounded
        // angle and '+'.
        if (!ContUtil.isZero(m_zeroRadAng)) {
          spl = spl + m_mult + "0/" + round(m_zeroRadAng,dg,dpointSym,true) + '+';
        };
        spl = spl + round(m_len,dg,dpointSym,true);
        return spl;
    }



    public LineInd(double m_len, double m_zeroRadAng) {
        super(m_zeroRadAng);
        this.m_len = m_len;
    }

    public LineInd(double m_len) {
        this(m_len, 0);
    }
}
