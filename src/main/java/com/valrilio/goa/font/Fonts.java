/*
 * Eager singleton that sets a TextView's typeface to the platform default for a Typeface style
 * constant such as Typeface.BOLD_ITALIC.
 */
package com.valrilio.goa.font;

import android.graphics.Typeface;
import android.widget.TextView;

public class Fonts {
    private static final Fonts instance = new Fonts();

    public static Fonts getInstance() { return instance; }

    public void setTextViewFont(TextView textView, int style) {
        textView.setTypeface(Typeface.defaultFromStyle(style));
    }
}
