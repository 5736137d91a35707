// Replacement of the furniture library's user binding: the GUID part under which a solid carries
// its binding data.
package fo.bnd;

public class UserBinding {
    public static final long SOLID_GUID = 0x534f4c4944424e44L;
}
