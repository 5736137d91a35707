/*
 * Drives the cutting form from end to end. Each test draws a 20 by 20 section and straight paths,
 * makes profiles of the section along those paths with a material and a name, opens the form on
 * the drawing's profiles, types parameters into its edits and clicks OK. The OK click opens modal
 * forms, so it runs on its own thread. Meanwhile the test waits for the result dialog, reads its
 * list, closes it and joins the click thread. Rows come back as the text and sub-items joined by
 * '|', and empty rows as "".
 */
package ZalvoZa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import JalviLor.Contour;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.ListView;
import fo.Material;
import fo.Profile;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import support.Fixture;
import unnamed.ProfileUtil;
import unnamed.Tform;

class CuttingJobTest {
    /** A drawing with a 20x20 section (objects 1-4) and paths 5.. of the given lengths along x. */
    static void drawing(int... lengths) throws Exception {
        // Objects 1 to 4 are the section's sides, and path i is object 5 + i, lying along x at y =
        // 100(i+1). Lengths 1000 and 700 give "pline 0 100 0 1000 100 0" and "pline 0 200 0 700
        // 200 0".
        String[] lines = new String[4 + lengths.length];
        lines[0] = "line 0 0 0 20 0 0";
        lines[1] = "line 20 0 0 20 20 0";
        lines[2] = "line 20 20 0 0 20 0";
        lines[3] = "line 0 20 0 0 0 0";
        for (int i = 0; i < lengths.length; i++)
            lines[4 + i] = "pline 0 " + (100 * (i + 1)) + " 0 " + lengths[i] + " " + (100 * (i + 1)) + " 0";
        Fixture.drawing("bZalvoZa", lines);
    }

    /** Makes the profile of the section along path object handle, of that material, as the insert command makes it. */
    static void profile(int handle, String material, String name) {
        // The same four objects serve as the section of every profile, with identity transforms,
        // so profiles differ only in path length, material and name.
        Contour section = ProfileUtil.createContour(1, new int[] {1, 2, 3, 4}, false, new Tform());
        Contour path = ProfileUtil.createContour(1, new int[] {handle}, true, new Tform());
        Profile p = new Profile(1);
        p.setSection(null, section);
        Material m = new Material();
        m.m_name = material;
        p.setMaterial(m);
        p.setName(name);
        p.setPath(null, path);
        p.createProfile(new Tform());
    }

    static CuttingForm form() {
        ItemCreator creator = new ItemCreator(1);
        // The creator's profile list is built before the form reads it.
        creator.createProfilesList();
        return new CuttingForm(1, creator);
    }

    static void parameters(CuttingForm f, String whip, String facing, String saw, String cut, String bend) {
        // Each value is typed and then the edit loses focus, which is when the form takes or
        // refuses the value.
        Fixture.type((Edit)Fixture.field(f, "edtWhipLen"), whip);
        Fixture.type((Edit)Fixture.field(f, "edtWhipFacing"), facing);
        Fixture.type((Edit)Fixture.field(f, "edtSawThickness"), saw);
        Fixture.type((Edit)Fixture.field(f, "edtOverMeasureCut"), cut);
        Fixture.type((Edit)Fixture.field(f, "edtOverMeasureBend"), bend);
    }

