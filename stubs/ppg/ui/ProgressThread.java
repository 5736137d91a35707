// Stand-in for the CAD host's progress indicator: it prints the message while the work runs.
package ppg.ui;

public class ProgressThread {
    public void Activate(String message) {
        System.err.println(message);
    }

    public void Deactivate() {
    }
}
