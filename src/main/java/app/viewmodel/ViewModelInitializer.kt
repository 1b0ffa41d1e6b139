/*
 * Pairs a view model class with the function that builds it.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

class ViewModelInitializer<T : ViewModel>(
    @JvmField val viewModelClass: Class<T>,
    @JvmField val initializer: (CreationExtras) -> T
)
