// Replacement of the flat control library's button.
package FlatControl;

public class FlatButton extends FlatBase {
}
