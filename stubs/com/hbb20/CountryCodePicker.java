package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for CountryCodePicker: shows the default country code. */
public class CountryCodePicker extends TextView {
    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+91");
    }
}
