// Replacement of the furniture library's export of a list view: as an HTML table into an open
// file, or into a worksheet, numbers as numbers (DECIMALSEPARATOR is their decimal separator).
package fo.util;

import com.ms.wfc.io.File;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import excel8._Worksheet;
import org.apache.poi.ss.usermodel.Row;

public class Export {
    public static char DECIMALSEPARATOR = '.';

    private static String cell(ListItem item, int column) {
        return column == 0 ? item.getText() : column <= item.getSubItemCount() ? item.getSubItem(column - 1) : "";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Writes the caption and a table of the list's columns and rows. */
    public static void exportToHTML(File file, ListView list, String caption) {
        file.writeStringCharsAnsi("<H3>" + html(caption) + "</H3>\r\n<TABLE>\r\n<TR>");
        for (int c = 0; c < list.getColumnCount(); c++)
            file.writeStringCharsAnsi("<TH>" + html(list.getColumn(c).getText()) + "</TH>");
        file.writeStringCharsAnsi("</TR>\r\n");
        for (int r = 0; r < list.getItemCount(); r++) {
            file.writeStringCharsAnsi("<TR>");
            for (int c = 0; c < list.getColumnCount(); c++)
                file.writeStringCharsAnsi("<TD>" + html(cell(list.getItem(r), c)) + "</TD>");
            file.writeStringCharsAnsi("</TR>\r\n");
        }
        file.writeStringCharsAnsi("</TABLE>\r\n");
    }

    /** Puts the column captions in the sheet's first row and the list's rows below them. */
    public static void exportToExcel(_Worksheet sheet, ListView list, String name) {
        Row head = sheet.getPoiSheet().createRow(0);
        for (int c = 0; c < list.getColumnCount(); c++)
            head.createCell(c).setCellValue(list.getColumn(c).getText());
        for (int r = 0; r < list.getItemCount(); r++) {
            Row row = sheet.getPoiSheet().createRow(r + 1);
            for (int c = 0; c < list.getColumnCount(); c++) {
                String s = cell(list.getItem(r), c);
                String number = s.replace(DECIMALSEPARATOR, '.');
                if (number.matches("-?\\d+(\\.\\d+)?"))
                    row.createCell(c).setCellValue(Double.parseDouble(number));
                else
                    row.createCell(c).setCellValue(s);
            }
        }
    }
}
