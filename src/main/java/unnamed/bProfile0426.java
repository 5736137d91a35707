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
		stringTable.putString(1, "Profilu tipi");
		stringTable.putString(2, "Šķēlumi");
		stringTable.putString(3, "Ceļi");
		stringTable.putString(4, "OK");
		stringTable.putString(5, "Atcelšana");
		stringTable.putString(6, "Nosaukums");
		stringTable.putString(7, "Kļūda");
		stringTable.putString(8, "Jāievada nosaukums.");
		stringTable.putString(9, "Mainīt nosaukumu");
		stringTable.putString(10, "Mapes nosaukums");
		stringTable.putString(11, "Izvēlētajā mape elements (mape) ar šādu nosaukumu jau pastāv");
		stringTable.putString(12, "Izvēlēties divdimensiju objektus, ievadīšanai izmantojiet peles labo pogu");
		stringTable.putString(13, "Izvēlēties bāzes punktu");
		stringTable.putString(14, "Cits taisnstūra leņķis");
		stringTable.putString(15, "Kļūda izveidojot šķēlumu");
		stringTable.putString(16, "Kļūda izveidojot ceļu");
		stringTable.putString(17, "Vienā līmenī nevar izvietot profilu un mapi ar vienādu nosaukumu");
		// Like the Russian text, this ends with a space, and ids 19 to 21 end with a colon and a
		// space. The joined pieces keep their spacing only if these trailing spaces survive any
		// rewording.
		stringTable.putString(18, "Vai Jūs tiešām gribiet izdzēst ");
		stringTable.putString(19, "ceļu: ");
		stringTable.putString(20, "šķēlumu: ");
		stringTable.putString(21, "mapi: ");
		stringTable.putString(22, "Profilu banku");
		stringTable.putString(23, "Izeja");
		stringTable.putString(24, "Nosaukums");
		stringTable.putString(25, "Pārskats");
		stringTable.putString(26, "Izvēlēties profilu bCAD logā");
		stringTable.putString(27, "Mainīt nosaukumu");
		stringTable.putString(28, "Izveidot mapi");
		stringTable.putString(29, "Izgriezt");
		stringTable.putString(30, "Kopēt");
		stringTable.putString(31, "Ielikt");
		stringTable.putString(32, "Dzēst");
		stringTable.putString(33, "Pārvietot uz augšu");
		stringTable.putString(34, "Pārvietot uz leju");
		stringTable.putString(35, "Profilu materiāli");
		stringTable.putString(36, "Materiālu bankas lasīšanas kļūda");
		stringTable.putString(37, "Profilu bankas lasīšanas kļūda");
		stringTable.putString(38, "Izvēlēties taisnstūra vai figūrpaneli");
		stringTable.putString(39, "Izvēlēties ceļu profila izveidošanai");
		stringTable.putString(40, "Izvēlēties šķēlumu profila izveidošanai");
		stringTable.putString(41, "Izvēlēties materiālu profila izveidošanai");
		stringTable.putString(42, "Ievadiet profila nosaukumu");
		stringTable.putString(43, "Ievadiet profila kodu");
		stringTable.putString(44, "Nav");
		stringTable.putString(45, "Profilu pievienošana");
		stringTable.putString(46, "Šķēlums");
		stringTable.putString(47, "Ceļš");
		stringTable.putString(49, "Kods");
		stringTable.putString(50, "Materiāls");
		stringTable.putString(51, "Asis");
		stringTable.putString(52, "Pēc izskata");
		stringTable.putString(53, "No bankas");
		stringTable.putString(54, "Pēc paneļa");
		stringTable.putString(55, "Pēc objektiem");
		stringTable.putString(56, "Ielikt");
		stringTable.putString(57, "Kontūrs");
		stringTable.putString(58, "Izvēlēties paneli");
		stringTable.putString(59, "Izvēlēties ceļu bCAD logā");
		stringTable.putString(60, "Norādiet objektu rediģēšanai");
		stringTable.putString(61, "Atstāt iepriekšējo");
		stringTable.putString(62, "Atstāt iepriekšējo");
		stringTable.putString(63, "Gatavs");
		// Concatenates literals with separate newline pieces into three lines. The result equals a
		// single literal with embedded newlines, matching the layout of the Russian set.
		stringTable.putString(64, "Jūs izmantojiet demo versiju "+"\n"
				+"Šajā versijā nevar saglābāt izmaiņas"+"\n"
				+"kas tika izdarītas \"Profilu bankā\".");
		stringTable.putString(65, "Šī komanda ir pieejama tikai bCAD Mēbeļniekiem Pro");
		stringTable.putString(66, "Profilu rediģēsana");
		stringTable.putString(67, "Sķirot ar ieliktiem zariem?");
		stringTable.putString(68, "Nevar izdzēst izvēlēto mapi, jo tā satur izmantotos šķēlumus.");
		stringTable.putString(69, "Nevar dzēst izvēlēto šķēlumu, jo tas tiek izmantots sortimenta uzdošanai.");
		stringTable.putString(70, "Seguma materiāli");
		stringTable.putString(71, "Sortiments");
		stringTable.putString(72, "Pēc sortimenta");
		stringTable.putString(73, "Pēc šķēluma");
		stringTable.putString(74, "Segums");
		stringTable.putString(75, "Izvēlēties sortimentu profila izveidošanai");
		stringTable.putString(76, "Gabarīts");
		// A unit suffix, identical in both sets.
		stringTable.putString(77, "mm");
	}
}
