/*
 * Connects a SignUpFragment's fields to views inside the given layout and sends clicks on five of
 * those views to the fragment's single onViewClicked method. The constructor looks up each view by
 * id in source, casting it where the field has a specific widget type. It also keeps the five
 * clickable views in its own fields, so unbind can still reach them after the fragment's fields
 * are cleared. unbind may run only once after construction: it drops the target, nulls every field
 * it set on the fragment, then detaches the click listeners. Clicks pass through Butter Knife's
 * DebouncingOnClickListener, which suppresses rapid repeat taps.
 */
package com.raldelin.fragment.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;
import com.hbb20.CountryCodePicker;

public class SignUpFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  private SignUpFragment target;

  /**
   * Facebook button, kept here so unbind can remove its listener; each of the four fields below
   * plays the same role for one clickable view.
   */
  private View view2131296370;

  /**
   * Google button, held for unbind.
   */
  private View view2131296374;

  /**
   * Sign-up button, held for unbind.
   */
  private View view2131296382;

  /**
   * Password eye icon, held for unbind.
   */
  private View view2131296588;

  /**
   * Back icon, held for unbind.
   */
  private View view2131296569;

  /**
   * Must run on the UI thread, and every id used below must exist under source; Butter Knife
   * throws for a missing view, and the quoted string names the field in that error.
   */
  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    // Scratch reference, reused for each view that gets both a field and a click listener.
    View view;
    // findRequiredViewAsType looks up the view and casts it in one step, so a layout widget of the
    // wrong class fails here rather than later.
    target.spinnerCountryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'spinnerCountryCode'", CountryCodePicker.class);
    target.cbTermServices = Utils.findRequiredViewAsType(source, R.id.cb_term_services, "field 'cbTermServices'", CheckBox.class);
    target.tvSignGood = Utils.findRequiredViewAsType(source, R.id.tv_sign_good, "field 'tvSignGood'", TextView.class);
    target.etFullname = Utils.findRequiredViewAsType(source, R.id.et_fullname, "field 'etFullname'", EditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
    target.llContainerForm = Utils.findRequiredViewAsType(source, R.id.ll_container_form, "field 'llContainerForm'", LinearLayout.class);
    // Kept as a plain View, so no cast is needed.
    target.vCenter = Utils.findRequiredView(source, R.id.v_center, "field 'vCenter'");
    // Clickable views are first found untyped and then cast, so the same View object receives both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_facebook, "field 'btnFacebook' and method 'onViewClicked'");
    target.btnFacebook = Utils.castView(view, R.id.btn_facebook, "field 'btnFacebook'", ImageButton.class);
    view2131296370 = view;
    // Every listener in this class forwards to the same onViewClicked; the fragment tells the
    // sources apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google, "field 'btnGoogle' and method 'onViewClicked'");
    target.btnGoogle = Utils.castView(view, R.id.btn_google, "field 'btnGoogle'", ImageButton.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onViewClicked'");
    target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", RelativeLayout.class);
    // Bound as a plain View, so any widget class works for this id.
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tvOr'", TextView.class);
    // Uses the support library's AppCompatTextView, so the layout must declare that class or a
    // subclass for the cast to pass.
    target.tvTermsConditions = Utils.findRequiredViewAsType(source, R.id.tv_terms_conditions, "field 'tvTermsConditions'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips even if a later step throws.
    this.target = null;

    // Nulling these leaves the fragment holding no references to the old view hierarchy.
    target.spinnerCountryCode = null;
    target.cbTermServices = null;
    target.tvSignGood = null;
    target.etFullname = null;
    target.etMobileNumber = null;
    target.llContainerForm = null;
    target.vCenter = null;
    target.btnFacebook = null;
    target.btnGoogle = null;
    target.etEmail = null;
    target.etPassword = null;
    target.btnSignUp = null;
    target.flContainer = null;
    target.pbLoader = null;
    target.ivEye = null;
    target.ivBack = null;
    target.tvOr = null;
    target.tvTermsConditions = null;

    // Listeners are removed through the stored views, because the fragment's fields are already
    // null; this also stops the views keeping the anonymous listeners, and through them the
    // fragment, reachable.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
  }
}
