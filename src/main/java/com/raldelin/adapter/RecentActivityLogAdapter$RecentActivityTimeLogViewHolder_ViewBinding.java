/*
 * ButterKnife binding for the time-label holder. The constructor looks up tv_activity_log_time in
 * the given view and stores it in the holder's field, and unbind clears that field again. unbind
 * can run only once.
 */
package com.raldelin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldelin.R;

public class RecentActivityLogAdapter$RecentActivityTimeLogViewHolder_ViewBinding implements Unbinder {
  private RecentActivityLogAdapter.RecentActivityTimeLogViewHolder target;

  @UiThread
  public RecentActivityLogAdapter$RecentActivityTimeLogViewHolder_ViewBinding(RecentActivityLogAdapter.RecentActivityTimeLogViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextView.
    target.tvActivityLogTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_log_time, "field 'tvActivityLogTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentActivityLogAdapter.RecentActivityTimeLogViewHolder target = this.target;
    // Copying the target before nulling it makes a second unbind call throw instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityLogTime = null;
  }
}
