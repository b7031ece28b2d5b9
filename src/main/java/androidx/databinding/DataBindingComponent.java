// A normal build generates this interface (the data binding annotation processor); this build has
// no such step, so the app holds it. It is empty because no binding adapter here is an instance
// method.
package androidx.databinding;

public interface DataBindingComponent {
}
