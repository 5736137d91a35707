// Stand-in for Excel's global object (Excel is a host program and is not rebuilt).
package excel8;

public interface _Global {
    _Application getApplication();
}
