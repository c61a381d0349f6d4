/*
 * Binds WelcomeFragment's two text views from the inflated layout and sends their clicks to its
 * onViewClicked. The clickable views are also kept here so unbind can detach their listeners after
 * clearing the fragment's fields; unbind may run only once.
 */
package com.raldelin.fragment.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  /**
   * Login view, kept for listener removal in unbind.
   */
  private View view2131296987;

  /**
   * Sign-up view, kept for the same purpose.
   */
  private View view2131297032;

  /**
   * Runs on the UI thread; a missing id throws an error whose message names the quoted field.
   */
  @UiThread
  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131296987 = view;
    // Both listeners call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onViewClicked'");
    target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.tvSignUp = null;

    // Stored views are used here because the fragment's fields were nulled just above.
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
  }
}
