/*
 * Connects a SearchNgoActivity to its layout's views. The constructor finds each view by id under
 * the given root, or under the window's decor view by default, and stores it in the activity's
 * matching field, failing if a view is missing or of the wrong type. The back and cross views
 * alone get click listeners, each forwarding to onViewClicked through a debouncing listener. Both
 * views are also kept here so unbind can remove those listeners after clearing the activity's
 * fields; unbind may run once, and a second call throws.
 */
package com.raldelin.activities.search;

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

public class SearchNgoActivity_ViewBinding implements Unbinder {
  private SearchNgoActivity target;

  private View view2131296569;

  private View view2131296578;

  @UiThread
  public SearchNgoActivity_ViewBinding(SearchNgoActivity target) {
    // Searching the decor view requires setContentView to have run, as onCreate does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNgoActivity_ViewBinding(final SearchNgoActivity target, View source) {
    this.target = target;

    View view;
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cross, "field 'ivCross' and method 'onViewClicked'");
    target.ivCross = Utils.castView(view, R.id.iv_cross, "field 'ivCross'", ImageView.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored as a plain View, so no type check is made.
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNgoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into the exception above.
    this.target = null;

    target.rvSearch = null;
    target.ivBack = null;
    target.ivCross = null;
    target.pbLoader = null;
    target.rlMain = null;
    target.etSearch = null;
    target.tvNoData = null;
    target.progressBar = null;
    target.swipeRefresh = null;

    // Detaching the listeners drops the references to the activity that they hold through the
    // captured target.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
  }
}
