/*
 * Keeps gallery LiveData and a path list stored in AnalyticsLogger's shared slot. imagePaths reads
 * that slot and stores a new empty list there when it is unset. loadImages runs
 * GalleryImageFetcher on Dispatchers.IO within viewModelScope, so clearing the model cancels it.
 */
package com.example.printerapp.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.photos.GalleryImageFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.draw.AnalyticsLogger
import app.print.DeleteDialog

class GalleryViewModel constructor(
    val context: Context, @JvmField val repository: DeleteDialog
) : ViewModel() {
    val imagesLiveData: MutableLiveData<Any?> by
        lazy { MutableLiveData<Any?>() }
    val selectedLiveData: MutableLiveData<Any?> by
        lazy { MutableLiveData<Any?>() }

    /** The image paths handed to the preview by setSharedList. */
    val imagePaths: ArrayList<String>
        get() = AnalyticsLogger.getSharedList() ?: ArrayList<String>().also { AnalyticsLogger.setSharedList(it) }

    /** Reads the device images into selectedLiveData off the main thread. */
    fun loadImages() {
        viewModelScope.launch(Dispatchers.IO) { GalleryImageFetcher(this@GalleryViewModel).fetch() }
    }

    companion object {
        @JvmStatic
        fun setSharedList(sharedList: java.util.ArrayList<String>?) {
            // Clearing the old list in place empties it for anyone still holding that instance. A
            // copy of the new list, or null, then replaces it.
            AnalyticsLogger.getSharedList()?.clear()
            AnalyticsLogger.setSharedList(
                if (sharedList != null) ArrayList<String>(sharedList) else null
            )
        }
    }
}
