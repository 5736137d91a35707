/*
 * Russian prompt strings for the arc editor steps: start point, end point, point on the arc,
 * centre and angle.
 */
package unnamed;

public class ProfEditorString {

  public static String SEL_BEG_ARC_POINT = "Начальная точка дуги";
  public static String SEL_END_ARC_POINT = "Конечная точка дуги";
  public static String SEL_ON_ARC_POINT = "Точка на дуге";
  public static String SEL_CENTER_ARC = "Центр дуги";
  public static String SEL_ANGLE_ARC = "Угол дуги";

}
