/*
 * Connects VoterUserActivity's layout to its fields by resource id. Only the back icon gets a
 * click listener, which calls onViewClicked. Every other view is a plain lookup and cast onto the
 * activity. The back icon is also kept here so unbind() can remove its listener once the
 * activity's fields are nulled. A second unbind() call throws.
 */
package com.raldelin.activities.feeds;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/**
 * Binds VoterUserActivity's views and sends their clicks to onViewClicked; unbind() clears them.
 */
public class VoterUserActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind(); a null value marks the bindings as already released.
   */
  private VoterUserActivity target;

  /**
   * Kept apart from the activity field, which unbind() nulls before the listener is removed.
   */
  private View ivBackView;

  /**
   * Uses the window's decor view as the search root, so it must run after the layout is set.
   */
  @UiThread
  public VoterUserActivity_ViewBinding(VoterUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each listed id must exist under source with the stated type. Otherwise the lookup or the cast
   * throws IllegalStateException, naming the quoted field.
   */
  @UiThread
  public VoterUserActivity_ViewBinding(final VoterUserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat tap until the main thread has run the re-enable
    // step posted by the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // fl_back is only bound here, with no listener, so taps on it do not reach onViewClicked.
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", FrameLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.tvPrivateDonation = Utils.findRequiredViewAsType(source, R.id.tv_private_donation, "field 'tvPrivateDonation'", TextView.class);
  }

  /**
   * Nulls each bound field on the activity, then detaches the back icon's listener, which holds a
   * reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    VoterUserActivity target = this.target;
    // Guards against a repeated unbind(); the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.flBack = null;
    target.ivEdit = null;
    target.ivSettings = null;
    target.tvHeader = null;
    target.tvTitleLeft = null;
    target.tvNext = null;
    target.etSearch = null;
    target.llSearch = null;
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.tvNoData = null;
    target.pbLoader = null;
    target.rlMain = null;
    target.tvPrivateDonation = null;

    // Removing the listener drops the anonymous object's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
