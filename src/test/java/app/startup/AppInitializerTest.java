/*
 * Tests AppInitializer's discovery and creation order with three initializers that record their
 * creation in a shared static list. Top depends on Base, so discovering Top must create Base
 * first. A second request for Top must return the cached value without creating anything again.
 * Loop depends on itself and must stop with a StartupException.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * The list is static and shared by every run, so the test clears it first.
     */
    static final List<String> created = new ArrayList<>();

    public static class Base implements Initializer<String> {
        @Override public String create(Context context) { created.add("base"); return "base"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Collections.emptyList(); }
    }

    public static class Top implements Initializer<String> {
        @Override public String create(Context context) { created.add("top"); return "top"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Collections.singletonList(Base.class); }
    }

    public static class Loop implements Initializer<String> {
        @Override public String create(Context context) { return "loop"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Collections.singletonList(Loop.class); }
    }

    @Test
    public void createsDependenciesFirstOnceAndStopsCycles() {
        created.clear();
        AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
        Bundle metadata = new Bundle();
        // Only metadata entries whose value is "androidx.startup" name initializers; the entry
        // under the other key must be ignored.
        metadata.putString(Top.class.getName(), "androidx.startup");
        metadata.putString("other.key", "something else");
        initializer.discoverInitializers(metadata);
        assertEquals(List.of("base", "top"), created);
        // A fresh empty set is passed in as the in-progress path. Top is already initialized, so
        // the list of created names stays at two.
        assertEquals("top", initializer.initializeComponent(Top.class, new HashSet()));
        assertEquals(2, created.size());
        // The self-dependency must surface as a StartupException rather than as endless recursion.
        assertThrows(StartupException.class, () -> initializer.initializeComponent(Loop.class, new HashSet()));
    }
}
