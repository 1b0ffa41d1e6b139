/*
 * Groups Route entries under string keys and answers which output classes can be produced from a
 * given model class. The keys list keeps the order in which keys were first used, because the
 * HashMap has no order, and findTargets walks routes in that order. Both methods synchronize on
 * the registry.
 */
package app.routing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.option.ModelLoader;

public final class RouteRegistry {

    public final ArrayList<String> keys = new ArrayList<>();
    public final HashMap<String, List<Route<?, ?>>> routes = new HashMap<>();

    /**
     * Returns the stored list itself, so routes added to it are seen by later lookups. Repeating a
     * key does not duplicate it in keys.
     */
    public final synchronized List<Route<?, ?>> getOrCreateRoutes(String key) {
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }
        List<Route<?, ?>> result = this.routes.get(key);
        if (result == null) {
            result = new ArrayList<>();
            this.routes.put(key, result);
        }
        return result;
    }

    public final synchronized ArrayList findTargets(Class modelClass, Class outClass) {
        ArrayList destination = new ArrayList<>();
        for (String key : this.keys) {
            List<Route<?, ?>> list = this.routes.get(key);
            if (list == null) {
                continue;
            }
            for (Route<?, ?> route : list) {
                // A route qualifies when its input type accepts modelClass and its output is a
                // subtype of outClass. For example, a route from Object to String matches a call
                // with (Integer, CharSequence). Each output class is listed once, in first-found
                // order.
                if (route.inputModelClass.isAssignableFrom(modelClass) && outClass.isAssignableFrom(route.outputViewClass)
                        && !destination.contains(route.outputViewClass)) {
                    destination.add(route.outputViewClass);
                }
            }
        }
        return destination;
    }

    public static final class Route<T, R> {
        public final Class<T> inputModelClass;
        public final Class<R> outputViewClass;
        public final ModelLoader<T, R> converter;

        public Route(Class<T> inputModelClass, Class<R> outputViewClass, ModelLoader<T, R> converter) {
            this.inputModelClass = inputModelClass;
            this.outputViewClass = outputViewClass;
            this.converter = converter;
        }
    }
}
