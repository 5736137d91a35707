// Stand-in for Excel's sheets of a workbook; items count from 1.
package excel8;

import com.ms.com.Variant;
import org.apache.poi.ss.usermodel.Workbook;

public class Sheets {
    private final Workbook m_book;

    Sheets(Workbook book) {
        m_book = book;
    }

    public int getCount() {
        return m_book.getNumberOfSheets();
    }

    /** Adds count sheets (one where omitted) at the end and returns the last one. */
    public Object Add(Variant before, Variant after, Variant count, Variant type, int lcid) {
        for (int i = count.getInt(1); i > 0; i--)
            m_book.createSheet();
        return getItem(new Variant(getCount()));
    }

    public Object getItem(Variant index) {
        return new _Worksheet(m_book, index.getInt(1) - 1);
    }
}
