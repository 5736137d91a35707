// Replacement of the furniture library's material data file: Materials.txt in the material folder,
// a line an item: its branch (0 to 5, as MaterialUtil names them), its folders joined by "\",
// its name and, for an assortment item, the name of its section in the profile bank, separated by
// tabs.
package fo.material;

import JalviLor.Contour;
import JalviLor.ContourTreeNode;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class ReadWriteMaterial {
    private static ContourTreeNode s_sections;
    private static boolean s_createBak;
    /** The assortment lines whose section the bank does not hold: kept as they are for the next write. */
    private static final List<String> s_unresolved = new ArrayList<>();

    /** The profile bank's branch of sections that assortment items name. */
    public static void setSectionTree(ContourTreeNode sections) {
        s_sections = sections;
    }

    public static void setCreateBakFile(boolean value) {
        s_createBak = value;
    }

    private static Path file(String folder) {
        return Paths.get(folder.replace('\\', java.io.File.separatorChar), "Materials.txt");
    }

    /** Reads the items into the tree; false when the file cannot be read. */
    public static boolean readMaterialData(String folder, ListMat l1, ListMat l2, ListMat l3, ListMat l4, ListMat l5, MatTreeNode tree) {
        try {
            s_unresolved.clear();
            for (String line : Files.readAllLines(file(folder), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t");
                if (f.length < 3 || line.startsWith("#"))
                    continue;
                MatTreeNode n = tree.getNode(Integer.parseInt(f[0].trim()));
                for (String folderName : f[1].split("\\\\"))
                    if (!folderName.isEmpty())
                        n = n.child(folderName, true, true);
                ListObject item;
                if (f.length > 3) {
                    Contour section = findSection(s_sections, f[3]);
                    if (section == null) {
                        s_unresolved.add(line);
                        continue;
                    }
                    item = new Assortment(f[2], section);
                } else {
                    item = new ListObject();
                    item.name = f[2];
                }
                n.m_nodes.add(new MatTreeNode(item, false));
            }
            return true;
        } catch (IOException | RuntimeException ex) {
            return false;
        }
    }

    private static Contour findSection(ContourTreeNode node, String name) {
        for (ContourTreeNode n = node == null ? null : node.getFirstNode(); n != null; n = n.getNextNode()) {
            if (!n.isFolder() && n.getData().getName().equals(name))
                return n.getData();
            Contour c = findSection(n, name);
            if (c != null)
                return c;
        }
        return null;
    }

    /** Writes the tree's items back, keeping the former file as Materials.bak where asked. */
    public static boolean writeMaterialData(String folder, ListMat l1, ListMat l2, ListMat l3, ListMat l4, ListMat l5, MatTreeNode tree) {
        List<String> lines = new ArrayList<>();
        for (int b = 0; b < tree.getNodeCount(); b++)
            collect(lines, b, "", tree.getNode(b));
        lines.addAll(s_unresolved);
        try {
            Path f = file(folder);
            if (s_createBak && Files.exists(f))
                Files.copy(f, f.resolveSibling("Materials.bak"), StandardCopyOption.REPLACE_EXISTING);
            Files.write(f, lines, StandardCharsets.UTF_8);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    private static void collect(List<String> lines, int branch, String path, MatTreeNode node) {
        for (MatTreeNode n : node.m_nodes)
            if (n.m_folder)
                collect(lines, branch, path.isEmpty() ? n.getData().name : path + "\\" + n.getData().name, n);
            else
                lines.add(branch + "\t" + path + "\t" + n.getData().name
                    + (n.getData() instanceof Assortment ? "\t" + ((Assortment)n.getData()).getSectionContour().getName() : ""));
    }
}
