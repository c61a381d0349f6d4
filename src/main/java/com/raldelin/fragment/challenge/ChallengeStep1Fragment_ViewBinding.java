/*
 * Connects ChallengeStep1Fragment's annotated fields to views in its layout and sends clicks on
 * the friend field to onViewClicked, so tapping that field opens the picker. The constructor fails
 * if a required id is missing or has the wrong type. unbind clears the fields and the click
 * listener, and it may run only once.
 */
package com.raldelin.fragment.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class ChallengeStep1Fragment_ViewBinding implements Unbinder {
  private ChallengeStep1Fragment target;

  /**
   * Kept so that unbind can remove the click listener from the friend field.
   */
  private View view2131296519;

  @UiThread
  public ChallengeStep1Fragment_ViewBinding(final ChallengeStep1Fragment target, View source) {
    this.target = target;

    View view;
    // The friend field is looked up once and serves both as the etSelectFriend field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.et_select_friend, "field 'etSelectFriend' and method 'onViewClicked'");
    target.etSelectFriend = Utils.castView(view, R.id.et_select_friend, "field 'etSelectFriend'", AppCompatEditText.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llBetCreate = Utils.findRequiredViewAsType(source, R.id.ll_bet_create, "field 'llBetCreate'", LinearLayout.class);
    target.ivPin = Utils.findRequiredViewAsType(source, R.id.iv_pin, "field 'ivPin'", ImageView.class);
    target.tvLblSelectFriend = Utils.findRequiredViewAsType(source, R.id.tv_lbl_select_friend, "field 'tvLblSelectFriend'", AppCompatTextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeStep1Fragment target = this.target;
    // A repeated unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSelectFriend = null;
    target.llBetCreate = null;
    target.ivPin = null;
    target.tvLblSelectFriend = null;
    target.etEmail = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
  }
}
