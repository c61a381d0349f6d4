/*
 * Connects ChallenegeActivity's annotated fields to views in a layout and routes clicks on five of
 * them to onViewClicked. The constructor finds each view by id and casts it to the field's type,
 * raising an error with the quoted field description when a required view is missing. It also
 * keeps the five clickable views in fields so unbind can detach their listeners. unbind clears
 * every field and listener and may run only once, since a second call finds no target and throws.
 */
package com.raldelin.activities.challengeActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ChallenegeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null and uses that null to detect a repeated unbind.
     */
    private ChallenegeActivity target;

    /**
     * The five clickable views, stored only so unbind can remove the listeners attached to them.
     */
    private View view2131297023;
    private View view2131296993;
    private View view2131296569;
    private View view2131297024;
    private View view2131296929;

    /**
     * Uses the activity window's decor view as the search root, so ids are looked up across the
     * whole activity layout.
     */
    @UiThread
    public ChallenegeActivity_ViewBinding(ChallenegeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChallenegeActivity_ViewBinding(final ChallenegeActivity target, View source) {
        this.target = target;

        View view;
        // Finds the view and checks its type in one call; the quoted text names the field in the
        // error raised when the id is missing or the type differs.
        target.tvLblSelectFriend = Utils.findRequiredViewAsType(source, R.id.tv_lbl_select_friend, "field 'tvLblSelectFriend'", AppCompatTextView.class);
        target.tvLblBetDetail = Utils.findRequiredViewAsType(source, R.id.tv_lbl_bet_detail, "field 'tvLblBetDetail'", AppCompatTextView.class);
        target.tvLblSelectNgo = Utils.findRequiredViewAsType(source, R.id.tv_lbl_select_ngo, "field 'tvLblSelectNgo'", AppCompatTextView.class);
        // Finding and casting are split so the same view can be stored both in the activity field
        // and here, for later listener removal.
        view = Utils.findRequiredView(source, R.id.tv_select_friend, "field 'tvSelectFriend' and method 'onViewClicked'");
        target.tvSelectFriend = Utils.castView(view, R.id.tv_select_friend, "field 'tvSelectFriend'", AppCompatTextView.class);
        view2131297023 = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself
        // after the previous one, so a quick double tap does not request two step changes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Connector views are stored as plain Views, so no cast is needed.
        target.viewRightFriend = Utils.findRequiredView(source, R.id.view_right_friend, "field 'viewRightFriend'");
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
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Every id here is required, so each must exist in the activity's layout or the
        // constructor throws.
        target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
        target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view2131296993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChallenegeActivity target = this.target;
        // Guards against a second unbind: target is cleared just below, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's view references; after this the activity sees null in every
        // bound field.
        target.tvLblSelectFriend = null;
        target.tvLblBetDetail = null;
        target.tvLblSelectNgo = null;
        target.tvSelectFriend = null;
        target.viewRightFriend = null;
        target.tvBetDetails = null;
        target.viewLeftBet = null;
        target.viewRightBet = null;
        target.tvSelectNgo = null;
        target.viewLeftNgo = null;
        target.flContainer = null;
        target.llContainer = null;
        target.ivBack = null;
        target.flBack = null;
        target.tvHeader = null;
        target.ivSettings = null;
        target.ivEdit = null;
        target.etSearch = null;
        target.llSearch = null;
        target.tvNext = null;
        target.tvTitleLeft = null;

        // Listeners are removed from the views before the stored references are dropped, so the
        // views stop calling back into the activity.
        view2131297023.setOnClickListener(null);
        view2131297023 = null;
        view2131296929.setOnClickListener(null);
        view2131296929 = null;
        view2131297024.setOnClickListener(null);
        view2131297024 = null;
        view2131296569.setOnClickListener(null);
        view2131296569 = null;
        view2131296993.setOnClickListener(null);
        view2131296993 = null;
    }
}
