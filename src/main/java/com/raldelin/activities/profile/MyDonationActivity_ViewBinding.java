/*
 * Binds the views of MyDonationActivity's layout to its fields and routes clicks on five of them
 * to the activity's onViewClicked(View). The constructor looks up each id under the source view,
 * checks its type and stores it on the target. It also keeps the five clickable views in its own
 * fields so that unbind can detach their listeners. It must be built after the layout is set,
 * because every lookup is required. unbind then clears the activity's fields and may run only
 * once.
 */
package com.raldelin.activities.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class MyDonationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private MyDonationActivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still reach
   * them to remove listeners after it has nulled the target's references.
   */
  private View ivBackView;
  private View ivEditView;
  private View fbDonateView;
  private View flBackView;
  private View ivSettingsView;

  @UiThread
  public MyDonationActivity_ViewBinding(MyDonationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDonationActivity_ViewBinding(final MyDonationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // missing. castView does the same if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so a fast double tap reaches onViewClicked once. The clicked view is passed so the activity
    // can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The iv_edit view is stored in the field ivCalendar, and the description strings name that
    // field in any error message.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivCalendar' and method 'onViewClicked'");
    target.ivCalendar = Utils.castView(view, R.id.iv_edit, "field 'ivCalendar'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in a single call.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.rvDonation = Utils.findRequiredViewAsType(source, R.id.rv_donation, "field 'rvDonation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fb_donate, "field 'fbDonate' and method 'onViewClicked'");
    target.fbDonate = Utils.castView(view, R.id.fb_donate, "field 'fbDonate'", FloatingActionButton.class);
    fbDonateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pbLoader is bound as a plain View, so no type check applies to it.
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
    target.tvTotalAmtDonated = Utils.findRequiredViewAsType(source, R.id.tv_total_amt_donated, "field 'tvTotalAmtDonated'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_no_data_found, "field 'tvNoDataFound'", TextView.class);
    target.tvLblDate = Utils.findRequiredViewAsType(source, R.id.tv_lbl_date, "field 'tvLblDate'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "field 'ivSettings' and method 'onViewClicked'");
    target.ivSettings = Utils.castView(view, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
    ivSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvLblAmount = Utils.findRequiredViewAsType(source, R.id.tv_lbl_amount, "field 'tvLblAmount'", TextView.class);
    target.rlTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_top_layout, "field 'rlTopLayout'", RelativeLayout.class);
    target.checkCumulative = Utils.findRequiredViewAsType(source, R.id.check_cumulative, "field 'checkCumulative'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDonationActivity target = this.target;
    // A repeated unbind fails fast instead of touching already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields releases the view hierarchy while the activity object lives on.
    // Any later use of these fields there throws NullPointerException.
    target.ivBack = null;
    target.ivCalendar = null;
    target.tvHeader = null;
    target.rvDonation = null;
    target.fbDonate = null;
    target.pbLoader = null;
    target.tvTotalAmtDonated = null;
    target.tvDate = null;
    target.tvNoDataFound = null;
    target.tvLblDate = null;
    target.progressBar = null;
    target.swipeToRefresh = null;
    target.flBack = null;
    target.ivSettings = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvNext = null;
    target.tvTitleLeft = null;
    target.tvLblAmount = null;
    target.rlTopLayout = null;
    target.checkCumulative = null;

    // Each anonymous listener holds the target, so removing them stops a retained view from
    // keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    fbDonateView.setOnClickListener(null);
    fbDonateView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    ivSettingsView.setOnClickListener(null);
    ivSettingsView = null;
  }
}
