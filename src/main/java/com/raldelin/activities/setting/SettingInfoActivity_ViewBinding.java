/*
 * Binds SettingInfoActivity's header, back controls, WebView and container to the layout and sends
 * taps on both back controls to its no-argument onViewClicked. unbind may be called only once: it
 * clears the activity's view fields, then detaches both click listeners through the views it
 * saved.
 */
package com.raldelin.activities.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class SettingInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null so that a later call can detect it.
   */
  private SettingInfoActivity target;

  private View clickIvBack;

  private View clickFlBack;

  @UiThread
  public SettingInfoActivity_ViewBinding(SettingInfoActivity target) {
    // With no source given, views are searched from the window's decor view, which holds the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingInfoActivity_ViewBinding(final SettingInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    clickIvBack = view;
    // The tapped view is not passed on, because onViewClicked takes no argument and both back
    // controls act the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvTitle'", TextView.class);
    target.wbSetting = Utils.findRequiredViewAsType(source, R.id.wb_setting, "field 'wbSetting'", WebView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    clickFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.wbSetting = null;
    target.llContainer = null;
    target.flBack = null;

    // After the activity fields are cleared, the saved click views are the only references left
    // for removing the two listeners.
    clickIvBack.setOnClickListener(null);
    clickIvBack = null;
    clickFlBack.setOnClickListener(null);
    clickFlBack = null;
  }
}
