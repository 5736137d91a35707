/*
 * Groups cut items under one material or assortment descriptor and keeps a selection flag for the
 * group. Setting items links each one back to this container and marks it selected.
 */
package ZalvoZa;

import fo.FurObjectMat;

public class CutItemContainer
{
    private FurObjectMat m_descriptor;
    private CutItem[] m_items;
    private boolean m_sel;

	protected void setSelected(boolean val)
	{
		m_sel = val;
	}

	protected boolean getSelected()
	{
		return m_sel;
	}

    public String toString()
	{
		return m_descriptor.toString();
	}

    public CutItemContainer(FurObjectMat descriptor)
    {
        m_descriptor = descriptor;
        m_items = null;
		m_sel = false;
	}

	public CutItemContainer(FurObjectMat descriptor, CutItem[] items)
    {
        this(descriptor);
		// Runs after this(descriptor), so the fields are set before the items are linked.
		setItems(items);
	}

	protected void setItems(CutItem[] items)
	{
		m_items = items;
		// A null array throws here; each item's previous container and selection state are
		// overwritten.
		for (int n=0; n<m_items.length; n++)
		{
			m_items[n].setContainer(this);
			m_items[n].setSelected(true);
		}
	}

	protected CutItem[] getItems()
	{
		return m_items;
	}

	protected FurObjectMat getDescriptor()
	{
		return m_descriptor;
	}
}
