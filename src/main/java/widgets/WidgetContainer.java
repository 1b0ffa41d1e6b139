/*
 * Subclasses implement layout over children, a list owned by this container; each container has
 * its own LayoutGraph, whose invalidated flag starts false.
 */
package widgets;

import java.util.ArrayList;
import java.util.List;

/** A widget holding child widgets and laying them out. */
public abstract class WidgetContainer extends Widget {
    public int minWidth;
    public int minHeight;
    public int optimizationLevel;
    public final List<Widget> children = new ArrayList<>();
    public final LayoutGraph layoutGraph = new LayoutGraph();

    /** Lays out the children. */
    public abstract void layout();

    /** The dependency graph of the children's positions. */
    public static final class LayoutGraph {
        /** Set when the graph must be rebuilt. */
        public boolean invalidated;
    }
}
