/*
 * Stand-in for android.databinding.DataBinderMapper of the data binding runtime 3.1.x
 * (com.android.databinding:library), which no registry serves: the base of the app's generated
 * android.databinding.DataBinderMapperImpl, which DataBindingUtil asks for bindings.
 */
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    public DataBinderMapper() {
    }

    /** A new binding for the root view of layoutId. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** A new binding for a layout whose inflation gave several root views. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id for a root view's tag, or 0 when the tag names no binding layout. */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);
}
