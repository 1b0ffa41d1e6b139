/*
 * Holds an element's size and sizing rules as plain fields. Width and height start at 0, both axes
 * start as fixed, and the two-element arrays are indexed 0 for horizontal and 1 for vertical.
 */
package widgets;

/** A laid-out element: its size, how each axis is sized, and its baseline. */
public class Widget {
    /** Per axis (horizontal, vertical): 1 fixed, 2 wrap content, 3 match constraint, 4 match parent. */
    public int[] dimensionBehaviors = {1, 1};
    public float dimensionRatio;
    /** Per axis: how a match-constraint size is resolved (4 = from the ratio). */
    public int[] constraintDefaults = {0, 0};
    public boolean hasBaseline;
    public int baselineDistance;
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
