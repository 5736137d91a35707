// Replacement of the furniture library's database export: an Access .mdb file made through
// Jackcess, its tables of text columns. Each call gives back an error text, or null.
package fo.util;

import com.healthmarketscience.jackcess.ColumnBuilder;
import com.healthmarketscience.jackcess.DataType;
import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.Table;
import com.healthmarketscience.jackcess.TableBuilder;
import java.io.IOException;

public class DBaseExport {
    private Database m_db;

    public static DBaseExport init(int version) {
        return new DBaseExport();
    }

    public String createDBase(String fileName) {
        try {
            m_db = DatabaseBuilder.create(Database.FileFormat.V2000, new java.io.File(fileName));
            return null;
        } catch (IOException ex) {
            return ex.getMessage();
        }
    }

    public String addDBaseTable(String name, String[] columns, StringItem[][] rows) {
        try {
            TableBuilder tb = new TableBuilder(name);
            for (String c : columns)
                tb.addColumn(new ColumnBuilder(c, DataType.TEXT));
            Table t = tb.toTable(m_db);
            for (StringItem[] row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < values.length; i++)
                    values[i] = i < row.length ? row[i].toString() : "";
                t.addRow(values);
            }
            return null;
        } catch (IOException | RuntimeException ex) {
            return ex.getMessage();
        }
    }

    public void closeDBase() throws IOException {
        m_db.close();
    }
}
