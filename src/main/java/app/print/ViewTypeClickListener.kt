/*
 * The callback runs before the dialog is dismissed, and any kind other than 0 maps to view type 0,
 * just as kind 1 does.
 */
package app.print

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A choice of the view-type sheet: kind 0 (tv_grid1) asks for the one-column list (view type 1),
 * kind 1 (tv_grid3) for the three-column grid (view type 0); then the sheet closes.
 */
class ViewTypeClickListener(
    private val callback: (Int) -> Unit, private val dialog: BottomSheetDialog?, private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback(if (kind == 0) 1 else 0)
        dialog?.dismiss()
    }
}
