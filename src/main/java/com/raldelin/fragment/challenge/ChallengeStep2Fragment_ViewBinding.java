/*
 * Binds the six view fields of ChallengeStep2Fragment to views found by id in the inflated layout,
 * and clears them again on unbind. The constructor does every lookup at bind time; unbind can
 * succeed only once per binding.
 */
package com.raldelin.fragment.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldelin.R;
import com.raldelin.customviews.CustomEditText;

public class ChallengeStep2Fragment_ViewBinding implements Unbinder {
  private ChallengeStep2Fragment target;

  @UiThread
  public ChallengeStep2Fragment_ViewBinding(ChallengeStep2Fragment target, View source) {
    this.target = target;

    target.etInputBox = Utils.findRequiredViewAsType(source, R.id.et_input_box, "field 'etInputBox'", CustomEditText.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", AppCompatTextView.class);
    target.etYourAnswer = Utils.findRequiredViewAsType(source, R.id.et_your_answer, "field 'etYourAnswer'", CustomEditText.class);
    target.etOpponentsAnswer = Utils.findRequiredViewAsType(source, R.id.et_opponents_answer, "field 'etOpponentsAnswer'", CustomEditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", CustomEditText.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeStep2Fragment target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the destroyed view tree.
    target.etInputBox = null;
    target.tvTextLength = null;
    target.etYourAnswer = null;
    target.etOpponentsAnswer = null;
    target.etAmount = null;
    target.llQuestion = null;
  }
}
