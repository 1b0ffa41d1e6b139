/*
 * Shows a grid of gallery images to pick from, with a bottom bar that previews the current
 * selection. After binding the required views by hand, it observes the shared GalleryViewModel. It
 * sets up a three-column grid whose adapter reports selection changes to SelectionHandler and
 * camera taps to CameraClickHandler. The grid is filled from cached images or by asking the view
 * model to load them. cameraFile and cameraLauncher are shared with CameraClickHandler, and
 * clearSelection resets the adapter's selection state.
 */
package app.callbacks

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentImageBinding
import app.draw.AnalyticsLogger
import app.print.FilePathModel
import app.print.SpacingItemDecoration
import app.ui.handlers.FileSelectAdapter
import com.example.printerapp.viewmodels.GalleryViewModel
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import java.io.File

class ImagePickerFragment : PrintFragment(R.layout.fragment_image) {
    /**
     * Null until onViewCreated has found every required view.
     */
    var binding: FragmentImageBinding? = null
    /**
     * Scoped to the activity, so loaded and selected images are shared with, and outlive, this
     * fragment's view.
     */
    val viewModel: GalleryViewModel by activityViewModels()

    var recyclerView: RecyclerView? = null
    @JvmField var adapter: FileSelectAdapter? = null
    var selectedImages: ArrayList<FilePathModel>? = null
    /**
     * Written by SelectionHandler on each selection change; it decides how many preview thumbnails
     * are shown.
     */
    var selectedCount = 0

    companion object {
        const val defaultCount = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind the layout's views, remembering which one was missing
        var id = R.id.iv_image1
        // For example, if rv_images is absent, id still holds R.id.rv_images when control falls
        // through to the throw, so the message names that view.
        val ivImage1 = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (ivImage1 != null) {
            id = R.id.iv_image2
            val ivImage2 = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (ivImage2 != null) {
                id = R.id.iv_image3
                val ivImage3 = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (ivImage3 != null) {
                    id = R.id.rl_bottom_layout
                    val rlBottomLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                    if (rlBottomLayout != null) {
                        id = R.id.rv_images
                        // The grid is only checked for presence here; it is looked up again below
                        // with findViewById and is not kept in the binding.
                        if (ViewBindings.findChildViewById<RecyclerView>(view, id) != null) {
                            id = R.id.tv_done
                            val tvDone = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvDone != null) {
                                id = R.id.tv_selected
                                val tvSelected = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvSelected != null) {
                                    binding = FragmentImageBinding(
                                        ivImage1,
                                        ivImage2,
                                        ivImage3,
                                        rlBottomLayout,
                                        tvDone,
                                        tvSelected
                                    )

                                    // One callback class serves all three result sources; the
                                    // second argument differs per source: 2 for imagesLiveData, 1
                                    // for selectedLiveData, 0 for the camera result.
                                    viewModel.imagesLiveData.observe(
                                        viewLifecycleOwner,
                                        GalleryResultCallback(this, 2)
                                    )
                                    viewModel.selectedLiveData.observe(
                                        viewLifecycleOwner,
                                        GalleryResultCallback(this, 1)
                                    )
                                    recyclerView = view.findViewById(R.id.rv_images)
                                    recyclerView?.apply {
                                        layoutManager = GridLayoutManager(this@ImagePickerFragment.context, 3)
                                    }

                                    recyclerView?.addItemDecoration(SpacingItemDecoration())
                                    val onSelectionChanged = SelectionHandler(this)
                                    val onCameraClick = CameraClickHandler(this)

                                    // Through these two handlers the adapter reaches back into
                                    // this fragment: SelectionHandler writes binding views and
                                    // selectedCount, and CameraClickHandler writes cameraFile.
                                    adapter = FileSelectAdapter(
                                        selectionHandler = onSelectionChanged,
                                        cameraClickHandler = onCameraClick
                                    )

                                    recyclerView?.adapter = adapter


                                    // A non-empty cached list is shown at once without reloading;
                                    // otherwise the loader is shown and loading is left to the
                                    // view model.
                                    selectedImages = AnalyticsLogger.galleryImages as ArrayList<FilePathModel>?
                                    if (selectedImages.isNullOrEmpty()) {
                                        showLoader()
                                        viewModel.loadImages()
                                    } else {
                                        adapter?.items = selectedImages
                                        // The whole list is replaced, so the whole grid is
                                        // redrawn.
                                        adapter?.notifyDataSetChanged()

                                    }

                                    binding?.tvDone?.setOnClickListener(GeneralClickListener(this, 2))
                                    // Returning here skips the throw below, which is reached only
                                    // when a required view was not found.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    /**
     * Target file of the current camera capture, set by CameraClickHandler just before launching;
     * null until the first capture.
     */
    @JvmField var cameraFile: File? = null

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the activity result API requires.
     */
    val cameraLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GalleryResultCallback(this, 0)
    )

    /**
     * Unchecks every item, empties the adapter's selected files and names, passes the emptied list
     * to the adapter's onSelectionChanged and redraws the grid. Does nothing when the adapter or
     * its items are null.
     */
    fun clearSelection() {
        adapter?.let { selectAdapter ->
            selectAdapter.items?.let { items ->
                for (item in items) {
                    item.isCheck = false
                }
                val selectedItems = selectAdapter.selectedFiles
                selectedItems?.clear()
                selectAdapter.selectedNames?.clear()
                if (selectedItems != null) {
                    // No change is reported when the adapter has no selected-files list.
                    selectAdapter.onSelectionChanged(selectedItems)
                }
                selectAdapter.notifyDataSetChanged()
            }
        }
    }

}
