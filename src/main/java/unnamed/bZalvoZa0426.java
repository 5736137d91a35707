/*
 * Fills the string table with Latvian text for the profile-cutting screens. init writes keys 1 to
 * 36 in order and then calls the common Latvian message loader with the same table. Every language
 * table uses the same keys, so adding or renumbering an entry here means doing the same in each of
 * them.
 */
package unnamed;

import ZalvoZa.CutterString;

import fo.ui.CommonMsgStr0426;

public class bZalvoZa0426 extends CutterString
{
	public static void init(StringTable t)
	{
		t.putString(1,"Saglabāt MDB failu");
		t.putString(2,"Access datu bāzes(*.mdb)|*.mdb");
		t.putString(3,"Jā");
		t.putString(4,"Ne");
		t.putString(5,"Brīdinājums");
		t.putString(6,"Šīs detaļas nevar izvietot uz stumbra");

		t.putString(7,"Turpināt bez tām?");
		t.putString(8,"ОК");
		t.putString(9,"Rezultāts");
		t.putString(10,"Profila piegriešana");
		t.putString(11,"Nr.");
		t.putString(12,"Materiāls");
		t.putString(13,"Sagriešana mm");
		t.putString(14,"Daudz.");
		t.putString(15,"Stumbrs");
		t.putString(16,"Kopā m.");
		t.putString(17,"Kopā");
		t.putString(18,"Atcelt");
		t.putString(19,"Materiāli");
		t.putString(20,"Detaļas");
		t.putString(21,"Piegriezt");
		t.putString(22,"Visus");
		t.putString(23,"Tikai redzamos");
		t.putString(24,"Tikai izvēlētos");
		t.putString(25,"Parametri");
		t.putString(26,"Stumbra garums");
		t.putString(27,"Stumbra galu apstrāde");
		t.putString(28,"Zāģa biezums");
		t.putString(29,"Griešanas uzlaide");
		t.putString(30,"Locīšanas uzlaide");
		t.putString(31,"Komplektu skaits");
		// Keys 32 to 34 end in a space for the number that follows, and key 35 sits between the
		// two bounds of the range prompt.
		t.putString(32,"Lūdzu, ievadiet veselu skaitli lielāku par ");
		t.putString(33,"Lūdzu, ievadiet veselu skaitli lielāku vai līdzīgu ");
		t.putString(34,"Lūdzu, ievadiet skaitli starp ");
		t.putString(35," un ");
		t.putString(36,"Lūdzu, uzgaidiet");
		CommonMsgStr0426.init(t);
	}
}
