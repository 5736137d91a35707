/*
 * Gathers cutting output as a DCallback2 receiver, building one CutResultItemList per board.
 * setCutItemContainer must come first so BaseBoard tags each new list with the current descriptor,
 * and BaseBoard must come before DetailEx, which appends to the current list. The other callbacks
 * are ignored.
 */
package ZalvoZa;

import fo.FurObjectMat;

import java.util.Vector;

import sawmill.DCallback2;

public class CutResult implements DCallback2
{
	private Vector m_storage;
	private CutResultItemList m_curList;
	private FurObjectMat m_curMat;
	private CuttingParam m_cutParam;

	/**  DCallback2  */
	public void DetailEx(int length, int width, int cutLen, int x, int y, boolean horz)
	{
		int sawThick = m_cutParam.getSawThickness();
		// Each placed piece is stored with its cut length plus the saw thickness and a count of 1,
		// e.g. cutLen 600 and a 4 saw give 604.
		m_curList.addItem(new CutResultItem(cutLen+sawThick, 1));
	}

	public void Scrap(int scrap, int length)
	{
	}

	public void Detail(int code, int length, int width, int x, boolean horz)
	{
	}

	public CutResult(CuttingParam cutParam)
	{
		m_cutParam = cutParam;
		m_storage = new Vector();
	}

	public void BaseBoard(int w,int h, int item,int mat)
	{
		// Every board starts a new list; later DetailEx calls go to it until the next BaseBoard.
		m_curList = new CutResultItemList(m_curMat, mat);
		m_storage.addElement(m_curList);
	}
	public void CutVert(int c1,int c2,int adl)
	{
	}
	public void CutHorz(int c1,int c2,int adl)
	{
	}

	public CutResultItemList[] getResultList()
	{
		// Returns null instead of an empty array when no board was reported.
		if (m_storage.size() == 0)
			return null;
		CutResultItemList[] ret = new CutResultItemList[m_storage.size()];
		m_storage.copyInto(ret);
		return ret;
	}

	public void setCutItemContainer(CutItemContainer cont)
	{
		m_curMat = cont.getDescriptor();
	}
}
