/*
 * Binds the views of ForgotPasswordFragment's layout to its fields and sends taps on the submit
 * button and the back arrow to onViewClicked(View). Both clickable views are kept in private
 * fields so unbind can remove their listeners; unbind nulls every field once and throws on a
 * second call.
 */
package com.raldelin.fragment.forgotPassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;
import com.hbb20.CountryCodePicker;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * The submit button and, in the field below, the back arrow, kept so unbind can detach their
   * click listeners.
   */
  private View view2131296383;

  private View view2131296569;

  /**
   * Every id must be present in source with the declared type, or the lookup throws an exception
   * naming the field.
   */
  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the fragment can tell submit and back apart by id; taps that
        // arrive before the main thread re-enables clicks are dropped.
        target.onViewClicked(p0);
      }
    });
    target.tvBackLogin = Utils.findRequiredViewAsType(source, R.id.tv_back_to_login, "field 'tvBackLogin'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // pbLoader is stored as a plain View without a type check.
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", CountryCodePicker.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.tvBackLogin = null;
    target.etEmail = null;
    target.etMobileNumber = null;
    target.llContainer = null;
    target.pbLoader = null;
    target.countryCode = null;
    target.flContainer = null;
    target.ivBack = null;

    // After this, taps on either view no longer reach the fragment.
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
  }
}
