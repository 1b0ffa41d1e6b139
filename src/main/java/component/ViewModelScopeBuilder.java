package component;

/** Builder of the view-model component (Hilt's ViewModelComponentBuilder). */
public interface ViewModelScopeBuilder {
}
