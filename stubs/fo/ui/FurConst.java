// Replacement of the furniture library's settings helpers: the program's registry keys, typed
// values with defaults, and the folder of its data files.
package fo.ui;

import com.ms.wfc.app.RegistryKey;
import unnamed.bCAD;

public class FurConst {
    private static final String BCAD_KEY = "Software\\bCAD\\";

    public static RegistryKey getSubBCADKey(String name) {
        return RegistryKey.CURRENT_USER.createSubKey(BCAD_KEY + name);
    }

    public static RegistryKey getSubMebKey(String name) {
        return getSubBCADKey("Meb\\" + name);
    }

    public static RegistryKey getSubMebProKey(String name) {
        return getSubBCADKey("MebPro\\" + name);
    }

    /** The folder of the program's data files: the host's applet folder. */
    public static String getDataPath() {
        return bCAD.getAppletDir();
    }

    public static int getInt(RegistryKey key, String name, int def) {
        Object v = key.getValue(name);
        return v instanceof Integer ? (Integer)v : def;
    }

    /** Writes the value; false when it could not be stored. */
    public static boolean setInt(RegistryKey key, String name, int value) {
        return set(key, name, value);
    }

    private static boolean set(RegistryKey key, String name, Object value) {
        try {
            key.setValue(name, value);
            return true;
        } catch (IllegalStateException ex) {
            return false;
        }
    }

    public static boolean getBoolean(RegistryKey key, String name, boolean def) {
        return getInt(key, name, def ? 1 : 0) != 0;
    }

    public static boolean setBoolean(RegistryKey key, String name, boolean value) {
        return setInt(key, name, value ? 1 : 0);
    }

    public static String getString(RegistryKey key, String name, String def) {
        Object v = key.getValue(name);
        return v instanceof String ? (String)v : def;
    }

    public static boolean setString(RegistryKey key, String name, String value) {
        return set(key, name, value);
    }

    public static byte[] getBytes(RegistryKey key, String name, byte[] def) {
        Object v = key.getValue(name);
        return v instanceof byte[] ? (byte[])v : def;
    }

    public static boolean setBytes(RegistryKey key, String name, byte[] value) {
        return set(key, name, value);
    }
}
