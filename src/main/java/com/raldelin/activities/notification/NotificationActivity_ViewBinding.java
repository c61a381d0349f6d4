/*
 * Binds NotificationActivity's layout views to its fields and routes clicks on the back arrow and
 * back frame to onViewClicked(View). The constructor finds each required id under the root view
 * and casts it to its field's type. It keeps the two clickable views so unbind can detach their
 * listeners. unbind clears the target's fields and listeners, and it can run successfully only
 * once.
 */
package com.raldelin.activities.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null marks bindings that were already cleared.
   */
  private NotificationActivity target;

  private View ivBackView;

  private View flBackView;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Takes the decor view as the root, so setContentView must run first or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field and method in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener collapses rapid repeated taps into a single call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    target.rvRecentActivity = Utils.findRequiredViewAsType(source, R.id.rv_recent_activity, "field 'rvRecentActivity'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", RelativeLayout.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_no_data_found, "field 'tvNoDataFound'", TextView.class);
    // pbLoader is declared as a plain View, so it is fetched without a cast, and any view type
    // with that id fits.
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // Like ivBack, this view is kept in flBackView because its listener must be removed on unbind.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackView = view;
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
    NotificationActivity target = this.target;
    // Calling unbind a second time throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.ivBack = null;
    target.tvHeader = null;
    target.rvRecentActivity = null;
    target.llContainer = null;
    target.tvNoDataFound = null;
    target.pbLoader = null;
    target.progressBar = null;
    target.swipeRefresh = null;
    target.flBack = null;

    // Detaching the listeners drops the references the views hold to the activity through the
    // anonymous handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
