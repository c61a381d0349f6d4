/*
 * Connects AcceptRejectBetFragment's annotated fields to views in the inflated layout and routes
 * submit button clicks to onViewClicked. The constructor looks up each view by id and fails if one
 * is missing or has the wrong type. It also keeps the submit button so that unbind can later
 * detach its listener. unbind clears every field and the listener, and it may be called only once
 * per binding.
 */
package com.raldelin.fragment.acceptchallenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class AcceptRejectBetFragment_ViewBinding implements Unbinder {
  private AcceptRejectBetFragment target;

  /**
   * Held only so that unbind can remove the click listener from the submit button.
   */
  private View view2131296383;

  @UiThread
  public AcceptRejectBetFragment_ViewBinding(final AcceptRejectBetFragment target, View source) {
    this.target = target;

    View view;
    target.vCenter = Utils.findRequiredView(source, R.id.v_center, "field 'vCenter'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvTextNumber = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tvTextNumber'", TextView.class);
    target.viewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'viewCenter'");
    // The button is looked up once and used both for the btnSubmit field and as the click target.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296383 = view;
    // Clicks pass through the library's debouncing listener, which filters repeated clicks in
    // quick succession before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptRejectBetFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCenter = null;
    target.ivIcon = null;
    target.tvMessage = null;
    target.etMessage = null;
    target.tvTextNumber = null;
    target.viewCenter = null;
    target.btnSubmit = null;
    target.flContainer = null;
    target.pbLoader = null;

    // Detaching the listener releases the anonymous listener's reference to the fragment.
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
  }
}
