/*
 * Ties a bound custom tabs service to the component it came from, so callers can reach both after
 * binding.
 */
package app.customtabs;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

/**
 * Pairs a custom tabs service binder with its component name. Both fields are fixed at
 * construction.
 */
public class CustomTabsClient {
    public final ICustomTabsService service;
    public final ComponentName componentName;

    /**
     * Stores both arguments as given, without null checks.
     */
    public CustomTabsClient(ICustomTabsService customTabsService, ComponentName componentName) {
        this.service = customTabsService;
        this.componentName = componentName;
    }
}
