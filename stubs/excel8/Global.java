// Stand-in for Excel's COM class: it starts the stand-in application.
package excel8;

public class Global implements _Global {
    public _Application getApplication() {
        return new _Application();
    }
}
