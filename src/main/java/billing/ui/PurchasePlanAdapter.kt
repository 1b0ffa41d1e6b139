/*
 * Binds a list of billing plans into RecyclerView rows that show the price, an optional
 * struck-through earlier price, trial text and offer text, and mark which plan is selected or
 * already bought. Purchase state comes from static flags on LaunchHelper, and selectedPosition
 * picks the row that is highlighted when its plan is not owned. onBindViewHolder applies the
 * selection styling first and then a per-plan-type block, which may override the background and
 * the checkbox set just before. Row clicks go to ItemClickListener, and clickListener.onItemClick
 * is also fired from binding itself: at once for an owned plan, or after 100 ms for the selected
 * unowned one.
 */
package billing.ui

import listener.OnItemClickListener
import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.ItemClickListener
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import com.squareup.picasso.Picasso
import billing.BillingItem
import billing.LaunchHelper

class PurchasePlanAdapter(
    @JvmField val context: Context,
    val billingList: ArrayList<BillingItem>,
    @JvmField val clickListener: OnItemClickListener
) : RecyclerView.Adapter<PurchasePlanAdapter.PlanViewHolder>() {

    /**
     * Looks up each row's child views once when the row is inflated, so binding only assigns
     * values.
     */
    class PlanViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val priceText: TextView = view.findViewById(R.id.tv_price_pro)
        val originalPriceText: TextView = view.findViewById(R.id.tv_price_exp_original)
        val titleText: TextView = view.findViewById(R.id.tv_pro_title)
        val subscriptionText: TextView = view.findViewById(R.id.tv_price_subs)
        val iconView: ImageView = view.findViewById(R.id.iv_purchased_icon)
        val planCheckBox: CheckBox = view.findViewById(R.id.planPurchaseChk)
        val planLayout: RelativeLayout = view.findViewById(R.id.rl_parentPro)
        val activateButton: Button = view.findViewById(R.id.btn_active)

        companion object {
            const val viewType = 0
        }
    }

    /**
     * Maps a billing type string to its LaunchHelper flag; "free" is the only case that needs the
     * context, and any unlisted type, such as "lifetime", counts as not bought.
     */
    fun isPlanPurchased(planType: String): Boolean {
        return when (planType) {
            "weekly" -> LaunchHelper.isWeeklyPurchased
            "monthly" -> LaunchHelper.isMonthlyPurchased
            "quarterly" -> LaunchHelper.isQuarterlyPurchased
            "halfYear" -> LaunchHelper.isHalfYearPurchased
            "yearly" -> LaunchHelper.isYearlyPurchased
            "pro" -> LaunchHelper.isProPurchased
            "free" -> LaunchHelper.isFreeActive(context)
            else -> false
        }
    }
    /**
     * Index of the row drawn as selected, starting at the first row; binding compares each
     * position against it.
     */
    @JvmField var selectedPosition: Int = 0

    override fun getItemCount(): Int = billingList.size

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val billingItem = billingList[position]


        if (billingItem.hasIcon) {
            // Picasso loads the icon asynchronously, so the image can appear after the row is
            // already on screen.
            Picasso.get().load(billingItem.iconUrl).into(holder.iconView)
        }

        // fromHtml turns markup and entities into plain text before the currency is appended, so a
        // price "9.99" with currency "USD" shows as "9.99 USD".
        val price = Html.fromHtml(billingItem.productPrice).toString()+" "+billingItem.currency
        holder.priceText.text = price

        // The earlier price is shown only when priceOfferEnabled is "true" in any letter case and
        // priceOfferType is exactly "price".
        if (LaunchHelper.priceOfferEnabled != null &&LaunchHelper.priceOfferEnabled.equals("true", ignoreCase = true)  && LaunchHelper.priceOfferType == "price"  ) {
            val preProductPrice=Html.fromHtml(billingItem.preProductPrice).toString()
            holder.originalPriceText.text =preProductPrice
            holder.originalPriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        // All three tests check for emptiness; GONE hides the trial line so it takes no space in
        // the row.
        if(billingItem.trialDescription.isEmpty() || billingItem.trialDescription == "" || billingItem.trialDescription.length <=0){
            holder.subscriptionText.visibility= View.GONE
        }else{
            holder.subscriptionText.visibility= View.VISIBLE
            holder.subscriptionText.text=billingItem.trialDescription
        }


        if(billingItem.productOfferText.isEmpty() || billingItem.productOfferText == "" || billingItem.productOfferText.length <=0){
            holder.titleText.visibility= View.GONE
        }else{
            holder.titleText.visibility= View.VISIBLE
            holder.titleText.text=billingItem.productOfferText
        }


        // Holders are reused for other positions, so the checkbox is cleared before this row's
        // state is decided.
        holder.planCheckBox.isChecked = false
        if (position == selectedPosition) {
            // The selected row is highlighted only when its plan is not owned; owned plans are
            // restyled by the plan-type block below.
            if (!isPlanPurchased(billingItem.billingType)) {
                holder.planCheckBox.isChecked = true
                holder.planLayout.setBackgroundResource(R.drawable.purchased_plan_bg)

                // Handler() uses the binding thread's looper, so the callback runs after binding
                // returns, and it is posted again every time the selected row is rebound.
                Handler().postDelayed(Runnable {
                    clickListener.onItemClick(position)
                }, 100)

            } else {
                holder.planCheckBox.isChecked = false
                holder.planLayout.setBackgroundResource(R.drawable.inapp_corner_color_unselect)
            }
        } else {
            holder.planCheckBox.isChecked = false
            holder.planLayout.setBackgroundResource(R.drawable.inapp_corner_color_unselect)
        }
        // The click handler keeps the position and item from this bind, along with this adapter
        // and the value 2.
        holder.planLayout.setOnClickListener(ItemClickListener(position, billingItem, this, 2))

        // A purchased plan is marked active; plans below an already purchased one are dimmed.
        when (billingItem.billingType) {
            "weekly" -> if (LaunchHelper.isWeeklyPurchased) {
                // An owned plan is highlighted, its checkbox is replaced by the activate button,
                // and the listener is told right away, during the bind.
                holder.planLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                holder.planCheckBox.isChecked = true
                holder.planCheckBox.visibility = View.GONE
                holder.activateButton.visibility = View.VISIBLE
                clickListener.onItemClick(position)
            } else if (LaunchHelper.isProPurchased || LaunchHelper.isMonthlyPurchased || LaunchHelper.isQuarterlyPurchased ||LaunchHelper.isHalfYearPurchased || LaunchHelper.isYearlyPurchased) {
                // Plans rank weekly, monthly, quarterly, half year, yearly, pro; a row is dimmed
                // when any plan ranked above it is owned, so monthly dims once yearly is bought.
                holder.planLayout.alpha = 0.5f
            }

            "monthly" -> if (LaunchHelper.isMonthlyPurchased) {
                holder.planLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                holder.planCheckBox.isChecked = true
                holder.planCheckBox.visibility = View.GONE
                holder.activateButton.visibility = View.VISIBLE
                clickListener.onItemClick(position)
            } else if (LaunchHelper.isProPurchased || LaunchHelper.isQuarterlyPurchased || LaunchHelper.isHalfYearPurchased || LaunchHelper.isYearlyPurchased) {
                holder.planLayout.alpha = 0.5f
            }

            "quarterly" -> if (LaunchHelper.isQuarterlyPurchased) {
                holder.planLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                holder.planCheckBox.isChecked = true
                holder.planCheckBox.visibility = View.GONE
                holder.activateButton.visibility = View.VISIBLE
                clickListener.onItemClick(position)
            } else if (LaunchHelper.isProPurchased || LaunchHelper.isHalfYearPurchased || LaunchHelper.isYearlyPurchased) {
                holder.planLayout.alpha = 0.5f
            }

            "halfYear" -> if (LaunchHelper.isHalfYearPurchased) {
                holder.planLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                holder.planCheckBox.isChecked = true
                holder.planCheckBox.visibility = View.GONE
                holder.activateButton.visibility = View.VISIBLE
                clickListener.onItemClick(position)
            } else if (LaunchHelper.isProPurchased || LaunchHelper.isYearlyPurchased) {
                holder.planLayout.alpha = 0.5f
            }
            "yearly" -> if (LaunchHelper.isYearlyPurchased) {
                holder.planLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                holder.planCheckBox.isChecked = true
                holder.planCheckBox.visibility = View.GONE
                holder.activateButton.visibility = View.VISIBLE
                clickListener.onItemClick(position)
            } else if (LaunchHelper.isProPurchased) {
                holder.planLayout.alpha = 0.5f
            }
            "pro" -> if (LaunchHelper.isProPurchased) {
                // Pro has no dimming branch because no plan ranks above it.
                holder.planLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                holder.planCheckBox.isChecked = true
                holder.planCheckBox.visibility = View.GONE
                holder.activateButton.visibility = View.VISIBLE
                clickListener.onItemClick(position)
            }
            "free" -> LaunchHelper.isFreeActive(context)
            else -> {
                // Unknown or missing billing type
                holder.planCheckBox.isChecked = true
                holder.planCheckBox.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PurchasePlanAdapter.PlanViewHolder {

        // Passing null as the parent means the root's layout_ attributes from the XML are not
        // applied against the RecyclerView.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_purchase_item_new, null)
        return PlanViewHolder(view)
    }
}
