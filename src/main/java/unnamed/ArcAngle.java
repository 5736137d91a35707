/*
 * Arc editor subclass whose only code passes the context to ArcEditor.
 */
package unnamed;

public class ArcAngle extends ArcEditor {

  public ArcAngle(long ctxt) {
    super(ctxt);
  }

} /* End of 'ArcAngle' class */
