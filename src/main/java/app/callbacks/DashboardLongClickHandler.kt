package app.callbacks

import com.example.printerapp.ui.fragments.DashboardFragment

/**
 * Invoking this callback has no effect.
 */
class DashboardLongClickHandler(private val fragment: DashboardFragment) : (Boolean) -> Unit {
	override fun invoke(p1: Boolean) {
		// A long click needs no handling here.
	}

}
