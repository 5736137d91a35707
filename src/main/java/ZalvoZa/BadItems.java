/*
 * Collects the cut items reported as not fitting during cutting. As a DCallbackBad it receives
 * BadDetail calls, finds the original item by cookie among those given to setCutItems, and stores
 * a copy whose count is the reported number. getBadItems returns the collected copies as an array.
 */
package ZalvoZa;

import java.util.Vector;

import sawmill.DCallbackBad;

public class BadItems implements DCallbackBad
{
	private CutItem[] m_items;
    private Vector m_res = new Vector();


    /**
     * Linear search that returns the first item whose COOKIE equals cookie, or null; needs
     * setCutItems to have been called first, since m_items is otherwise null.
     */
    private CutItem findItem(int cookie)
    {
        int n;
        CutItem curItem;
        for (n = 0; n < m_items.length; n++) {
          curItem = m_items[n];
          if (curItem.COOKIE == cookie)
            return m_items[n];
        }
        return null;
    }

	public void setCutItems(CutItem[] items)
	{
		m_items = items;
	}

    public int getItemCount()
    {
        return m_res.size();
    }

    public void BadDetail(int cookie, int count)
    {
		CutItem original = findItem(cookie);
		if (original == null)
			throw new Error("Bad data set");
		// Works on a copy so the original item's count is left unchanged; the count is first reset
		// to zero and then set to count, for example count 5 and a reported count of 2 gives 5 - 5 = 0, then 0 + 2 =
		// 2.
		CutItem item = original.getCopy();
		item.increaseCount(-item.getItemCount());
		item.increaseCount(count);
		m_res.addElement(item);
    }

    public CutItem[] getBadItems()
    {
        int cnt = getItemCount();
        // Returns null rather than an empty array when nothing was reported.
        if (cnt == 0)
            return null;
        CutItem[] ret = new CutItem[cnt];
		m_res.copyInto(ret);
		return ret;
    }

}
