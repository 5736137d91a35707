// Stand-in for Excel's application: its workbooks are held in memory through POI; made visible,
// it writes each as an .xlsx file in the data folder and prints the path.
package excel8;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import unnamed.bCAD;

public class _Application {
    private final Workbooks m_workbooks = new Workbooks();

    public Workbooks getWorkbooks() {
        return m_workbooks;
    }

    public void setVisible(int lcid, boolean visible) {
        if (!visible)
            return;
        for (int i = 0; i < m_workbooks.m_books.size(); i++) {
            String path = bCAD.getAppletDir() + "Book" + (i + 1) + ".xlsx";
            try (FileOutputStream out = new FileOutputStream(path)) {
                m_workbooks.m_books.get(i).m_book.write(out);
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
            System.out.println("Excel workbook: " + path);
        }
    }

    public void Quit() {
        m_workbooks.m_books.clear();
    }
}
