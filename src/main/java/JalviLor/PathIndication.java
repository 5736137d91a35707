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

  public String getIndicationInt(String dimChar,
                               int decimalRank, char decimalSym) {
    return getIndStr(m_deltaInt,dimChar,decimalRank,decimalSym);
  }

  /**
   * Passes the offset as the first argument to every item. A null item array gives an empty
   * string, while a non-null array must hold at least one item. Example: items yielding "a" and
   * "b" give "a+b".
   */
  private String getIndStr(double add,String dimChar,
                               int dgs, char dps) {
    if (m_indItems==null) return "";
    String spl = m_indItems[0].getIndication(add,dimChar,dgs,dps);
    for (int i=1;i<m_indItems.length;i++){
      spl += ('+' + m_indItems[i].getIndication(add,
                                                      dimChar,
                                                      dgs,
                                                      dps));
    }
    return spl;
  }

  public String getIndicationByPath(String dimChar,
                               int decimalRank, char decimalSym) {
    // The plain path variant passes an offset of 0 instead of a stored delta.
    return getIndStr(0,dimChar,decimalRank,decimalSym);
  }

  public String getIndicationExt(String dimChar,
                               int decimalRank, char decimalSym) {
    return getIndStr(m_deltaExt,dimChar,decimalRank,decimalSym);
  }

}
