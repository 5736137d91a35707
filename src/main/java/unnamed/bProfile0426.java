/*
 * Fills a StringTable with the Latvian-language texts of the profile tools under the same integer
 * ids as the Russian set. The texts cover captions, button labels, selection prompts, and error
 * and confirmation messages. Its one static init method only calls putString, so code reading by
 * id gets whichever text was put under that id.
 */
package unnamed;

/**
 * <code>bProfile0426</code> - создание локализованных строк ресурса
 */
public class bProfile0426 extends ProfileStr {
	/**
	 * Writes ascending ids up to 77 into the given non-null table. As in the Russian set, id 48 is
	 * skipped. Ids 61 and 62 hold the same Latvian phrase, while the Russian texts for them differ
	 * only in grammatical gender.
	 */
	public static void init(StringTable stringTable) {
		stringTable.putString(ID_BANK_CAP, "Profilu tipi");
		stringTable.putString(ID_SECTION_CAP, "Šķēlumi");
		stringTable.putString(ID_PATH_CAP, "Ceļi");
		stringTable.putString(ID_OK, "OK");
		stringTable.putString(ID_CANCEL, "Atcelšana");
		stringTable.putString(ID_DESIGNATION, "Nosaukums");
		stringTable.putString(ID_ERR_CAP, "Kļūda");
		stringTable.putString(ID_ERR_TEXT, "Jāievada nosaukums.");
		stringTable.putString(ID_RENAME_CAP, "Mainīt nosaukumu");
		stringTable.putString(ID_FOLDER_CAP, "Mapes nosaukums");
		stringTable.putString(ID_ITEM_EXIST, "Izvēlētajā mape elements (mape) ar šādu nosaukumu jau pastāv");
		stringTable.putString(ID_SEL_OBJ, "Izvēlēties divdimensiju objektus, ievadīšanai izmantojiet peles labo pogu");
		stringTable.putString(ID_GET_POINT, "Izvēlēties bāzes punktu");
		stringTable.putString(ID_ANOTHER_C, "Cits taisnstūra leņķis");
		stringTable.putString(ID_ERR_SEC_CR, "Kļūda izveidojot šķēlumu");
		stringTable.putString(ID_ERR_PATH_CR, "Kļūda izveidojot ceļu");
		stringTable.putString(ID_PROF_ITEM_SAME_NAME, "Vienā līmenī nevar izvietot profilu un mapi ar vienādu nosaukumu");
		// Like the Russian text, this ends with a space, and ids 19 to 21 end with a colon and a
		// space. The joined pieces keep their spacing only if these trailing spaces survive any
		// rewording.
		stringTable.putString(ID_REMOVE, "Vai Jūs tiešām gribiet izdzēst ");
		stringTable.putString(ID_PATH, "ceļu: ");
		stringTable.putString(ID_SECTION, "šķēlumu: ");
		stringTable.putString(ID_FOLDER, "mapi: ");
		stringTable.putString(ID_CAPTION, "Profilu banku");
		stringTable.putString(ID_EXIT, "Izeja");
		stringTable.putString(ID_NAME, "Nosaukums");
		stringTable.putString(ID_PREVIEW, "Pārskats");
		stringTable.putString(ID_SEL_PROFILE, "Izvēlēties profilu bCAD logā");
		stringTable.putString(ID_RENAME, "Mainīt nosaukumu");
		stringTable.putString(ID_CREATE_FOLDER, "Izveidot mapi");
		stringTable.putString(ID_CUT, "Izgriezt");
		stringTable.putString(ID_COPY, "Kopēt");
		stringTable.putString(ID_PAST, "Ielikt");
		stringTable.putString(ID_DELETE, "Dzēst");
		stringTable.putString(ID_MOVE_UP, "Pārvietot uz augšu");
		stringTable.putString(ID_MOVE_DW, "Pārvietot uz leju");
		stringTable.putString(ID_PROFILE_MAT, "Profilu materiāli");
		stringTable.putString(ID_ERR_READ_MAT, "Materiālu bankas lasīšanas kļūda");
		stringTable.putString(ID_ERR_READ_PROF, "Profilu bankas lasīšanas kļūda");
		stringTable.putString(ID_SEL_BOARD, "Izvēlēties taisnstūra vai figūrpaneli");
		stringTable.putString(ID_SEL_PROF_PATH, "Izvēlēties ceļu profila izveidošanai");
		stringTable.putString(ID_SEL_PROF_SEC, "Izvēlēties šķēlumu profila izveidošanai");
		stringTable.putString(ID_SEL_PROF_MAT, "Izvēlēties materiālu profila izveidošanai");
		stringTable.putString(ID_SEL_PROF_NAME, "Ievadiet profila nosaukumu");
		stringTable.putString(ID_SEL_PROF_CODE, "Ievadiet profila kodu");
		stringTable.putString(ID_NO_MAT, "Nav");
		stringTable.putString(ID_INS_CAPTION, "Profilu pievienošana");
		stringTable.putString(ID_SECTION_LBL, "Šķēlums");
		stringTable.putString(ID_PATH_LBL, "Ceļš");
		stringTable.putString(ID_CODE, "Kods");
		stringTable.putString(ID_MATERIAL, "Materiāls");
		stringTable.putString(ID_AXES, "Asis");
		stringTable.putString(ID_BY_VIEW, "Pēc izskata");
		stringTable.putString(ID_FROM_BANK, "No bankas");
		stringTable.putString(ID_BY_PANEL, "Pēc paneļa");
		stringTable.putString(ID_BY_OBJ, "Pēc objektiem");
		stringTable.putString(ID_INSERT, "Ielikt");
		stringTable.putString(ID_CONTOUR, "Kontūrs");
		stringTable.putString(ID_SEL_BOARD_BUT, "Izvēlēties paneli");
		stringTable.putString(ID_SEL_PATH_BUT, "Izvēlēties ceļu bCAD logā");
		stringTable.putString(ID_SEL_EDIT_OBJ, "Norādiet objektu rediģēšanai");
		stringTable.putString(ID_KEEP_PREV_PATH, "Atstāt iepriekšējo");
		stringTable.putString(ID_KEEP_PREV_SEC, "Atstāt iepriekšējo");
		stringTable.putString(ID_READY, "Gatavs");
		// Concatenates literals with separate newline pieces into three lines. The result equals a
		// single literal with embedded newlines, matching the layout of the Russian set.
		stringTable.putString(ID_DEMO_MSG, "Jūs izmantojiet demo versiju "+"\n"
				+"Šajā versijā nevar saglābāt izmaiņas"+"\n"
				+"kas tika izdarītas \"Profilu bankā\".");
		stringTable.putString(ID_PRO_MSG, "Šī komanda ir pieejama tikai bCAD Mēbeļniekiem Pro");
		stringTable.putString(ID_EDIT_CAPTION, "Profilu rediģēsana");
		stringTable.putString(ID_SORT_SUBFOLDER, "Sķirot ar ieliktiem zariem?");
		stringTable.putString(ID_USEABLE_FOLDER, "Nevar izdzēst izvēlēto mapi, jo tā satur izmantotos šķēlumus.");
		stringTable.putString(ID_USEABLE_SEC, "Nevar dzēst izvēlēto šķēlumu, jo tas tiek izmantots sortimenta uzdošanai.");
		stringTable.putString(ID_PROF_COVER, "Seguma materiāli");
		stringTable.putString(ID_ASSORTMENT, "Sortiments");
		stringTable.putString(ID_SEC_BY_A, "Pēc sortimenta");
		stringTable.putString(ID_SEC_BY_SEC, "Pēc šķēluma");
		stringTable.putString(ID_COVER_MAT, "Segums");
		stringTable.putString(ID_SEL_PROF_A, "Izvēlēties sortimentu profila izveidošanai");
		stringTable.putString(ID_OVERALL_SIZE, "Gabarīts");
		// A unit suffix, identical in both sets.
		stringTable.putString(ID_MM, "mm");
	}
}
