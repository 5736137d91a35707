/*
 * Builds the dimension text for a straight segment: an optional angle prefix followed by the
 * rounded length.
 */
package JalviLor;


public class LineInd extends ContItemInd {
    protected double m_len;



    public String getIndication(double off, String dimChar, int rSize,
                                char decChar) {
        String spl = "";
        // The prefix is written only for a nonzero angle, as dimChar followed by "0/", the rounded
        // angle and '+'.
        if (!ContUtil.isZero(m_zeroRadAng)) {
          spl = spl + dimChar + "0/" + round(m_zeroRadAng,rSize,decChar,true) + '+';
        };
        spl = spl + round(m_len,rSize,decChar,true);
        return spl;
    }



    public LineInd(double len, double zeroRadAng) {
        super(zeroRadAng);
        m_len = len;
    }

    public LineInd(double len) {
        this(len, 0);
    }
}
