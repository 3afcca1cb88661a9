package androidx.databinding;

/**
 * Holds the instance binding adapters of the app. None of the app's adapters are instance methods,
 * so it declares no getters; bindings receive it only to pass it on.
 */
public interface DataBindingComponent {
}
