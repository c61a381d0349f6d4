/*
 * Connects a PledgeDonationActivity to its layout. The constructor looks up each required view by
 * resource id, checks its class where one is given, and stores it in the activity's field. It
 * wires the submit button and the cross icon to the activity's onViewClicked, and keeps those two
 * views here so unbind can detach their listeners. unbind reverses the work once, clearing every
 * field it set, and a second call throws.
 */
package com.raldelin.activities.donation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class PledgeDonationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled by unbind, which uses that null to
   * detect a repeated call.
   */
  private PledgeDonationActivity target;

  /**
   * Kept only so unbind can remove the listener from the submit button view; ivCrossClickTarget
   * below does the same for the cross icon.
   */
  private View btnSubmitClickTarget;

  private View ivCrossClickTarget;

  @UiThread
  public PledgeDonationActivity_ViewBinding(PledgeDonationActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity must
    // have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PledgeDonationActivity_ViewBinding(final PledgeDonationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent from the
    // layout, and the typed variants also throw if the view is of another class.
    target.vCenter = Utils.findRequiredView(source, R.id.v_center, "field 'vCenter'");
    target.tvBetQuestion = Utils.findRequiredViewAsType(source, R.id.tv_bet_question, "field 'tvBetQuestion'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvLbl = Utils.findRequiredViewAsType(source, R.id.tv_lbl, "field 'tvLbl'", TextView.class);
    target.tvLblSelectPerson = Utils.findRequiredViewAsType(source, R.id.tv_lbl_select_person, "field 'tvLblSelectPerson'", TextView.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvLblAmount = Utils.findRequiredViewAsType(source, R.id.tv_lbl_amount, "field 'tvLblAmount'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    // The view is fetched untyped first so the same object can be cast into btnSubmit and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClickTarget = view;
    // DebouncingOnClickListener drops clicks that arrive right after another such click, before
    // its reset runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cvData = Utils.findRequiredViewAsType(source, R.id.cv_data, "field 'cvData'", CardView.class);
    target.llContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'llContain'", LinearLayout.class);
    // The cross icon shares onViewClicked with the submit button, and the activity receives the
    // clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_cross, "field 'ivCross' and method 'onViewClicked'");
    target.ivCross = Utils.castView(view, R.id.iv_cross, "field 'ivCross'", ImageView.class);
    ivCrossClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", FrameLayout.class);
    target.tvLblNgoName = Utils.findRequiredViewAsType(source, R.id.tv_lbl_ngo_name, "field 'tvLblNgoName'", TextView.class);
    target.tvNgoName = Utils.findRequiredViewAsType(source, R.id.tv_ngo_name, "field 'tvNgoName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PledgeDonationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCenter = null;
    target.tvBetQuestion = null;
    target.ivIcon = null;
    target.tvLbl = null;
    target.tvLblSelectPerson = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radioGroup = null;
    target.tvLblAmount = null;
    target.etAmount = null;
    target.btnSubmit = null;
    target.cvData = null;
    target.llContain = null;
    target.ivCross = null;
    target.pbLoader = null;
    target.tvLblNgoName = null;
    target.tvNgoName = null;

    // Removing the listeners ends the references that the anonymous listeners hold to the
    // activity, and the targets are then nulled.
    btnSubmitClickTarget.setOnClickListener(null);
    btnSubmitClickTarget = null;
    ivCrossClickTarget.setOnClickListener(null);
    ivCrossClickTarget = null;
  }
}
