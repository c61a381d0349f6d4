/*
 * Attaches the seven views of a comment row to CommentAdapter.ViewHolder fields by id: avatar,
 * name, time, container, text message, image message and its progress bar. Each lookup fails if
 * the id is missing or the view has another type. Unbind nulls all seven and throws if it runs
 * twice, because target is cleared on the first call.
 */
package com.raldelin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // The avatar is looked up as a CircularImageView, so iv_profile_img in the row layout must be
    // that type.
    target.ivProfileImg = Utils.findRequiredViewAsType(source, R.id.iv_profile_img, "field 'ivProfileImg'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    // pbMsg is the progress bar the adapter shows over ivMsg while an image comment loads.
    target.pbMsg = Utils.findRequiredViewAsType(source, R.id.pb_msg, "field 'pbMsg'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw above.
    this.target = null;

    target.ivProfileImg = null;
    target.tvName = null;
    target.tvTime = null;
    target.rlLayout = null;
    target.tvMsg = null;
    target.ivMsg = null;
    target.pbMsg = null;
  }
}
