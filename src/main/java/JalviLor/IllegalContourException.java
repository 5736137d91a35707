/*
 * Thrown when the points given for a contour item do not make a valid contour.
 */
package JalviLor;

public class IllegalContourException extends Exception {
}
