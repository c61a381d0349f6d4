/*
 * Binds ten views from the NGO info layout onto InfoFragment: five text views and the five image
 * views beside them. Each is found by id and checked against its class. unbind nulls all ten and
 * may be called only once, because it clears the target it depends on.
 */
package com.raldelin.fragment.ngoInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldelin.R;

public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind.
   */
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup fail, and the quoted field name
    // appears in the error.
    target.ivNgoAddress = Utils.findRequiredViewAsType(source, R.id.ngo_address, "field 'ivNgoAddress'", ImageView.class);
    target.tvNgoAddress = Utils.findRequiredViewAsType(source, R.id.tv_ngo_address, "field 'tvNgoAddress'", TextView.class);
    target.ivNgoContactInfo = Utils.findRequiredViewAsType(source, R.id.ngo_contact_info, "field 'ivNgoContactInfo'", ImageView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.ivNgoEmail = Utils.findRequiredViewAsType(source, R.id.ngo_email, "field 'ivNgoEmail'", ImageView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.ivNgoId = Utils.findRequiredViewAsType(source, R.id.ngo_id, "field 'ivNgoId'", ImageView.class);
    target.tvNgoId = Utils.findRequiredViewAsType(source, R.id.tv_ngo_id, "field 'tvNgoId'", TextView.class);
    target.ivNgoWebAddress = Utils.findRequiredViewAsType(source, R.id.ngo_web_address, "field 'ivNgoWebAddress'", ImageView.class);
    target.tvNgoWeb = Utils.findRequiredViewAsType(source, R.id.tv_ngo_web, "field 'tvNgoWeb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    // Calling unbind again throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment holds no views after its
    // view is destroyed.
    target.ivNgoAddress = null;
    target.tvNgoAddress = null;
    target.ivNgoContactInfo = null;
    target.tvContact = null;
    target.ivNgoEmail = null;
    target.tvEmail = null;
    target.ivNgoId = null;
    target.tvNgoId = null;
    target.ivNgoWebAddress = null;
    target.tvNgoWeb = null;
  }
}