    /** The plan's rows: text and sub-items of each row of the result form's list. */
    static List<String> rows(CutResultForm r) {
        ListView lv = (ListView)Fixture.field(r, "lVData");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getItemCount(); i++) {
            StringBuilder s = new StringBuilder(lv.getItem(i).getText());
            // A row's sub-items follow its text, so a separator row with no text and no sub-items
            // reads as "".
            for (int j = 0; j < lv.getItem(i).getSubItemCount(); j++)
                s.append('|').append(lv.getItem(i).getSubItem(j));
            rows.add(s.toString());
        }
        return rows;
    }

    /** The result form that the OK click opens, once it shows. */
    static CutResultForm resultForm(CuttingForm f) {
        // The dialog is waited for by its title first, so m_resForm is read only once the form has
        // been made and shown.
        Fixture.dialog("Result");
        return (CutResultForm)Fixture.field(f, "m_resForm");
    }

    /** Waits for the result form that the OK click opens, reads its rows and closes it. */
    static List<String> result(CuttingForm f, Thread click) throws InterruptedException {
        CutResultForm r = resultForm(f);
        List<String> rows = rows(r);
        // Closing the modal result form lets the OK click return, so the join ends.
        Fixture.onEdt(r::close);
        click.join();
        return rows;
    }

    /** The form on two battens of 1000, a rail of 2500 in Oak and a tube of 700 in Steel, with whip 6000, facing 10 and saw 4. */
    static CuttingForm battensRailAndTube() throws Exception {
        drawing(1000, 1000, 2500, 700);
        profile(5, "Oak", "Batten");
        profile(6, "Oak", "Batten");
        profile(7, "Oak", "Rail");
        profile(8, "Steel", "Tube");
        CuttingForm f = form();
        parameters(f, "6000", "10", "4", "0", "0");
        return f;
    }

    @Test
    void cutsTheDrawingsProfilesIntoWhips() throws Exception {
        CuttingForm f = battensRailAndTube();
        Thread click = Fixture.clickLater(Fixture.field(f, "butOK"));
        List<String> rows = result(f, click);
        // The Oak rail takes 2500 + 4 saw = 2504 and each batten takes 1004. The row's last value,
        // 4.51, matches 2504 + 2 × 1004 = 4512 over a thousand, Steel's 704 gives 0.7, and the
        // total 5.22 matches 5216.
        assertEquals(List.of("1|Oak|2504|1|1|4.51", "||1004|2||", "", "2|Steel|704|1|1|0.7", "", "|Total|||2|5.22"), rows);
    }

    /** 3 sets of 2 battens of 1000 + 2 x 5 cut allowance + 4 saw: 5 fit the 5980 usable, the 6th takes a second whip. */
    @Test
    void anUncheckedItemIsLeftOutAndSetsAndAllowancesAddUp() throws Exception {
        drawing(1000, 1000, 700);
        profile(5, "Oak", "Batten");
        profile(6, "Oak", "Batten");
        profile(7, "Steel", "Tube");
        CuttingForm f = form();
        parameters(f, "6000", "10", "4", "5", "0");
        Fixture.type((Edit)Fixture.field(f, "edtNumberOfSets"), "3");
        com.ms.wfc.ui.CheckedListBox items = (com.ms.wfc.ui.CheckedListBox)Fixture.field(f, "chListBoxDet");
        assertEquals("Tube", items.getItem(1).toString().substring(0, 4));
        // The tube, checked by name first, is unchecked, which leaves Steel out of the plan.
        Fixture.onEdt(() -> items.setItemChecked(1, false));
        Thread click = Fixture.clickLater(Fixture.field(f, "butOK"));
        List<String> rows = result(f, click);
        // Each batten takes 1000 + 5 + 5 + 4 = 1014. Five fill the first whip, 5 × 1014 = 5070
        // shown as 5.07, and the sixth goes on a second whip as 1.01, so the total 6.08 matches 6
        // × 1014 = 6084.
        assertEquals(List.of("1|Oak|1014|5|1|5.07", "", "2|Oak|1014|1|1|1.01", "", "|Total|||2|6.08"), rows);
    }

    @Test
    void aProfileLongerThanTheWhipIsReportedAndTheRestIsCut() throws Exception {
        drawing(7000, 7000, 1000);
        profile(5, "Oak", "Beam");
        profile(6, "Oak", "Beam");
        profile(7, "Oak", "Rail");
        CuttingForm f = form();
        parameters(f, "6000", "10", "4", "0", "0");
        Thread click = Fixture.clickLater(Fixture.field(f, "butOK"));
        // Both beams exceed the 6000 whip, so the click first opens a dialog titled
        // CutterString.Str(5), whose list is expected to start with "Beam 2". Pressing its
        // CutterString.Str(3) button lets the cut go on.
        javax.swing.JDialog bad = Fixture.dialog(CutterString.Str(5));
        com.ms.wfc.ui.ListBox items = (com.ms.wfc.ui.ListBox)Fixture.field(Fixture.field(f, "m_badForm"), "lbItems");
        assertEquals("Beam 2", items.getItem(0).toString().substring(0, 6));
        Fixture.press(bad, CutterString.Str(3));
        List<String> rows = result(f, click);
        // Only the rail remains: 1000 + 4 = 1004 on one whip, shown as 1.
        assertEquals("1|Oak|1004|1|1|1", rows.get(0));
    }

    @Test
    void aRefusedFieldKeepsTheOldValueAndClosingKeepsTheParameters() throws Exception {
        drawing(1000);
        profile(5, "Oak", "Rail");
        CuttingForm f = form();
        parameters(f, "5000", "10", "4", "0", "0");
        // Each refused text opens a modal message titled with the form's text while the focus-lost
        // handler runs on the event thread. Typing on a thread of its own leaves the test free to
        // press OK, and the whip length must stay 5000.
        for (String refused : new String[] {"", "abc", "0"}) {
            Thread t = new Thread(() -> Fixture.type((Edit)Fixture.field(f, "edtWhipLen"), refused));
            t.start();
            Fixture.press(Fixture.dialog(f.getText()), "OK");
            t.join();
            assertEquals(5000, ((CuttingParam)Fixture.field(f, "m_cutParam")).getWhipLen());
        }
        // The 5500 is accepted, and object type 4 is set directly in the parameters. Closing the
        // form keeps both, so a new form shows rButAll checked, 5500 and the earlier facing of 10.
        Fixture.type((Edit)Fixture.field(f, "edtWhipLen"), "5500");
        ((CuttingParam)Fixture.field(f, "m_cutParam")).setObjType(4);
        Fixture.onEdt(f::close);
        CuttingForm again = form();
        assertTrue(((com.ms.wfc.ui.RadioButton)Fixture.field(again, "rButAll")).getChecked());
        assertEquals("5500", ((Edit)Fixture.field(again, "edtWhipLen")).getText());
        assertEquals("10", ((Edit)Fixture.field(again, "edtWhipFacing")).getText());
        Fixture.onEdt(again::close);
    }
}
