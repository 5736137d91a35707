// Replacement of the furniture library's material: a descriptor chosen in the material tree.
package fo;

public class Material extends FurObjectMat {
}
