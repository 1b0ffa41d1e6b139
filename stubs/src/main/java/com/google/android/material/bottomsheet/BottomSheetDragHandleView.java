// Stand-in for Material's BottomSheetDragHandleView (Material 1.7+, newer than the 1.4.0 used
// here): only the type and the R8-named static a leftover lambda class names; nothing reaches it.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.View;

public class BottomSheetDragHandleView extends View {
    public BottomSheetDragHandleView(Context context) { super(context); }

    public static boolean c(BottomSheetDragHandleView handle, View view, Object arguments) { throw new UnsupportedOperationException(); }
}
