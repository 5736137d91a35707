/*
 * Holds one cut piece length in millimetres and how many identical pieces were cut;
 * CutResultItemList merges pieces whose lengths match under equals.
 */
package ZalvoZa;

/*************************************************************************************************
  CutResultItem.class - один элемент в результате раскроя (длина, количество одинаковых)
 *************************************************************************************************/
public class CutResultItem
{
	private double	m_len;
	private int		m_count;
//********************************************************************************************************
	public CutResultItem(double len, int count)
	{
		setLen(len);
		setCount(count);
	}
	
	public void setLen(double len)
	{
		m_len = len;
	}
	
	public double getLen()
	{
		return m_len;
	}
	
	public double getAllItemsLen()
	{
		// Combined length of all copies, e.g. 1200 × 3 = 3600.
		return m_len*m_count;
	}

	
	//**************************************************************************************************************
	public boolean equals(Object obj)
	{
		// Only the lengths are compared, within 0.01, and counts are ignored, so 1200 and 1200.005
		// count as equal.
		if ((obj instanceof CutResultItem) && (Math.abs(m_len - ((CutResultItem) obj).m_len) < 0.01))
		{
			return true;
		}
		return false;
	}
		
	//*************************************************************************************************************
	public void setCount(int count)
	{
		m_count = count;
	}
	
	public int getCount()
	{
		return m_count;
	}
}
