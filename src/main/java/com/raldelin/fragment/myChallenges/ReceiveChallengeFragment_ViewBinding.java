/*
 * Looks up six views in the fragment's inflated layout by resource id, casts each one to its
 * expected widget type and writes it into the fragment's package-visible fields. unbind later sets
 * those same fields back to null. The constructor must run before the fragment reads any of these
 * fields. unbind works only once per binding: it clears its own target reference and throws on a
 * second call.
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

public class ReceiveChallengeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null here marks the binding as already cleared.
   */
  private ReceiveChallengeFragment target;

  @UiThread
  public ReceiveChallengeFragment_ViewBinding(ReceiveChallengeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if source lacks the id or the view is not of the given class,
    // and the quoted field name is used in that failure message.
    target.rvChallenges = Utils.findRequiredViewAsType(source, R.id.rv_challenges, "field 'rvChallenges'", RecyclerView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", FrameLayout.class);
    target.pbSenderReceiverLoader = Utils.findRequiredViewAsType(source, R.id.pb_sender_receiver_loader, "field 'pbSenderReceiverLoader'", ProgressBar.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_no_data_found, "field 'tvNoDataFound'", TextView.class);
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveChallengeFragment target = this.target;
    // Clearing the target first makes a repeated unbind throw rather than null the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChallenges = null;
    target.pbLoader = null;
    target.pbSenderReceiverLoader = null;
    target.tvNoDataFound = null;
    target.frameContainer = null;
    target.swipeRefreshLayout = null;
  }
}
