/*
 * Shows a bottom-sheet prompt that confirms a delete or a remove, through one static method that
 * keeps no state between calls. The isDelete flag picks the heading and action texts. The action
 * view gets a DeleteClickListener holding the callback and the dialog. The cancel view gets a
 * CancelClickListener holding only the dialog.
 */
package app.print

import android.content.Context
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R

/** Constructed by di/ViewModelFactoryModule for the view models; the dialog itself is static. */
class DeleteDialog {
    companion object {

    @JvmStatic
    fun showDeleteDialog(context: Context?, callback: ((Boolean) -> Unit)?, isDelete: Boolean) {
        // The dialog stays null when context is null, and every later step uses ?. on it. A null
        // context therefore shows nothing, and no listener holding the callback is ever built.
        var dialog: BottomSheetDialog? = null
        if (context != null) {
            dialog = BottomSheetDialog(
                context,
                R.style.BottomSheetDialog
            )
        }
        dialog?.setContentView(R.layout.delete_prompt_layout)
        val heading = dialog?.findViewById<TextView>(R.id.tv_heading)
        val delete = dialog?.findViewById<TextView>(R.id.tv_delete)
        val cancel = dialog?.findViewById<TextView>(R.id.tv_cancel)
        val rlRoot = dialog?.findViewById<RelativeLayout>(R.id.rl_root)

        rlRoot?.setBackgroundResource(R.drawable.sheet_dialog_bg)

        if (isDelete) {
            heading?.text = context?.getString(R.string.delete_message)
            delete?.text = context?.getString(R.string.delete)
        } else {
            heading?.text = context?.getString(R.string.remove_message)
            delete?.text = context?.getString(R.string.remove)
        }

        delete?.setOnClickListener(
            DeleteClickListener(callback, dialog, 2)
        )
        cancel?.setOnClickListener(
            CancelClickListener(dialog, 1)
        )

        dialog?.show()
    }
    }
}
