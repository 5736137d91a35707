/*
 * Shared constants: consecutive image indices 0 to 5 and a relative profile file path.
 */
package unnamed;

public interface IProfileConst {

  int COLLAPSE_IMAGE = 0;
  int EXPAND_IMAGE = COLLAPSE_IMAGE + 1;
  int SECTION_IMAGE = EXPAND_IMAGE + 1;
  int PATH_IMAGE = SECTION_IMAGE + 1;
  int COLLAPSE_MAIN_IMAGE = PATH_IMAGE + 1;
  int EXPAND_MAIN_IMAGE = COLLAPSE_MAIN_IMAGE + 1;

  String PROFILE_FILE_NAME = "material\\Profile";

}
