package app.callbacks

import app.print.FileUtils
import com.example.printerapp.ui.fragments.PrintHistoryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Deletes the selected files, leaves selection mode and refreshes the screen on the main thread.
suspend fun deleteFileJob(context: PrintHistoryFragment){
    context.adapter?.let {
        for (selectedFile in it.selectedItems) {
            FileUtils.deleteRecursively(it.context, selectedFile.file)
            it.items?.remove(selectedFile)
        }
        // Cleared only after the loop, which iterates over this same selection list.
        it.selectedItems.clear()
        it.selectionMode = false
        // Reports the new false value so the listener can leave selection mode.
        it.onItemClick.invoke(it.selectionMode)
        it.notifyDataSetChanged()
    }
    // Only the UI refresh is moved to the main thread.
    withContext(Dispatchers.Main) {
        context.refreshUi()
    }
}
