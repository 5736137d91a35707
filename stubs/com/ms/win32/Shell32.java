// Stand-in for the shell: ShellExecute prints what it was asked to do and with which file, and
// does nothing else.
package com.ms.win32;

public class Shell32 {
    public static int ShellExecute(int hwnd, String operation, String file, String parameters, String directory, int show) {
        System.out.println("ShellExecute " + operation + " " + file);
        return 33;
    }
}
