/*
 * Pages through four tutorial animations, one Lottie animation per item. Each row is inflated from
 * a single layout, its Lottie view is found by ID and wrapped in an ItemBinding, and binding picks
 * the raw animation resource by position.
 */
package app.ui.handlers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R

class TutorialAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list order sets both the page order and the item count; for example, position 2 plays
     * tutorial_info3.
     */
    val animationIds =
        arrayListOf(
            R.raw.tutorial_info1,
            R.raw.tutorial_info2,
            R.raw.tutorial_info3,
            R.raw.tutorial_info4
        )




    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tutorial_item_layout, parent, false)
        // The row cannot be bound without this view, so creation throws an error naming the
        // missing ID.
        val lottieView = ViewBindings.findChildViewById<View>(view, R.id.tutorial_lottie) as LottieAnimationView?
        if (lottieView == null) {
            val resourceName = view.resources.getResourceName(R.id.tutorial_lottie)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root view is cast to RelativeLayout, so the layout's root element must be one.
        val binding = ItemBinding(13, view as RelativeLayout, lottieView)
        return TutorialViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TutorialViewHolder

        // position stays below animationIds.size because getItemCount returns that same size.
        val animationId = animationIds[position]
        (viewHolder.binding.mainView as LottieAnimationView).setAnimation(animationId)

    }

    override fun getItemCount(): Int {
        val size = animationIds.size
        return size
    }

    inner class TutorialViewHolder(val binding: ItemBinding) :
        RecyclerView.ViewHolder(binding.root as RelativeLayout)
}
