/*
 * Collects an ordered list of activity intents and starts them as one new task. addParentStack
 * fills the list with a component's declared parent chain, root first. startActivities launches
 * the whole list: the first intent carries the task flags, and the last one ends up on top.
 * Iteration walks the same live list.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

public final class TaskStackBuilder implements Iterable<Intent> {
    public final ArrayList<Intent> intents = new ArrayList();
    public final Context context;

    public interface SupportParentable {
        Intent getSupportParentActivityIntent();
    }

    public TaskStackBuilder(Context context) {
        this.context = context;
    }

    /**
     * Throws IllegalStateException when the list is empty. Only a copy of the first intent gets
     * the flags, so the caller's intents keep their own flags. If ContextCompat.startActivities
     * reports failure, only a copy of the last intent is started, in a new task.
     */
    public final void startActivities() {
        if (!this.intents.isEmpty()) {
            Intent intent;
            ArrayList intents = this.intents;
            Intent[] intentArr2 = (Intent[]) intents.toArray(new Intent[0]);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_TASK_ON_HOME
            intentArr2[0] = new Intent(intentArr2[0]).addFlags(268484608);
            Context context = this.context;
            if (!ContextCompat.startActivities(context, intentArr2, null)) {
                intent = new Intent(intentArr2[intentArr2.length - 1]);
                // FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(268435456);
                context.startActivity(intent);
            }
            return;
        }
        throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
    }

    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        return this.intents.iterator();
    }

    public final void addParentStack(ComponentName componentName) {
        Context context = this.context;
        ArrayList arrayList = this.intents;
        int size = arrayList.size();
        try {
            // Each parent is inserted at the list size taken before the walk, so later ancestors
            // go in front. Example: for C whose parent is B whose parent is A, a list [X] becomes
            // [X, B] and then [X, A, B]. The walk stops at a component with no parent.
            for (Intent parent = NavUtils.getParentActivityIntent(context, componentName); parent != null;
                    parent = NavUtils.getParentActivityIntent(context, parent.getComponent())) {
                arrayList.add(size, parent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            // A component in the chain that cannot be resolved is rethrown as
            // IllegalArgumentException, and the parents found before it stay in the list.
            throw new IllegalArgumentException(e);
        }
    }
}
