/*
 * Runs the sawmill engine over each selected item container and keeps the result lists and the
 * pieces that could not be cut. cut creates one CutResult and one BadItems that are shared by all
 * containers. For each selected container, cutContainer resets and configures m_sawmill, adds the
 * selected pieces, cuts, and traverses the solution into both collectors. cut's return value
 * decides whether getResultList and getBadItems return data or null.
 */
package ZalvoZa;

import sawmill.ISawMill3;

public class Cutter
{
	private ISawMill3		m_sawmill;
	private CutResultItemList[] m_resList;
	private CutItem[]       m_bad;
//****************************************************************************************************************
	public Cutter(ISawMill3 sawmill)
	{
		m_sawmill = sawmill;
	}
	//****************************************************************************************************************
	public CutResultItemList[] getResultList()
	{
		return m_resList;
	}

	//*****************************************************************************************************************
	public boolean cut(CuttingParam param, CutItemContainer[] containers)
	{
		boolean changed = false;
		BadItems bad = new BadItems();
		CutResult cut = new CutResult(param);

		// Unselected containers are skipped; when none is selected, both results are null and
		// false is returned.
		for (int i = 0; i < containers.length; i++)
		{/*в каждой группе*/
			if (!containers[i].getSelected())
			{
				continue;
			}
			changed = cutContainer(bad, cut, param, containers[i]) || changed;
		}

		if (changed)
		{
			m_resList = cut.getResultList();
			m_bad = bad.getBadItems();
		}
		else
		{
			m_resList = null;
			m_bad = null;
		}
		return changed;
	}

	//****************************************************************************************************************************
	public CutItem[] getBadItems()
	{
		return m_bad;
	}

	//******************************************************************************************************************
	private boolean cutContainer(BadItems bad, CutResult cut, CuttingParam param, CutItemContainer container)
	{
		boolean changed = false;
		m_sawmill.Reset();
		// Usable board length is the whip length less the facing and one saw thickness, e.g. 6000
		// - (10 + 4) = 5986.
		m_sawmill.SetBoards(param.getWhipLen() - (param.getWhipFacing() + param.getSawThickness()), 100, Integer.MAX_VALUE);
		m_sawmill.SetSawSize(param.getSawThickness(), param.getSawThickness());
		m_sawmill.SetSawType(0);/*c учетом толщины*/
		m_sawmill.SetSawDirection(3);/*пилим сотрутов для случайных пилы(мин. и кратной), а также с переворотом*/
		m_sawmill.SetMaxSawLength(Integer.MAX_VALUE);

		changed = addItems(param, container);
		// The sawmill runs only when at least one piece was added; otherwise cut and bad are left
		// untouched for this container.
		if (changed)
		{
			// bad receives the container's items and cut receives the container before the
			// traversals fill them.
			bad.setCutItems(container.getItems());
			cut.setCutItemContainer(container);
			m_sawmill.Cut();
			m_sawmill.Traverse(cut, 0);
			m_sawmill.TraverseBad(bad);
		}
		return changed;
	}

	//*************************************************************************
	public boolean addItems(CuttingParam param, CutItemContainer container)
	{
		boolean added = false;
		// The cut allowance is added at both ends of every piece; an allowance of 5 adds 10.
		int over_len = param.getOverMeasureCut() * 2;
		CutItem[] items = container.getItems();
		for (int i = 0; i < items.length; i++)
		{
			if (!items[i].getSelected())
			{/*не нужно*/
				continue;
			}
			added = true;
			// Quantity is the item count times the number of sets, e.g. 2 pieces and 3 sets
			// request 6.
			m_sawmill.AddDetails(items[i].getLenForCut(param.getOverMeasureBend()) + over_len, 60, items[i].getItemCount() * param.getNumberOfSets(), items[i].COOKIE, false);
		}
		return added;
	}
}
