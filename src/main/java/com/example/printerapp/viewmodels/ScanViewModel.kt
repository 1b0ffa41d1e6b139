/*
 * A ViewModel with one untyped LiveData, created on first access.
 */
package com.example.printerapp.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ScanViewModel : ViewModel() {
    val liveData: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }
}
