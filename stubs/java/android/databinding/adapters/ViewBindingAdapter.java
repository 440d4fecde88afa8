/*
 * Stand-in for android.databinding.adapters.ViewBindingAdapter of the data binding runtime 3.1.x
 * (com.android.databinding:adapters), which no registry serves: the background setter that the
 * generated bindings call.
 */
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
