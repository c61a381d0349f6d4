/*
 * Binds AcceptBetHomeFragment's annotated fields to views in its inflated layout and routes clicks
 * on the NGO picker, Reject and Accept to its onViewClicked. An instance is created by
 * ButterKnife.bind in the fragment's onCreateView and released by unbind in onDestroyView. The
 * constructor looks up every view by id, and ButterKnife's Utils fails the bind if one is missing
 * or of the wrong type. unbind reverses all of it.
 */
package com.raldelin.fragment.acceptchallenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class AcceptBetHomeFragment_ViewBinding implements Unbinder {
    /**
     * A null target marks the bindings as already cleared, which unbind checks before doing
     * anything.
     */
    private AcceptBetHomeFragment target;

    /**
     * The three clickable views are kept separately so that unbind can detach their listeners
     * after the fragment fields are nulled.
     */
    private View tvNgoName2View;
    private View btnRejectView;
    private View btnAcceptView;

    @UiThread
    public AcceptBetHomeFragment_ViewBinding(final AcceptBetHomeFragment target, View source) {
        this.target = target;

        View view;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvBetQuestion = Utils.findRequiredViewAsType(source, R.id.tv_bet_question, "field 'tvBetQuestion'", TextView.class);
        target.ivProfileImg1 = Utils.findRequiredViewAsType(source, R.id.iv_profile_img1, "field 'ivProfileImg1'", CircularImageView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
        target.tvOption1 = Utils.findRequiredViewAsType(source, R.id.tv_option1, "field 'tvOption1'", TextView.class);
        target.tvNgoName1 = Utils.findRequiredViewAsType(source, R.id.tv_ngo_name1, "field 'tvNgoName1'", TextView.class);
        target.ivProfileImg2 = Utils.findRequiredViewAsType(source, R.id.iv_profile_img2, "field 'ivProfileImg2'", CircularImageView.class);
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
        target.tvOption2 = Utils.findRequiredViewAsType(source, R.id.tv_option2, "field 'tvOption2'", TextView.class);
        // Clickable views are found once with findRequiredView and then cast, so a single lookup
        // serves both the field and the listener. The description string names the method, so any
        // binding error reports both uses.
        view = Utils.findRequiredView(source, R.id.tv_ngo_name2, "field 'tvNgoName2' and method 'onViewClicked'");
        target.tvNgoName2 = Utils.castView(view, R.id.tv_ngo_name2, "field 'tvNgoName2'", TextView.class);
        tvNgoName2View = view;
        // The debouncing listener ignores further clicks until a re-enable posted after the first
        // click runs. A rapid double tap therefore calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNgoName2Detail = Utils.findRequiredViewAsType(source, R.id.tv_ngo_name2_detail, "field 'tvNgoName2Detail'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.llContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'llContain'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btnReject' and method 'onViewClicked'");
        target.btnReject = Utils.castView(view, R.id.btn_reject, "field 'btnReject'", Button.class);
        btnRejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onViewClicked'");
        target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
        btnAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // pbLoader and vCenter are bound as plain View with no type check, because their fields
        // are declared as View.
        target.pbLoader = Utils.findRequiredView(source, R.id.pb_loader, "field 'pbLoader'");
        target.cvData = Utils.findRequiredViewAsType(source, R.id.cv_data, "field 'cvData'", CardView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
        target.vCenter = Utils.findRequiredView(source, R.id.v_center, "field 'vCenter'");
        target.tvChallengeQuestion = Utils.findRequiredViewAsType(source, R.id.tv_challenge_question, "field 'tvChallengeQuestion'", TextView.class);
        target.tvAmtDonation = Utils.findRequiredViewAsType(source, R.id.tv_amt_donation, "field 'tvAmtDonation'", TextView.class);
        target.ivOverflow = Utils.findRequiredViewAsType(source, R.id.iv_overflow, "field 'ivOverflow'", ImageView.class);
        target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
        target.llAcceptReject = Utils.findRequiredViewAsType(source, R.id.ll_accept_reject, "field 'llAcceptReject'", LinearLayout.class);
    }

    /**
     * unbind may run only once. A second call finds target null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        AcceptBetHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so even a partially finished unbind counts as done.
        this.target = null;

        target.ivIcon = null;
        target.tvBetQuestion = null;
        target.ivProfileImg1 = null;
        target.tvName1 = null;
        target.tvOption1 = null;
        target.tvNgoName1 = null;
        target.ivProfileImg2 = null;
        target.tvName2 = null;
        target.tvOption2 = null;
        target.tvNgoName2 = null;
        target.tvNgoName2Detail = null;
        target.llContainer = null;
        target.llContain = null;
        target.btnReject = null;
        target.btnAccept = null;
        target.pbLoader = null;
        target.cvData = null;
        target.tvMessage = null;
        target.tvDateTime = null;
        target.vCenter = null;
        target.tvChallengeQuestion = null;
        target.tvAmtDonation = null;
        target.ivOverflow = null;
        target.rlLayout = null;
        target.llAcceptReject = null;

        // Removing the listeners drops each view's anonymous listener, which holds a reference to
        // the fragment.
        tvNgoName2View.setOnClickListener(null);
        tvNgoName2View = null;
        btnRejectView.setOnClickListener(null);
        btnRejectView = null;
        btnAcceptView.setOnClickListener(null);
        btnAcceptView = null;
    }
}
