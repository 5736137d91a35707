/*
 * Marker interface that the contour classes (ContItem, Contour) implement.
 */
package JalviLor;

public interface IContConst {
}
