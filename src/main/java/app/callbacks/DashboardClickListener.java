/*
 * Routes taps on dashboard views to one of five actions chosen by the type code fixed at
 * construction: opening the navigation drawer, scanning with the camera, picking from the gallery,
 * opening the billing screen, or navigating to history. The drawer, scan and gallery branches
 * reach the hosting MainActivity through the fragment and ignore the tap when the fragment has no
 * activity. The billing and history branches call fragment methods directly without that check.
 * Analytics events are logged before the scan, gallery and view-all actions, but not before the
 * drawer or billing actions.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.example.printerapp.ui.activities.MainActivity;
import com.example.printerapp.ui.fragments.DashboardFragment;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import engine.app.inapp.BillingListActivityNew;

import app.draw.AnalyticsLogger;
import ads.AnalyticsTracker;

public final class DashboardClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 opens the drawer, 1 scans, 2 opens the gallery, 3 opens
     * billing, and every other value, negatives included, goes to history.
     */
    public final int type;
    public final DashboardFragment fragment;

    public DashboardClickListener(DashboardFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                DashboardFragment host = fragment;
                // The cast assumes the host is a MainActivity; getActivity returns null once the
                // fragment is detached, and then nothing happens.
                MainActivity activity = (MainActivity) host.getActivity();
                if (activity != null) {
                    DrawerLayout drawerLayout = activity.drawerLayout;
                    if (drawerLayout != null) {
                        // Throws IllegalArgumentException when the layout has no start drawer.
                        drawerLayout.openDrawer(GravityCompat.START);
                    }
                }
                break;
            }
            case 1: {
                DashboardFragment host = fragment;
                AnalyticsLogger.logEvent(host, "Dashboard_Scan");
                MainActivity activity = (MainActivity) host.getActivity();
                if (activity != null) {
                    // Without camera permission, both pending flags are set on the activity before
                    // the request is made, so they are already in place when the result returns;
                    // with permission the camera opens at once.
                    if (!activity.hasCameraPermission()) {
                        activity.awaitingPendingAction = true;
                        activity.pendingCamera = true;
                        activity.requestCameraPermission();
                    } else {
                        activity.openCamera();
                    }
                }
                break;
            }
            case 2: {
                DashboardFragment host = fragment;
                AnalyticsLogger.logEvent(host, "Dashboard_Gallery");
                MainActivity activity = (MainActivity) host.getActivity();
                if (activity != null) {
                    activity.openGallery();
                }
                break;
            }
            case 3: {
                DashboardFragment host = fragment;
                // Both extras are passed as false, so the billing screen is opened neither with a
                // back arrow nor marked as coming from the splash screen.
                Intent intent = new Intent(host.getContext(), BillingListActivityNew.class);
                intent.putExtra("isShowBackArrow", false);
                intent.putExtra("isFromSplash", false);
                host.startActivity(intent);
                break;
            }
            default: {
                DashboardFragment host = fragment;
                AnalyticsLogger.logEvent(host, "Dashboard_View_All");
                // Navigation to history happens first, and the tracker call then receives the
                // fragment's activity and the screen tag DASHBOARD_FRAGMENT.
                NavHostFragment.findNavController(host).navigate(R.id.navigation_history, null);
                AnalyticsTracker.getInstance().track(host.getActivity(), "DASHBOARD_FRAGMENT", false);
                break;
            }
        }
    }
}
