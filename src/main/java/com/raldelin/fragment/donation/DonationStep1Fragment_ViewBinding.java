/*
 * Connects DonationStep1Fragment's ivPin, etSelectNgo and llMain fields to its inflated layout,
 * and sends clicks on etSelectNgo to onViewClicked. unbind nulls the fields, removes the listener
 * and throws if called a second time.
 */
package com.raldelin.fragment.donation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class DonationStep1Fragment_ViewBinding implements Unbinder {
  private DonationStep1Fragment target;

  /**
   * Kept so unbind can remove the click listener from the NGO field.
   */
  private View etSelectNgoView;

  @UiThread
  public DonationStep1Fragment_ViewBinding(final DonationStep1Fragment target, View source) {
    this.target = target;

    View view;
    target.ivPin = Utils.findRequiredViewAsType(source, R.id.iv_pin, "field 'ivPin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_select_ngo, "field 'etSelectNgo' and method 'onViewClicked'");
    target.etSelectNgo = Utils.castView(view, R.id.et_select_ngo, "field 'etSelectNgo'", AppCompatEditText.class);
    etSelectNgoView = view;
    // Debounced, so a quick double tap on the field opens SearchNgoActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DonationStep1Fragment target = this.target;
    // target is null only after a previous unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPin = null;
    target.etSelectNgo = null;
    target.llMain = null;

    // The listener captures target, so removing it drops the field's hold on the fragment.
    etSelectNgoView.setOnClickListener(null);
    etSelectNgoView = null;
  }
}
