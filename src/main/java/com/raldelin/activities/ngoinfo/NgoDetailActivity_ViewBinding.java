/*
 * Binds the views of NgoDetailActivity's layout to the activity's fields, wires click handling,
 * and undoes both on unbind. The constructor looks up each required id under a root view, casts it
 * to the field's type and stores it on the target. Four clickable views are also kept in fields
 * here so unbind can detach their listeners later. The back arrow, back frame and bookmark route
 * clicks to onViewClicked(View), while the donate button calls the no-argument onViewClicked().
 * The binding holds the target until unbind, which can run successfully only once.
 */
package com.raldelin.activities.ngoinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class NgoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private NgoDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the next three fields
   * serve the same purpose.
   */
  private View ivBackView;

  private View flBackView;

  private View ivBookmarkView;

  private View btnDonateView;

  @UiThread
  public NgoDetailActivity_ViewBinding(NgoDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NgoDetailActivity_ViewBinding(final NgoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bookmark, "field 'ivBookmark' and method 'onViewClicked'");
    target.ivBookmark = Utils.castView(view, R.id.iv_bookmark, "field 'ivBookmark'", ImageView.class);
    ivBookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handlers, so each is looked up and cast in one call and is not
    // kept for unbind.
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.ivProfileNgo = Utils.findRequiredViewAsType(source, R.id.iv_profile_ngo, "field 'ivProfileNgo'", CircularImageView.class);
    target.tvNgoName = Utils.findRequiredViewAsType(source, R.id.tv_ngo_name, "field 'tvNgoName'", TextView.class);
    target.tvNgoCategory = Utils.findRequiredViewAsType(source, R.id.tv_ngo_category, "field 'tvNgoCategory'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tabNgoDescription = Utils.findRequiredViewAsType(source, R.id.tab_ngo_description, "field 'tabNgoDescription'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", FrameLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_donate, "field 'btnDonate' and method 'onViewClicked'");
    target.btnDonate = Utils.castView(view, R.id.btn_donate, "field 'btnDonate'", Button.class);
    btnDonateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three handlers, this one calls the no-argument onViewClicked, so the
        // clicked view is not passed along.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NgoDetailActivity target = this.target;
    // A second unbind call fails here instead of acting on a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; any code that reads these fields
    // after unbind gets null.
    target.ivBack = null;
    target.flBack = null;
    target.ivBookmark = null;
    target.rlToolbar = null;
    target.ivProfileNgo = null;
    target.tvNgoName = null;
    target.tvNgoCategory = null;
    target.llContainer = null;
    target.tabNgoDescription = null;
    target.viewPager = null;
    target.pbLoader = null;
    target.coordinator = null;
    target.btnDonate = null;

    // Removing the listeners drops the anonymous handler instances, each of which holds the final
    // target reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    ivBookmarkView.setOnClickListener(null);
    ivBookmarkView = null;
    btnDonateView.setOnClickListener(null);
    btnDonateView = null;
  }
}
