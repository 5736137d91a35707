// Replacement of the outside cutting engine's callback for pieces that fit no board.
package sawmill;

public interface DCallbackBad {
    void BadDetail(int cookie, int count);
}
