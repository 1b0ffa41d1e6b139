/*
 * Checks that TaskStackBuilder builds a back stack from the manifest's parent-activity
 * declarations and launches it as one new task. Activities are registered with Robolectric's
 * package manager so the builder can look up each parent by name.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskStackBuilderTest {

    /**
     * Registers a manifest entry whose parentActivityName the builder follows; null marks the
     * root.
     */
    private static ComponentName activity(Application app, String name, String parent) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = app.getPackageName();
        info.name = name;
        info.parentActivityName = parent;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        return new ComponentName(app, name);
    }

    @Test
    public void addsTheParentChainRootFirstAndStartsItAsOneTask() {
        Application app = RuntimeEnvironment.getApplication();
        activity(app, "x.Root", null);
        activity(app, "x.Middle", "x.Root");
        ComponentName leaf = activity(app, "x.Leaf", "x.Middle");
        TaskStackBuilder builder = new TaskStackBuilder(app);
        builder.intents.add(new Intent("first"));
        // addParentStack walks Leaf → Middle → Root and inserts Root then Middle after the intents
        // already present, so "first" stays ahead. The leaf itself is not added, hence the
        // explicit add on the next line.
        builder.addParentStack(leaf);
        builder.intents.add(new Intent().setComponent(leaf));
        List<String> names = new ArrayList<>();
        for (Intent i : builder) {
            names.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        assertEquals(List.of("first", "x.Root", "x.Middle", "x.Leaf"), names);

        // All four intents are started, and Robolectric records them one by one for the loop below
        // to drain.
        builder.startActivities();
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(i);
        }
        assertEquals(4, started.size());
        Intent root = started.stream().filter(i -> "first".equals(i.getAction())).findFirst().get();
        // The first intent carries NEW_TASK, CLEAR_TASK and TASK_ON_HOME, so the whole stack
        // starts as a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME,
                root.getFlags());
        // The flags went on copies: the builder's own first intent keeps no flags or categories.
        assertNull(builder.intents.get(0).getCategories());
        assertEquals(0, builder.intents.get(0).getFlags());
    }
}
