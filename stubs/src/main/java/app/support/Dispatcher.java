// Smallest type for an R8-merged interface name (app.support.Dispatcher.Callback) that
// app.color.DispatchAdapter implements; it exists in no library and nothing calls through it.
package app.support;

public final class Dispatcher {
    public interface Callback {
    }
}
