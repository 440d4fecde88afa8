/*
 * Stand-in for android.databinding.adapters.TextViewBindingAdapter of the data binding runtime
 * 3.1.x (com.android.databinding:adapters), which no registry serves: the text setter that the
 * generated bindings call.
 */
package android.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text unless it is already shown; null counts as empty. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned || oldText instanceof Spanned) {
            if (text != null && text.equals(oldText)) {
                return;
            }
        } else if (TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
