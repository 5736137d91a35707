// Replacement of the outside cutting engine's callback for a solution: each board, then its pieces.
package sawmill;

public interface DCallback2 {
    void BaseBoard(int width, int height, int item, int count);

    void DetailEx(int length, int width, int cutLen, int x, int y, boolean horz);

    void Detail(int code, int length, int width, int x, boolean horz);

    void Scrap(int scrap, int length);

    void CutVert(int c1, int c2, int adl);

    void CutHorz(int c1, int c2, int adl);
}
