/*
 * Shows picked file thumbnails in which the first row is a camera tile and the other rows can be
 * ticked for selection. Binding loads each thumbnail with Coil, hides the checkbox and counter on
 * the camera tile, and wires click, checkbox and long-click listeners for each position. A card
 * click at position 0 calls the camera handler; at any other position it flips the checkbox, whose
 * listener calls setSelected. setSelected keeps selectedFiles, selectedNames and each item's
 * isCheck in step and reports the selection list to the caller.
 */
package app.ui.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.print.FilePathModel
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import coil.load

// Adapter for storage file explorer
class FileSelectAdapter(
    selectionHandler: (List<FilePathModel>) -> Unit,
    cameraClickHandler: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var items: List<FilePathModel>? = null
    val onSelectionChanged: (List<FilePathModel>) -> Unit = selectionHandler
    @JvmField val onItemClick: () -> Unit = cameraClickHandler
    /**
     * This same list object is passed to onSelectionChanged on every change, so the receiver sees
     * later edits unless it copies the list.
     */
    val selectedFiles = ArrayList<FilePathModel>()
    /**
     * Holds the paths of the selected files in the order they were added; an item with a null path
     * is selected without adding a name here.
     */
    @JvmField val selectedNames = ArrayList<String>()

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = (holder as FileViewHolder)
        val path = items?.get(position)?.file
        val icon = vh.icon

        // Coil shows the camera placeholder when path is null.
        icon.load(path) { fallback(R.drawable.ic_camera_placeholder) }

        val countText = vh.countText

        val checkbox = vh.checkBox
        if (position == 0) {
            checkbox.visibility = View.GONE
            countText.visibility = View.GONE
        } else {
            checkbox.visibility = View.VISIBLE
            countText.visibility = View.VISIBLE
        }

        // The listener is detached before isChecked is set, so restoring a recycled row's state
        // does not call setSelected.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = items?.get(position)?.isCheck == true
        checkbox.setOnCheckedChangeListener(CheckedChangeListener(position))

        val itemListener = ItemClickListener(position, vh)
        val cardView = vh.cardView
        cardView.setOnClickListener(itemListener)
        // Long presses are consumed and trigger no action.
        cardView.setOnLongClickListener(ConsumingLongClickListener())
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val holder = FileViewHolder(inflater.inflate(R.layout.itemview_layout, parent, false))

        return holder
    }

    fun setSelected(position: Int, selected: Boolean) {

        val paths = this@FileSelectAdapter.selectedNames
        val files = this@FileSelectAdapter.selectedFiles

        if (selected) {
            // The contains check keeps a repeated check event from adding the same file or name
            // twice.
            if (!files.contains(items?.get(position))) {
                items?.get(position)?.let { files.add(it) }
                items?.get(position)?.path?.let { paths.add(it) }
            }
        } else {
            if (files.contains(items?.get(position))) {
                files.remove(items?.get(position))
                paths.remove(items?.get(position)?.path)
            }
        }

        // isCheck is the value onBindViewHolder reads back to restore the checkbox after
        // scrolling.
        items?.get(position)?.isCheck = selected
        onSelectionChanged(files)
    }

    private inner class ConsumingLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            return true
        }
    }

    class FileViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val icon: ImageView = row.findViewById(R.id.iv_icon)
        val cardView: CardView = row.findViewById(R.id.cv_parent)
        val checkBox: CheckBox = row.findViewById(R.id.cb_checkbox)
        val countText: TextView = row.findViewById(R.id.tv_checkbox_count)
    }

    private inner class CheckedChangeListener(private val position: Int) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            setSelected(position, isChecked)
        }
    }

    private inner class ItemClickListener(private val position: Int, private val viewHolder: FileViewHolder) : View.OnClickListener {
        override fun onClick(v: View?) {
            // On camera item click
            if (position == 0) {
                onItemClick()
            } else {
                // Toggling the checkbox fires CheckedChangeListener, so a card tap goes through
                // setSelected just as a checkbox tap does.
                viewHolder.checkBox.isChecked = !viewHolder.checkBox.isChecked
            }
        }
    }
}
