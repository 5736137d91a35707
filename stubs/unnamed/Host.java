// The example host: it does the CAD host's part in starting this module and no more. It reads a
// drawing from a text file into the host stand-in, starts the command (bProfile or bZalvoZa) with
// its argument as the host does, and prints the drawing's objects when the command returns.
//
// Drawing lines (# starts a comment): "line x1 y1 z1 x2 y2 z2", "pline x y z x y z ...",
// "circle cx cy cz r", "arc cx cy cz r from to" (degrees), "board a b thickness x y z angle" (a
// simple board of sharp corners, its corner at x y z, turned by angle degrees about z),
// "select handle", "hide handle", and the user's input in order: "pick handle", "point x y z",
// "key code" (a character typed, by its code: 32 a space, 27 Escape).
package unnamed;

import fo.Corner;
import fo.Profile;
import fo.SmpBoard;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Host {
    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: Host bProfile|bZalvoZa argument drawing");
            System.exit(2);
        }
        load(args[2]);
        bCAD.startCommand(args[0], args[1]);
        Object command = Class.forName("unnamed." + args[0]).getDeclaredConstructor().newInstance();
        command.getClass().getMethod("bcadmain", long.class).invoke(command, 1L);
        print();
    }

    /** Opens the drawing file as a new drawing. */
    public static void load(String file) throws java.io.IOException {
        bCAD.newDrawing(file);
        for (String line : Files.readAllLines(Paths.get(file))) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#"))
                continue;
            double[] v = new double[w.length - 1];
            for (int i = 1; i < w.length; i++)
                v[i - 1] = Double.parseDouble(w[i]);
            switch (w[0]) {
                case "line": bCAD.createLine(1, new double[] {v[0], v[1], v[2]}, new double[] {v[3], v[4], v[5]}); break;
                case "pline": bCAD.createPLine(1, v); break;
                case "circle": bCAD.createCircleA(1, new double[] {v[0], v[1], v[2]}, v[3]); break;
                case "arc": {
                    double[] c = {v[0], v[1], v[2]};
                    bCAD.createElarc(1, c, new double[] {v[0] + v[3], v[1], v[2]}, new double[] {v[0], v[1] + v[3], v[2]},
                        Math.toRadians(v[4]), Math.toRadians(v[5]));
                    break;
                }
                case "board": {
                    Tform tf = new Tform();
                    tf.rotate(new double[3], new double[] {0, 0, 1}, Math.toRadians(v[6]));
                    tf.shift(v[3], v[4], v[5]);
                    Corner sharp = new Corner(0, 0, 0, 0);
                    new SmpBoard(v[0], v[1], v[2], tf, sharp, sharp, sharp, sharp).createInDrawing(1);
                    break;
                }
                case "select": bCAD.select((int)v[0]); break;
                case "hide": bCAD.hide((int)v[0]); break;
                case "pick": bCAD.queuePick((int)v[0]); break;
                case "point": bCAD.queuePick(new double[] {v[0], v[1], v[2]}); break;
                case "key": bCAD.queuePick((char)v[0]); break;
                default: throw new IllegalArgumentException("unknown drawing line: " + line);
            }
        }
    }

    private static void print() {
        System.out.println("Drawing " + bCAD.getModelName(1, false) + ":");
        for (int h : bCAD.getObjects()) {
            int type = bCAD.getObjectType(1, h);
            String name = type == bCAD.TYPE_PLINE ? "polyline" : type == bCAD.TYPE_ELARC ? "arc" : type == bCAD.TYPE_MESH ? "mesh" : "object";
            StringBuilder s = new StringBuilder(h + " " + name + " colour " + bCAD.getColor(1, h));
            Profile p = new Profile(1);
            if (p.fromBCAD(h))
                s.append(" profile \"").append(p.getName()).append("\" code \"").append(p.getCode())
                    .append("\" material ").append(p.getMaterial() != null ? p.getMaterial() : p.getProfileAssortment())
                    .append(" length ").append(Math.round(p.getPath().getPerimeter()));
            System.out.println(s);
        }
    }
}
