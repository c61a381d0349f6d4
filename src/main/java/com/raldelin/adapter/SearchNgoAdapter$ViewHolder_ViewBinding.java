/*
 * Finds the logo, favourite selector, progress bar, name and card views of a nonprofit row by
 * resource id and stores them in the holder's fields. unbind nulls them again. The constructor
 * must run first, and a second unbind throws instead of clearing twice.
 */
package com.raldelin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class SearchNgoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchNgoAdapter.ViewHolder target;

    @UiThread
    public SearchNgoAdapter$ViewHolder_ViewBinding(SearchNgoAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent under source or the view is of
        // another type, naming the quoted field in its message.
        target.ivImages = Utils.findRequiredViewAsType(source, R.id.iv_images, "field 'ivImages'", CircularImageView.class);
        target.ivNonProfitSelector = Utils.findRequiredViewAsType(source, R.id.iv_non_profit_selector, "field 'ivNonProfitSelector'", ImageView.class);
        target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", ProgressBar.class);
        target.tvNonProfitName = Utils.findRequiredViewAsType(source, R.id.tv_non_profit_name, "field 'tvNonProfitName'", TextView.class);
        target.cardFavorite = Utils.findRequiredViewAsType(source, R.id.card_favorite, "field 'cardFavorite'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchNgoAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is cleared before the fields, so the null check above is what stops a
        // repeated unbind.
        this.target = null;

        target.ivImages = null;
        target.ivNonProfitSelector = null;
        target.pbLoader = null;
        target.tvNonProfitName = null;
        target.cardFavorite = null;
    }
}
