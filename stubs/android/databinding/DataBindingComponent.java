// Stand-in for the data-binding runtime (android.databinding:library, not served): the component
// that the build tools generate for an app's instance binding adapters. This app has none, so it
// holds no getters; bindings and DataBindingUtil pass it along unchanged (null by default).
package android.databinding;

public interface DataBindingComponent {
}
