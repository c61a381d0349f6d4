/*
 * Looks up the views of DonationStep3Fragment's layout, stores them in the fragment's fields, and
 * sends taps on five of them to the fragment's onViewClicked(View). The constructor resolves every
 * id against the source view and casts the view where a field has a narrower type. It keeps each
 * clickable view in a private field so that unbind can detach its listener later. unbind reverses
 * all of this once: it nulls every view field on the fragment, removes the five click listeners,
 * and throws if called again.
 */
package com.raldelin.fragment.donation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class DonationStep3Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private DonationStep3Fragment target;

  /**
   * This field and the four below hold the views that get a click listener, kept only so unbind
   * can call setOnClickListener(null) on them; this one is the card-type row.
   */
  private View view2131296652;

  private View view2131296362;

  private View view2131296757;

  private View view2131296959;

  private View view2131296960;

  /**
   * Must run on the UI thread with source as the inflated layout; each lookup throws an exception
   * naming the field if its id is missing from source or the view has another type, so a layout
   * change must keep every id below.
   */
  @UiThread
  public DonationStep3Fragment_ViewBinding(final DonationStep3Fragment target, View source) {
    this.target = target;

    View view;
    target.rvCards = Utils.findRequiredViewAsType(source, R.id.rv_cards, "field 'rvCards'", RecyclerView.class);
    target.ivPin2 = Utils.findRequiredViewAsType(source, R.id.iv_pin2, "field 'ivPin2'", ImageView.class);
    // One lookup serves both the llCardType field and its click handler, which is why the message
    // names both.
    view = Utils.findRequiredView(source, R.id.ll_card_type, "field 'llCardType' and method 'onViewClicked'");
    target.llCardType = Utils.castView(view, R.id.ll_card_type, "field 'llCardType'", RelativeLayout.class);
    view2131296652 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished with
    // the previous one, so a burst of taps reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call this same method and pass the tapped view, so the fragment
        // must tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.etNameOnCard = Utils.findRequiredViewAsType(source, R.id.et_name_on_card, "field 'etNameOnCard'", AppCompatEditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", AppCompatEditText.class);
    target.etCvv = Utils.findRequiredViewAsType(source, R.id.et_cvv, "field 'etCvv'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_card, "field 'btnAddCard' and method 'onViewClicked'");
    target.btnAddCard = Utils.castView(view, R.id.btn_add_card, "field 'btnAddCard'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_info, "field 'rlCardInfo' and method 'onViewClicked'");
    target.rlCardInfo = Utils.castView(view, R.id.rl_card_info, "field 'rlCardInfo'", RelativeLayout.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSelectPaymentOption = Utils.findRequiredViewAsType(source, R.id.rl_select_payment_option, "field 'rlSelectPaymentOption'", RelativeLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivDropDown = Utils.findRequiredViewAsType(source, R.id.iv_drop_down, "field 'ivDropDown'", ImageView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.rootll = Utils.findRequiredViewAsType(source, R.id.scroll_main, "field 'rootll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_expiry_month, "field 'tvExpiryMonth' and method 'onViewClicked'");
    target.tvExpiryMonth = Utils.castView(view, R.id.tv_expiry_month, "field 'tvExpiryMonth'", TextView.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expiry_year, "field 'tvExpiryYear' and method 'onViewClicked'");
    target.tvExpiryYear = Utils.castView(view, R.id.tv_expiry_year, "field 'tvExpiryYear'", TextView.class);
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pbLoader and pbLoaderMain are stored as plain View with no type check, unlike pbCardLoader,
    // which must be a ProgressBar.
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
    target.pbLoaderMain = Utils.findRequiredView(source, R.id.pb_loader_main, "field 'pbLoaderMain'");
    target.tvPleaseSelect = Utils.findRequiredViewAsType(source, R.id.tv_please_select, "field 'tvPleaseSelect'", TextView.class);
    target.pbCardLoader = Utils.findRequiredViewAsType(source, R.id.pb_card_loader, "field 'pbCardLoader'", ProgressBar.class);
    target.viewExpiryMm = Utils.findRequiredView(source, R.id.view_expiry_mm, "field 'viewExpiryMm'");
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_no_data_found, "field 'tvNoDataFound'", TextView.class);
    target.txtAmnt = Utils.findRequiredViewAsType(source, R.id.txt_amnt, "field 'txtAmnt'", TextView.class);
  }

  /**
   * Releases the bindings; call at most once, after which the fragment's view fields are null and
   * none of the five views calls back into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    DonationStep3Fragment target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding counts as cleared from here on, while the local copy keeps the fragment
    // reachable for the nulling below.
    this.target = null;

    target.rvCards = null;
    target.ivPin2 = null;
    target.llCardType = null;
    target.etNameOnCard = null;
    target.etCardNo = null;
    target.etCvv = null;
    target.btnAddCard = null;
    target.rlCardInfo = null;
    target.rlSelectPaymentOption = null;
    target.llContainer = null;
    target.ivDropDown = null;
    target.tvCard = null;
    target.rootll = null;
    target.tvExpiryMonth = null;
    target.tvExpiryYear = null;
    target.pbLoader = null;
    target.pbLoaderMain = null;
    target.tvPleaseSelect = null;
    target.pbCardLoader = null;
    target.viewExpiryMm = null;
    target.tvNoDataFound = null;
    target.txtAmnt = null;

    // Removing each listener stops a late tap on a still-attached view from reaching a fragment
    // whose fields are already null.
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
  }
}
