/*
 * Holds one public mutable int with no accessors or locking.
 */
package ads.banner;

public final class Counter {
    public int count;
}
