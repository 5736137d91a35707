// Stand-in for Excel's worksheet, over a POI sheet.
package excel8;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Holds a POI workbook and a zero-based sheet index (Excel counts from 1), looking the sheet up
 * again on each call.
 */
public class _Worksheet {
    private final Workbook m_book;
    private final int m_index;

    _Worksheet(Workbook book, int index) {
        m_book = book;
        m_index = index;
    }

    public Sheet getPoiSheet() {
        return m_book.getSheetAt(m_index);
    }

    public String getName() {
        return getPoiSheet().getSheetName();
    }

    public void Activate(int lcid) {
        m_book.setActiveSheet(m_index);
    }
}
