package app.print

/**
 * Two prompt outcomes, referred to by their constant names.
 */
enum class PremiumPromptType {
    CONTINUE_WITH_ADS,
    EXPLORE_PREMIUM;

    /** The names the dashboard's prompt handlers use, by position. */
    companion object {
        @JvmField val SUBSCRIBE = CONTINUE_WITH_ADS
        @JvmField val CONTINUE = EXPLORE_PREMIUM
    }
}
