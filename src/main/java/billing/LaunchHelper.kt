/*
 * Exposes the purchase flags and price-offer settings as getters that re-read AppConfig and
 * app.config.LaunchHelper on every access, so callers never hold a stale copy.
 */
package billing

import android.content.Context
import config.AppConfig

/** The purchase flags (held in AppConfig) and the price-offer settings, as the billing page names them. */
object LaunchHelper {
    val isWeeklyPurchased get() = AppConfig.weeklyStatus
    val isMonthlyPurchased get() = AppConfig.monthlyStatus
    val isQuarterlyPurchased get() = AppConfig.quarterlyStatus
    val isHalfYearPurchased get() = AppConfig.halfYearlyStatus
    val isYearlyPurchased get() = AppConfig.yearlyStatus
    val isProPurchased get() = AppConfig.proStatus
    /**
     * Fully qualified because this object shares its simple name with the class it reads from.
     */
    val priceOfferEnabled: String? get() = app.config.LaunchHelper.priceOfferEnabled
    val priceOfferType: String? get() = app.config.LaunchHelper.priceOfferType

    /** The free plan is the active one while nothing is bought. */
    fun isFreeActive(context: Context) = !AppConfig.hasPurchased(context)
}
