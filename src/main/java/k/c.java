package k;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

/**
 * Pairs a custom tabs service binder with its component name. Both fields are fixed at
 * construction.
 */
public class c {
    public final ICustomTabsService a;
    public final ComponentName b;

    public c(ICustomTabsService customTabsService, ComponentName componentName) {
        this.a = customTabsService;
        this.b = componentName;
    }
}
