/*
 * Looks up the six row views that FavoriteNonProfitAdapter.ViewHolder declares by resource id and
 * assigns each to the holder's field of the same name. unbind sets those fields back to null. The
 * holder must be constructed, which performs this binding, before any of its views are used.
 * unbind is allowed once only, because the first call clears the stored target.
 */
package com.raldelin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class FavoriteNonProfitAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder receiving the views; it is cleared by unbind and then used to reject a second call.
   */
  private FavoriteNonProfitAdapter.ViewHolder target;

  @UiThread
  public FavoriteNonProfitAdapter$ViewHolder_ViewBinding(FavoriteNonProfitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing from source or the view has an
    // incompatible type, so every field is non-null once the constructor returns.
    target.ivImages = Utils.findRequiredViewAsType(source, R.id.iv_images, "field 'ivImages'", CircularImageView.class);
    target.ivNonProfitSelector = Utils.findRequiredViewAsType(source, R.id.iv_non_profit_selector, "field 'ivNonProfitSelector'", ImageView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", ProgressBar.class);
    target.tvNonProfitName = Utils.findRequiredViewAsType(source, R.id.tv_non_profit_name, "field 'tvNonProfitName'", TextView.class);
    target.cardFavorite = Utils.findRequiredViewAsType(source, R.id.card_favorite, "field 'cardFavorite'", CardView.class);
    target.rlNgo = Utils.findRequiredViewAsType(source, R.id.rl_ngo, "field 'rlNgo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before its views are cleared, so a
    // repeated call fails on the null check.
    FavoriteNonProfitAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImages = null;
    target.ivNonProfitSelector = null;
    target.pbLoader = null;
    target.tvNonProfitName = null;
    target.cardFavorite = null;
    target.rlNgo = null;
  }
}
