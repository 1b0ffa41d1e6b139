/*
 * Measures single widgets through a caller-supplied MeasureTarget and drives the layout of a
 * widget container. measure loads a reused Measure object with the widget's behaviors and current
 * size, lets the target fill in the measured values, and copies them back onto the widget.
 * performLayout sizes a container and then lays out the container held by this measurer.
 * collectWrapContentWidgets gathers qualifying children into a list kept on the instance.
 */
package constraint.measure;

import java.util.ArrayList;

import widgets.Widget;
import widgets.WidgetContainer;

public final class ConstraintMeasurer {
    public final WidgetContainer layout;
    public final ArrayList<Widget> wrapContentWidgets;
    /**
     * One Measure object is reused by every measure call, so its contents hold only until the next
     * call.
     */
    public final ConstraintMeasurer.Measure measureResult;

    public ConstraintMeasurer(WidgetContainer layout) {
        this.layout = layout;
        this.wrapContentWidgets = new ArrayList<>();
        this.measureResult = new ConstraintMeasurer.Measure();
    }

    public final boolean measure(int strategy, Widget widget, MeasureTarget target) {
        ConstraintMeasurer.Measure measure = measureResult;

        measure.horizontalBehavior = widget.dimensionBehaviors[0];
        measure.verticalBehavior = widget.dimensionBehaviors[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        // Reset before the target runs, so the return value is true only if the target sets it.
        measure.useCurrentDimensions = false;
        measure.measureStrategy = strategy;

        // A behavior of 3 with a positive ratio and a constraint default of 4 reaches the target
        // as 1. For example, behaviors [3, 3] with ratio 1.5 and defaults [4, 0] arrive as [1, 3].
        boolean horizontalMatch = measure.horizontalBehavior == 3;
        boolean verticalMatch = measure.verticalBehavior == 3;
        boolean horizontalRatio = horizontalMatch && (double) widget.dimensionRatio > 0.0D;
        boolean verticalRatio = verticalMatch && (double) widget.dimensionRatio > 0.0D;

        if (horizontalRatio) {
            if (widget.constraintDefaults[0] == 4) {
                measure.horizontalBehavior = 1;
            }
        }

        if (verticalRatio) {
            if (widget.constraintDefaults[1] == 4) {
                measure.verticalBehavior = 1;
            }
        }

        target.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.baselineDistance = measure.measuredBaseline;
        // This overrides measuredHasBaseline: a baseline of 0 leaves hasBaseline false even if the
        // target reported one.
        boolean hasBaseline = measure.measuredBaseline > 0;
        widget.hasBaseline = hasBaseline;
        measure.measureStrategy = 0;
        return measure.useCurrentDimensions;
    }

    public final void performLayout(WidgetContainer container, int optimizationLevel, int width, int height) {
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        // minimum sizes are cleared while the size is set, then restored (negative ones as 0)
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0)
        {
            container.minWidth = 0;
        } else
        {
            container.minWidth = minWidth;
        }

        if (minHeight < 0)
        {
            container.minHeight = 0;
        } else
        {
            container.minHeight = minHeight;
        }

        // The optimization level and the layout pass apply to the container given at construction,
        // not to the container argument.
        WidgetContainer root = this.layout;

        root.optimizationLevel = optimizationLevel;
        root.layout();
    }

    public final void collectWrapContentWidgets(WidgetContainer container) {
        this.wrapContentWidgets.clear();
        int count = container.children.size();

        for (int index = 0; index < count; ++index)
        {
            Widget child = container.children.get(index);
            // A child qualifies with behavior 3 on either axis. For example, children with
            // behaviors [3,1], [1,1] and [1,3] leave the first and third in the list.
            if (child.dimensionBehaviors[0] == 3 || child.dimensionBehaviors[1] == 3) {
                this.wrapContentWidgets.add(child);
            }
        }

        container.layoutGraph.invalidated = true;
    }

    public interface MeasureTarget {
        void measure(Widget widget, Measure measure);
    }

    public static final class Measure {
        public int horizontalBehavior;
        public int verticalBehavior;
        public int horizontalDimension;
        public int verticalDimension;
        public int measuredWidth;
        public int measuredHeight;
        public boolean measuredHasBaseline;
        public int measuredBaseline;
        public boolean useCurrentDimensions;
        public int measureStrategy;
    }
}
