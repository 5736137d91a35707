/*
 * Checks that each export of the cutting plan from the result form holds the same rows as the
 * form's list: the printed page, the database table and the spreadsheet. Each test starts from the
 * battensRailAndTube plan, with its result form left open and the OK click still running on its
 * thread. After each test, the form is closed and that thread joined. Every export is read back
 * with a library for its format, its cells joined by '|' with trailing empty cells dropped, and
 * compared with the list read the same way.
 */
package ZalvoZa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.Row;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import support.Fixture;

class ResultExportTest {
    private CuttingForm m_form;
    private CutResultForm m_result;
    private Thread m_ok;

    /** The plan of the cutting job's test, its result form left open. */
    @BeforeEach
    void plan() throws Exception {
        m_form = CuttingJobTest.battensRailAndTube();
        m_ok = Fixture.clickLater(Fixture.field(m_form, "butOK"));
        m_result = CuttingJobTest.resultForm(m_form);
    }

    @AfterEach
    void close() throws InterruptedException {
        Fixture.onEdt(m_result::close);
        m_ok.join();
    }

    /** The list's rows, cells joined by |, with no empty cells at the end. */
    private List<String> listed() {
        List<String> rows = new ArrayList<>();
        for (String r : CuttingJobTest.rows(m_result))
            rows.add(r.replaceAll("\\|+$", ""));
        return rows;
    }

    private static String trimmed(List<String> cells) {
        return String.join("|", cells).replaceAll("\\|+$", "");
    }

    @Test
    void printWritesEveryRowIntoThePage() throws Exception {
        Fixture.click(Fixture.field(m_result, "butPrint"));
        // The page is read in windows-1251 from the data folder. Each <TR> gives one row of its
        // <TD> cells, and a row starting with <TH> is the header and is skipped.
        String page = Files.readString(Fixture.DATA.resolve("ZalvoZa.html"), java.nio.charset.Charset.forName("windows-1251"));
        List<String> rows = new ArrayList<>();
        Matcher tr = Pattern.compile("<TR>(.*?)</TR>").matcher(page);
        while (tr.find()) {
            List<String> cells = new ArrayList<>();
            Matcher td = Pattern.compile("<TD>(.*?)</TD>").matcher(tr.group(1));
            while (td.find())
                cells.add(td.group(1));
            if (!tr.group(1).startsWith("<TH>"))
                rows.add(trimmed(cells));
        }
        assertEquals(listed(), rows);
    }

    /** Clicks Save, and in the file dialog chooses that file, or cancels when it is null. */
    private void save(Path file) throws InterruptedException {
        Thread click = Fixture.clickLater(Fixture.field(m_result, "butAccess"));
        // The save dialog is found by its title, and its file chooser is answered on the event
        // thread while the click waits on its own thread.
        JDialog d = Fixture.dialog(CutterString.Str(CutterString.ID_MDB_SAVE));
        Fixture.onEdt(() -> {
            JFileChooser chooser = find(d.getContentPane());
            if (file == null) {
                chooser.cancelSelection();
            } else {
                chooser.setSelectedFile(file.toFile());
                chooser.approveSelection();
            }
        });
        click.join();
    }

    /**
     * Only the content pane's direct children are searched.
     */
    private static JFileChooser find(java.awt.Container c) {
        for (java.awt.Component k : c.getComponents())
            if (k instanceof JFileChooser)
                return (JFileChooser)k;
        throw new AssertionError("no file chooser");
    }

    @Test
    void saveWritesTheResultTableAndCancelWritesNothing() throws Exception {
        Path dir = Files.createTempDirectory(Fixture.DATA, "save");
        // Choosing plan.txt makes the database plan.txt.mdb, with the rows in its RESULT table,
        // and no plan.txt.
        save(dir.resolve("plan.txt"));
        List<String> rows = new ArrayList<>();
        try (Database db = DatabaseBuilder.open(dir.resolve("plan.txt.mdb").toFile())) {
            for (Row r : db.getTable("RESULT")) {
                List<String> cells = new ArrayList<>();
                // A null cell counts as empty, the same as a blank sub-item.
                for (Object v : r.values())
                    cells.add(v == null ? "" : v.toString());
                rows.add(trimmed(cells));
            }
        }
        assertEquals(listed(), rows);
        assertFalse(Files.exists(dir.resolve("plan.txt")));
        Path other = Files.createTempDirectory(Fixture.DATA, "cancel");
        // The chooser is pointed at a fresh, empty folder, so an empty folder after cancelling
        // shows that nothing was written.
        Fixture.onEdt(() -> ((JFileChooser)Fixture.field(Fixture.field(m_result, "saveFileDialog"), "m_chooser")).setCurrentDirectory(other.toFile()));
        save(null);
        try (var files = Files.list(other)) {
            assertEquals(0, files.count());
        }
    }

    @Test
    void excelGetsEveryRowOnItsFirstSheet() throws Exception {
        Fixture.click(Fixture.field(m_result, "butExcel"));
        List<String> rows = new ArrayList<>();
        try (Workbook book = WorkbookFactory.create(Fixture.DATA.resolve("Book1.xlsx").toFile())) {
            Sheet sheet = book.getSheetAt(0);
            DataFormatter format = new DataFormatter();
            // Row 0 is the header, and DataFormatter gives each cell's text as shown, so numbers
            // compare as written in the list.
            for (int r = 1; r <= sheet.getLastRowNum(); r++) {
                List<String> cells = new ArrayList<>();
                for (int c = 0; c < sheet.getRow(r).getLastCellNum(); c++)
                    cells.add(format.formatCellValue(sheet.getRow(r).getCell(c)));
                rows.add(trimmed(cells));
            }
        }
        assertEquals(listed(), rows);
    }
}
