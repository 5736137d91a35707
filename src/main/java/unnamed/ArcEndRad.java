/*
 * Arc editor subclass that only forwards the context to ArcEditor.
 */
package unnamed;

public class ArcEndRad extends ArcEditor {

  public ArcEndRad(long ctxt) {
    super(ctxt);
  }

} /* End of 'ArcEndRad' class */
