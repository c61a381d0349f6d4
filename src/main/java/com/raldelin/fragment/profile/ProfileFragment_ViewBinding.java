/*
 * Connects a ProfileFragment to the views of its layout and later releases them, implementing
 * Butter Knife's Unbinder contract. The constructor looks up each required view by id in the given
 * root, casts it, and stores it in the fragment's fields. Eight clickable views get listeners that
 * all forward to the fragment's single onViewClicked method. unbind must come after construction
 * and may run only once; it nulls the fragment's view fields and detaches those listeners.
 */
package com.raldelin.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null marks the bindings as released.
   */
  private ProfileFragment target;

  /**
   * Each view field below holds one clickable view so unbind can remove its listener, because the
   * fragment's own fields are cleared first.
   */
  private View view2131296618;

  private View view2131296755;

  private View view2131296963;

  private View view2131296962;

  private View view2131296450;

  private View view2131296452;

  private View view2131296457;

  private View view2131296447;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method, so a failed lookup for this id
    // reports them.
    view = Utils.findRequiredView(source, R.id.iv_profile_img, "field 'ivProfileImage' and method 'onViewClicked'");
    // The cast checks the found view against CircularImageView; a different view type in the
    // layout fails here rather than at first use.
    target.ivProfileImage = Utils.castView(view, R.id.iv_profile_img, "field 'ivProfileImage'", CircularImageView.class);
    view2131296618 = view;
    // The debouncing listener suppresses rapid repeat taps, so onViewClicked is not fired twice
    // for one quick double tap. The fragment tells the eight sources apart through the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_capture_image, "field 'rlCaptureImage' and method 'onViewClicked'");
    target.rlCaptureImage = Utils.castView(view, R.id.rl_capture_image, "field 'rlCaptureImage'", RelativeLayout.class);
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handlers are found and cast in one call and not kept in a local field,
    // because unbind has no listener to remove from them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_following, "field 'tvFollowing' and method 'onViewClicked'");
    target.tvFollowing = Utils.castView(view, R.id.tv_following, "field 'tvFollowing'", TextView.class);
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_followers, "field 'tvFollowers' and method 'onViewClicked'");
    target.tvFollowers = Utils.castView(view, R.id.tv_followers, "field 'tvFollowers'", TextView.class);
    view2131296962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The icon is bound on its own, while clicks are taken by the enclosing cvDonation layout; the
    // same pairing repeats for favorite, recent activity and my bets.
    target.ivDonation = Utils.findRequiredViewAsType(source, R.id.iv_donation, "field 'ivDonation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_donation, "field 'cvDonation' and method 'onViewClicked'");
    target.cvDonation = Utils.castView(view, R.id.cv_donation, "field 'cvDonation'", RelativeLayout.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_fav_ngo, "field 'cvFavNgo' and method 'onViewClicked'");
    target.cvFavNgo = Utils.castView(view, R.id.cv_fav_ngo, "field 'cvFavNgo'", RelativeLayout.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivRecentActivity = Utils.findRequiredViewAsType(source, R.id.iv_recent_activity, "field 'ivRecentActivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_recent_activity, "field 'cvRecentActivity' and method 'onViewClicked'");
    target.cvRecentActivity = Utils.castView(view, R.id.cv_recent_activity, "field 'cvRecentActivity'", RelativeLayout.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivMyBets = Utils.findRequiredViewAsType(source, R.id.iv_my_bets, "field 'ivMyBets'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_charity, "field 'cvCharity' and method 'onViewClicked'");
    target.cvCharity = Utils.castView(view, R.id.cv_charity, "field 'cvCharity'", RelativeLayout.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These last views only show loading state and content, so they carry no listener.
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", ProgressBar.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before any other step means a failure partway through still leaves the
    // binder marked as unbound.
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after its view hierarchy is gone.
    target.ivProfileImage = null;
    target.rlCaptureImage = null;
    target.tvName = null;
    target.tvEmail = null;
    target.tvFollowing = null;
    target.tvFollowers = null;
    target.ivDonation = null;
    target.cvDonation = null;
    target.ivFavorite = null;
    target.cvFavNgo = null;
    target.ivRecentActivity = null;
    target.cvRecentActivity = null;
    target.ivMyBets = null;
    target.cvCharity = null;
    target.pbLoader = null;
    target.llMain = null;
    target.tvPhoneNumber = null;

    // The anonymous listeners capture target, so removing them from each stored view breaks that
    // link; these fields are set in the constructor and are not null here unless unbind runs
    // twice.
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
