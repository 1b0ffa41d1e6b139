/*
 * Shows printing options as cards, each with an icon and a name taken from a PrintingOptions
 * entry. Each card's click goes to a DialogClickListener built with 0, this adapter and the bound
 * option. The adapter also exposes clickHandler and options publicly.
 */
package app.ui.handlers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DashboardOptionHandler
import app.print.PrintingOptions
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R

class PrintOptionAdapter(
    context: Context,
    val options: ArrayList<PrintingOptions>,
    @JvmField val clickHandler: DashboardOptionHandler
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created once from the constructor context and reused for every row that is inflated.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OptionViewHolder

        val option = options[position]
        viewHolder.icon.setImageResource(option.icon)
        viewHolder.title.text = option.name
        val dialogClickListener =
            DialogClickListener(
                0,
                this,
                option
            )
        // A new listener is set on each bind, so a recycled card always refers to the option it
        // now shows.
        viewHolder.cardView.setOnClickListener(dialogClickListener)


    }

    override
    fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int


    ): RecyclerView.ViewHolder {


        val view =
            inflater.inflate(R.layout.printing_option_item_layout, parent, false)
        return OptionViewHolder(view)
    }


    /**
     * As an inner class, each holder keeps a reference to the enclosing adapter; its property
     * initializers and init block run in declaration order.
     */
    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {


        val cardView: CardView = itemView.findViewById(R.id.card_view)
        val icon: ImageView = itemView.findViewById(R.id.imageView)

        init {
            val proBadge: ImageView = itemView.findViewById(R.id.iv_pro)
        }

        val title: TextView = itemView.findViewById(R.id.item_name)


    }


}
