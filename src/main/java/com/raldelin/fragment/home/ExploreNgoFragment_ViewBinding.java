/*
 * Binds the explore fragment's eight views by id into its fields and routes clicks on the cross
 * icon to onViewClicked. Unbind undoes both the fields and the click listener. The constructor
 * runs on the UI thread with the inflated layout. Unbind clears target first, so a second call
 * throws.
 */
package com.raldelin.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class ExploreNgoFragment_ViewBinding implements Unbinder {
  private ExploreNgoFragment target;

  /**
   * Kept so unbind can remove the click listener from the cross icon after the fragment's field is
   * nulled.
   */
  private View ivCrossView;

  @UiThread
  public ExploreNgoFragment_ViewBinding(final ExploreNgoFragment target, View source) {
    this.target = target;

    target.rvNgo = Utils.findRequiredViewAsType(source, R.id.rv_ngo, "field 'rvNgo'", RecyclerView.class);
    // Bound as a plain View with no type check, matching the fragment's View field.
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
    // Looked up once and then cast, since the same view serves both the field and the click
    // listener; the description names both, so a missing id reports each.
    View view = Utils.findRequiredView(source, R.id.iv_cross, "field 'ivCross' and method 'onViewClicked'");
    target.ivCross = Utils.castView(view, R.id.iv_cross, "field 'ivCross'", ImageView.class);
    ivCrossView = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoDataFound'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreNgoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNgo = null;
    target.pbLoader = null;
    target.rlContainer = null;
    target.etSearch = null;
    target.ivCross = null;
    target.tvNoDataFound = null;
    target.progressBar = null;
    target.swipeRefresh = null;

    // Removing the listener stops a late click from calling into a fragment whose fields are
    // already null.
    ivCrossView.setOnClickListener(null);
    ivCrossView = null;
  }
}
