// Replacement of the outside cutting engine's interface: one-dimensional cutting of pieces from boards.
package sawmill;

public interface ISawMill3 {
    void Reset();

    void SetBoards(int length, int width, int count);

    void SetSawSize(int thickness, int minThickness);

    void SetSawType(int type);

    void SetSawDirection(int direction);

    void SetMaxSawLength(int length);

    void AddDetails(int length, int width, int count, int cookie, boolean rotate);

    void Cut();

    void Traverse(DCallback2 callback, int option);

    void TraverseBad(DCallbackBad callback);
}
