/*
 * Inflates its layout into itself as a vertical LinearLayout, fills the title and the value from
 * the XML attributes, and then lets code read and change only the value.
 */
package it.telvoro.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A label (rob_title) over its value (robText, attribute rob_text). */
public class TitleTextRow extends LinearLayout {
    private final TextView value;

    public TitleTextRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.title_text_row, this);
        value = findViewById(R.id.title_text_row_value);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleTextRow);
        ((TextView) findViewById(R.id.title_text_row_title)).setText(a.getString(R.styleable.TitleTextRow_rob_title));
        value.setText(a.getString(R.styleable.TitleTextRow_rob_text));
        // Recycled only after both strings have been read, since a recycled TypedArray must not be
        // read again.
        a.recycle();
    }

    public String getRobText() {
        // Returns what the value view shows, whether it came from XML or from setRobText.
        return value.getText().toString();
    }

    public void setRobText(String text) {
        value.setText(text);
    }
}
