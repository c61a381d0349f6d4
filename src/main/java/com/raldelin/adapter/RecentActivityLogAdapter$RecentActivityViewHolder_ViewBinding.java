/*
 * ButterKnife binding for the activity-row holder. The constructor looks up the profile image,
 * button, activity text and card by id in the row view and assigns them to the holder's fields.
 * unbind later nulls each field and the stored target, so a second unbind throws.
 */
package com.raldelin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class RecentActivityLogAdapter$RecentActivityViewHolder_ViewBinding implements Unbinder {
  private RecentActivityLogAdapter.RecentActivityViewHolder target;

  @UiThread
  public RecentActivityLogAdapter$RecentActivityViewHolder_ViewBinding(RecentActivityLogAdapter.RecentActivityViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has a different type,
    // so a layout change surfaces when the holder is created.
    target.ivUserProfileImg = Utils.findRequiredViewAsType(source, R.id.iv_user_profile_img, "field 'ivUserProfileImg'", CircularImageView.class);
    target.btnFollowing = Utils.findRequiredViewAsType(source, R.id.btn_following, "field 'btnFollowing'", Button.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentActivityLogAdapter.RecentActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so the null check above catches any repeated
    // call.
    this.target = null;

    target.ivUserProfileImg = null;
    target.btnFollowing = null;
    target.tvActivity = null;
    target.rlCard = null;
  }
}
