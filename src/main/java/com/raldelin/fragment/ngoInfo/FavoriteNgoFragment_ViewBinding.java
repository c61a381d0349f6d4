/*
 * Finds the four views that FavoriteNgoFragment uses in its inflated layout and stores them in its
 * fields. unbind nulls them once and throws on any later call.
 */
package com.raldelin.fragment.ngoInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldelin.R;

public class FavoriteNgoFragment_ViewBinding implements Unbinder {
  private FavoriteNgoFragment target;

  @UiThread
  public FavoriteNgoFragment_ViewBinding(FavoriteNgoFragment target, View source) {
    this.target = target;

    // findRequiredView does no cast, which fits the loader field being declared as a plain View.
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
    target.rvFavNonProfit = Utils.findRequiredViewAsType(source, R.id.rv_fav_non_profit, "field 'rvFavNonProfit'", RecyclerView.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_no_data_found, "field 'tvNoDataFound'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteNgoFragment target = this.target;
    // The target reference doubles as the bound or unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoader = null;
    target.rvFavNonProfit = null;
    target.tvNoDataFound = null;
    target.rlContainer = null;
  }
}
