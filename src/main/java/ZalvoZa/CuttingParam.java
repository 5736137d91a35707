/*
 * Holds the settings for cutting profiles: object scope, whip length and facing, saw thickness,
 * over-measure for cuts and bends, and the number of sets, each an int with a declared default.
 * fromRegistry builds an instance and overwrites each field from the registry subkey named by its
 * argument. toRegistry writes all seven values back under the same value names, so one subkey name
 * round-trips a full set of settings.
 */
package ZalvoZa;

import com.ms.wfc.app.RegistryKey;

import fo.ui.FurConst;

public class CuttingParam {

  /**
   * Value name under the subkey; fromRegistry and toRegistry both use it, as they do each of the
   * other STR_ constants, so changing the text changes where the setting is stored.
   */
  private static final String STR_OBJ_TYPE = "Object type";

  /**
   * Holds ObjVisType flags and is TYPE_ALL by default; ItemCreator.getItemContainers accepts only
   * a single flag (1, 2 or 4) and throws on any other value.
   */
  private int m_objType = ObjVisType.TYPE_ALL;

  private static final String STR_WHIP_LEN = "Whip len";

  private int m_whipLen = 2000;

  static private final String STR_WHIP_FACING = "Whip facing";

  private int m_whipFacing = 20;

  /***************************************************************************/

  static private final String STR_SAW_THICKNESS = "Saw thickness";

  private int m_sawThickness = 3;

  public void setSawThickness(int val) {m_sawThickness=val;}
  public int getSawThickness() {return m_sawThickness;}

  /***************************************************************************/

  static private final String STR_OVER_MEASURE_CUT = "Over measure cut";

  private int m_overMeasureCut = 1;

  static private final String STR_OVER_MEASURE_BEND = "Over measure bend";

  private int m_overMeasureBend = 50;

  private static final String STR_NUMBER_OF_SETS = "Number of sets";

  private int m_numberOfSets = 1;

  /**
   * A fresh instance is built first so that each FurConst.getInt call can pass that field's
   * declared default as its fallback argument.
   */
  public static CuttingParam fromRegistry(String s) {
    CuttingParam cp = new CuttingParam();
    RegistryKey key = FurConst.getSubMebKey(s);
    cp.m_objType = FurConst.getInt(key, STR_OBJ_TYPE, cp.m_objType);
    cp.m_whipLen = FurConst.getInt(key, STR_WHIP_LEN, cp.m_whipLen);
    cp.m_whipFacing = FurConst.getInt(key, STR_WHIP_FACING, cp.m_whipFacing);
    cp.m_sawThickness = FurConst.getInt(key, STR_SAW_THICKNESS, cp.m_sawThickness);
    cp.m_overMeasureCut = FurConst.getInt(key, STR_OVER_MEASURE_CUT, cp.m_overMeasureCut);
    cp.m_overMeasureBend = FurConst.getInt(key, STR_OVER_MEASURE_BEND, cp.m_overMeasureBend);
    cp.m_numberOfSets = FurConst.getInt(key, STR_NUMBER_OF_SETS, cp.m_numberOfSets);
    return cp;
  }

  /***************************************************************************/

  public void setObjType(int val) {m_objType=val;}

  public int getObjType() {return m_objType;}

  /***************************************************************************/

  public void setOverMeasureCut(int val) {m_overMeasureCut=val;}

  public int getOverMeasureCut() {return m_overMeasureCut;}

  /***************************************************************************/

  public void setWhipFacing(int val) {m_whipFacing=val;}

  public int getWhipFacing() {return m_whipFacing;}

  /***************************************************************************/

  public boolean toRegistry(String s) {
    // Every setInt result is ANDed in, so one failed write makes the method return false; &= does
    // not short-circuit, so all seven writes are still attempted after a failure.
    boolean ret = true;
    RegistryKey key = FurConst.getSubMebKey(s);


    ret &= FurConst.setInt(key, STR_OBJ_TYPE, m_objType);
    ret &= FurConst.setInt(key, STR_WHIP_LEN, m_whipLen);
    ret &= FurConst.setInt(key, STR_WHIP_FACING, m_whipFacing);

    ret &= FurConst.setInt(key, STR_SAW_THICKNESS, m_sawThickness);

    ret &= FurConst.setInt(key, STR_OVER_MEASURE_CUT, m_overMeasureCut);
    ret &= FurConst.setInt(key, STR_OVER_MEASURE_BEND, m_overMeasureBend);
    ret &= FurConst.setInt(key, STR_NUMBER_OF_SETS, m_numberOfSets);
    return ret;
  }

  /***************************************************************************/

  public void setNumberOfSets(int val) {this.m_numberOfSets=val;}

  public int getNumberOfSets() {return m_numberOfSets;}

  /***************************************************************************/

  public void setWhipLen(int val) {m_whipLen=val;}

  public int getWhipLen() {return m_whipLen;}

  /***************************************************************************/

  public void setOverMeasureBend(int val) {m_overMeasureBend=val;}

  public int getOverMeasureBend() {return m_overMeasureBend;}

  /***************************************************************************/
}
