package app.callbacks

import android.os.Environment
import app.print.FileUtils
import com.example.printerapp.ui.fragments.TextFragment
import java.io.File

class TextBackClickCoroutine(val fragment: TextFragment) {
	fun run() {
		// Removes the AirPrintTxtTemp folder under the app's external Documents directory.
		FileUtils.deleteRecursively(
			fragment.context,
			File(fragment.context?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "AirPrintTxtTemp")
		)
	}

}
