/*
 * Shows user search results as rows with a round picture, a name and a follow button, and reports
 * taps to a listener supplied by the caller. A tap on the picture opens a profile screen with the
 * user's id, name, image and follow flag as extras. A tap on the row body or the follow button
 * goes to the listener with the view, position and item. Binding styles the follow button from the
 * item's follow flag in the shared list. The button's own handler then flips only its look,
 * leaving the list unchanged.
 */
package com.raldelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.fragment.challenge.ChallengeStep1Fragment;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.user.Result;

import java.util.ArrayList;

public class SearchFriendadapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<Result> mList;
    private int lastCheckedPosition = -1;
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    private ChallengeStep1Fragment betFragment;
    private RecyclerItemClickListener itemClickListener;


    /**
     * The list is kept by reference, so changes the caller makes to it appear only after the usual
     * RecyclerView notify calls.
     */
    public SearchFriendadapter(Context mContext, ArrayList<Result> mList, RecyclerItemClickListener itemClickListener) {

        this.mContext = mContext;
        this.mList = mList;
        this.betFragment = betFragment;
        this.itemClickListener = itemClickListener;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the second
        // parameter is the view type, which equals the position here (see getItemViewType).
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_friend, parent, false);
        return new FriendViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FriendViewHolder viewHolder = (FriendViewHolder) holder;
        // TextUtils.isEmpty covers both null and "". For those, clear cancels any load still
        // pending on a recycled view, so an earlier row's picture cannot land in it. Otherwise the
        // placeholder shows while loading and on error.
        if (!TextUtils.isEmpty(mList.get(position).getImage())) {
            Glide.with(mContext).load(mList.get(position).getImage()).apply(new RequestOptions().
                    placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder)).into(viewHolder.ivProfileImg);
        } else {
            Glide.with(mContext).clear(viewHolder.ivProfileImg);
        }
        // matches("1") is true only when the whole flag is exactly "1": "1" gives the grey
        // Following style, while "0" or "" gives the blue Follow style. The flag must not be null,
        // or matches throws.
        if (mList.get(position).getIsFollowing().matches("1")) {
            viewHolder.tvFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_white_rectangle));
            viewHolder.tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkGreyishBlack));
            viewHolder.tvFollow.setText(mContext.getResources().getString(R.string.following));

        } else {
            viewHolder.tvFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rectangle_blue_button));
            viewHolder.tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            viewHolder.tvFollow.setText(mContext.getResources().getString(R.string.follows));

        }
        viewHolder.tvName.setText(mList.get(position).getFullName());
        viewHolder.tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first, with the item as it stands. The button then shows
                // the opposite of the stored flag without changing the flag, so a rebind shows the
                // stored state again unless the listener updated the item.
                itemClickListener.onItemClicked(view, position, mList.get(position));

                // Show the opposite of the current follow state
                if (mList.get(position).getIsFollowing().matches("1")) {
                    viewHolder.tvFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rectangle_blue_button));
                    viewHolder.tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    viewHolder.tvFollow.setText(mContext.getResources().getString(R.string.follows));

                } else {
                    viewHolder.tvFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_white_rectangle));
                    viewHolder.tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkGreyishBlack));
                    viewHolder.tvFollow.setText(mContext.getResources().getString(R.string.following));


                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so a recycled holder
        // is rebound only to a row with the same index.
        return position;
    }

    class FriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_profile_img)
        CircularImageView ivProfileImg;
        @BindView(R.id.rb_select)
        RadioButton rbSelect;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_follow)
        TextView tvFollow;

        @BindView(R.id.ll_friends)
        LinearLayout llFriends;


        public FriendViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Only the row container and the picture are routed to this holder's onClick; the
            // follow button gets its listener during binding.
            llFriends.setOnClickListener(this);
            ivProfileImg.setOnClickListener(this);
            // The follow button starts hidden in every holder, and binding styles it but never
            // changes its visibility.
            tvFollow.setVisibility(View.GONE);

        }

        @Override
        public void onClick(View v) {
            // NO_POSITION (-1) is returned when the row was removed or the data changed before the
            // next layout; the tap is then dropped instead of indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (v.getId()) {
                case R.id.iv_profile_img:
                    mContext.startActivity(new Intent(mContext, OtherUserProfileActivity.class)
                            .putExtra("other_user_id", mList.get(getAdapterPosition()).getUserId())
                            .putExtra("full_name", mList.get(getAdapterPosition()).getFullName())
                            .putExtra("image", mList.get(getAdapterPosition()).getImage())
                            .putExtra("is_following", mList.get(getAdapterPosition()).getIsFollowing())
                    );
                    break;

                // The other view routed here is the row container, which reports its tap to the
                // listener.
                default:
                    itemClickListener.onItemClicked(v, getAdapterPosition(), mList.get(getAdapterPosition()));

            }

        }


    }


}
