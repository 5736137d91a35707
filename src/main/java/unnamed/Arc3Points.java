/*
 * Arc editor that adds nothing beyond passing the context up to ArcEditor.
 */
package unnamed;

public class Arc3Points extends ArcEditor {

  public Arc3Points(long ctxt) {
    super(ctxt);
  }

} /* End of 'Arc3Points' class */
