// Stand-in for R8-renamed Hilt internals (component-manager entry point markers) that exist in no
// library: only the types the generated component bases implement.
package dagger.hilt.android.internal.managers;

public interface c {
    interface a_2 {}
    interface c_2 {}
}
