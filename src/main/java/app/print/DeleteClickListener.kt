/*
 * Dismisses first, then calls the callback with true; a null dialog or callback is skipped without
 * error.
 */
package app.print

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** DeleteDialog's delete/remove button: closes the sheet and confirms to the callback. */
class DeleteClickListener(
    private val callback: ((Boolean) -> Unit)?, private val dialog: BottomSheetDialog?, private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog?.dismiss()
        callback?.invoke(true)
    }
}
