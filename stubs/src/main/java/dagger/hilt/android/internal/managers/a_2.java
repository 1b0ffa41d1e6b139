// Stand-in for an R8-renamed Hilt internal (a component-manager entry point marker) that exists in
// no library: only the type the generated component bases implement.
package dagger.hilt.android.internal.managers;

public interface a_2 {
    interface a_3 {}
}
