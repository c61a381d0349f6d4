/*
 * Looks up the six row views that ExploreNgoAdapter.ViewHolder needs by resource id in the
 * inflated row and stores each one in the holder's matching field. unbind later sets those same
 * fields back to null. The constructor must run before the holder touches any of its view fields.
 * unbind may be called only once, because the first call drops the target reference.
 */
package com.raldelin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class ExploreNgoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ExploreNgoAdapter.ViewHolder target;

  @UiThread
  public ExploreNgoAdapter$ViewHolder_ViewBinding(ExploreNgoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // has another type, so a row layout missing any of these ids fails here.
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", ProgressBar.class);
    target.ivNgoImg = Utils.findRequiredViewAsType(source, R.id.iv_ngo_img, "field 'ivNgoImg'", CircularImageView.class);
    target.ivNonProfitSelector = Utils.findRequiredViewAsType(source, R.id.iv_non_profit_selector, "field 'ivNonProfitSelector'", ImageView.class);
    target.tvNgoName = Utils.findRequiredViewAsType(source, R.id.tv_ngo_name, "field 'tvNgoName'", TextView.class);
    target.cardNgo = Utils.findRequiredViewAsType(source, R.id.card_ngo, "field 'cardNgo'", CardView.class);
    target.flLikeContainer = Utils.findRequiredViewAsType(source, R.id.fl_like_container, "field 'flLikeContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field is cleared before nulling its views, so a
    // second call throws instead of silently repeating the work.
    ExploreNgoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoader = null;
    target.ivNgoImg = null;
    target.ivNonProfitSelector = null;
    target.tvNgoName = null;
    target.cardNgo = null;
    target.flLikeContainer = null;
  }
}
