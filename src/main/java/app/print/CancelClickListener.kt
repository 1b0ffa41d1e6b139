/*
 * A tap dismisses the sheet if there is one; nothing else happens, whatever kind is.
 */
package app.print

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** DeleteDialog's cancel button: only closes the sheet. */
class CancelClickListener(private val dialog: BottomSheetDialog?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog?.dismiss()
    }
}
