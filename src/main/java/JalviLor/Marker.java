/*
 * Holds a copied 3D point that is drawn as a thick dot, together with a list of contour items.
 */
package JalviLor;

import unnamed.bCAD;



public class Marker {
  private double[] m_point;

  protected ContItemsList m_contItems;

  public int draw(long devID) {
      // A zero-length line at the point drawn at width 5 appears as a dot; the previous width is
      // restored afterwards and the createLine result is returned.
      double before = bCAD.setLineWidth(devID, 5);
      int res= bCAD.createLine(devID,
                          m_point,
                          m_point);
      bCAD.setLineWidth(devID, before);
      return res;  
  };

  public Marker(double[] apoint) {
      super();
      m_point =new double[] {apoint[0],apoint[1],apoint[2]};
      m_contItems = new ContItemsList();
  };

  public double[] getPoint() {
      return m_point ;
  };

  public boolean equals(Marker th) {
      return ContUtil.compareVert(th.m_point,m_point);
  };

}
