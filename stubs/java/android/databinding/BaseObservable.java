/*
 * Stand-in for android.databinding.BaseObservable of the data binding runtime 3.1.x
 * (com.android.databinding:library), which no registry serves: the base of ViewDataBinding, whose
 * generated setters report each changed property.
 */
package android.databinding;

public class BaseObservable {

    /**
     * Tells listeners that every property may have changed. No code here registers for property
     * changes (the app has no two-way bindings), so there is no one to tell.
     */
    public void notifyChange() {
    }

    /** Tells listeners that property fieldId changed; see notifyChange. */
    public void notifyPropertyChanged(int fieldId) {
    }
}
