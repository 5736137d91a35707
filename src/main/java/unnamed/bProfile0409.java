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
        table.putString(1, "Profile type");
        table.putString(2, "Sections");
        table.putString(3, "Pathes");
        // Keys 4 and 5 hold the confirm and cancel captions.
        table.putString(4, "OK");
        table.putString(5, "Cancel");
        table.putString(6, "Name");
        table.putString(7, "Error");
        table.putString(8, "The name must be set");
        table.putString(9, "Rename");
        table.putString(10, "Folder name");
        table.putString(11, "In selected folder material (folder) with this name already exists");
        table.putString(12, "Select 2D object, right mouse button for exit");
        table.putString(13, "Select the base point");
        table.putString(14, "Another rectangle corner");
        table.putString(15, "Error while section create");
        table.putString(16, "Error while path create");
        table.putString(17, "It is impossible to set in same layer profile and folder with same name.");
        // Entries 18 through 21 are fragments. Key 18 is a question prefix ending in a space, and
        // 19 to 21 name an item kind, each ending in ": ", so text is meant to follow them.
        table.putString(18, "Do you really want to delete ");
        table.putString(19, "path: ");
        table.putString(20, "section: ");
        table.putString(21, "folder: ");
        table.putString(22, "Profiles bank");
        table.putString(23, "Exit");
        // Key 24 repeats the text of key 6, just as 27 repeats 9 and 62 repeats 61. They remain
        // distinct keys and can be changed separately.
        table.putString(24, "Name");
        table.putString(25, "Preview");
        table.putString(26, "Select profile in bCAD window");
        table.putString(27, "Rename");
        table.putString(28, "Create folder");
        table.putString(29, "Cut");
        table.putString(30, "Copy");
        table.putString(31, "Past");
        table.putString(32, "Delete");
        table.putString(33, "Move up");
        table.putString(34, "Move down");
        table.putString(35, "Profiles materials");
        table.putString(36, "Error while materials read");
        table.putString(37, "Error while profiles read");
        table.putString(38, "Select rectangular or shped panel");
        table.putString(39, "Select path for profile creation");
        table.putString(40, "Select section for profile creation");
        table.putString(41, "Select material for profile creation");
        table.putString(42, "Type profile name");
        table.putString(43, "Type profile code");
        table.putString(44, "No material");
        table.putString(45, "Profiles insertion");
        table.putString(46, "Section");
        table.putString(47, "Path");
        // Key 48 is skipped: numbering jumps from 47 to 49, and no lookup of 48 finds a text here.
        table.putString(49, "Code");
        table.putString(50, "Material");
        table.putString(51, "Axes");
        table.putString(52, "By view");
        table.putString(53, "From bank");
        table.putString(54, "By board");
        table.putString(55, "By objects");
        table.putString(56, "Insert");
        table.putString(57, "Contour");
        table.putString(58, "Select board");
        table.putString(59, "Select path in bCAD window");
        table.putString(60, "Choose the object to edit");
        table.putString(61, "Keep previous");
        table.putString(62, "Keep previous");
        table.putString(63, "Completed");
        // Built from three literals with embedded \n, so the message spans three lines.
        table.putString(64, "You are using evaluation version of application \n"
                + "therefore you can not save changing\n" + "in \"Profiles bank\".");
        table.putString(65, "This command is available only in bCAD Mebel Pro");
        table.putString(66, "Profiles editing");
        table.putString(67, "Sort with taken up branch?");
        table.putString(68, "It is impossible to delete selected folder, because it is contains explotable sections.");
        table.putString(69, "It is impossible to delete selected section, because it used for assortment definition.");
        table.putString(70, "Covering materials");
        table.putString(71, "Assortments");
        table.putString(72, "By assortment");
        table.putString(73, "By section");
        table.putString(74, "Covering");
        table.putString(75, "Select assortment for profile creation");
        table.putString(76, "Overall size");
        table.putString(77, "mm");
    }
}
