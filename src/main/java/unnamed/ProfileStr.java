/*
 * Integer identifiers chained so that each equals the previous one plus one, starting at 1. This
 * keeps them distinct without writing the numbers out. Inserting a constant in the chain shifts
 * every later value by one.
 */
package unnamed;

public class ProfileStr {
  /**
   * The chain starts at 1.
   */
  public static final int ID_BANK_CAP         = 1;
  public static final int ID_SECTION_CAP       = ID_BANK_CAP + 1;
  public static final int ID_PATH_CAP         = ID_SECTION_CAP + 1;
  public static final int ID_OK               = ID_PATH_CAP + 1;
  public static final int ID_CANCEL           = ID_OK + 1;
  public static final int ID_DESIGNATION      = ID_CANCEL + 1;
  public static final int ID_ERR_CAP          = ID_DESIGNATION + 1;
  public static final int ID_ERR_TEXT         = ID_ERR_CAP + 1;
  public static final int ID_RENAME_CAP       = ID_ERR_TEXT + 1;
  public static final int ID_FOLDER_CAP       = ID_RENAME_CAP + 1;
  public static final int ID_ITEM_EXIST       = ID_FOLDER_CAP + 1;
  public static final int ID_SEL_OBJ          = ID_ITEM_EXIST + 1;
  public static final int ID_GET_POINT        = ID_SEL_OBJ + 1;
  public static final int ID_ANOTHER_C        = ID_GET_POINT + 1;
  public static final int ID_ERR_SEC_CR       = ID_ANOTHER_C + 1;
  public static final int ID_ERR_PATH_CR      = ID_ERR_SEC_CR + 1;
  public static final int ID_PROF_ITEM_SAME_NAME = ID_ERR_PATH_CR + 1;
  public static final int ID_REMOVE           = ID_PROF_ITEM_SAME_NAME + 1;
  public static final int ID_PATH             = ID_REMOVE + 1;
  public static final int ID_SECTION           = ID_PATH + 1;
  public static final int ID_FOLDER           = ID_SECTION + 1;
  public static final int ID_CAPTION          = ID_FOLDER + 1;
  /**
   * ID_EXIT is 23.
   */
  public static final int ID_EXIT             = ID_CAPTION + 1;

  /**
   * ID_NAME continues at 24, so ID_SEL_PROFILE is 26.
   */
  public static final int ID_NAME           = ID_EXIT + 1;
  public static final int ID_PREVIEW         = ID_NAME + 1;
  public static final int ID_SEL_PROFILE     = ID_PREVIEW + 1;

  /**
   * ID_RENAME is 27 and ID_CREATE_FOLDER 28.
   */
  public static final int ID_RENAME           = ID_SEL_PROFILE + 1;
  public static final int ID_CREATE_FOLDER    = ID_RENAME + 1;

  /**
   * ID_CUT is 29, and the block runs to ID_MOVE_DW at 34.
   */
  public static final int ID_CUT              = ID_CREATE_FOLDER + 1;
  public static final int ID_COPY             = ID_CUT + 1;
  public static final int ID_PAST             = ID_COPY + 1;
  public static final int ID_DELETE           = ID_PAST + 1;
  public static final int ID_MOVE_UP          = ID_DELETE + 1;
  public static final int ID_MOVE_DW          = ID_MOVE_UP + 1;

  /**
   * ID_PROFILE_MAT is 35.
   */
  public static final int ID_PROFILE_MAT    = ID_MOVE_DW + 1;

  /**
   * ID_ERR_READ_MAT is 36 and ID_ERR_READ_PROF 37.
   */
  public static final int ID_ERR_READ_MAT   = ID_PROFILE_MAT + 1;
  public static final int ID_ERR_READ_PROF  = ID_ERR_READ_MAT + 1;

  /**
   * ID_SEL_BOARD is 38, and the block ends with ID_PATH_LBL at 47.
   */
  public static final int ID_SEL_BOARD      = ID_ERR_READ_PROF + 1;
  public static final int ID_SEL_PROF_PATH  = ID_SEL_BOARD + 1;
  public static final int ID_SEL_PROF_SEC   = ID_SEL_PROF_PATH + 1;
  public static final int ID_SEL_PROF_MAT   = ID_SEL_PROF_SEC + 1;
  public static final int ID_SEL_PROF_NAME  = ID_SEL_PROF_MAT + 1;
  public static final int ID_SEL_PROF_CODE  = ID_SEL_PROF_NAME + 1;
  public static final int ID_NO_MAT         = ID_SEL_PROF_CODE + 1;
  public static final int ID_INS_CAPTION    = ID_NO_MAT + 1;
  public static final int ID_SECTION_LBL    = ID_INS_CAPTION + 1;
  public static final int ID_PATH_LBL       = ID_SECTION_LBL + 1;

  /**
   * Adds 2 instead of 1: ID_PATH_LBL is 47, so ID_CODE is 49 and no constant here takes 48.
   */
  public static final int ID_CODE           = ID_PATH_LBL + 2;
  public static final int ID_MATERIAL       = ID_CODE + 1;
  public static final int ID_AXES           = ID_MATERIAL + 1;

  /**
   * ID_BY_VIEW is 52, and the block ends with ID_KEEP_PREV_SEC at 62.
   */
  public static final int ID_BY_VIEW        = ID_AXES + 1;
  public static final int ID_FROM_BANK      = ID_BY_VIEW + 1;
  public static final int ID_BY_PANEL       = ID_FROM_BANK + 1;
  public static final int ID_BY_OBJ         = ID_BY_PANEL + 1;
  public static final int ID_INSERT         = ID_BY_OBJ + 1;
  public static final int ID_CONTOUR        = ID_INSERT + 1;
  public static final int ID_SEL_BOARD_BUT  = ID_CONTOUR + 1;
  public static final int ID_SEL_PATH_BUT   = ID_SEL_BOARD_BUT + 1;
  public static final int ID_SEL_EDIT_OBJ   = ID_SEL_PATH_BUT + 1;
  public static final int ID_KEEP_PREV_PATH = ID_SEL_EDIT_OBJ + 1;
  public static final int ID_KEEP_PREV_SEC  = ID_KEEP_PREV_PATH + 1;

  /**
   * ID_READY is 63.
   */
  public static final int ID_READY          = ID_KEEP_PREV_SEC + 1;
  public static final int ID_DEMO_MSG       = ID_READY + 1;
  public static final int ID_PRO_MSG        = ID_DEMO_MSG + 1;
  public static final int ID_EDIT_CAPTION   = ID_PRO_MSG + 1;
  public static final int ID_SORT_SUBFOLDER = ID_EDIT_CAPTION + 1;
  public static final int ID_USEABLE_FOLDER = ID_SORT_SUBFOLDER + 1;
  public static final int ID_USEABLE_SEC    = ID_USEABLE_FOLDER + 1;
  public static final int ID_PROF_COVER     = ID_USEABLE_SEC + 1;
  public static final int ID_ASSORTMENT     = ID_PROF_COVER + 1;
  public static final int ID_SEC_BY_A       = ID_ASSORTMENT + 1;
  public static final int ID_SEC_BY_SEC     = ID_SEC_BY_A + 1;
  public static final int ID_COVER_MAT      = ID_SEC_BY_SEC + 1;
  public static final int ID_SEL_PROF_A     = ID_COVER_MAT + 1;
  public static final int ID_OVERALL_SIZE    = ID_SEL_PROF_A + 1;
  /**
   * ID_MM is 77, the highest value in the chain.
   */
  public static final int ID_MM         = ID_OVERALL_SIZE + 1;
}
