/*
 * Lists print history entries with Coil-loaded thumbnails and names, capped to the first three in
 * compact mode. Rows show either an arrow or a checkbox according to selectionMode. Selection
 * state lives both in selectedItems and in each item's isCheck flag. setItemSelected updates both
 * and reports the selected count, and whether everything is selected, through onCountChanged.
 * selectAll applies setItemSelected to every item and then rebinds all rows. The layout resource
 * is chosen from the viewType field and passed through as the RecyclerView view type.
 */
package app.ui.handlers

import android.content.Context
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
import coil.imageLoader
import coil.request.ImageRequest
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import java.io.File

class HistoryAdapter(@JvmField val compactMode: Boolean, @JvmField val onItemClick: (Boolean) -> Unit, private val onCountChanged: (Int, Boolean) -> Unit, @JvmField val onItemLongClick: (File) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context? = null
    @JvmField var items: ArrayList<FilePathModel>? = null
    @JvmField val selectedItems = ArrayList<FilePathModel>()
    @JvmField var selectionMode: Boolean = false
    var viewType: Int = 0

    override fun getItemCount(): Int {
        // Compact mode shows at most three rows, so 7 items give 3 and 2 items give 2; it
        // dereferences items with !!, so items must be set first in that mode.
        return if (compactMode) {if (items!!.size > 3) 3 else items?.size ?: 0} else items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id itself serves as the view type, and onCreateViewHolder inflates it
        // directly.
        return if (viewType == 0) R.layout.print_history_layout else R.layout.print_history_list_layout
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val vh = (holder as HistoryViewHolder)

        // This guard matches the three-row cap in getItemCount.
        if (compactMode && position > 2) return

        items?.get(position)?.let { item ->
            val thumbnailView = vh.thumbnail
            val imageLoader = thumbnailView.context.imageLoader
            val requestBuilder = ImageRequest.Builder(thumbnailView.context)
            requestBuilder.data(item.bitmap)
            requestBuilder.target(thumbnailView)

            imageLoader.enqueue(requestBuilder.build())

            vh.nameText.text = item.file?.name
        }

        val checkBox = vh.checkBox
        // The listener is detached first, so restoring isCheck on a recycled row does not trigger
        // a selection change.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = items?.get(position)?.isCheck == true
        checkBox.setOnCheckedChangeListener(CheckedChangeListener(this, position, 1))

        val itemListener = ItemClickListener(position, this, vh, 1)
        val cardView = vh.cardView
        cardView.setOnClickListener(itemListener)
        cardView.setOnLongClickListener(SelectionLongClickListener(this, vh, position))

        // selectionMode is applied only as rows are bound, so a change shows only after the rows
        // are rebound.
        if (selectionMode) {
            checkBox.visibility = View.VISIBLE
            vh.arrowIcon.visibility = View.GONE
        } else {
            checkBox.visibility = View.GONE
            vh.arrowIcon.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val holder = HistoryViewHolder(inflater.inflate(viewType, parent, false))
        this.context = parent.context
        return holder
    }

    fun selectAll(selected: Boolean) {
        for (i in 0..<items!!.size)
            // The loop covers every item, not just the compact-mode rows, and onCountChanged fires
            // once for each item.
            setItemSelected(i, selected)
        // Rebinds all rows so that the checkboxes show the new isCheck values.
        notifyDataSetChanged()
    }

    fun setItemSelected(position: Int, selected: Boolean) {
        val selectedList = selectedItems
        if (selected) {
            if (!selectedList.contains(items?.get(position))) {
                items?.get(position)?.let { selectedList.add(it) }
            }
        } else {
            if (selectedList.contains(items?.get(position))) {
                selectedList.remove(items?.get(position))
            }
        }
        items?.get(position)?.isCheck = selected
        // Example: with 5 items, selecting all 5 reports (5, true), and deselecting one then
        // reports (4, false).
        onCountChanged(selectedItems.size, selectedItems.size == items?.size)
    }

    inner class HistoryViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val cardView: CardView = row.findViewById(R.id.cv_parent)
        @JvmField val checkBox: CheckBox = row.findViewById(R.id.cb_checkbox)
        val arrowIcon: ImageView = row.findViewById(R.id.iv_arrow)
        val thumbnail: ImageView = row.findViewById(R.id.iv_thumbnail)
        val nameText: TextView = row.findViewById(R.id.tv_name)
    }
}
