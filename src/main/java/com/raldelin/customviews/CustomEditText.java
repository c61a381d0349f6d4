/*
 * Edit text that adds no behaviour of its own; each of its constructors only forwards its
 * arguments to the matching AppCompatEditText constructor, so it can be created from code or
 * inflated from XML.
 */
package com.raldelin.customviews;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


}
