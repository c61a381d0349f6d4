/*
 * Connects DonationFragment's annotated fields to views in its inflated layout, and sends clicks
 * on the three progress circles to onViewClicked. The constructor looks up each view by id.
 * ButterKnife's Utils throws with the field's description when an id is missing or the view has
 * the wrong type. unbind undoes all of this and can run only once per binding.
 */
package com.raldelin.fragment.donation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class DonationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards, which unbind uses to detect a second call.
   */
  private DonationFragment target;

  /**
   * The three clickable circles are kept so unbind can remove their listeners.
   */
  private View tvSelectFriendView;

  private View tvBetDetailsView;

  private View tvSelectNgoView;

  @UiThread
  public DonationFragment_ViewBinding(final DonationFragment target, View source) {
    this.target = target;

    View view;
    target.tvLblSelectFriend = Utils.findRequiredViewAsType(source, R.id.tv_lbl_select_friend, "field 'tvLblSelectFriend'", AppCompatTextView.class);
    target.tvLblBetDetail = Utils.findRequiredViewAsType(source, R.id.tv_lbl_bet_detail, "field 'tvLblBetDetail'", AppCompatTextView.class);
    target.tvLblSelectNgo = Utils.findRequiredViewAsType(source, R.id.tv_lbl_select_ngo, "field 'tvLblSelectNgo'", AppCompatTextView.class);
    // Looked up as a plain View first, so the same view can get both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_select_friend, "field 'tvSelectFriend' and method 'onViewClicked'");
    target.tvSelectFriend = Utils.castView(view, R.id.tv_select_friend, "field 'tvSelectFriend'", AppCompatTextView.class);
    tvSelectFriendView = view;
    // The debouncing listener ignores further clicks until its re-enable runs. A quick double tap
    // on one or more circles therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewRightFriend = Utils.findRequiredView(source, R.id.view_right_friend, "field 'viewRightFriend'");
    view = Utils.findRequiredView(source, R.id.tv_bet_details, "field 'tvBetDetails' and method 'onViewClicked'");
    target.tvBetDetails = Utils.castView(view, R.id.tv_bet_details, "field 'tvBetDetails'", AppCompatTextView.class);
    tvBetDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLeftBet = Utils.findRequiredView(source, R.id.view_left_bet, "field 'viewLeftBet'");
    target.viewRightBet = Utils.findRequiredView(source, R.id.view_right_bet, "field 'viewRightBet'");
    view = Utils.findRequiredView(source, R.id.tv_select_ngo, "field 'tvSelectNgo' and method 'onViewClicked'");
    target.tvSelectNgo = Utils.castView(view, R.id.tv_select_ngo, "field 'tvSelectNgo'", AppCompatTextView.class);
    tvSelectNgoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLeftNgo = Utils.findRequiredView(source, R.id.view_left_ngo, "field 'viewLeftNgo'");
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.rlSecondStep = Utils.findRequiredViewAsType(source, R.id.rl_second_step, "field 'rlSecondStep'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DonationFragment target = this.target;
    // A second unbind fails here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer points at the fragment.
    this.target = null;

    target.tvLblSelectFriend = null;
    target.tvLblBetDetail = null;
    target.tvLblSelectNgo = null;
    target.tvSelectFriend = null;
    target.viewRightFriend = null;
    target.tvBetDetails = null;
    target.viewLeftBet = null;
    target.viewRightBet = null;
    target.tvSelectNgo = null;
    target.viewLeftNgo = null;
    target.llContainer = null;
    target.rlSecondStep = null;

    // The listeners capture target, so removing them drops the views' hold on the fragment.
    tvSelectFriendView.setOnClickListener(null);
    tvSelectFriendView = null;
    tvBetDetailsView.setOnClickListener(null);
    tvBetDetailsView = null;
    tvSelectNgoView.setOnClickListener(null);
    tvSelectNgoView = null;
  }
}
