/*
 * Declares the injection call and the factory that starts the retained component.
 */
package di;

/** The root component: injects the application and hands out the retained-component builder. */
public interface GeneratedComponent {
    void inject();

    ComponentFactory retainedComponentBuilder();
}
