/*
 * Binds MyFeedsActivity's views from a root view into its fields and sends taps on the back icon
 * and the search field to its onViewClicked through debouncing listeners. unbind() undoes this by
 * clearing the fields and detaching both listeners, and it may be called only once.
 */
package com.raldelin.activities.feeds;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class MyFeedsActivity_ViewBinding implements Unbinder {
  private MyFeedsActivity target;

  /**
   * Kept so unbind() can remove the click listener from the search field; the activity has no
   * field for that view.
   */
  private View view7f0a0130;

  /**
   * Kept so unbind() can remove the click listener from the back icon.
   */
  private View view7f0a0146;

  @UiThread
  public MyFeedsActivity_ViewBinding(MyFeedsActivity target) {
    // Uses the window's decor view as the root, so every bound id must be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFeedsActivity_ViewBinding(final MyFeedsActivity target, View source) {
    this.target = target;

    View view;
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
    // One lookup serves both the ivBack field and its click listener, which is why the plain View
    // is kept before the cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a0146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onViewClicked'");
    view7f0a0130 = view;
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
    MyFeedsActivity target = this.target;
    // The target is cleared on the first call, so a second unbind() fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameContainer = null;
    target.ivBack = null;
    target.flBack = null;
    target.tvHeader = null;

    view7f0a0146.setOnClickListener(null);
    view7f0a0146 = null;
    view7f0a0130.setOnClickListener(null);
    view7f0a0130 = null;
  }
}
