/*
 * Connects a PreviewActivity to its layout. The constructor looks up each required view by id,
 * checks its class where one is given, and stores it in the activity's matching field. The back
 * icon, the donate button and the back frame all call the activity's single onViewClicked, which
 * switches on the view id. Those three views are kept in fields so unbind can detach their
 * listeners, and unbind clears every field once and throws if called again.
 */
package com.raldelin.activities.donation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled by unbind, which uses that null to
   * reject a second call.
   */
  private PreviewActivity target;

  /**
   * Held only for unbind, like the two click targets below, so the listener can be removed from
   * each of the three clicked views.
   */
  private View ivBackClickTarget;

  private View btnDonateClickTarget;

  private View flBackClickTarget;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // With no explicit root, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // Fetched untyped first so the same view is both cast into ivBack and given the listener. A
    // missing id or a view that is not an ImageView throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickTarget = view;
    // DebouncingOnClickListener drops clicks that arrive right after another such click, before
    // its reset runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each typed lookup throws if the id is missing from the layout or the view has another class.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // pbLoader is stored as a plain View, matching the activity's field type, so no class check is
    // done here.
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvNgoName = Utils.findRequiredViewAsType(source, R.id.tv_ngo_name, "field 'tvNgoName'", TextView.class);
    target.tvDonationAmount = Utils.findRequiredViewAsType(source, R.id.tv_donation_amount, "field 'tvDonationAmount'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // The donate button reaches onViewClicked, which starts the donation request; the debouncing
    // listener limits rapid repeats.
    view = Utils.findRequiredView(source, R.id.btn_donate, "field 'btnDonate' and method 'onViewClicked'");
    target.btnDonate = Utils.castView(view, R.id.btn_donate, "field 'btnDonate'", Button.class);
    btnDonateClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLblMessage = Utils.findRequiredViewAsType(source, R.id.tv_lbl_message, "field 'tvLblMessage'", TextView.class);
    // The back frame and the back icon both lead to the activity's onBackPressed through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cvCardNo = Utils.findRequiredViewAsType(source, R.id.cv_card_no, "field 'cvCardNo'", CardView.class);
    target.tvLblImage = Utils.findRequiredViewAsType(source, R.id.tv_lbl_image, "field 'tvLblImage'", TextView.class);
    target.ivDonationImage = Utils.findRequiredViewAsType(source, R.id.iv_donation_image, "field 'ivDonationImage'", ImageView.class);
    target.rlDonationImg = Utils.findRequiredViewAsType(source, R.id.rl_donation_img, "field 'rlDonationImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled so the activity no longer holds the views after
    // unbinding.
    target.ivBack = null;
    target.tvHeader = null;
    target.ivSettings = null;
    target.ivEdit = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvNext = null;
    target.tvTitleLeft = null;
    target.pbLoader = null;
    target.rlContainer = null;
    target.tvCardNumber = null;
    target.tvNgoName = null;
    target.tvDonationAmount = null;
    target.tvMessage = null;
    target.btnDonate = null;
    target.tvLblMessage = null;
    target.flBack = null;
    target.cvCardNo = null;
    target.tvLblImage = null;
    target.ivDonationImage = null;
    target.rlDonationImg = null;

    // Removing listeners ends the references the anonymous listeners hold to the activity, and
    // each target is then nulled.
    ivBackClickTarget.setOnClickListener(null);
    ivBackClickTarget = null;
    btnDonateClickTarget.setOnClickListener(null);
    btnDonateClickTarget = null;
    flBackClickTarget.setOnClickListener(null);
    flBackClickTarget = null;
  }
}
