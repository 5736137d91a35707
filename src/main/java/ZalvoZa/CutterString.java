/*
 * Gives numeric identifiers for interface strings and resolves each one through bCAD.stringTable,
 * so the shown text comes from that table rather than from literals in the code.
 */
package ZalvoZa;

import unnamed.bCAD;

/*********************************************************************************************************************************
 CutterString.class - поддержка многоязычности. В коде просто вызываем функцию Str(id), где в качестве id - определяемый
 константный идентификатор
 *********************************************************************************************************************************/
public class CutterString
{
	/**
	 * Each id is passed unchanged to stringTable.getString, so changing a value changes which
	 * table entry is shown; two ids with equal values would show the same text.
	 */
	public static final int ID_MDB_SAVE = 1;
	public static final int ID_MDB_DOK = 2;
	public static final int ID_YES = 3;
	public static final int ID_NO = 4;
	public static final int ID_WARNING = 5;
	public static final int ID_ERR_DET = 6;
	public static final int ID_CONTINUE = 7;
	public static final int ID_OK = 8;
	public static final int ID_RESULT = 9;
	public static final int ID_APP = 10;
	public static final int ID_NUM = 11;
	public static final int ID_MAT = 12;
	public static final int ID_ITEM_LEN = 13;
	public static final int ID_ITEM_QTY = 14;
	public static final int ID_ITEM_WHIP = 15;
	public static final int ID_TOTAL_LEN = 16;
	public static final int ID_TOTAL = 17;
	public static final int ID_CANCEL = 18;
	public static final int ID_MATERIALS = 19;
	public static final int ID_DET = 20;
	public static final int ID_DETTYPE = 21;
	public static final int ID_ALL = 22;
	public static final int ID_VISIBLE = 23;
	public static final int ID_SELECTED = 24;
	public static final int ID_PARAMETERS = 25;
	public static final int ID_WHIP_LEN = 26;
	public static final int ID_WHIP_EDGE = 27;
	public static final int ID_SAW_T = 28;
	public static final int ID_CUT_ALLOW = 29;
	public static final int ID_BEND_ALLOW = 30;
	public static final int ID_SET_QTY = 31;
	public static final int ID_MSG_HIGHER = 32;
	public static final int ID_MSG_HIGHER_EQ = 33;
	public static final int ID_MSG_BETWEEN = 34;
	public static final int ID_MSG_AND = 35;
	public static final int ID_WAIT = 36;

	/**
	 * The form calls this for its caption, the OK button text and the column and totals captions.
	 */
	public static String Str(int id)
	{
		return (bCAD.stringTable.getString(id));
	}
}
