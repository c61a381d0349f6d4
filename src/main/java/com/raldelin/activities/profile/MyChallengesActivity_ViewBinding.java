/*
 * Binds MyChallengesActivity's annotated view fields and sends clicks on three views to its
 * onViewClicked. The constructor looks up each view by id in the given source. It keeps the
 * clickable ones in the view2131296528, view2131296569 and view2131296539 fields so unbind can
 * detach their listeners. unbind nulls every view field on the activity, removes those listeners,
 * and throws if called a second time.
 */
package com.raldelin.activities.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

public class MyChallengesActivity_ViewBinding implements Unbinder {
    private MyChallengesActivity target;

    /**
     * view2131296528 holds the create button, view2131296569 the iv_back view and view2131296539
     * the fl_back view. They are kept only so unbind can clear their listeners.
     */
    private View view2131296528;
    private View view2131296569;
    private View view2131296539;

    @UiThread
    public MyChallengesActivity_ViewBinding(MyChallengesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyChallengesActivity_ViewBinding(final MyChallengesActivity target, View source) {
        this.target = target;

        View view;
        // Finding and casting are separate steps so the same View can be stored, cast into the
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.fb_create_challenge, "field 'fbCreateChallenge' and method 'onViewClicked'");
        target.fbCreateChallenge = Utils.castView(view, R.id.fb_create_challenge, "field 'fbCreateChallenge'", FloatingActionButton.class);
        view2131296528 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the main thread
        // re-enables clicks, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three clickable views share onViewClicked, which tells them apart by view
                // id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without click handlers are found and cast in one step; a missing id or wrong type
        // throws and names the field.
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
        target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
        target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        view2131296539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyChallengesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call fail the check above.
        this.target = null;

        target.fbCreateChallenge = null;
        target.ivBack = null;
        target.tvHeader = null;
        target.ivSettings = null;
        target.ivEdit = null;
        target.etSearch = null;
        target.llSearch = null;
        target.tvNext = null;
        target.tvTitleLeft = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.flBack = null;

        // Removing the listeners drops the anonymous objects that still refer to the activity.
        view2131296528.setOnClickListener(null);
        view2131296528 = null;
        view2131296569.setOnClickListener(null);
        view2131296569 = null;
        view2131296539.setOnClickListener(null);
        view2131296539 = null;
    }
}
