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
		t.putString(ID_MDB_SAVE,"Saglabāt MDB failu");
		t.putString(ID_MDB_DOK,"Access datu bāzes(*.mdb)|*.mdb");
		t.putString(ID_YES,"Jā");
		t.putString(ID_NO,"Ne");
		t.putString(ID_WARNING,"Brīdinājums");
		t.putString(ID_ERR_DET,"Šīs detaļas nevar izvietot uz stumbra");

		t.putString(ID_CONTINUE,"Turpināt bez tām?");
		t.putString(ID_OK,"ОК");
		t.putString(ID_RESULT,"Rezultāts");
		t.putString(ID_APP,"Profila piegriešana");
		t.putString(ID_NUM,"Nr.");
		t.putString(ID_MAT,"Materiāls");
		t.putString(ID_ITEM_LEN,"Sagriešana mm");
		t.putString(ID_ITEM_QTY,"Daudz.");
		t.putString(ID_ITEM_WHIP,"Stumbrs");
		t.putString(ID_TOTAL_LEN,"Kopā m.");
		t.putString(ID_TOTAL,"Kopā");
		t.putString(ID_CANCEL,"Atcelt");
		t.putString(ID_MATERIALS,"Materiāli");
		t.putString(ID_DET,"Detaļas");
		t.putString(ID_DETTYPE,"Piegriezt");
		t.putString(ID_ALL,"Visus");
		t.putString(ID_VISIBLE,"Tikai redzamos");
		t.putString(ID_SELECTED,"Tikai izvēlētos");
		t.putString(ID_PARAMETERS,"Parametri");
		t.putString(ID_WHIP_LEN,"Stumbra garums");
		t.putString(ID_WHIP_EDGE,"Stumbra galu apstrāde");
		t.putString(ID_SAW_T,"Zāģa biezums");
		t.putString(ID_CUT_ALLOW,"Griešanas uzlaide");
		t.putString(ID_BEND_ALLOW,"Locīšanas uzlaide");
		t.putString(ID_SET_QTY,"Komplektu skaits");
		// Keys 32 to 34 end in a space for the number that follows, and key 35 sits between the
		// two bounds of the range prompt.
		t.putString(ID_MSG_HIGHER,"Lūdzu, ievadiet veselu skaitli lielāku par ");
		t.putString(ID_MSG_HIGHER_EQ,"Lūdzu, ievadiet veselu skaitli lielāku vai līdzīgu ");
		t.putString(ID_MSG_BETWEEN,"Lūdzu, ievadiet skaitli starp ");
		t.putString(ID_MSG_AND," un ");
		t.putString(ID_WAIT,"Lūdzu, uzgaidiet");
		CommonMsgStr0426.init(t);
	}
}
