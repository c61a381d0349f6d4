/*
 * Connects SettingChangePasswordActivity's annotated fields to the views in its layout and sends
 * taps on six controls to its onViewClicked. The constructor finds each view by id under the
 * source view and writes it into the activity's field. For each clickable view it also keeps the
 * view in a click field and attaches a listener. unbind undoes this and may run only once: it
 * nulls the activity's view fields and removes every listener it attached, so the activity stops
 * holding its views.
 */
package com.raldelin.activities.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class SettingChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private SettingChangePasswordActivity target;

  /**
   * Click views are kept only so unbind can remove the listener from the same view object.
   */
  private View clickIvBack;

  private View clickIvEyeNew;

  private View clickIvEyeOld;

  private View clickIvEyeConfirm;

  private View clickBtnDonate;

  private View clickFlBack;

  @UiThread
  public SettingChangePasswordActivity_ViewBinding(SettingChangePasswordActivity target) {
    // With no explicit source, views are searched from the activity window's decor view, which
    // contains the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingChangePasswordActivity_ViewBinding(final SettingChangePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names the field and method so that a view missing from the layout gives a
    // readable error from findRequiredView; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    clickIvBack = view;
    // Each listener passes on the tapped view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvTitle'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye_old, "field 'ivEyeOld' and method 'onViewClicked'");
    target.ivEyeOld = Utils.castView(view, R.id.iv_eye_old, "field 'ivEyeOld'", ImageView.class);
    clickIvEyeOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye_new, "field 'ivEyeNew' and method 'onViewClicked'");
    target.ivEyeNew = Utils.castView(view, R.id.iv_eye_new, "field 'ivEyeNew'", ImageView.class);
    clickIvEyeNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye_confirm, "field 'ivEyeConfirm' and method 'onViewClicked'");
    target.ivEyeConfirm = Utils.castView(view, R.id.iv_eye_confirm, "field 'ivEyeConfirm'", ImageView.class);
    clickIvEyeConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_donate, "field 'btnDonate' and method 'onViewClicked'");
    target.btnDonate = Utils.castView(view, R.id.btn_donate, "field 'btnDonate'", Button.class);
    clickBtnDonate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    // pbLoader is declared as a plain View, so no cast step is needed.
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    clickFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingChangePasswordActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields so this check catches
    // the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etOldPassword = null;
    target.ivEyeOld = null;
    target.etNewPassword = null;
    target.ivEyeNew = null;
    target.etConfirmPassword = null;
    target.ivEyeConfirm = null;
    target.btnDonate = null;
    target.rlContainer = null;
    target.pbLoader = null;
    target.flBack = null;

    // Listeners are removed through the saved click views because the activity's fields were just
    // set to null.
    clickIvBack.setOnClickListener(null);
    clickIvBack = null;
    clickIvEyeOld.setOnClickListener(null);
    clickIvEyeOld = null;
    clickIvEyeNew.setOnClickListener(null);
    clickIvEyeNew = null;
    clickIvEyeConfirm.setOnClickListener(null);
    clickIvEyeConfirm = null;
    clickBtnDonate.setOnClickListener(null);
    clickBtnDonate = null;
    clickFlBack.setOnClickListener(null);
    clickFlBack = null;
  }
}
