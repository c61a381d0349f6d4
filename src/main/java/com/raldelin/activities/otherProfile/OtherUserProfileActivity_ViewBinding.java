/*
 * Connects OtherUserProfileActivity to its layout. Each view is looked up in the given root, cast
 * to its field's type and stored on the activity, and six of them get click listeners that forward
 * to onViewClicked. The one-argument constructor searches the window's decor view, so it works
 * only after the content view is set. unbind reverses this, clearing the fields and listeners, and
 * may run only once.
 */
package com.raldelin.activities.otherProfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class OtherUserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees the null and throws.
   */
  private OtherUserProfileActivity target;

  /**
   * Clickable views kept here so unbind can remove their listeners after the activity's fields are
   * nulled.
   */
  private View ivBackView;
  private View ivProfileImgView;
  private View ivOverflowView;
  private View tvFollowersView;
  private View btnFollowView;
  private View flBackView;

  @UiThread
  public OtherUserProfileActivity_ViewBinding(OtherUserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserProfileActivity_ViewBinding(final OtherUserProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the given description when the id is not
    // in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks on any such view until the main thread runs
    // its posted re-enable, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile_img, "field 'ivProfileImg' and method 'onViewClicked'");
    target.ivProfileImg = Utils.castView(view, R.id.iv_profile_img, "field 'ivProfileImg'", CircularImageView.class);
    ivProfileImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_overflow, "field 'ivOverflow' and method 'onViewClicked'");
    target.ivOverflow = Utils.castView(view, R.id.iv_overflow, "field 'ivOverflow'", ImageView.class);
    ivOverflowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which finds and casts in one step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_followers, "field 'tvFollowers' and method 'onViewClicked'");
    target.tvFollowers = Utils.castView(view, R.id.tv_followers, "field 'tvFollowers'", TextView.class);
    tvFollowersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    btnFollowView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of running twice.
    this.target = null;

    target.ivBack = null;
    target.ivProfileImg = null;
    target.ivOverflow = null;
    target.tvName = null;
    target.tvFollowers = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.llMain = null;
    target.btnFollow = null;
    target.flBack = null;

    // Listeners are removed through the saved views, since the activity's fields are already null
    // at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivProfileImgView.setOnClickListener(null);
    ivProfileImgView = null;
    ivOverflowView.setOnClickListener(null);
    ivOverflowView = null;
    tvFollowersView.setOnClickListener(null);
    tvFollowersView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
