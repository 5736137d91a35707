// Stand-in for Excel's workbooks: Add makes a new, empty workbook.
package excel8;

import com.ms.com.Variant;
import java.util.ArrayList;
import java.util.List;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Workbooks {
    final List<_Workbook> m_books = new ArrayList<>();

    public _Workbook Add(Variant template, int lcid) {
        _Workbook b = new _Workbook(new XSSFWorkbook());
        m_books.add(b);
        return b;
    }
}
