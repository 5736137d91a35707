// Stand-in for the CAD host's base of a command's form: a form of the UI framework's replacement.
package ppg.ui;

import com.ms.wfc.ui.Form;

public class bCADForm extends Form {
}
