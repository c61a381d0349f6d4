/*
 * Connects a SearchActivity to the views of its layout. The constructor finds each view by id
 * under the given root, or under the window's decor view by default, and stores it in the
 * activity's matching field. The back, cross, user, post and ngo views also get a click listener
 * that forwards to the activity's onViewClicked. Butter Knife's Utils lookups throw if a required
 * view is missing or has the wrong type, so binding must run after the layout is set. unbind
 * clears the activity's fields and detaches the listeners, and may run only once.
 */
package com.raldelin.activities.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null in unbind, which is how a second unbind is
   * detected.
   */
  private SearchActivity target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind can still reach them after
   * it has cleared the activity's fields.
   */
  private View view2131296569;

  private View view2131296578;

  private View view2131296385;

  private View view2131296380;

  private View view2131296377;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searching the whole window as the root requires the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296569 = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a quick double tap calls onViewClicked once.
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
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_user, "field 'btnUser' and method 'onViewClicked'");
    target.btnUser = Utils.castView(view, R.id.btn_user, "field 'btnUser'", Button.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", Button.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ngo, "field 'btnNgo' and method 'onViewClicked'");
    target.btnNgo = Utils.castView(view, R.id.btn_ngo, "field 'btnNgo'", Button.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // Looked up without a cast, since the activity stores it as a plain View.
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above instead of nulling the
    // fields again.
    this.target = null;

    target.ivBack = null;
    target.ivCross = null;
    target.etSearch = null;
    target.btnUser = null;
    target.btnPost = null;
    target.btnNgo = null;
    target.rvSearch = null;
    target.llContainer = null;
    target.pbLoader = null;
    target.tvNoData = null;

    // Removing the listeners drops the references to the activity that they hold through the
    // captured target.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
