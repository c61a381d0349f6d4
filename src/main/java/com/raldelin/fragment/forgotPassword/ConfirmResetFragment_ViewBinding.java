/*
 * Binds the OK button of ConfirmResetFragment's layout to its btnOk field and sends taps on it to
 * onViewClicked(); unbind clears both once and throws on a second call.
 */
package com.raldelin.fragment.forgotPassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class ConfirmResetFragment_ViewBinding implements Unbinder {
  private ConfirmResetFragment target;

  /**
   * The OK button, kept so unbind can remove its click listener.
   */
  private View view2131296378;

  @UiThread
  public ConfirmResetFragment_ViewBinding(final ConfirmResetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the tapped view is not passed on; taps that arrive
        // before the main thread re-enables clicks are dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmResetFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;

    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
