/*
 * Connects EditFragment's annotated fields to the views in its inflated layout and wires the
 * update and add-card views to its onViewClicked. The constructor looks up each view by id and
 * fails with an exception naming the field if a view is missing or of the wrong type. It keeps
 * both clickable views so their listeners can be removed later. unbind() reverses all of this and
 * can run only once.
 */
package com.raldelin.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;
import com.hbb20.CountryCodePicker;

public class EditFragment_ViewBinding implements Unbinder {
  private EditFragment target;

  /**
   * Kept only so unbind can clear their click listeners.
   */
  private View btnUpdateView;

  private View tvAddCardView;

  @UiThread
  public EditFragment_ViewBinding(final EditFragment target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", CountryCodePicker.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.cardDetail = Utils.findRequiredViewAsType(source, R.id.card_detail, "field 'cardDetail'", CardView.class);
    target.cardPayment = Utils.findRequiredViewAsType(source, R.id.card_payment, "field 'cardPayment'", CardView.class);
    target.rvCardDetail = Utils.findRequiredViewAsType(source, R.id.rv_card_detail, "field 'rvCardDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has
    // re-enabled it, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    // pb_loader is bound as a plain View, so a view of any type with that id is accepted.
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
    view = Utils.findRequiredView(source, R.id.tv_add_card, "field 'tvAddCard' and method 'onViewClicked'");
    target.tvAddCard = Utils.castView(view, R.id.tv_add_card, "field 'tvAddCard'", TextView.class);
    tvAddCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references to the destroyed view hierarchy;
    // EditFragment.onDestroyView triggers this through its unbinder.
    target.etName = null;
    target.etEmail = null;
    target.countryCode = null;
    target.etPhoneNumber = null;
    target.cardDetail = null;
    target.cardPayment = null;
    target.rvCardDetail = null;
    target.btnUpdate = null;
    target.rlContainer = null;
    target.pbLoader = null;
    target.tvAddCard = null;

    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    tvAddCardView.setOnClickListener(null);
    tvAddCardView = null;
  }
}
