/*
 * Holds one Intent in a final field, so the reference cannot change after construction.
 */
package app.customtabs;

import android.content.Intent;

/** A hand-built Custom Tab's VIEW intent (as CustomTabsIntent.intent). */
public final class CustomTabsIntentWrapper {
    public final Intent intent;

    public CustomTabsIntentWrapper(Intent intent) {
        this.intent = intent;
    }
}
