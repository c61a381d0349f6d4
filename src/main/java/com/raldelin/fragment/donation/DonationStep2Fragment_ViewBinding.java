/*
 * Binds the views of DonationStep2Fragment to its annotated fields and wires its two click targets
 * to onViewClicked. The constructor fills each field from the layout by id and type, and unbind
 * later clears those same fields and listeners. unbind can succeed only once per binding.
 */
package com.raldelin.fragment.donation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;
import com.raldelin.customviews.CustomEditText;

public class DonationStep2Fragment_ViewBinding implements Unbinder {
  private DonationStep2Fragment target;

  /**
   * Kept so unbind can detach the click listeners it set on these two views.
   */
  private View tvUploadPhotoView;
  private View rlRemoveView;

  /**
   * Each lookup is required, so a missing id or a view of another type fails here, while the view
   * is being created.
   */
  @UiThread
  public DonationStep2Fragment_ViewBinding(final DonationStep2Fragment target, View source) {
    this.target = target;

    View view;
    target.toggleDonation = Utils.findRequiredViewAsType(source, R.id.toggle_donation, "field 'toggleDonation'", Switch.class);
    target.ivPin2 = Utils.findRequiredViewAsType(source, R.id.iv_pin2, "field 'ivPin2'", ImageView.class);
    target.toggleAmount = Utils.findRequiredViewAsType(source, R.id.toggle_amount, "field 'toggleAmount'", Switch.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", CustomEditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", CustomEditText.class);
    target.ivDonationImage = Utils.findRequiredViewAsType(source, R.id.iv_donation_image, "field 'ivDonationImage'", ImageView.class);
    target.rlDonationImg = Utils.findRequiredViewAsType(source, R.id.rl_donation_img, "field 'rlDonationImg'", RelativeLayout.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    // Looked up as a plain View first so the same object can get a click listener and also be cast
    // into the field.
    view = Utils.findRequiredView(source, R.id.tv_upload_photo, "field 'tvUploadPhoto' and method 'onViewClicked'");
    target.tvUploadPhoto = Utils.castView(view, R.id.tv_upload_photo, "field 'tvUploadPhoto'", TextView.class);
    tvUploadPhotoView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap opens the image dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDonationPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_donation_privacy, "field 'tvDonationPrivacy'", TextView.class);
    target.tvAmountPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_amount_privacy, "field 'tvAmountPrivacy'", TextView.class);
    target.scrollMain = Utils.findRequiredViewAsType(source, R.id.scroll_main, "field 'scrollMain'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_remove, "field 'rlRemove' and method 'onViewClicked'");
    target.rlRemove = Utils.castView(view, R.id.rl_remove, "field 'rlRemove'", RelativeLayout.class);
    rlRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", ProgressBar.class);
    target.tvPrivateDonation = Utils.findRequiredViewAsType(source, R.id.tvPrivateDonation, "field 'tvPrivateDonation'", TextView.class);
  }

  /**
   * Must run on the same binding only once, and before the fragment's views are rebound.
   */
  @Override
  @CallSuper
  public void unbind() {
    DonationStep2Fragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a call that fails partway still counts as unbound.
    this.target = null;

    // Nulling the fields lets the old view tree be freed while the fragment instance lives on.
    target.toggleDonation = null;
    target.ivPin2 = null;
    target.toggleAmount = null;
    target.etAmount = null;
    target.etMessage = null;
    target.ivDonationImage = null;
    target.rlDonationImg = null;
    target.rlMessage = null;
    target.tvUploadPhoto = null;
    target.tvDonationPrivacy = null;
    target.tvAmountPrivacy = null;
    target.scrollMain = null;
    target.rlRemove = null;
    target.pbLoader = null;
    target.tvPrivateDonation = null;

    // The listeners hold target, so they are removed to drop that reference as well.
    tvUploadPhotoView.setOnClickListener(null);
    tvUploadPhotoView = null;
    rlRemoveView.setOnClickListener(null);
    rlRemoveView = null;
  }
}
