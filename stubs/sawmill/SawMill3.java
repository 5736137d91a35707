// Replacement of the outside cutting engine: packs the pieces into boards of the set length by
// first-fit decreasing, a saw cut between two pieces of a board. Boards cut alike are reported
// once with their count; pieces longer than a board are reported as bad, by cookie and count.
package sawmill;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SawMill3 implements ISawMill3 {
    private final List<int[]> m_pieces = new ArrayList<>();
    private final Map<List<Integer>, Integer> m_boards = new LinkedHashMap<>();
    private final Map<Integer, Integer> m_bad = new LinkedHashMap<>();
    private int m_length, m_width, m_maxBoards, m_saw;

    public void Reset() {
        m_pieces.clear();
        m_boards.clear();
        m_bad.clear();
    }

    public void SetBoards(int length, int width, int count) {
        m_length = length;
        m_width = width;
        m_maxBoards = count;
    }

    public void SetSawSize(int thickness, int minThickness) { m_saw = thickness; }

    public void SetSawType(int type) { }

    public void SetSawDirection(int direction) { }

    public void SetMaxSawLength(int length) { }

    public void AddDetails(int length, int width, int count, int cookie, boolean rotate) {
        for (int i = 0; i < count; i++)
            m_pieces.add(new int[] {length, cookie});
    }

    public void Cut() {
        m_pieces.sort((a, b) -> b[0] - a[0]);
        List<List<Integer>> boards = new ArrayList<>();
        List<Integer> free = new ArrayList<>();
        for (int[] p : m_pieces) {
            int b = 0;
            while (b < boards.size() && free.get(b) < p[0] + m_saw)
                b++;
            if (b == boards.size()) {
                if (p[0] > m_length || boards.size() >= m_maxBoards) {
                    m_bad.merge(p[1], 1, Integer::sum);
                    continue;
                }
                boards.add(new ArrayList<>());
                free.add(m_length + m_saw);
            }
            boards.get(b).add(p[0]);
            free.set(b, free.get(b) - p[0] - m_saw);
        }
        for (List<Integer> board : boards)
            m_boards.merge(board, 1, Integer::sum);
    }

    /** Each pattern of cuts: the board with how many are cut so, then its pieces along it. */
    public void Traverse(DCallback2 callback, int option) {
        int item = 0;
        for (Map.Entry<List<Integer>, Integer> e : m_boards.entrySet()) {
            callback.BaseBoard(m_length, m_width, item++, e.getValue());
            int x = 0;
            for (int len : e.getKey()) {
                callback.DetailEx(len, m_width, len, x, 0, true);
                x += len + m_saw;
            }
        }
    }

    public void TraverseBad(DCallbackBad callback) {
        for (Map.Entry<Integer, Integer> e : m_bad.entrySet())
            callback.BadDetail(e.getKey(), e.getValue());
    }
}
