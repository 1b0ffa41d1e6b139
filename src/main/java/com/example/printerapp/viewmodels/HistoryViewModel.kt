/*
 * A ViewModel holding only its DeleteDialog, exposed as a Java field.
 */
package com.example.printerapp.viewmodels

import androidx.lifecycle.ViewModel
import app.print.DeleteDialog

class HistoryViewModel constructor(
    @JvmField val repository: DeleteDialog
) : ViewModel()
