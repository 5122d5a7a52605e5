package androidx.databinding;

/**
 * The component the data-binding compiler generates for a module that declares no binding
 * adapters of its own: the binding classes only pass it through.
 */
public interface DataBindingComponent {
}
