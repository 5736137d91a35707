/*
 * Loads the English text for the profile-cutting screens into the given string table. init stores
 * one entry for each of keys 1 to 36, then passes the same table to the shared English message
 * loader so the general messages sit alongside these. Every language table uses the same key for
 * the same prompt, so callers look text up by number.
 */
package unnamed;

import ZalvoZa.CutterString;

import fo.ui.CommonMsgStr0409;

public class bZalvoZa0409 extends CutterString
{
	public static void init(StringTable t)
	{
		t.putString(ID_MDB_SAVE,"Save MDB file");
		t.putString(ID_MDB_DOK,"Access data base (*.mdb)|*.mdb");
		t.putString(ID_YES,"Yes");
		t.putString(ID_NO,"No");
		t.putString(ID_WARNING,"Warning");
		t.putString(ID_ERR_DET,"These panels cannot be placed on the stem");

		t.putString(ID_CONTINUE,"Continue without it?");
		t.putString(ID_OK,"ОК");
		t.putString(ID_RESULT,"Result");
		t.putString(ID_APP,"Profiles sawing");
		t.putString(ID_NUM,"#");
		t.putString(ID_MAT,"Material");
		t.putString(ID_ITEM_LEN,"Cutting mm");
		t.putString(ID_ITEM_QTY,"Qty");
		t.putString(ID_ITEM_WHIP,"Stem");
		t.putString(ID_TOTAL_LEN,"Total m.");
		t.putString(ID_TOTAL,"Total");
		t.putString(ID_CANCEL,"Cancel");
		t.putString(ID_MATERIALS,"Materials");
		t.putString(ID_DET,"Details");
		t.putString(ID_DETTYPE,"Cut");
		t.putString(ID_ALL,"All");
		t.putString(ID_VISIBLE,"Visible only");
		t.putString(ID_SELECTED,"Selected only");
		t.putString(ID_PARAMETERS,"Parameters");
		t.putString(ID_WHIP_LEN,"Length of stem");
		t.putString(ID_WHIP_EDGE,"Stem facing");
		t.putString(ID_SAW_T,"Saw thickness");
		t.putString(ID_CUT_ALLOW,"Slice allowance");
		t.putString(ID_BEND_ALLOW,"Bend allowance");
		t.putString(ID_SET_QTY,"Set qty");
		// Keys 32 to 34 end with a space, leaving room for the limit value written after them; key
		// 35 joins the two limits of the range prompt.
		t.putString(ID_MSG_HIGHER,"Please enter a number higher than ");
		t.putString(ID_MSG_HIGHER_EQ,"Please enter a number higher or equal to ");
		t.putString(ID_MSG_BETWEEN,"Please enter a number between ");
		t.putString(ID_MSG_AND," and ");
		t.putString(ID_WAIT,"Please wait");
		CommonMsgStr0409.init(t);
	}
}
