/*
 * Dismisses, then passes the enum constant at index to the action; an index outside the constants
 * throws ArrayIndexOutOfBoundsException.
 */
package app.print

import android.app.Dialog
import android.view.View

/** In-app prompt buttons: index 0 continues (CONTINUE_WITH_ADS), 1 is premium (EXPLORE_PREMIUM). */
class InAppClickListener(
    private val onClickAction: (PremiumPromptType) -> Unit, private val dialog: Dialog, private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        onClickAction(PremiumPromptType.values()[index])
    }
}
