/*
 * ButterKnife view binding for TutorialActivity: it finds the pager, the get-started button and
 * the page indicator in the layout and writes them into the activity's fields. The button's clicks
 * are forwarded to onViewClicked. unbind nulls those fields and detaches the click listener, and
 * may be called only once.
 */
package com.raldelin.activities.tutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;
import com.raldelin.customviews.InkPageIndicator;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  private View btnGetStartedView;

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    target.vpTutorial = Utils.findRequiredViewAsType(source, R.id.vp_tutorial, "field 'vpTutorial'", ViewPager.class);
    // One lookup serves both the field and the click handler; the view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_get_started, "field 'btnGetStarted' and method 'onViewClicked'");
    target.btnGetStarted = Utils.castView(view, R.id.btn_get_started, "field 'btnGetStarted'", TextView.class);
    btnGetStartedView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a prior one, so rapid taps
    // do not start WelcomeScreenActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", InkPageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialActivity target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails fast instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTutorial = null;
    target.btnGetStarted = null;
    target.indicator = null;

    btnGetStartedView.setOnClickListener(null);
    btnGetStartedView = null;
  }
}
