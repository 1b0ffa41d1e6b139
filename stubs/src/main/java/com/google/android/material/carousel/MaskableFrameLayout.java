// Stand-in for Material's carousel MaskableFrameLayout (Material 1.8+, newer than the 1.4.0 used
// here): only the type and the R8-named statics leftover lambda classes name; nothing reaches them.
package com.google.android.material.carousel;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;
import com.google.android.material.shape.CornerSize;

public class MaskableFrameLayout extends FrameLayout {
    public MaskableFrameLayout(Context context) { super(context); }

    public static void a(MaskableFrameLayout layout, Canvas canvas) { throw new UnsupportedOperationException(); }

    public static CornerSize b(CornerSize cornerSize) { throw new UnsupportedOperationException(); }
}
