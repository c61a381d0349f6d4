/*
 * Attaches five views of a CardsAdapter row holder by id: card icon, delete text, card number,
 * account-type icon and divider. Unbind nulls them so the holder stops referring to the row's
 * views. Every lookup except the divider's also checks the view type. Calling unbind a second time
 * throws.
 */
package com.raldelin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldelin.R;

public class CardsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CardsAdapter.MyViewHolder target;

  @UiThread
  public CardsAdapter$MyViewHolder_ViewBinding(CardsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.ivAccountType = Utils.findRequiredViewAsType(source, R.id.iv_account_type, "field 'ivAccountType'", ImageView.class);
    // The divider is looked up as a plain View, so only its presence is checked, not its type.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardsAdapter.MyViewHolder target = this.target;
    // The first unbind nulls target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCard = null;
    target.tvDelete = null;
    target.tvCardNumber = null;
    target.ivAccountType = null;
    target.viewDivider = null;
  }
}
