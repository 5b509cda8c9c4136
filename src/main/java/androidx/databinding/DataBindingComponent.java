package androidx.databinding;

/**
 * What the data-binding compiler generates for an app that declares no binding adapters that need
 * an instance: an empty component interface. No annotation processor runs in this build.
 */
public interface DataBindingComponent {
}
