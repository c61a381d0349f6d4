/*
 * Connects CreateChallengeFragment's annotated fields to views in its inflated layout and routes
 * taps on the three step circles to onViewClicked. The constructor looks up every view by id and
 * keeps the three clickable views so that unbind can detach their listeners later. unbind clears
 * the fragment's view fields and those listeners once; a second call throws.
 */
package com.raldelin.fragment.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class CreateChallengeFragment_ViewBinding implements Unbinder {
  private CreateChallengeFragment target;

  private View view2131297023;

  private View view2131296929;

  private View view2131297024;

  @UiThread
  public CreateChallengeFragment_ViewBinding(final CreateChallengeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class, so a layout
    // mismatch fails at bind time rather than as a null field later.
    target.tvLblSelectFriend = Utils.findRequiredViewAsType(source, R.id.tv_lbl_select_friend, "field 'tvLblSelectFriend'", AppCompatTextView.class);
    // The clickable view is fetched once, cast for the field, and also stored in a member, so
    // unbind can remove the listener from that same instance.
    view = Utils.findRequiredView(source, R.id.tv_select_friend, "field 'tvSelectFriend' and method 'onViewClicked'");
    target.tvSelectFriend = Utils.castView(view, R.id.tv_select_friend, "field 'tvSelectFriend'", AppCompatTextView.class);
    view2131297023 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first has been
    // handled, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewRightFriend = Utils.findRequiredView(source, R.id.view_right_friend, "field 'viewRightFriend'");
    target.tvLblBetDetail = Utils.findRequiredViewAsType(source, R.id.tv_lbl_bet_detail, "field 'tvLblBetDetail'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bet_details, "field 'tvBetDetails' and method 'onViewClicked'");
    target.tvBetDetails = Utils.castView(view, R.id.tv_bet_details, "field 'tvBetDetails'", AppCompatTextView.class);
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLeftBet = Utils.findRequiredView(source, R.id.view_left_bet, "field 'viewLeftBet'");
    target.viewRightBet = Utils.findRequiredView(source, R.id.view_right_bet, "field 'viewRightBet'");
    target.tvLblSelectNgo = Utils.findRequiredViewAsType(source, R.id.tv_lbl_select_ngo, "field 'tvLblSelectNgo'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_ngo, "field 'tvSelectNgo' and method 'onViewClicked'");
    target.tvSelectNgo = Utils.castView(view, R.id.tv_select_ngo, "field 'tvSelectNgo'", AppCompatTextView.class);
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLeftNgo = Utils.findRequiredView(source, R.id.view_left_ngo, "field 'viewLeftNgo'");
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateChallengeFragment target = this.target;
    // A null target marks a binding already released, and clearing it before the fields makes a
    // repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLblSelectFriend = null;
    target.tvSelectFriend = null;
    target.viewRightFriend = null;
    target.tvLblBetDetail = null;
    target.tvBetDetails = null;
    target.viewLeftBet = null;
    target.viewRightBet = null;
    target.tvLblSelectNgo = null;
    target.tvSelectNgo = null;
    target.viewLeftNgo = null;
    target.flContainer = null;
    target.llContainer = null;

    // Listeners are cleared so the detached views no longer reach the fragment through the
    // anonymous listener objects.
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
  }
}
