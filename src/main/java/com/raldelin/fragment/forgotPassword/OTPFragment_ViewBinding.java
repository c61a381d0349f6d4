/*
 * Binds the OTP screen's views. Four of them, btn_continue, tv_edit, tv_resend and iv_back, are
 * clickable, and each routes its clicks to the fragment's single onViewClicked, which must tell
 * them apart by view id. The views of those four are also kept in fields of this class, so unbind
 * can remove their listeners afterwards. The constructor needs an inflated layout that contains
 * every id looked up here.
 */
package com.raldelin.fragment.forgotPassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

/**
 * Binds OTPFragment's views and sends their clicks to onViewClicked; unbind() clears them.
 */
public class OTPFragment_ViewBinding implements Unbinder {
  private OTPFragment target;

  private View btnContinueView;

  private View tvEditView;

  private View tvResendView;

  private View ivBackView;

  @UiThread
  public OTPFragment_ViewBinding(final OTPFragment target, View source) {
    // The target is kept so that unbind can clear the fragment's fields.
    this.target = target;

    View view;
    target.tvOtpLbl = Utils.findRequiredViewAsType(source, R.id.tv_otp_lbl, "field 'tvOtpLbl'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // findRequiredView fails at once if the id is missing from the layout. The text names both the
    // field and the method, so the error says what the view was needed for.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    // castView fails if the view found is not a Button.
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    // DebouncingOnClickListener ignores a click that follows too quickly on the one before, so a
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelection = Utils.findRequiredViewAsType(source, R.id.tv_selection, "field 'tvSelection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onViewClicked'");
    target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
    tvResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The loader is bound as a plain View, so only its visibility is used.
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
    // The four code boxes are bound one by one; none of them gets a click listener.
    target.etOtp1 = Utils.findRequiredViewAsType(source, R.id.et_otp_1, "field 'etOtp1'", EditText.class);
    target.etOtp2 = Utils.findRequiredViewAsType(source, R.id.et_otp_2, "field 'etOtp2'", EditText.class);
    target.etOtp3 = Utils.findRequiredViewAsType(source, R.id.et_otp_3, "field 'etOtp3'", EditText.class);
    target.etOtp4 = Utils.findRequiredViewAsType(source, R.id.et_otp_4, "field 'etOtp4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops them from holding views after those views are
    // destroyed.
    target.tvOtpLbl = null;
    target.flContainer = null;
    target.btnContinue = null;
    target.tvSelection = null;
    target.tvEdit = null;
    target.tvTimer = null;
    target.tvResend = null;
    target.pbLoader = null;
    target.etOtp1 = null;
    target.etOtp2 = null;
    target.etOtp3 = null;
    target.etOtp4 = null;
    target.ivBack = null;

    // Each kept view drops its listener, which holds a reference to the fragment, and then the
    // field itself is cleared.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvResendView.setOnClickListener(null);
    tvResendView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
