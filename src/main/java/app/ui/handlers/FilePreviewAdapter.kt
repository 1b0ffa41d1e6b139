/*
 * Shows a list of image file paths as previews in a RecyclerView, each row with a thumbnail loaded
 * by Coil, an "n/total" counter and a remove button. The view type returned for each row is itself
 * a layout resource ID, so onCreateViewHolder inflates whichever layout layoutMode selects. The
 * mutable files list and the position field are shared with DeleteFileHandler, which removes
 * files[position] after a confirmed delete, reports the new size through clickHandler and redraws
 * every row.
 */
package app.ui.handlers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import coil.load
import java.io.File
import kotlin.reflect.KFunction1

class FilePreviewAdapter(val clickHandler: KFunction1<Int?, Unit>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var files: ArrayList<String>? = null
    @JvmField var context: Context? = null
    /**
     * 0 selects the grid layout; any other value, including the default 1, selects the list
     * layout.
     */
    var layoutMode = 1
    /**
     * DeleteFileHandler reads this index and skips removal when it is negative.
     */
    @JvmField var position: Int = 0

    override fun getItemViewType(position: Int): Int {
        return if (layoutMode == 0) R.layout.selected_file_preview_grid else R.layout.selected_file_preview_layout

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
        context = parent.context


        return FilePreviewViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FilePreviewViewHolder

        val currentImagePath = files?.get(position)
        val imageView = viewHolder.imageView
        imageView.load(File(currentImagePath))
        // For position 0 in a list of 3 files this shows "1/3".
        viewHolder.countLabel.text = "" + (position + 1) + '/' + files?.size

        val dialogClickListener = DialogClickListener(1, this, viewHolder)
        viewHolder.removeButton.setOnClickListener(dialogClickListener)

    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are bound until files is set.
        val size = files?.size ?: 0
        return size
    }


    class FilePreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val removeButton: ImageView
        val imageView: ImageView
        val countLabel: TextView

        init {
            val itemLayout: ConstraintLayout = itemView.findViewById(R.id.rl_parent)
            removeButton = itemView.findViewById(R.id.iv_remove)
            imageView =
                itemView.findViewById(R.id.iv_image)
            countLabel = itemView.findViewById(R.id.tv_file_count)
        }
    }
}
