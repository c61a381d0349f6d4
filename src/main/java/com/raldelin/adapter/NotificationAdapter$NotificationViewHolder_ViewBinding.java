/*
 * Fills the four view fields of a NotificationAdapter.NotificationViewHolder from a row view and
 * later clears them. The constructor finds each view by resource id in source and casts it to the
 * field's type; unbind nulls the same fields and may run only once.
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

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationViewHolder target;

  @UiThread
  public NotificationAdapter$NotificationViewHolder_ViewBinding(
      NotificationAdapter.NotificationViewHolder target, View source) {
    this.target = target;

    // The quoted field name goes into the exception thrown when the id is missing from source or
    // the view has another type.
    target.ivUserProfileImg = Utils.findRequiredViewAsType(source, R.id.iv_user_profile_img, "field 'ivUserProfileImg'", CircularImageView.class);
    target.btnFollowing = Utils.findRequiredViewAsType(source, R.id.btn_following, "field 'btnFollowing'", Button.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.NotificationViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw here rather than touch the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserProfileImg = null;
    target.btnFollowing = null;
    target.tvActivity = null;
    target.rlCard = null;
  }
}
