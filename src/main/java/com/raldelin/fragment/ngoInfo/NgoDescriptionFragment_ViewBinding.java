/*
 * Binds the description text view and the image list of NgoDescriptionFragment by id and class.
 * unbind nulls both fields and throws if it is called a second time.
 */
package com.raldelin.fragment.ngoInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldelin.R;

public class NgoDescriptionFragment_ViewBinding implements Unbinder {
  private NgoDescriptionFragment target;

  @UiThread
  public NgoDescriptionFragment_ViewBinding(NgoDescriptionFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks rv_ngo_pic or it is not a RecyclerView.
    target.rvNgoPic = Utils.findRequiredViewAsType(source, R.id.rv_ngo_pic, "field 'rvNgoPic'", RecyclerView.class);
    target.tvNgoDescription = Utils.findRequiredViewAsType(source, R.id.tv_ngo_description, "field 'tvNgoDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NgoDescriptionFragment target = this.target;
    // The cleared target is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNgoPic = null;
    target.tvNgoDescription = null;
  }
}
