package di;

import app.component.ComponentLifecycle;
import app.viewmodel2.HiltViewModelProvider;

/**
 * Base type that joins the view model map interfaces. It declares no members.
 */
public abstract class ViewModelComponentBase
    implements HiltViewModelProvider.ViewModelMapProvider, ComponentLifecycle {
}
