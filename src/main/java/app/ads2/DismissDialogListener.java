/*
 * Click handler for a dialog button that dismisses the dialog and ignores which button was
 * clicked.
 */
package app.ads2;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
