/*
 * Wraps one LinkedHashMap, so iteration follows insertion order; entries() returns that same map
 * rather than a copy, so callers share any edits.
 */
package shared;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A string-keyed map holder, as its users read it: the SCAR signal store and the view-model map
 * builder. (The given code had it as an R8-merged class, androidx.lifecycle.u_2, that exists in no
 * library.)
 */
public final class MapHolder {
    public final Map entries = new LinkedHashMap();

    public MapHolder() {}

    public MapHolder(int kind) {}

    public Map entries() { return entries; }
}
