/*
 * Refreshes the image picker's bottom bar each time the adapter reports a new selection. The bar
 * is visible only while something is selected, and the count label and fragment.selectedCount take
 * the list size. Thumbnails are loaded with Coil from file URIs of the selected files.
 */
package app.callbacks

import android.net.Uri
import android.util.Log
import android.view.View
import app.print.FilePathModel
import coil.load
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R

class SelectionHandler(private val fragment: ImagePickerFragment) :
    Function1<List<FilePathModel>, Unit> {
    override fun invoke(selected: List<FilePathModel>) {
        // With an empty list the bar is hidden, but the thumbnails keep their earlier visibility
        // because no branch below matches zero.
        if (selected.isNotEmpty()) {
            fragment.binding?.rlBottomLayout?.visibility =
                View.VISIBLE
        } else {
            fragment.binding?.rlBottomLayout?.visibility =
                View.GONE
        }
        // Kept on the fragment so the branches below and the fragment read the same count.
        fragment.selectedCount = selected.size
        fragment.binding?.tvSelected?.text =
            fragment.getString(
                R.string.selected_item,
                fragment.selectedCount
            )
        Log.d("TAG", "onBackClick: >>33" + fragment.selectedCount)
        // Preview up to the last three selected images
        when {
            fragment.selectedCount == 1 -> {
                fragment.binding?.ivImage1?.visibility =
                    View.VISIBLE
                fragment.binding?.ivImage2?.visibility =
                    View.GONE
                fragment.binding?.ivImage3?.visibility =
                    View.GONE
                // Only the first thumbnail receives an image; the other two are hidden, not
                // cleared.
                fragment.binding?.ivImage1?.let {
                    it.load(
                        Uri.fromFile(selected[0].file)
                    )
                }
            }

            fragment.selectedCount == 2 -> {
                fragment.binding?.ivImage1?.visibility =
                    View.VISIBLE
                fragment.binding?.ivImage2?.visibility =
                    View.VISIBLE
                fragment.binding?.ivImage3?.visibility =
                    View.GONE
                fragment.binding?.ivImage1?.let {
                    it.load(
                        Uri.fromFile(selected[0].file)
                    )
                }
                fragment.binding?.ivImage2?.let {
                    it.load(
                        Uri.fromFile(selected[1].file)
                    )
                }
            }

            // Indexes count-3 to count-1 take the list's tail; with five items the thumbnails show
            // items 2, 3 and 4 in that order.
            fragment.selectedCount > 2 -> {
                fragment.binding?.ivImage1?.visibility =
                    View.VISIBLE
                fragment.binding?.ivImage2?.visibility =
                    View.VISIBLE
                fragment.binding?.ivImage3?.visibility =
                    View.VISIBLE
                fragment.binding?.ivImage1?.let {
                    it.load(
                        Uri.fromFile(selected[fragment.selectedCount - 3].file)
                    )
                }
                fragment.binding?.ivImage2?.let {
                    it.load(
                        Uri.fromFile(selected[fragment.selectedCount - 2].file)
                    )
                }
                fragment.binding?.ivImage3?.let {
                    it.load(
                        Uri.fromFile(selected[fragment.selectedCount - 1].file)
                    )
                }
            }
        }

    }
}
