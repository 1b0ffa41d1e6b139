package com.example.printerapp.viewmodels

import android.content.Context
import android.graphics.Bitmap
import app.photos.SavedPdfFilesLoader
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File

class DashboardViewModel : ViewModel() {
    /**
     * Each LiveData is built on the first read of .value, and that one instance is
     * returned afterwards.
     */
    val statusLiveData: Lazy<MutableLiveData<Any?>> =
        lazy { MutableLiveData<Any?>() }
    val historyLiveData: Lazy<MutableLiveData<Any?>> =
        lazy { MutableLiveData<Any?>() }
    /**
     * These fields start null and stay null until a caller assigns them.
     */
    var sourceFile: File? = null
    var outputFile: File? = null
    var previewBitmap: Bitmap? = null

    /** Loads the saved PDFs into historyLiveData. */
    fun getLoadedPdfLists(context: Context?) {
        context?.let { SavedPdfFilesLoader(this, it).load() }
    }
}
