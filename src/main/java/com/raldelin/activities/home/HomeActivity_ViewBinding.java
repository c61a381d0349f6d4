/*
 * Connects views of the activity's layout to the fields of a HomeActivity and routes clicks on
 * nine of them to its single onViewClicked method, then undoes both in unbind. The constructor
 * looks up each view under a root view, casts it to the field's type and stores it on the target.
 * The clickable views are also kept in this object's own fields so their listeners can be removed
 * later. unbind must follow the constructor, can run only once per binding, and clears the
 * activity's view fields before detaching the listeners.
 */
package com.raldelin.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private HomeActivity target;

  /**
   * Back-arrow view kept only so unbind can detach its click listener; each view field below does
   * the same for one other clickable view.
   */
  private View view2131296569;

  private View view2131296993;

  private View view2131296626;

  private View view2131296585;

  private View view2131296518;

  private View view2131296925;

  private View view2131296587;

  private View view2131296938;

  private View view2131296604;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's whole view tree; the content view must already be set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, then cast for the activity's field, stored
    // here for unbind and given a listener.
    View view;
    // The description names both the field and the handler, so a missing view reports exactly
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296569 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // first one, so a fast double tap on any of these views runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same handler, which has to tell the views apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, since
    // unbind only has to null the activity's field for them.
    target.rlChallenges = Utils.findRequiredViewAsType(source, R.id.rl_challenges, "field 'rlChallenges'", RelativeLayout.class);
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.ivNotificationDot = Utils.findRequiredViewAsType(source, R.id.iv_notification_red, "field 'ivNotificationDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_settings, "field 'ivSettings' and method 'onViewClicked'");
    target.ivSettings = Utils.castView(view, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.toolBarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolBarLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // dialogNgo is bound as a plain View, so no cast is done and any view type at that id is
    // accepted.
    target.dialogNgo = Utils.findRequiredView(source, R.id.dialog_ngo, "field 'dialogNgo'");
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", TabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_explore_close, "field 'ivExploreClose' and method 'onViewClicked'");
    target.ivExploreClose = Utils.castView(view, R.id.iv_explore_close, "field 'ivExploreClose'", ImageView.class);
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHomeContainer = Utils.findRequiredViewAsType(source, R.id.rl_home_container, "field 'rlHomeContainer'", RelativeLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvChallenges = Utils.findRequiredViewAsType(source, R.id.rv_challenges, "field 'rvChallenges'", RecyclerView.class);
    target.llTabbar = Utils.findRequiredViewAsType(source, R.id.ll_tabbar, "field 'llTabbar'", LinearLayout.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_my_feeds, "field 'ivMyFeeds' and method 'onViewClicked'");
    target.ivMyFeeds = Utils.castView(view, R.id.iv_my_feeds, "field 'ivMyFeeds'", ImageView.class);
    view2131296604 = view;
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
    HomeActivity target = this.target;
    // Reads the field into a local first so the check and the clearing work on one reference; the
    // field is then nulled at once, so any later call throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be released while the activity object
    // itself may still be referenced.
    target.ivBack = null;
    target.tvNext = null;
    target.rlChallenges = null;
    target.flBack = null;
    target.ivNotificationDot = null;
    target.ivSettings = null;
    target.ivEdit = null;
    target.flContainer = null;
    target.tvHeader = null;
    target.toolBarLayout = null;
    target.etSearch = null;
    target.tvTitleLeft = null;
    target.tvApply = null;
    target.dialogNgo = null;
    target.tabHome = null;
    target.tvTitle = null;
    target.ivExploreClose = null;
    target.rlHomeContainer = null;
    target.llSearch = null;
    target.recyclerView = null;
    target.tvClear = null;
    target.rvChallenges = null;
    target.llTabbar = null;
    target.pbLoader = null;
    target.swipeRefresh = null;
    target.progressBar = null;
    target.ivMyFeeds = null;

    // Removing each listener drops the anonymous listener's reference to the activity; nulling the
    // stored view afterwards means this binding no longer holds any views either.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
  }
}
