package app.callbacks

import android.os.Environment
import app.print.FileUtils
import com.example.printerapp.ui.fragments.TextFragment
import java.io.File

class TextBackClickCoroutine(val fragment: TextFragment) {
	// Read on the main thread when the back arrow is tapped: the fragment is detached by the time
	// the background run starts.
	private val context = fragment.context

	fun run() {
		// Removes the AirPrintTxtTemp folder under the app's external Documents directory.
		FileUtils.deleteRecursively(
			context,
			File(context?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "AirPrintTxtTemp")
		)
	}

}
