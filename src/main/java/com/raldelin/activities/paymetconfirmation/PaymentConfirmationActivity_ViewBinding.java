/*
 * Connects PaymentConfirmationActivity's two annotated view fields to views in a layout and clears
 * them again. The one-argument constructor looks both views up in the activity's decor view, and
 * unbind nulls both fields.
 */
package com.raldelin.activities.paymetconfirmation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldelin.R;

public class PaymentConfirmationActivity_ViewBinding implements Unbinder {
    private PaymentConfirmationActivity target;

    @UiThread
    public PaymentConfirmationActivity_ViewBinding(PaymentConfirmationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentConfirmationActivity_ViewBinding(PaymentConfirmationActivity target, View source) {
        this.target = target;

        // If the id is missing or the view has the wrong type, the lookup throws an exception that
        // names the field.
        target.wvPayment = Utils.findRequiredViewAsType(source, R.id.wv_payment, "field 'wvPayment'", WebView.class);
        target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentConfirmationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call fail the check above.
        this.target = null;

        target.wvPayment = null;
        target.pbLoader = null;
    }
}
