/*
 * Stand-in for android.databinding.DataBindingUtil of the data binding runtime 3.1.x
 * (com.android.databinding:library), which no registry serves. Written from its callers: it
 * inflates layouts and binds their root views through the app's DataBinderMapperImpl.
 */
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static DataBinderMapper sMapper;

    private DataBindingUtil() {
    }

    /** The app sets no default component: bindings receive null. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /**
     * The app's generated mapper is package-private and lies in the app's sources, not in the
     * stand-ins, so it is reached by name.
     */
    private static synchronized DataBinderMapper getMapper() {
        if (sMapper == null) {
            try {
                java.lang.reflect.Constructor<?> constructor =
                        Class.forName("android.databinding.DataBinderMapperImpl").getDeclaredConstructor();
                constructor.setAccessible(true);
                sMapper = (DataBinderMapper) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("android.databinding.DataBinderMapperImpl is not available", e);
            }
        }
        return sMapper;
    }

    /**
     * Returns the binding of a layout's root view: the one made before, or a new one for the
     * layout named by the root's tag. A view with neither gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding != null) {
            return (T) binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            return null;
        }
        int layoutId = getMapper().getLayoutId((String) tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return (T) getMapper().getDataBinder(getDefaultComponent(), root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) getMapper().getDataBinder(bindingComponent, root, layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean attached = parent != null && attachToParent;
        int firstChild = attached ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attached) {
            return bindAddedChildren(bindingComponent, parent, firstChild, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindAddedChildren(getDefaultComponent(), content, 0, layoutId);
    }

    /** Binds the root(s) that inflating layoutId added to parent from position firstChild on. */
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindAddedChildren(DataBindingComponent bindingComponent,
                                                                   ViewGroup parent, int firstChild, int layoutId) {
        int added = parent.getChildCount() - firstChild;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(firstChild), layoutId);
        }
        View[] roots = new View[added];
        for (int i = 0; i < added; i++) {
            roots[i] = parent.getChildAt(firstChild + i);
        }
        return (T) getMapper().getDataBinder(bindingComponent, roots, layoutId);
    }
}
