/*
 * Wires the user search row's image, container, name and follow button into
 * SearchAdapter.UserViewHolder, and nulls them in unbind so the holder stops referencing the row's
 * views.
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

public class SearchAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.UserViewHolder target;

  @UiThread
  public SearchAdapter$UserViewHolder_ViewBinding(SearchAdapter.UserViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, in row_search_follow makes ButterKnife throw
    // IllegalStateException here, with the quoted field name in the message.
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", CircularImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.UserViewHolder target = this.target;
    // unbind may be called at most once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImg = null;
    target.rlSearch = null;
    target.tvUserName = null;
    target.btnFollow = null;
  }
}
