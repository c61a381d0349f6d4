/*
 * Wires SettingsActivity's annotated fields and click handlers to the views of its layout. The
 * constructor finds each view by id under the given root, casts it to the field's type and stores
 * it on the activity; a lookup that finds nothing fails with the quoted field name. Clickable
 * views get a DebouncingOnClickListener that forwards to onViewClicked. The same views are kept in
 * fields here so unbind can detach those listeners. unbind nulls every activity field and listener
 * and may run only once per binding.
 */
package com.raldelin.activities.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SettingsActivity target;

  /**
   * References to each view that has a click listener, held only so unbind can remove the listener
   * without looking the view up again.
   */
  private View ivBackClickView;
  private View cvAbtUsClickView;
  private View cvTCClickView;
  private View cvPrivacyPolicyClickView;
  private View cvChangePasswordClickView;
  private View cvFaqsClickView;
  private View cvLogoutClickView;
  private View flBackClickView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content is
    // reachable; the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast; a missing id or a wrong type raises an
    // exception naming the field from the quoted description.
    target.swNotification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'swNotification'", Switch.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack', method 'onViewClicked', and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener drops clicks on any debounced view until the main thread
    // re-enables clicks, so a fast double tap runs the handlers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One tap on iv_back calls both handlers in this order, and each of them finishes the
        // activity.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_abt_us, "field 'cvAbtUs' and method 'onViewClicked'");
    target.cvAbtUs = Utils.castView(view, R.id.cv_abt_us, "field 'cvAbtUs'", CardView.class);
    cvAbtUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_t_c, "field 'cvTC' and method 'onViewClicked'");
    target.cvTC = Utils.castView(view, R.id.cv_t_c, "field 'cvTC'", CardView.class);
    cvTCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_privacy_policy, "field 'cvPrivacyPolicy' and method 'onViewClicked'");
    target.cvPrivacyPolicy = Utils.castView(view, R.id.cv_privacy_policy, "field 'cvPrivacyPolicy'", CardView.class);
    cvPrivacyPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_change_password, "field 'cvChangePassword' and method 'onViewClicked'");
    target.cvChangePassword = Utils.castView(view, R.id.cv_change_password, "field 'cvChangePassword'", CardView.class);
    cvChangePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_faqs, "field 'cvFaqs' and method 'onViewClicked'");
    target.cvFaqs = Utils.castView(view, R.id.cv_faqs, "field 'cvFaqs'", CardView.class);
    cvFaqsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cv_logout, "field 'cvLogout' and method 'onViewClicked'");
    target.cvLogout = Utils.castView(view, R.id.cv_logout, "field 'cvLogout'", CardView.class);
    cvLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // pbLoader is taken as a plain View with no cast, matching the type of its field.
    target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind fails here instead of touching fields that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in SettingsActivity that touches a bound view sees null.
    target.swNotification = null;
    target.ivBack = null;
    target.tvNotification = null;
    target.cvAbtUs = null;
    target.cvTC = null;
    target.cvPrivacyPolicy = null;
    target.cvChangePassword = null;
    target.cvFaqs = null;
    target.tvHeader = null;
    target.cvLogout = null;
    target.llSearch = null;
    target.pbLoader = null;
    target.flContainer = null;
    target.flBack = null;
    target.tvNext = null;
    target.tvTitleLeft = null;

    // Detaching drops each listener's captured reference to the activity, so clicks can no longer
    // reach it after unbind.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    cvAbtUsClickView.setOnClickListener(null);
    cvAbtUsClickView = null;
    cvTCClickView.setOnClickListener(null);
    cvTCClickView = null;
    cvPrivacyPolicyClickView.setOnClickListener(null);
    cvPrivacyPolicyClickView = null;
    cvChangePasswordClickView.setOnClickListener(null);
    cvChangePasswordClickView = null;
    cvFaqsClickView.setOnClickListener(null);
    cvFaqsClickView = null;
    cvLogoutClickView.setOnClickListener(null);
    cvLogoutClickView = null;
    flBackClickView.setOnClickListener(null);
    flBackClickView = null;
  }
}
