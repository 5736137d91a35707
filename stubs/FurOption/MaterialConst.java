// Replacement of the furniture options' material settings: a material's name and folders in a registry key.
package FurOption;

import com.ms.wfc.app.RegistryKey;
import fo.Material;

public class MaterialConst {
    /** Reads the material stored in the key; false when none is. */
    public static boolean readMaterial(RegistryKey key, Material m) {
        Object name = key.getValue("Name");
        if (!(name instanceof String))
            return false;
        m.m_name = (String)name;
        Object path = key.getValue("Path");
        m.m_path = path instanceof String && !((String)path).isEmpty() ? ((String)path).split("\\\\") : null;
        return true;
    }

    public static void writeMaterial(RegistryKey key, Material m) {
        key.setValue("Name", m.m_name);
        key.setValue("Path", m.m_path == null ? "" : String.join("\\", m.m_path));
    }
}
