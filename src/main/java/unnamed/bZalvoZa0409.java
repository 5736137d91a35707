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
		t.putString(1,"Save MDB file");
		t.putString(2,"Access data base (*.mdb)|*.mdb");
		t.putString(3,"Yes");
		t.putString(4,"No");
		t.putString(5,"Warning");
		t.putString(6,"These panels cannot be placed on the stem");

		t.putString(7,"Continue without it?");
		t.putString(8,"ОК");
		t.putString(9,"Result");
		t.putString(10,"Profiles sawing");
		t.putString(11,"#");
		t.putString(12,"Material");
		t.putString(13,"Cutting mm");
		t.putString(14,"Qty");
		t.putString(15,"Stem");
		t.putString(16,"Total m.");
		t.putString(17,"Total");
		t.putString(18,"Cancel");
		t.putString(19,"Materials");
		t.putString(20,"Details");
		t.putString(21,"Cut");
		t.putString(22,"All");
		t.putString(23,"Visible only");
		t.putString(24,"Selected only");
		t.putString(25,"Parameters");
		t.putString(26,"Length of stem");
		t.putString(27,"Stem facing");
		t.putString(28,"Saw thickness");
		t.putString(29,"Slice allowance");
		t.putString(30,"Bend allowance");
		t.putString(31,"Set qty");
		// Keys 32 to 34 end with a space, leaving room for the limit value written after them; key
		// 35 joins the two limits of the range prompt.
		t.putString(32,"Please enter a number higher than ");
		t.putString(33,"Please enter a number higher or equal to ");
		t.putString(34,"Please enter a number between ");
		t.putString(35," and ");
		t.putString(36,"Please wait");
		CommonMsgStr0409.init(t);
	}
}
