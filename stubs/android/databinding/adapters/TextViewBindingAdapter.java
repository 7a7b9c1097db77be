// Stand-in for the data-binding runtime (android.databinding:adapters, not served): the text
// adapter the generated bindings call.
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text unless the view already shows the same characters (keeps cursor and spans). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        boolean oldEmpty = oldText == null || oldText.length() == 0;
        if (text == oldText || (text == null && oldEmpty)) {
            return;
        }
        if (text != null && oldText != null && !(text instanceof android.text.Spanned)
                && TextUtils.equals(text.toString(), oldText.toString())) {
            return;
        }
        view.setText(text);
    }
}
