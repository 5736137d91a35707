/*
 * Fills a StringTable with the English interface texts, keyed by integer ids that other code reads
 * through stringTable.getString. For example, bProfile uses 60 for the pick prompt and 65 for the
 * warning shown when the parse check fails. Keys run from 1 to 77 with 48 never set. The Italian
 * table uses the same keys, so a new text needs a matching key in both tables.
 */
package unnamed;

public class bProfile0409 extends ProfileStr {

    /**
     * Only the key numbers link a text to where it is shown, so renumbering an entry changes what
     * every caller displays.
     */
    public static void init(StringTable table) {
        table.putString(ID_BANK_CAP, "Profile type");
        table.putString(ID_SECTION_CAP, "Sections");
        table.putString(ID_PATH_CAP, "Pathes");
        // Keys 4 and 5 hold the confirm and cancel captions.
        table.putString(ID_OK, "OK");
        table.putString(ID_CANCEL, "Cancel");
        table.putString(ID_DESIGNATION, "Name");
        table.putString(ID_ERR_CAP, "Error");
        table.putString(ID_ERR_TEXT, "The name must be set");
        table.putString(ID_RENAME_CAP, "Rename");
        table.putString(ID_FOLDER_CAP, "Folder name");
        table.putString(ID_ITEM_EXIST, "In selected folder material (folder) with this name already exists");
        table.putString(ID_SEL_OBJ, "Select 2D object, right mouse button for exit");
        table.putString(ID_GET_POINT, "Select the base point");
        table.putString(ID_ANOTHER_C, "Another rectangle corner");
        table.putString(ID_ERR_SEC_CR, "Error while section create");
        table.putString(ID_ERR_PATH_CR, "Error while path create");
        table.putString(ID_PROF_ITEM_SAME_NAME, "It is impossible to set in same layer profile and folder with same name.");
        // Entries 18 through 21 are fragments. Key 18 is a question prefix ending in a space, and
        // 19 to 21 name an item kind, each ending in ": ", so text is meant to follow them.
        table.putString(ID_REMOVE, "Do you really want to delete ");
        table.putString(ID_PATH, "path: ");
        table.putString(ID_SECTION, "section: ");
        table.putString(ID_FOLDER, "folder: ");
        table.putString(ID_CAPTION, "Profiles bank");
        table.putString(ID_EXIT, "Exit");
        // Key 24 repeats the text of key 6, just as 27 repeats 9 and 62 repeats 61. They remain
        // distinct keys and can be changed separately.
        table.putString(ID_NAME, "Name");
        table.putString(ID_PREVIEW, "Preview");
        table.putString(ID_SEL_PROFILE, "Select profile in bCAD window");
        table.putString(ID_RENAME, "Rename");
        table.putString(ID_CREATE_FOLDER, "Create folder");
        table.putString(ID_CUT, "Cut");
        table.putString(ID_COPY, "Copy");
        table.putString(ID_PAST, "Past");
        table.putString(ID_DELETE, "Delete");
        table.putString(ID_MOVE_UP, "Move up");
        table.putString(ID_MOVE_DW, "Move down");
        table.putString(ID_PROFILE_MAT, "Profiles materials");
        table.putString(ID_ERR_READ_MAT, "Error while materials read");
        table.putString(ID_ERR_READ_PROF, "Error while profiles read");
        table.putString(ID_SEL_BOARD, "Select rectangular or shped panel");
        table.putString(ID_SEL_PROF_PATH, "Select path for profile creation");
        table.putString(ID_SEL_PROF_SEC, "Select section for profile creation");
        table.putString(ID_SEL_PROF_MAT, "Select material for profile creation");
        table.putString(ID_SEL_PROF_NAME, "Type profile name");
        table.putString(ID_SEL_PROF_CODE, "Type profile code");
        table.putString(ID_NO_MAT, "No material");
        table.putString(ID_INS_CAPTION, "Profiles insertion");
        table.putString(ID_SECTION_LBL, "Section");
        table.putString(ID_PATH_LBL, "Path");
        // Key 48 is skipped: numbering jumps from 47 to 49, and no lookup of 48 finds a text here.
        table.putString(ID_CODE, "Code");
        table.putString(ID_MATERIAL, "Material");
        table.putString(ID_AXES, "Axes");
        table.putString(ID_BY_VIEW, "By view");
        table.putString(ID_FROM_BANK, "From bank");
        table.putString(ID_BY_PANEL, "By board");
        table.putString(ID_BY_OBJ, "By objects");
        table.putString(ID_INSERT, "Insert");
        table.putString(ID_CONTOUR, "Contour");
        table.putString(ID_SEL_BOARD_BUT, "Select board");
        table.putString(ID_SEL_PATH_BUT, "Select path in bCAD window");
        table.putString(ID_SEL_EDIT_OBJ, "Choose the object to edit");
        table.putString(ID_KEEP_PREV_PATH, "Keep previous");
        table.putString(ID_KEEP_PREV_SEC, "Keep previous");
        table.putString(ID_READY, "Completed");
        // Built from three literals with embedded \n, so the message spans three lines.
        table.putString(ID_DEMO_MSG, "You are using evaluation version of application \n"
                + "therefore you can not save changing\n" + "in \"Profiles bank\".");
        table.putString(ID_PRO_MSG, "This command is available only in bCAD Mebel Pro");
        table.putString(ID_EDIT_CAPTION, "Profiles editing");
        table.putString(ID_SORT_SUBFOLDER, "Sort with taken up branch?");
        table.putString(ID_USEABLE_FOLDER, "It is impossible to delete selected folder, because it is contains explotable sections.");
        table.putString(ID_USEABLE_SEC, "It is impossible to delete selected section, because it used for assortment definition.");
        table.putString(ID_PROF_COVER, "Covering materials");
        table.putString(ID_ASSORTMENT, "Assortments");
        table.putString(ID_SEC_BY_A, "By assortment");
        table.putString(ID_SEC_BY_SEC, "By section");
        table.putString(ID_COVER_MAT, "Covering");
        table.putString(ID_SEL_PROF_A, "Select assortment for profile creation");
        table.putString(ID_OVERALL_SIZE, "Overall size");
        table.putString(ID_MM, "mm");
    }
}
