/*
 * Holds one profile to be cut, with its count, a visibility bit mask, a selection flag and a link
 * back to the container that groups it. getLenForCut works out the length a piece needs by taking
 * the profile outline's perimeter and adding allowance at arc ends. Equality depends only on the
 * profile, and getDescriptor gives the material, or the profile assortment when there is no
 * material, as the grouping key.
 */
package ZalvoZa;

import JalviLor.Arc;
import JalviLor.ContItem;
import JalviLor.ContPath;
import JalviLor.Contour;

import fo.FurObjectMat;
import fo.FurnitureObject;
import fo.Material;
import fo.Profile;

public class CutItem
{
	private static int CUR_COOKIE = 1;

	protected final int COOKIE = CUR_COOKIE++;

	private Profile m_prof;

	private int m_count;

	private int m_visType;

	private boolean m_sel;

	private CutItemContainer m_container = null;

	protected void setContainer(CutItemContainer cont)
	{
		m_container = cont;
	}

	protected CutItemContainer getContainer()
	{
		return m_container;
	}

	protected void setSelected(boolean val)
	{
		m_sel = val;
	}

	protected boolean getSelected()
	{
		return m_sel;
	}

	private static String PIECE_STR = "\u0448\u0442.";

	public CutItem(Profile prof, int visType, int count)
	{
		this.m_prof = prof;
		this.m_visType = visType;
		m_count = count;
		m_sel = false;
	}

    /**
     * Starts from the perimeter truncated to int, then adjusts each end of the main contour on its
     * own: cutWidth is added when the end item is an arc, or, when the end item has a 6-value
     * shape next to an arc and is shorter than cutWidth, the shortfall is added. Example:
     * perimeter 1000.7 gives 1000; a first arc adds 4 with cutWidth 4, giving 1004; a last segment
     * 1.5 long after an arc adds (int)2.5 = 2, giving 1006.
     */
    protected int getLenForCut(int cutWidth)
    {
		Contour path = m_prof.getPath();
        int len = (int)path.getPerimeter();

        double[] shapes = path.getAllShapes()[0];
        ContPath mainCont = path.getMainContour();
        int countItems = mainCont.getItemCount();

		if (mainCont.getItem(0) instanceof Arc)
				len += cutWidth;
		else if (countItems>1)
                if (mainCont.getItem(1) instanceof Arc && mainCont.getItem(0).getShape().length==6)
                    if (mainCont.getItem(0).getPerimeter() < cutWidth)
                        len += (int)(cutWidth - mainCont.getItem(0).getPerimeter());

        if (mainCont.getItem(countItems-1) instanceof Arc)
			len += cutWidth;
		else if (countItems>1)
                if (mainCont.getItem(countItems-2) instanceof Arc && mainCont.getItem(countItems-1).getShape().length==6)
                    if (mainCont.getItem(countItems-1).getPerimeter() < cutWidth)
                        len += (int)(cutWidth - mainCont.getItem(countItems-1).getPerimeter());

		return len;
	}

	protected void increaseCount(int delta)
	{
		m_count += delta;
	}

	protected int getItemCount()
	{
		return m_count;
	}

	/**
	 * Compares profiles only, so two items with different counts or visibility types are equal
	 * when their profiles are.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof CutItem)
			return (m_prof.equals(((CutItem)obj).m_prof));
		else
			return false;
	}

	public String toString()
	{
        // The cast throws ClassCastException when the profile is not a FurnitureObject.
        return ((FurnitureObject)m_prof).getName() + ' ' + m_count + ' '  + PIECE_STR;
	}

	protected CutItem getCopy()
	{
		return new CutItem(m_prof, m_visType, m_count);
	}

	protected FurObjectMat getDescriptor()
	{
		Material mat = m_prof.getMaterial();
        if (mat == null)
            return m_prof.getProfileAssortment();
        else
            return mat;
    }

	/**
	 * True only when every bit of visType is set in m_visType: with m_visType 5, visType 4 passes
	 * and visType 6 fails; visType 0 always passes.
	 */
	protected boolean isThisVisibleType(int visType)
	{
		if ((m_visType & visType) != visType)
			return false;
		return true;
	}
}
