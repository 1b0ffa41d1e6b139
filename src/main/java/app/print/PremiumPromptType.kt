/*
 * Choice reported to the in-app premium prompt's click callback.
 */
package app.print

enum class PremiumPromptType {
    CONTINUE_WITH_ADS,
    EXPLORE_PREMIUM
}
