package unnamed;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/** One parsed SVG path command: its letter and numbers. */
public final class PathCommand {
    public char type;
    public float[] params;

    /** Hands the commands to androidx PathParser, which knows every SVG command letter. */
    public static void buildPath(PathCommand[] nodes, Path path) {
        StringBuilder data = new StringBuilder();
        for (PathCommand node : nodes) {
            data.append(node.type);
            for (float param : node.params) data.append(param).append(',');
        }
        PathParser.PathDataNode.nodesToPath(PathParser.createNodesFromPathData(data.toString()), path);
    }
}
