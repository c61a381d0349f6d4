/*
 * Wires a donation row holder to the thirteen views of its inflated row, and releases them on
 * request. The constructor resolves each id under the source view, checks the view's type and
 * stores it in the holder field; a missing or mistyped view makes it throw, with the quoted field
 * name in the message. unbind may run once: it forgets the holder and nulls those same fields.
 */
package com.raldelin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class FeedAdapter$MyDonateHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind. A null here is what makes a
     * repeated unbind throw.
     */
    private FeedAdapter.MyDonateHolder target;

    @UiThread
    public FeedAdapter$MyDonateHolder_ViewBinding(FeedAdapter.MyDonateHolder target, View source) {
        this.target = target;

        // The row layout must contain every id listed below. ivUserPost has to be a Fresco drawee
        // view, because the adapter loads it with setImageURI.
        target.ivPostProfileImg = Utils.findRequiredViewAsType(source, R.id.iv_post_profile_img, "field 'ivPostProfileImg'", CircularImageView.class);
        target.tvPostInfo = Utils.findRequiredViewAsType(source, R.id.tv_post_info, "field 'tvPostInfo'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
        target.ivUserPost = Utils.findRequiredViewAsType(source, R.id.iv_user_post, "field 'ivUserPost'", SimpleDraweeView.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        target.tvUsersNoComments = Utils.findRequiredViewAsType(source, R.id.tv_users_no_comments, "field 'tvUsersNoComments'", TextView.class);
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        target.ivDonation = Utils.findRequiredViewAsType(source, R.id.iv_donation, "field 'ivDonation'", ImageView.class);
        target.ivOverflowDonation = Utils.findRequiredViewAsType(source, R.id.iv_overflow_donation, "field 'ivOverflowDonation'", ImageView.class);
        target.tvUsersDonation = Utils.findRequiredViewAsType(source, R.id.tv_users_donation, "field 'tvUsersDonation'", TextView.class);
        target.rlDonateAmount = Utils.findRequiredViewAsType(source, R.id.rl_donate_amount, "field 'rlDonateAmount'", RelativeLayout.class);
        target.btnDonation = Utils.findRequiredViewAsType(source, R.id.btn_donation, "field 'btnDonation'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedAdapter.MyDonateHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the marker first means any later unbind on this binding fails at the check
        // above rather than nulling the fields a second time.
        this.target = null;

        target.ivPostProfileImg = null;
        target.tvPostInfo = null;
        target.tvMessage = null;
        target.tvDateTime = null;
        target.ivUserPost = null;
        target.ivComment = null;
        target.tvUsersNoComments = null;
        target.rlComment = null;
        target.ivDonation = null;
        target.ivOverflowDonation = null;
        target.tvUsersDonation = null;
        target.rlDonateAmount = null;
        target.btnDonation = null;
    }
}
