/*
 * Connects the thirteen views of a donation post row to SearchAdapter.PostViewHolder. The
 * constructor looks up each one by id in the row view and assigns it to the holder, and unbind
 * detaches the holder, then sets every one of those fields back to null.
 */
package com.raldelin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class SearchAdapter$PostViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private SearchAdapter.PostViewHolder target;

  /**
   * Runs on the UI thread, with source being the inflated row_search_post view; every lookup is
   * required, so a missing id aborts construction with IllegalStateException.
   */
  @UiThread
  public SearchAdapter$PostViewHolder_ViewBinding(SearchAdapter.PostViewHolder target,
      View source) {
    this.target = target;

    target.ivPostProfileImg = Utils.findRequiredViewAsType(source, R.id.iv_post_profile_img, "field 'ivPostProfileImg'", CircularImageView.class);
    target.tvPostInfo = Utils.findRequiredViewAsType(source, R.id.tv_post_info, "field 'tvPostInfo'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // tv_date_time, tv_users_donation and rl_donate_amount share ids with the challenge row; each
    // binding searches only its own source view, so the ids do not clash.
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.ivUserPost = Utils.findRequiredViewAsType(source, R.id.iv_user_post, "field 'ivUserPost'", ImageView.class);
    target.ivOverflowDonation = Utils.findRequiredViewAsType(source, R.id.iv_overflow_donation, "field 'ivOverflowDonation'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvUsersNoComments = Utils.findRequiredViewAsType(source, R.id.tv_users_no_comments, "field 'tvUsersNoComments'", TextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.ivDonation = Utils.findRequiredViewAsType(source, R.id.iv_donation, "field 'ivDonation'", ImageView.class);
    target.tvUsersDonation = Utils.findRequiredViewAsType(source, R.id.tv_users_donation, "field 'tvUsersDonation'", TextView.class);
    target.rlDonateAmount = Utils.findRequiredViewAsType(source, R.id.rl_donate_amount, "field 'rlDonateAmount'", RelativeLayout.class);
    // btnDonation must be a Button in the layout, whereas the challenge row's pledge control only
    // needs to be a TextView.
    target.btnDonation = Utils.findRequiredViewAsType(source, R.id.btn_donation, "field 'btnDonation'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be nulled before the per-view fields are cleared.
    SearchAdapter.PostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPostProfileImg = null;
    target.tvPostInfo = null;
    target.tvMessage = null;
    target.tvDateTime = null;
    target.ivUserPost = null;
    target.ivOverflowDonation = null;
    target.ivComment = null;
    target.tvUsersNoComments = null;
    target.rlComment = null;
    target.ivDonation = null;
    target.tvUsersDonation = null;
    target.rlDonateAmount = null;
    target.btnDonation = null;
  }
}
