// Stand-in for an R8-merged class renamed into androidx.lifecycle that exists in no library: a
// string-keyed map holder (a Dagger map builder, and the SCAR signal store) as its users read it.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class u_2 {
    public final Map a = new LinkedHashMap();

    public u_2() {}

    public u_2(int kind) {}

    public Map a() { return a; }
}
