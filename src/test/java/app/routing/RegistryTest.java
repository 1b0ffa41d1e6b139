/*
 * Tests two lookup tables. RouteRegistry groups routes under string keys in the order the keys
 * were first created, and findTargets collects each distinct target class whose route accepts the
 * given source and fits the requested type. ConverterRegistry scans its entries in insertion order
 * and returns the provider of the first entry whose class is a supertype of the query, or null if
 * none matches. The file loader must return the same File as its load data, and its handles call
 * must throw ClassCastException when given a String.
 */
package app.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.fileloader.FileModelLoader;
import app.option.DataSource;
import app.option.DataSourceProvider;
import app.option.Options;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RegistryTest {

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void routeRegistryFindsDistinctTargetsInKeyOrder() throws Exception {
        RouteRegistry registry = new RouteRegistry();
        FileModelLoader files = new FileModelLoader();
        registry.getOrCreateRoutes("Bitmap").add(new RouteRegistry.Route(Object.class, String.class, null));
        registry.getOrCreateRoutes("Gif").add(new RouteRegistry.Route(Number.class, StringBuilder.class, null));
        registry.getOrCreateRoutes("Bitmap").add(new RouteRegistry.Route(Integer.class, String.class, null));
        registry.getOrCreateRoutes("File").add(new RouteRegistry.Route(File.class, File.class, files));
        // Adding a second Bitmap route does not move that key, so the order stays the order of
        // first creation.
        assertEquals(Arrays.asList("Bitmap", "Gif", "File"), registry.keys);
        // Worked case: an Integer source fits the Object and Integer routes, both giving String,
        // and the Number route, giving StringBuilder. Both targets are CharSequences. String
        // appears only once, and the order follows the keys, Bitmap before Gif.
        assertEquals(Arrays.asList(String.class, StringBuilder.class), registry.findTargets(Integer.class, CharSequence.class));
        assertEquals(Arrays.asList(File.class), registry.findTargets(File.class, File.class));

        File f = new File("x");
        assertSame(f, files.buildLoadData(f, 1, 1, new Options()).get());
        assertThrows(ClassCastException.class, () -> files.handles("x", new Options()));
    }

    @Test
    public void converterRegistryTakesTheFirstSupertypeEntry() {
        DataSourceProvider<List> lists = options -> DataSource.SOURCE;
        DataSourceProvider<ArrayList> arrayLists = options -> DataSource.TRANSFORMED;
        ConverterRegistry registry = new ConverterRegistry();
        registry.entries.add(new ConverterRegistry.ConverterEntry<>(List.class, lists));
        registry.entries.add(new ConverterRegistry.ConverterEntry<>(ArrayList.class, arrayLists));
        // List is added before ArrayList and is a supertype of ArrayList, so it matches first and
        // the more specific entry is never reached for this query.
        assertSame(lists, registry.find(ArrayList.class));
        assertNull(registry.find(String.class));
        assertEquals(Object.class, SharedConverterHolder.DEFAULT.dataClass);
    }
}
