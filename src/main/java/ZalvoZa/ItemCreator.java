/*
 * Gathers the profile objects of a model context and groups them into cut-item containers for
 * three scopes: all, visible and selected. createProfilesList drives the pipeline. It fetches and
 * sorts the object IDs of each scope, loads Profile objects for all IDs, and tags each one with
 * ObjVisType flags found by binary search in the visible and selected ID lists. Then, for each
 * scope, it copies the matching items, merges equal ones by adding their counts and groups them by
 * material descriptor into CutItemContainer arrays. Until createProfilesList has run,
 * getItemContainers returns null and isModelContainsProfiles returns false.
 */
package ZalvoZa;

import fo.FurObjectMat;
import fo.Profile;
import fo.bnd.UserBinding;
import fo.util.BinarySearch;
import fo.util.QSort;

import java.util.Vector;

import unnamed.bCAD;

public class ItemCreator {

  /***************************************************************************/

  private long m_ctxt;

  private int[] m_allProf;

  /**
   * Sorted IDs of visible profiles, binary-searched by setVisType.
   */
  private int[] m_visProf;

  /**
   * Sorted IDs of selected profiles, binary-searched by setVisType in the same way.
   */
  private int[] m_selProf;

  /**
   * One container per descriptor for this scope; null before createProfilesList runs or when no
   * profile falls in the scope.
   */
  private CutItemContainer[] m_allItems;

  private CutItemContainer[] m_visItems;

  private CutItemContainer[] m_selItems;

  /***************************************************************************/

  public void createProfilesList() {
    // Each early return leaves the three container arrays unchanged, which is null for a new
    // instance.
    createProfilesID();
    if (m_allProf == null)
      return;
    Profile[] profiles = createProfilesObjects();
    if (profiles == null)
      return;
    CutItem[] allItems = createCutItems(profiles);
    if (allItems == null)
      return;
    CutItem[][] itemsByType = collapseObjectByType(allItems);
    m_allItems = collapseByDescriptor(itemsByType[0]);
    m_visItems = collapseByDescriptor(itemsByType[1]);
    m_selItems = collapseByDescriptor(itemsByType[2]);
  }

  /***************************************************************************/

  public ItemCreator(long ctxt) {
    m_ctxt = ctxt;
    m_allProf = null;
    m_visProf = null;
    m_selProf = null;
    m_allItems = null;
    m_visItems = null;
    m_selItems = null;
  }

  /***************************************************************************/

  private CutItem[] compareAllItems(CutItem[] items) {
    // Merges duplicates pairwise: each remaining item absorbs the counts of later items equal to
    // it, and those are set to null in the passed array so they are skipped afterwards and not
    // output. Counts [A:1, B:1, A:1] become [A:2, B:1]. The argument array is changed.
    if (items == null)
      return null;
    Vector tmpRes = new Vector();
    for (int i = 0; i < items.length; i++) {
      if (items[i] == null)
        continue;
      for (int j = i+1; j < items.length; j++) {
        if (items[j] == null)
          continue;
        if (items[i].equals(items[j])) {
          items[i].increaseCount(items[j].getItemCount());
          items[j] = null;
        }
      }
      tmpRes.addElement(items[i]);
    }
    CutItem[] res = new CutItem[tmpRes.size()];
    tmpRes.copyInto(res);
    return res;
  }

  /***************************************************************************/

  private CutItem[] getObjectByType(CutItem[] arr, int type) {
    // Items are copied with getCopy before merging so that increaseCount alters the copies, not
    // the shared items, which are filtered again for the next scope.
    Vector tmp = new Vector(arr.length, 10);
    for (int i = 0; i < arr.length; i++)
      if (arr[i].isThisVisibleType(type))
        tmp.addElement(arr[i].getCopy());
    // Returns null rather than an empty array when no item has this flag; collapseByDescriptor
    // passes that null on.
    if (tmp.size() == 0)
      return null;
    CutItem[] res = new CutItem[tmp.size()];
    tmp.copyInto(res);
    return compareAllItems(res);
  }

  /***************************************************************************/

  /* Result indices: 0 - all, 1 - visible, 2 - selected */
  private CutItem[][] collapseObjectByType(CutItem[] items) {
    CutItem[][] res = new CutItem[3][];
    res[0] = getObjectByType(items, ObjVisType.TYPE_ALL);
    res[1] = getObjectByType(items, ObjVisType.TYPE_VISIBLE);
    res[2] = getObjectByType(items, ObjVisType.TYPE_SELECTED);
    return res;
  }

  /***************************************************************************/

  public boolean isModelContainsProfiles() {
    // True when at least one scope has containers.
    if (m_allItems == null && m_visItems == null && m_selItems == null)
      return false;
    return true;
  }

