// Replacement of the old UI framework's application: run shows the form and returns when it
// closes; exit closes the form being run.
package com.ms.wfc.app;

import com.ms.wfc.ui.Form;

public class Application {
    private static Form s_running;

    public static void run(Form form) {
        Form before = s_running;
        s_running = form;
        try {
            form.run();
        } finally {
            s_running = before;
        }
    }

    public static void exit() {
        if (s_running != null) {
            s_running.hide();
            s_running.endRun();
        }
    }
}
