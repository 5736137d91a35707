/*
 * Entry point for the profile commands. After an optional parse check of the loader's type string,
 * it holds the editor and removes the selected objects from the marked set. It then dispatches on
 * the argument: "b" opens the profile editor, "e" edits a picked profile, and anything else
 * inserts a new one. Every path after holdEditor, early returns included, ends with fetchEditor.
 */
package unnamed;

import com.ms.wfc.app.Application;

import fo.Parser;
import fo.Profile;
import fo.ui.SimpleForm;

public class bProfile extends bCAD {

    public long getVersion() {
        return 429396249L;
    }

    public void bcadmain(long editor) {
        String agr = Loader.getTypeString();
        // The check runs only for a four-character type string. If Parser.dataStr is set and
        // either the parse fails or the buffer is not "READOK", message 65 is shown and the method
        // returns before the editor is held.
        if (agr != null && agr.length() == 4) {
            boolean chk = Parser.getParsePro(agr);
            Parser.GetLegalString(-1, Parser.buffer);
            if (Parser.dataStr && (!chk || !Parser.buffer.toString().equals("READOK"))) {
                SimpleForm sf = new SimpleForm();
                sf.show();
                sf.showWarningMessage(stringTable.getString(65), "bCAD");
                sf.close();
                sf.dispose();
                return;
            }
        }
        holdEditor(editor);
        remFromMarked(editor, getSelectedObjects(editor), false);
        String arg = getArguments();
        if (arg.equals("b")) {
            Application.run(new EditProfile(editor));
            fetchEditor(editor);
        } else if (arg.equals("e")) {
            // Picking nothing, or a failed dialog setup, returns without running the dialog.
            Profile pr = pickProfile(editor);
            if (pr == null) {
                fetchEditor(editor);
                return;
            }
            InsertProfile ip = InsertProfile.initInsertProfile(editor);
            if (ip == null) {
                fetchEditor(editor);
                return;
            }
            ip.setEditProfile(pr, null);
            Application.run(ip);
            fetchEditor(editor);
        } else {
            InsertProfile ip = InsertProfile.initInsertProfile(editor);
            if (ip == null) {
                fetchEditor(editor);
                return;
            }
            Application.run(ip);
            fetchEditor(editor);
        }
    }

    /**
     * Loops until a picked object reads as a profile or the user picks nothing. Picking nothing
     * returns null, even after earlier failed reads. Picks are filtered by the two
     * Profile.DATA_GUID values, and one Profile instance is reused across attempts.
     */
    public static Profile pickProfile(long editor) {
        boolean code = true;
        Profile profile = null;
        double[] drop_point = new double[3];
        String msg = stringTable.getString(ProfileStr.ID_SEL_EDIT_OBJ);
        // repeat picking until a valid profile is read or the user cancels
        while (code) {
            int[] sel_obj = pickObject(editor, msg, true, 0, drop_point, true, Profile.DATA_GUID[0], Profile.DATA_GUID[1]);
            if (sel_obj == null || sel_obj.length == 0) {
                code = false;
                profile = null;
                continue;
            }
            if (profile == null) {
                profile = new Profile(editor);
            }
            code = !profile.fromBCAD(sel_obj[0]);
        }
        return profile;
    }
}
