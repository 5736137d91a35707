/*
 * Collects the distinct piece lengths cut from one material and merges repeated lengths into one
 * item's count. It also carries a separate count, shown in the whip column and used to multiply
 * the total length. CutResultForm reads the items by index, the material through getMatObject, and
 * the totals.
 */
package ZalvoZa;

import fo.FurObjectMat;

import java.util.Vector;

/***********************************************************************************************************************
  CutResultItemList.class - все элементы нарезки одного для одного материала
 ************************************************************************************************************************/
public class CutResultItemList
{
	private FurObjectMat	m_mat;/*к какому объекту относится*/
	/**
	 * Shown in the form's whip column; getAllItemsLen multiplies the piece total by it.
	 */
	private int				m_count;
	private Vector			m_items;
	//********************************************************************************************
	public CutResultItem    getItem(int index)
	{
		return (CutResultItem)m_items.elementAt(index);
	}
//*****************************************************************************************************************************************
	public CutResultItemList(FurObjectMat mat, int count)
	{
		m_mat = mat;
		m_count = count;
		m_items = new Vector();
	}

	//**********************************************************************************************************************************
	public int getItemsCount()
	{
		return m_items.size();
	}

	/*просмотр списка на предмет наличия уже такого элемента*/
	private CutResultItem findEqualsItem(CutResultItem item)
	{
		CutResultItem searchItem = null;
		for (int i = 0; i < m_items.size(); i++)
		{
			searchItem = getItem(i);
			if (searchItem.equals(item))
			{
				return searchItem;
			}
		}
		return null;
	}

	public double getAllItemsLen()
	{
		double sum=0.0;
		int count = m_items.size();
		for(int i=0;i<count;i++)
		{
			sum+=((CutResultItem)m_items.elementAt(i)).getAllItemsLen();
		}
		// Each item's length × count is summed, then multiplied by m_count. Example: 1200×2 plus
		// 800×1 is 3200, and with m_count 3 the result is 9600.
		return sum*m_count;
	}
	//**********************************************************************************************************************************
	public void addItem(CutResultItem item)
	{
		// A null item is ignored. An item whose length equals a stored one adds its count to the
		// stored item instead of being kept, and the stored length is retained; adding 1200×2 to a
		// stored 1200×1 leaves one item 1200×3.
		if (null == item)
		{
			return;
		}
		CutResultItem oldItem = findEqualsItem(item);
		if (null == oldItem)
		{
			m_items.addElement(item);
		} 
		else
		{
			oldItem.setCount(oldItem.getCount() + item.getCount());
		}
	}

	public int getCount()
	{
		return m_count;
	}
	
	public FurObjectMat getMatObject()
	{
		return m_mat;
	}
}
