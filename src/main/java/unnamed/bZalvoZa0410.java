/*
 * Fills the string table with Italian text for the profile-cutting screens, one entry for each of
 * keys 1 to 36, and then hands that table to the shared Italian message loader. The keys match
 * those in the other language tables, so the same number picks the same prompt whichever language
 * was loaded.
 */
package unnamed;

import ZalvoZa.CutterString;

import fo.ui.CommonMsgStr0410;

public class bZalvoZa0410 extends CutterString
{
	public static void init(StringTable t)
	{
		t.putString(ID_MDB_SAVE,"Salva file MDB");
		// The pattern after the bar stays *.mdb in every language, and here the description before
		// it is also left in English.
		t.putString(ID_MDB_DOK,"Access data base (*.mdb)|*.mdb");
		t.putString(ID_YES,"Si");
		t.putString(ID_NO,"No");
		t.putString(ID_WARNING,"Attenzione");
		t.putString(ID_ERR_DET,"Questo pannello non puo’ essere posto su tiretto a molla");

		t.putString(ID_CONTINUE,"Continuare senza");
		t.putString(ID_OK,"Ok");
		t.putString(ID_RESULT,"Risultato");
		t.putString(ID_APP,"Taglio profili");
		t.putString(ID_NUM,"#");
		t.putString(ID_MAT,"Materiale");
		t.putString(ID_ITEM_LEN,"mm di taglio");
		t.putString(ID_ITEM_QTY,"Q.tà");
		t.putString(ID_ITEM_WHIP,"Cardine a molla");
		t.putString(ID_TOTAL_LEN,"m. totali");
		t.putString(ID_TOTAL,"Totale");
		t.putString(ID_CANCEL,"Cancella");
		t.putString(ID_MATERIALS,"Materiali");
		t.putString(ID_DET,"Dettagli");
		t.putString(ID_DETTYPE,"Taglia");
		t.putString(ID_ALL,"Tutto");
		t.putString(ID_VISIBLE,"Solo visibile");
		t.putString(ID_SELECTED,"Solo selezionati");
		t.putString(ID_PARAMETERS,"parametri");
		t.putString(ID_WHIP_LEN,"Lunghezza tiretto a molla");
		t.putString(ID_WHIP_EDGE,"Fronte tiretto a molla");
		t.putString(ID_SAW_T,"Spessore di taglio");
		t.putString(ID_CUT_ALLOW,"Tolleranza di taglio");
		t.putString(ID_BEND_ALLOW,"Tolleranza di piegatura");
		t.putString(ID_SET_QTY,"Imposta Q.tà");
		t.putString(ID_MSG_HIGHER,"Inserire un numero maggiore di ");
		t.putString(ID_MSG_HIGHER_EQ,"Inserire un numero maggiore o uguale a ");
		t.putString(ID_MSG_BETWEEN,"Inserire un numero compreso tra ");
		t.putString(ID_MSG_AND," e ");
		t.putString(ID_WAIT,"Attendere prego");
		CommonMsgStr0410.init(t);
	}
}
