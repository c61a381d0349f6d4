/*
 * Connects the view fields of a DonationAdapter.ViewHolder to the views of a donation row, and
 * later releases them. The constructor resolves eight required ids from the source view, checks
 * and casts each one to its field's type, and assigns it to the holder. unbind nulls those fields
 * and the stored target, and throws IllegalStateException if it is called a second time.
 */
package com.raldelin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class DonationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DonationAdapter.ViewHolder target;

  @UiThread
  public DonationAdapter$ViewHolder_ViewBinding(DonationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivNgoImg = Utils.findRequiredViewAsType(source, R.id.iv_ngo_img, "field 'ivNgoImg'", CircularImageView.class);
    // Two lookups use library view types, a CardView and a Fresco SimpleDraweeView, so the
    // layout's views under those ids must be of these classes.
    target.cvDonation = Utils.findRequiredViewAsType(source, R.id.cv_donation, "field 'cvDonation'", CardView.class);
    target.ivPopUp = Utils.findRequiredViewAsType(source, R.id.iv_pop_up, "field 'ivPopUp'", ImageView.class);
    target.ivDonationImage = Utils.findRequiredViewAsType(source, R.id.iv_doation_image, "field 'ivDonationImage'", SimpleDraweeView.class);
    target.tvNgoName = Utils.findRequiredViewAsType(source, R.id.tv_ngo_name, "field 'tvNgoName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.tvNgoBrief = Utils.findRequiredViewAsType(source, R.id.tv_ngo_brief, "field 'tvNgoBrief'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and then nulling the field makes a repeat unbind fail at once,
    // instead of clearing an already cleared holder.
    DonationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNgoImg = null;
    target.cvDonation = null;
    target.ivPopUp = null;
    target.ivDonationImage = null;
    target.tvNgoName = null;
    target.tvDate = null;
    target.tvAmt = null;
    target.tvNgoBrief = null;
  }
}
