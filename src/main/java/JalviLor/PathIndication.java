/*
 * Holds the indication items of a path and two offsets, and joins the items' indication strings
 * with '+' for the plain path and for the external and internal variants.
 */
package JalviLor;


public class PathIndication {

  private double   m_deltaExt;
  private double   m_deltaInt;

  private ContItemInd[] m_indItems;



  protected PathIndication(ContItemInd[] indItems,
                                double deltaExt,
                                double deltaInt) {
    m_indItems = indItems;
    m_deltaExt = deltaExt;
    m_deltaInt = deltaInt;
  }

  public String getIndicationInt(String m_mult,
                               int decimalRank, char decimalSym) {
    return getIndStr(m_deltaInt,m_mult,decimalRank,decimalSym);
  }

  /**
   * Passes the offset as the first argument to every item. A null item array gives an empty
   * string, while a non-null array must hold at least one item. Example: items yielding "a" and
   * "b" give "a+b".
   */
  private String getIndStr(double add,String m_mult,
                               int dgs, char dps) {
    if (m_indItems==null) return "";
    String spl = m_indItems[0].getIndication(add,m_mult,dgs,dps);
    for (int i=1;i<m_indItems.length;i++){
      spl += ('+' + m_indItems[i].getIndication(add,
                                                      m_mult,
                                                      dgs,
                                                      dps));
    }
    return spl;
  }

  public String getIndicationByPath(String m_mult,
                               int decimalRank, char decimalSym) {
    // The plain path variant passes an offset of 0 instead of a stored delta.
    return getIndStr(0,m_mult,decimalRank,decimalSym);
  }

  public String getIndicationExt(String m_mult,
                               int decimalRank, char decimalSym) {
    return getIndStr(m_deltaExt,m_mult,decimalRank,decimalSym);
  }

}
