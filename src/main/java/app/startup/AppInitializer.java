/*
 * Finds and runs androidx.startup Initializer components for the application. getInstance shares
 * one instance, and discoverInitializers gathers Initializer classes named in a metadata Bundle
 * and then initializes each of them. initializeComponent builds each initializer through its
 * no-argument constructor and initializes that initializer's dependencies first. It caches every
 * created result, and a set of in-progress classes catches dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object lock = new Object();
    public static volatile AppInitializer instance;
    /**
     * Kept across calls, so a later discoverInitializers also visits classes found earlier; those
     * return their cached results.
     */
    public final HashSet discoveredClasses;
    public final Context appContext;
    /**
     * Maps a component class to what its create returned; a class already here is not created
     * again.
     */
    public final HashMap initializedComponents;

    /**
     * @param context Application context.
     */
    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.initializedComponents = new HashMap();
    }

    /**
     * Retrieves an instance of {@link AppInitializer}.
     *
     * @param context Application context.
     * @return An instance of {@link AppInitializer}
     */
    public static AppInitializer getInstance(Context context) {
        // The volatile field lets the unlocked first check see a fully built instance. The second
        // check inside the lock stops two threads from both constructing one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle metadata) {
        String initializerString = this.appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // Classes on the current dependency chain, shared by every initializeComponent
                // call in this scan.
                HashSet initializing = new HashSet();
                Iterator keyIterator = metadata.keySet().iterator();

                while (true) {
                    if (!keyIterator.hasNext()) {
                        Iterator discoveredClass = this.discoveredClasses.iterator();

                        while (true) {
                            while (discoveredClass.hasNext()) {
                                Class clazz = (Class) discoveredClass.next();
                                this.initializeComponent(clazz, initializing);
                            }

                            return;
                        }
                    }

                    String key = (String) keyIterator.next();
                    String value = metadata.getString(key, null);
                    // Only keys whose value equals the androidx_startup resource string are
                    // treated as class names. A key naming a class that cannot be found ends the
                    // scan with StartupException.
                    if (initializerString.equals(value)) {
                        Class component = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(component)) {
                            this.discoveredClasses.add(component);
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object initializeComponent(Class clazz, HashSet initializing) {
        if (androidx.tracing.Trace.isEnabled()) {
            Trace.beginSection(clazz.getSimpleName());
        }

        try {
            // For example, if A depends on B and B on A, initializing A adds A and recursing into
            // B adds B. B then reaches A, finds it in the set and throws. The outer calls wrap
            // this error in StartupException.
            if (initializing.contains(clazz)) {
                String closestThreadId = String.format("Cannot initialize %s. Cycle detected.", clazz.getName());
                throw new IllegalStateException(closestThreadId);
            } else {
                Object result;
                if (!this.initializedComponents.containsKey(clazz)) {
                    initializing.add(clazz);

                    try {
                        Constructor ex = clazz.getDeclaredConstructor();
                        Initializer thrown = (Initializer) ex.newInstance();
                        List parentIterator = thrown.dependencies();
                        if (!parentIterator.isEmpty()) {
                            Iterator instance = parentIterator.iterator();

                            while (instance.hasNext()) {
                                Class e = (Class) instance.next();
                                if (!this.initializedComponents.containsKey(e)) {
                                    this.initializeComponent(e, initializing);
                                }
                            }
                        }

                        // create runs only once every dependency has a result. The class then
                        // leaves the in-progress set and is cached.
                        result = thrown.create(this.appContext);
                        initializing.remove(clazz);
                        this.initializedComponents.put(clazz, result);
                        return result;
                    } catch (Throwable failure) {
                        throw new StartupException(failure);
                    }
                } else {
                    result = this.initializedComponents.get(clazz);
                    return result;
                }
            }
        } finally {
            Trace.endSection();
        }
    }
}
