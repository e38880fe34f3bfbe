package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Stand-in for androidx.databinding:databinding-adapters' TextViewBindingAdapter (not served): the
 * android:text setter that generated bindings call. An unchanged text is not set again.
 */
public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        // Unlike the library, span-only changes are skipped.
        if (!TextUtils.equals(text, view.getText())) {
            view.setText(text);
        }
    }
}
