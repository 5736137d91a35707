/*
 * Bit flags for the scope of profile objects, combined with bitwise OR.
 */
package ZalvoZa;

public class ObjVisType {

  public final static int TYPE_ALL = 0x1;

  public final static int TYPE_VISIBLE = 0x2;

  public final static int TYPE_SELECTED = 0x4;

}
