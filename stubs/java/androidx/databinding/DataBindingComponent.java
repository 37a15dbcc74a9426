// Stand-in for androidx.databinding.DataBindingComponent (Android data binding runtime, not served):
// the app registers no binding adapters, so the component is an empty type that is passed along.
package androidx.databinding;

public interface DataBindingComponent {
}
