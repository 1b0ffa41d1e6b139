package app.callbacks

import com.example.printerapp.ui.fragments.DashboardFragment

/**
 * Invoking this callback has no effect.
 */
class DashboardSizeHandler(private val fragment: DashboardFragment) : (Int, Boolean) -> Unit {
	override fun invoke(p1: Int, p2: Boolean) {
		// The selected size needs no handling here.
	}

}
