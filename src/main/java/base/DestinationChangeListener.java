/*
 * Keeps the main activity's drawer closed and locked on every navigation destination except the
 * graph's start, where it unlocks it. The drawer is read from the activity on each change, so a
 * change that arrives before the drawer is set does nothing.
 */
package base;

import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.example.printerapp.ui.activities.MainActivity;

/** The drawer can be opened on the dashboard (the graph's start) only. */
public final class DestinationChangeListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public DestinationChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        DrawerLayout drawer = activity.drawerLayout;
        if (drawer == null) return;
        drawer.setDrawerLockMode(destination.getId() == controller.getGraph().getStartDestination()
                ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
