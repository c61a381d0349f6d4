/*
 * Looks up the five child views of a friend row by resource id and stores them in the holder's
 * fields, then clears those fields again on unbind. The constructor must run first, and unbind
 * works only once per binding object.
 */
package com.raldelin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class SearchFriendadapter$FriendViewHolder_ViewBinding implements Unbinder {
    private SearchFriendadapter.FriendViewHolder target;

    @UiThread
    public SearchFriendadapter$FriendViewHolder_ViewBinding(SearchFriendadapter.FriendViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is not under source or the view has another
        // type; the quoted field name is used in that error message.
        target.ivProfileImg = Utils.findRequiredViewAsType(source, R.id.iv_profile_img, "field 'ivProfileImg'", CircularImageView.class);
        target.rbSelect = Utils.findRequiredViewAsType(source, R.id.rb_select, "field 'rbSelect'", RadioButton.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        target.llFriends = Utils.findRequiredViewAsType(source, R.id.ll_friends, "field 'llFriends'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFriendadapter.FriendViewHolder target = this.target;
        // Nulling this.target before the fields means a second unbind throws here instead of
        // clearing a holder that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProfileImg = null;
        target.rbSelect = null;
        target.tvName = null;
        target.tvFollow = null;
        target.llFriends = null;
    }
}
