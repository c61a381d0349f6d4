/*
 * Looks up the donate payment screen's views in a source view and stores them in the target
 * activity's fields. Clicks on the back icon and on the next text both go to the activity's
 * onViewClicked(View). The constructor runs on the UI thread and must finish before any of those
 * fields are read. unbind() clears every field and both click listeners, and may run only once per
 * instance.
 */
package com.raldelin.activities.donate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class DonatePaymentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value marks the bindings as cleared.
   */
  private DonatePaymentActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on the back icon.
   */
  private View view2131296569;

  private View view2131296993;

  @UiThread
  public DonatePaymentActivity_ViewBinding(DonatePaymentActivity target) {
    // With no explicit source, the whole window's decor view is searched, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DonatePaymentActivity_ViewBinding(final DonatePaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the id is absent, so a
    // layout without it stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296569 = view;
    // The listener forwards the clicked view, so onViewClicked can tell the back icon from the
    // next text by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.ivNotificationRed = Utils.findRequiredViewAsType(source, R.id.iv_notification_red, "field 'ivNotificationRed'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rlDonateContainer = Utils.findRequiredViewAsType(source, R.id.rlDonateContainer, "field 'rlDonateContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DonatePaymentActivity target = this.target;
    // Calling unbind() a second time throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.flBack = null;
    target.tvHeader = null;
    target.ivSettings = null;
    target.ivEdit = null;
    target.ivNotificationRed = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvNext = null;
    target.tvTitleLeft = null;
    target.flContainer = null;
    target.rlDonateContainer = null;

    // Removing the listeners drops the anonymous listeners' references back to the activity.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
  }
}
