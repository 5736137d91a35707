// Stand-in for Excel's workbook, over a POI workbook.
package excel8;

import org.apache.poi.ss.usermodel.Workbook;

public class _Workbook {
    final Workbook m_book;

    _Workbook(Workbook book) {
        m_book = book;
    }

    public Sheets getWorksheets() {
        return new Sheets(m_book);
    }
}
