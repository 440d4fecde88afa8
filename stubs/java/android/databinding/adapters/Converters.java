/*
 * Stand-in for android.databinding.adapters.Converters of the data binding runtime 3.1.x
 * (com.android.databinding:adapters), which no registry serves: the colour-to-drawable
 * conversion that the generated bindings call.
 */
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
