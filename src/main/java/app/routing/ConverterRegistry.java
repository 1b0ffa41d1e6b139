/*
 * Keeps an ordered list of type-to-DataSourceProvider entries and looks up the provider for a
 * model class, synchronized on the registry.
 */
package app.routing;

import java.util.ArrayList;

import app.option.DataSourceProvider;

public final class ConverterRegistry {

    public final ArrayList<ConverterEntry<?>> entries = new ArrayList<>();

    public final synchronized <Z> DataSourceProvider<Z> find(Class<Z> modelClass) {
        int i = 0;
        int size = this.entries.size();
        while (i < size) {
            ConverterEntry entry = this.entries.get(i);
            i++;
            // The first entry whose type is the class itself or a supertype wins, so order
            // matters: an Object entry placed first would match every class. Returns null when
            // nothing matches.
            if (entry.type.isAssignableFrom(modelClass)) {
                return entry.handler;
            }
        }
        return null;
    }

    public static final class ConverterEntry<T> {
        public final Class<T> type;
        public final DataSourceProvider<T> handler;

        public ConverterEntry(Class<T> type, DataSourceProvider<T> handler) {
            this.type = type;
            this.handler = handler;
        }
    }
}
