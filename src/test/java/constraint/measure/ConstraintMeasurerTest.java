/*
 * Unit tests of ConstraintMeasurer. One test makes a single measure call whose callback records
 * the behaviors it is given and reports fixed sizes, then checks what is copied back to the widget
 * and to measureResult. The other test runs performLayout on a root Container, which counts its
 * layout() calls, and then collects the children that wrap content. None of the numeric behavior
 * codes are named here; the tests pin only how the measurer maps and copies them.
 */
package constraint.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import widgets.Widget;
import widgets.WidgetContainer;

public class ConstraintMeasurerTest {

    static final class Container extends WidgetContainer {
        int layouts;

        @Override public void layout() { layouts++; }
    }

    @Test
    public void ratioResolvedAxisIsMeasuredAsFixed() {
        Container root = new Container();
        ConstraintMeasurer measurer = new ConstraintMeasurer(root);
        Widget w = new Widget();
        w.dimensionBehaviors = new int[] {3, 2};
        w.dimensionRatio = 1.5f;
        w.constraintDefaults = new int[] {4, 0};
        int[] seen = new int[2];
        // The callback sees the measure spec the measurer built and fills in the measured values,
        // as a real measurer would.
        boolean again = measurer.measure(2, w, (widget, m) -> {
            seen[0] = m.horizontalBehavior;
            seen[1] = m.verticalBehavior;
            m.measuredWidth = 100;
            m.measuredHeight = 40;
            m.measuredHasBaseline = true;
            m.measuredBaseline = 0;
        });
        // The horizontal behavior 3, paired with ratio 1.5 and default 4, reaches the callback as
        // 1, while the vertical behavior 2 passes through unchanged.
        assertEquals(1, seen[0]);
        assertEquals(2, seen[1]);
        assertEquals(100, w.getWidth());
        assertEquals(40, w.getHeight());
        // The callback reports a baseline at 0, yet hasBaseline stays false on the widget.
        assertFalse(w.hasBaseline);
        assertFalse(again);
        assertEquals(0, measurer.measureResult.measureStrategy);
        // Only the spec handed to the callback is changed; the widget keeps its own behavior 3.
        assertEquals(3, w.dimensionBehaviors[0]);
    }

    @Test
    public void layoutRestoresMinSizesAndCollectsMatchConstraintChildren() {
        Container root = new Container();
        root.minWidth = -5;
        root.minHeight = 7;
        Widget fixed = new Widget();
        Widget stretch = new Widget();
        stretch.dimensionBehaviors = new int[] {1, 3};
        root.children.addAll(List.of(fixed, stretch));
        ConstraintMeasurer measurer = new ConstraintMeasurer(root);
        // After the call, 257 appears as the root's optimizationLevel and 300 as its width.
        measurer.performLayout(root, 257, 300, 200);
        // The negative minimum width comes back as 0, while the positive minimum height 7 is kept
        // as it was.
        assertEquals(0, root.minWidth);
        assertEquals(7, root.minHeight);
        assertEquals(300, root.getWidth());
        assertEquals(257, root.optimizationLevel);
        assertEquals(1, root.layouts);
        measurer.collectWrapContentWidgets(root);
        // Collecting twice must not add stretch twice, so the second call may not simply append to
        // the list.
        measurer.collectWrapContentWidgets(root);
        // Only the child with behaviors {1, 3} is collected; fixed keeps its default behaviors and
        // is left out.
        assertEquals(List.of(stretch), measurer.wrapContentWidgets);
        assertTrue(root.layoutGraph.invalidated);
    }
}
