package com.example.printerapp.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.draw.AnalyticsLogger
import app.print.DeleteDialog

class GalleryViewModel constructor(
    private val context: Context, private val repository: DeleteDialog
) : ViewModel() {
    val imagesLiveData: Lazy<MutableLiveData<Any?>> =
        lazy(GalleryLiveDataFactory)
    val selectedLiveData: Lazy<MutableLiveData<Any?>> =
        lazy(GallerySecondLiveDataFactory)

    private object GalleryLiveDataFactory : Function0<MutableLiveData<Any?>> {
        override fun invoke(): MutableLiveData<Any?> = MutableLiveData()
    }

    private object GallerySecondLiveDataFactory : Function0<MutableLiveData<Any?>> {
        override fun invoke(): MutableLiveData<Any?> = MutableLiveData()
    }

    companion object {
        /**
         * The previous shared list is emptied in place first, so any holder of that old list sees
         * it empty.
         */
        fun setSharedList(sharedList: java.util.ArrayList<Any>?) {
            AnalyticsLogger.getSharedList()?.clear()
            // Stores a copy, so later changes to the caller's list are not seen; null clears the
            // shared list.
            AnalyticsLogger.setSharedList(
                if (sharedList != null) ArrayList<Any>(sharedList) else null
            )
        }
    }
}
