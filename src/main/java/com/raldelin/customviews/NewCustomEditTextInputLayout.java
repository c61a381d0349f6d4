/*
 * Text input layout that adds no behaviour of its own; each of its three constructors only passes
 * its arguments to the matching TextInputLayout constructor, so it can be built in code or
 * inflated from XML layouts.
 */
package com.raldelin.customviews;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

public class NewCustomEditTextInputLayout extends TextInputLayout {
    public NewCustomEditTextInputLayout(Context context) {
        super(context);
    }

    public NewCustomEditTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewCustomEditTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
