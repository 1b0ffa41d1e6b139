/*
 * Closes the given dialog on tap; with a null dialog the tap does nothing.
 */
package app.print

import android.app.Dialog
import android.view.View

/** The view-type sheet's cancel button: only closes the dialog. */
class DialogDismissClickListener(private val dialog: Dialog?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog?.dismiss()
    }
}
