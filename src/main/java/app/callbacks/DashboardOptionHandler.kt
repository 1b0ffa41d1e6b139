/*
 * Routes a dashboard option, given as its displayed label, to the matching action. Each branch
 * first logs an analytics event and then either opens the text editor or file picker on
 * MainActivity, runs PromptHelper's free-use check with a result handler, or navigates to the
 * email screen. Labels are compared with the fragment's string resources, so a label that matches
 * none of them does nothing.
 */
package app.callbacks

import androidx.navigation.fragment.findNavController
import app.draw.AnalyticsLogger
import app.print.PromptHelper
import com.example.printerapp.ui.activities.MainActivity
import com.example.printerapp.ui.fragments.DashboardFragment
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R

class DashboardOptionHandler(private val fragment: DashboardFragment) :
    Function1<String, Unit> {
    override fun invoke(selectItem: String) {
        if (selectItem == fragment.getString(R.string.text)) {
            AnalyticsLogger.logEvent(fragment, "Dashboard_Text")
            (fragment.activity as MainActivity?)?.openTextEditor()
        } else if (selectItem == fragment.getString(R.string.pdf)) {
            AnalyticsLogger.logEvent(fragment, "Dashboard_Pdf")
            (fragment.activity as MainActivity?)?.openFilePicker()
        } else if (selectItem == fragment.getString(R.string.drive)) {
            AnalyticsLogger.logEvent(fragment, "Dashboard_Drive")
            // Drive and webpage run the same check but pass different result handlers, and nothing
            // happens when the fragment has no context.
            fragment.context?.let { ctx ->
                PromptHelper.checkSecondFreeOrNot(ctx, DashboardResultHandler(fragment))
            }
        } else if (selectItem == fragment.getString(R.string.webpage)) {
            AnalyticsLogger.logEvent(fragment, "Dashboard_Webpage")
            fragment.context?.let { ctx ->
                PromptHelper.checkSecondFreeOrNot(ctx, DashboardResultHandlerB(fragment))
            }
        } else if (selectItem == fragment.getString(R.string.mail)) {
            AnalyticsLogger.logEvent(fragment, "Dashboard_Mail")
            // The navigation to the email destination happens first, then navigateToFragment is
            // told the request came from the dashboard.
            fragment.findNavController()
                .navigate(R.id.navigation_email, null)
            fragment.navigateToFragment(
                fragment.activity,
                "DASHBOARD_FRAGMENT"
            )
        }
    }
}
