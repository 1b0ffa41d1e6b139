/*
 * Dialog button handler that only dismisses its own dialog, whichever button was pressed.
 */
package app.ads2;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public CloseDialogListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
