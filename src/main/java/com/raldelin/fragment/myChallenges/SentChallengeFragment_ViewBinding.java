/*
 * Binds six views from an inflated challenge-list layout onto fields of the fragment by id and
 * expected class, and unbind nulls them again. Binding has to happen before the fragment uses
 * these fields, and a binding can be unbound only once, because the target reference is cleared on
 * the first call.
 */
package com.raldelin.fragment.myChallenges;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldelin.R;

public class SentChallengeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards.
   */
  private SentChallengeFragment target;

  @UiThread
  public SentChallengeFragment_ViewBinding(SentChallengeFragment target, View source) {
    this.target = target;

    target.rvChallenges = Utils.findRequiredViewAsType(source, R.id.rv_challenges, "field 'rvChallenges'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // The loader id is bound as a FrameLayout, while the separate pb_sender_receiver_loader id is
    // the actual ProgressBar.
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", FrameLayout.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_no_data_found, "field 'tvNoDataFound'", TextView.class);
    target.pbSenderReceiverLoader = Utils.findRequiredViewAsType(source, R.id.pb_sender_receiver_loader, "field 'pbSenderReceiverLoader'", ProgressBar.class);
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SentChallengeFragment target = this.target;
    // A second unbind on the same binding throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the fragment must not touch them until it binds
    // again.
    target.rvChallenges = null;
    target.swipeRefresh = null;
    target.pbLoader = null;
    target.tvNoDataFound = null;
    target.pbSenderReceiverLoader = null;
    target.frameContainer = null;
  }
}
