/*
 * Lists favourite non-profits as RecyclerView rows with a name, a Glide-loaded image and a
 * favourite icon. What a row does depends on the Activity type of the Context. In
 * MyFavoriteActivity, tapping a selected icon reports the item, removes it from the shared list,
 * redraws every row and calls back into the activity. In OtherUserProfileActivity the icon is
 * hidden and only card taps are reported. Holders read the adapter's context, list and listener
 * directly.
 */
package com.raldelin.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.activities.profile.MyFavoriteActivity;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.ngo.Result;

import java.util.ArrayList;

public class FavoriteNonProfitAdapter extends RecyclerView.Adapter<FavoriteNonProfitAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so removals made in onClick also shrink the caller's list.
     */
    private ArrayList<Result> list;
    private RecyclerItemClickListener itemClickListener;

    public FavoriteNonProfitAdapter(Context mContext, ArrayList<Result> list, RecyclerItemClickListener itemClickListener) {
        this.mContext = mContext;
        this.list = list;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_favorites_non_profits, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.ivNonProfitSelector.setVisibility(View.VISIBLE);
        holder.tvNonProfitName.setText(list.get(position).getNgoName());

        // A null or empty URL takes the clear branch, which stops any load still targeting this
        // recycled view.
        if (!TextUtils.isEmpty(list.get(position).getImage())) {
            Glide.with(mContext)
                    .load(list.get(position).getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.user_placeholder)
                            .error(R.drawable.user_placeholder))
                    .into(holder.ivImages);
        } else {
            Glide.with(mContext).clear(holder.ivImages);
        }
        // Decided again on every bind, so the icon's visibility always matches the host: hidden
        // when viewing another user's profile, shown otherwise.
        if (mContext instanceof OtherUserProfileActivity) {
            holder.ivNonProfitSelector.setVisibility(View.GONE);
        } else {
            holder.ivNonProfitSelector.setVisibility(View.VISIBLE);
        }

        // "0" leaves the icon unselected and any other value selects it. Only the view's state is
        // set, not Result.selected, and onClick relies on that view state.
        if (list.get(position).getIsFavourites().equalsIgnoreCase("0")) {
            holder.ivNonProfitSelector.setSelected(false);
        } else {
            holder.ivNonProfitSelector.setSelected(true);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.pb_loader)
        ProgressBar pbLoader;
        @BindView(R.id.iv_images)
        CircularImageView ivImages;
        @BindView(R.id.iv_non_profit_selector)
        ImageView ivNonProfitSelector;
        @BindView(R.id.tv_non_profit_name)
        TextView tvNonProfitName;
        @BindView(R.id.card_favorite)
        CardView cardFavorite;
        @BindView(R.id.rl_ngo)
        RelativeLayout rlNgo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Listeners are chosen once per holder from the host type; in any other Context this
            // constructor attaches none, and taps on these views do nothing.
            if (mContext instanceof MyFavoriteActivity) {
                ivNonProfitSelector.setOnClickListener(this);
                cardFavorite.setOnClickListener(this);
            } else if (mContext instanceof OtherUserProfileActivity) {
                cardFavorite.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_non_profit_selector:
                    // An unselected icon does nothing, and the position check skips rows already
                    // being removed.
                    if (v.isSelected() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The listener runs before the removal, so it still gets the item together
                        // with its old position.
                        itemClickListener.onItemClicked(v, getAdapterPosition(), list.get(getAdapterPosition()));
                        // Later items shift down by one: removing position 2 from 5 items leaves
                        // 4, and the old position 3 becomes 2.
                        list.remove(getAdapterPosition());
                        // Rebinding every row makes each holder's adapter position match the
                        // shifted list before the next tap.
                        notifyDataSetChanged();
                        // After the removal, MyFavoriteActivity's tvNoDataFoundVisibilty is called
                        // with the list already shorter; the instanceof test also rules out a null
                        // context.
                        if (mContext != null && mContext instanceof MyFavoriteActivity) {
                            ((MyFavoriteActivity) mContext).tvNoDataFoundVisibilty();
                        }
                    }
                    break;
                case R.id.card_favorite:
                    // A card tap reports the item and leaves the list unchanged.
                    itemClickListener.onItemClicked(v, getAdapterPosition(), list.get(getAdapterPosition()));
                    break;
            }
        }
    }
}
