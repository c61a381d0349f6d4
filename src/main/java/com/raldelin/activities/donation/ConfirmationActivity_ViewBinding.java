/*
 * Binds the confirmation screen's OK button, success text and two images into the activity's
 * fields, and routes OK clicks to its no-argument onViewClicked(). unbind() reverses this and may
 * run once.
 */
package com.raldelin.activities.donation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class ConfirmationActivity_ViewBinding implements Unbinder {
  private ConfirmationActivity target;

  /**
   * Kept only so unbind() can detach the OK button's listener.
   */
  private View view2131297008;

  @UiThread
  public ConfirmationActivity_ViewBinding(ConfirmationActivity target) {
    // Searches the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmationActivity_ViewBinding(final ConfirmationActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", Button.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
    target.tvSuccessMsg = Utils.findRequiredViewAsType(source, R.id.tv_success_msg, "field 'tvSuccessMsg'", TextView.class);
    target.ivImageDonation = Utils.findRequiredViewAsType(source, R.id.iv_image_donation, "field 'ivImageDonation'", ImageView.class);
    target.ivCreateBet = Utils.findRequiredViewAsType(source, R.id.iv_create_bet, "field 'ivCreateBet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmationActivity target = this.target;
    // A second unbind() throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.tvSuccessMsg = null;
    target.ivImageDonation = null;
    target.ivCreateBet = null;

    view2131297008.setOnClickListener(null);
    view2131297008 = null;
  }
}
