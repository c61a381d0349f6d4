/*
 * Attaches the delete and card-number TextViews of a CardDetailAdapter row holder by looking up
 * their ids in the row view, and nulls them again in unbind. Each lookup fails with an exception
 * if the id is missing from the layout or the view is not a TextView. Unbind may run only once for
 * each binding.
 */
package com.raldelin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldelin.R;

public class CardDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CardDetailAdapter.MyViewHolder target;

  @UiThread
  public CardDetailAdapter$MyViewHolder_ViewBinding(CardDetailAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetailAdapter.MyViewHolder target = this.target;
    // On a second call target is already null, so the repeated unbind is reported with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelete = null;
    target.tvCardNumber = null;
  }
}
