// Replacement of the old UI framework's registry key: a small store on disk. A key is a folder
// under the folder that the system property wfc.registry names (default: .wfc-registry in the
// user's home); its values lie in values.properties there, typed as int, string or bytes.
package com.ms.wfc.app;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Properties;

public class RegistryKey {
    public static final RegistryKey CURRENT_USER = new RegistryKey(Paths.get(
        System.getProperty("wfc.registry", System.getProperty("user.home") + "/.wfc-registry"), "HKEY_CURRENT_USER"));

    private final Path m_dir;

    private RegistryKey(Path dir) {
        m_dir = dir;
    }

    private Path sub(String name) {
        Path p = m_dir;
        for (String part : name.split("\\\\"))
            if (!part.isEmpty())
                p = p.resolve(part);
        return p;
    }

    /** Opens the sub-key, making it where missing. */
    public RegistryKey createSubKey(String name) {
        try {
            return new RegistryKey(Files.createDirectories(sub(name)));
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The sub-key, or null where there is none. */
    public RegistryKey getSubKey(String name, boolean writable) {
        Path p = sub(name);
        return Files.isDirectory(p) ? new RegistryKey(p) : null;
    }

    private Properties load() {
        Properties p = new Properties();
        Path f = m_dir.resolve("values.properties");
        if (Files.exists(f))
            try (InputStream in = Files.newInputStream(f)) {
                p.load(in);
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
        return p;
    }

    /** An Integer, String or byte[]; null where the value is missing. */
    public Object getValue(String name) {
        String s = load().getProperty(name);
        if (s == null)
            return null;
        String v = s.substring(2);
        switch (s.charAt(0)) {
            case 'i': return Integer.valueOf(v);
            case 'b': return Base64.getDecoder().decode(v);
            default: return v;
        }
    }

    public void setValue(String name, Object value) {
        Properties p = load();
        String s = value instanceof Integer ? "i:" + value
            : value instanceof byte[] ? "b:" + Base64.getEncoder().encodeToString((byte[])value) : "s:" + value;
        p.setProperty(name, s);
        try {
            Files.createDirectories(m_dir);
            try (OutputStream out = Files.newOutputStream(m_dir.resolve("values.properties"))) {
                p.store(out, null);
            }
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
