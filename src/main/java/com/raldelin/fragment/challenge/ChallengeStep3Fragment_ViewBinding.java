/*
 * Wires ChallengeStep3Fragment's view fields to the inflated layout and routes clicks back to it.
 * The constructor looks up each required id in the source view, casts it to the field's type and
 * assigns it. The end date, end time, OK and nonprofit name views also get a
 * DebouncingOnClickListener that calls onViewClicked. unbind reverses this by clearing the
 * fragment's fields and detaching the four listeners, and it may run only once per binding.
 */
package com.raldelin.fragment.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class ChallengeStep3Fragment_ViewBinding implements Unbinder {
  private ChallengeStep3Fragment target;

  /**
   * Kept only so unbind can remove the click listeners set on these four views.
   */
  private View betEndDateView;
  private View betEndTimeView;
  private View okView;
  private View ngoNameView;

  @UiThread
  public ChallengeStep3Fragment_ViewBinding(final ChallengeStep3Fragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with the quoted field description, so the
    // layout and the field types must stay in step.
    view = Utils.findRequiredView(source, R.id.tv_bet_end_date, "field 'tvBetEndDate' and method 'onViewClicked'");
    target.tvBetEndDate = Utils.castView(view, R.id.tv_bet_end_date, "field 'tvBetEndDate'", AppCompatTextView.class);
    betEndDateView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a fast
    // double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bet_end_time, "field 'tvBetEndTime' and method 'onViewClicked'");
    target.tvBetEndTime = Utils.castView(view, R.id.tv_bet_end_time, "field 'tvBetEndTime'", AppCompatTextView.class);
    betEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound without listeners.
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
    target.ivPin3 = Utils.findRequiredViewAsType(source, R.id.iv_pin3, "field 'ivPin3'", ImageView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.llTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'llTopLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pbLoader is declared as a plain View, so no cast is needed.
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
    target.rlCreateBet = Utils.findRequiredViewAsType(source, R.id.rl_create_bet, "field 'rlCreateBet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_ngo_name, "field 'etNgoName' and method 'onViewClicked'");
    target.etNgoName = Utils.castView(view, R.id.et_ngo_name, "field 'etNgoName'", AppCompatEditText.class);
    ngoNameView = view;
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
    ChallengeStep3Fragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBetEndDate = null;
    target.tvBetEndTime = null;
    target.tvTextLength = null;
    target.ivPin3 = null;
    target.etMessage = null;
    target.llTopLayout = null;
    target.tvOk = null;
    target.pbLoader = null;
    target.rlCreateBet = null;
    target.etNgoName = null;

    // The listeners refer to the target, so they are removed before the view references are
    // dropped.
    betEndDateView.setOnClickListener(null);
    betEndDateView = null;
    betEndTimeView.setOnClickListener(null);
    betEndTimeView = null;
    okView.setOnClickListener(null);
    okView = null;
    ngoNameView.setOnClickListener(null);
    ngoNameView = null;
  }
}