  /***************************************************************************/

  private CutItem[][] getObjectByDescriptor(CutItem[] arr) {
    // Groups items whose descriptors are equal by FurObjectMat.equals; each group starts with the
    // first remaining item, and its matches are set to null in arr so they join no other group.
    Vector tmp = new Vector();
    Vector tmp2 = new Vector();
    for (int i = 0; i < arr.length; i++) {
      if (arr[i] == null)
        continue;
      tmp2.removeAllElements();
      tmp2.addElement(arr[i]);
      FurObjectMat mat = arr[i].getDescriptor();
      for (int j = i+1; j < arr.length; j++) {
        if (arr[j] == null)
          continue;
        if (mat.equals(arr[j].getDescriptor())) {
          tmp2.addElement(arr[j]);
          arr[j] = null;
        }
      }
      CutItem[] tmpRes = new CutItem[tmp2.size()];
      tmp2.copyInto(tmpRes);
      tmp.addElement(tmpRes);
    }
    CutItem[][] res = new CutItem[tmp.size()][];
    tmp.copyInto(res);
    return res;
  }

  /***************************************************************************/

  private CutItem[] createCutItems(Profile[] prof) {
    // Every item starts as TYPE_ALL and gains the visible and selected flags by OR, so a profile
    // found in both lists ends at 1|2|4 = 7; each item starts with a count of 1.
    BinarySearch bs = new BinarySearch();
    int[] aType = new int[prof.length];
    for (int i = 0; i < aType.length; i++)
      aType[i] = ObjVisType.TYPE_ALL;

    setVisType(aType, m_visProf, prof, bs, ObjVisType.TYPE_VISIBLE);
    setVisType(aType, m_selProf, prof, bs, ObjVisType.TYPE_SELECTED);

    CutItem[] res = new CutItem[prof.length];
    for (int i = 0; i < res.length; i++)
      res[i] = new CutItem(prof[i], aType[i], 1);
    return res;
  }

  /***************************************************************************/

  private Profile[] createProfilesObjects() {
    return Profile.createObjectsFromArray(m_ctxt, m_allProf);
  }

  /***************************************************************************/

  private void setVisType(int[] dest, int[] vis, Profile[] prof, BinarySearch bs, int type) {
    // getIndex returns -1 for an objID not in vis, which is why createProfilesID sorts the ID
    // lists before this search.
    bs.setArray(vis, false);
    for (int j = 0; j < prof.length; j++)
      if (bs.getIndex(prof[j].objID) != -1)
        dest[j] |= type;
  }

  /***************************************************************************/

  public CutItemContainer[] getItemContainers(int type) {
    // Only a single flag maps to a field; a combined value such as 3 reaches default and throws
    // Error.
    CutItemContainer[] res;
    switch (type) {
      case ObjVisType.TYPE_ALL:
        res = m_allItems;
        break;
      case ObjVisType.TYPE_SELECTED:
        res = m_selItems;
        break;
      case ObjVisType.TYPE_VISIBLE:
        res = m_visItems;
        break;
      default:throw new Error("Unknown object type");
    }
    return res;
  }

  /***************************************************************************/

  private void createProfilesID() {
    // The three queries differ only in their two boolean arguments; the sort that follows prepares
    // the lists for the binary search in setVisType.
    m_allProf = bCAD.getGUIDObjects(m_ctxt, false, false, Profile.DATA_GUID[0], Profile.DATA_GUID[1], UserBinding.SOLID_GUID);
    m_visProf = bCAD.getGUIDObjects(m_ctxt, true, false, Profile.DATA_GUID[0], Profile.DATA_GUID[1], UserBinding.SOLID_GUID);
    m_selProf = bCAD.getGUIDObjects(m_ctxt, true, true, Profile.DATA_GUID[0], Profile.DATA_GUID[1], UserBinding.SOLID_GUID);
    QSort qs = new QSort();
    qs.sort(m_allProf);
    qs.sort(m_visProf);
    qs.sort(m_selProf);
  }

  /***************************************************************************/

  private CutItemContainer[] collapseByDescriptor(CutItem[] arr) {
    // Each container takes the descriptor of its group's first item, which all members share, and
    // starts out selected.
    if (arr == null)
      return null;
    CutItem[][] oDesc = getObjectByDescriptor(arr);
    CutItemContainer[] res = new CutItemContainer[oDesc.length];
    for (int i = 0; i < res.length; i++) {
      res[i] = new CutItemContainer(oDesc[i][0].getDescriptor(), oDesc[i]);
      res[i].setSelected(true);
    }
    return res;
  }

  /***************************************************************************/

}
