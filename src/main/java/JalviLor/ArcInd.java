/*
 * Builds a text indication of an arc: an optional cycle-start part, then the rounded radius after
 * applying the offset, then the rounded angle on the radius.
 */
package JalviLor;

// Дуга
public class ArcInd extends ContItemInd
{
    protected double m_rad;               // радиус (-offset)
    protected double m_arcAng;            // угол на радиусе(+angle)

    // Текстовое указание
    public String getIndication(double off,
                                String dimChar, int rSize, char decChar)
    {
        String ind = "";
        // The cycle-start part is added only when the zero-radius angle stored by the superclass
        // is non-zero, and it ends with '+'.
        if(!ContUtil.isZero(m_zeroRadAng)) // Начало цикла
            ind += dimChar + "0/" +
                     round(m_zeroRadAng, rSize, decChar, true) + '+';

        // getRadius adds the offset for a positive arc angle and subtracts it otherwise: radius 10
        // with offset 2 gives 12 for angle 90 and 8 for angle -90.
        return ind + dimChar +
            round(getRadius(off), rSize, decChar, true) +
            '/' + round(m_arcAng, rSize, decChar, true);
    }

    // Конструктор
    public ArcInd(double rad,        // радиус
                  double arcAng,     // угол на радиусе
                  double zeroRadAng) // смещение начала цикла, по радиусу
             { super(zeroRadAng);
               m_rad = rad;
               m_arcAng = arcAng;
             }

    public ArcInd(double rad,        // радиус
                  double arcAng      // угол на радиусе
                 ) { this(rad, arcAng, 0); }
    // Радиус с учетом смещения
    private double getRadius(double off)
                       {return (m_arcAng > 0) ? m_rad + off : m_rad - off; }
}
