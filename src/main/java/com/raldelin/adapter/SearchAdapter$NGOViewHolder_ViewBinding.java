/*
 * Binds the four views of a non-profit search row to the fields of SearchAdapter.NGOViewHolder and
 * clears them again through ButterKnife's Unbinder; the holder's ButterKnife.bind call leads here.
 */
package com.raldelin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class SearchAdapter$NGOViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.NGOViewHolder target;

  @UiThread
  public SearchAdapter$NGOViewHolder_ViewBinding(SearchAdapter.NGOViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if row_search_ngo lacks the
    // id or holds another view class, so the layout and the holder must stay in step.
    target.ivNgoImg = Utils.findRequiredViewAsType(source, R.id.iv_ngo_img, "field 'ivNgoImg'", CircularImageView.class);
    target.rlNgo = Utils.findRequiredViewAsType(source, R.id.rl_ngo, "field 'rlNgo'", RelativeLayout.class);
    target.ivNonProfitSelector = Utils.findRequiredViewAsType(source, R.id.iv_non_profit_selector, "field 'ivNonProfitSelector'", ImageView.class);
    target.tvNgoName = Utils.findRequiredViewAsType(source, R.id.tv_ngo_name, "field 'tvNgoName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.NGOViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of nulling the
    // fields twice.
    this.target = null;

    target.ivNgoImg = null;
    target.rlNgo = null;
    target.ivNonProfitSelector = null;
    target.tvNgoName = null;
  }
}
