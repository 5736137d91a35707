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
		t.putString(1,"Salva file MDB");
		// The pattern after the bar stays *.mdb in every language, and here the description before
		// it is also left in English.
		t.putString(2,"Access data base (*.mdb)|*.mdb");
		t.putString(3,"Si");
		t.putString(4,"No");
		t.putString(5,"Attenzione");
		t.putString(6,"Questo pannello non puo’ essere posto su tiretto a molla");

		t.putString(7,"Continuare senza");
		t.putString(8,"Ok");
		t.putString(9,"Risultato");
		t.putString(10,"Taglio profili");
		t.putString(11,"#");
		t.putString(12,"Materiale");
		t.putString(13,"mm di taglio");
		t.putString(14,"Q.tà");
		t.putString(15,"Cardine a molla");
		t.putString(16,"m. totali");
		t.putString(17,"Totale");
		t.putString(18,"Cancella");
		t.putString(19,"Materiali");
		t.putString(20,"Dettagli");
		t.putString(21,"Taglia");
		t.putString(22,"Tutto");
		t.putString(23,"Solo visibile");
		t.putString(24,"Solo selezionati");
		t.putString(25,"parametri");
		t.putString(26,"Lunghezza tiretto a molla");
		t.putString(27,"Fronte tiretto a molla");
		t.putString(28,"Spessore di taglio");
		t.putString(29,"Tolleranza di taglio");
		t.putString(30,"Tolleranza di piegatura");
		t.putString(31,"Imposta Q.tà");
		t.putString(32,"Inserire un numero maggiore di ");
		t.putString(33,"Inserire un numero maggiore o uguale a ");
		t.putString(34,"Inserire un numero compreso tra ");
		t.putString(35," e ");
		t.putString(36,"Attendere prego");
		CommonMsgStr0410.init(t);
	}
}
