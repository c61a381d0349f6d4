/*
 * Feeds one row layout to a RecyclerView and fills it differently for each list, using the type
 * fixed at construction. onCreateViewHolder inflates row_user, the ViewHolder binds its views and
 * sends row and button clicks to the listener with the position and raw item. onBindViewHolder
 * casts the shared raw list to the model class that type implies, loads the avatar with Glide and
 * sets name, amount and follow button. Because getItemViewType returns the position, every row has
 * its own view type.
 */
package com.raldelin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.userlist.Result;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.util.ArrayList;

/**
 * Binds row_user rows for several lists, chosen by type. Types 0, 1, 2 and 5 expect
 * com.raldelin.models.userlist.Result items. Types 3 and 4 expect followersList Result items.
 * Other types leave the row unbound.
 */
public class UserListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Raw list read through unchecked casts; its element class must match type, or a
     * ClassCastException is thrown on the first get.
     */
    private ArrayList mList;
    private RecyclerItemClickListener itemClickListener;
    /**
     * Set once by the constructor; it alone decides which branch onBindViewHolder takes for every
     * row.
     */
    private int type = 0;

    public UserListAdapter(Context ctx, ArrayList list, RecyclerItemClickListener listener, int getType) {
        mContext = ctx;
        mList = list;
        itemClickListener = listener;
        type = getType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        if (type == 0) {
            ((ViewHolder) holder).tvAmount.setVisibility(View.GONE);
            ArrayList<com.raldelin.models.userlist.Result> resultArrayList = mList;
            // An empty image clears any request still aimed at this image view, so a reused holder
            // does not keep showing an earlier picture.
            if (!TextUtils.isEmpty(resultArrayList.get(position).getImage())) {
                Glide.with(mContext)
                        .load(resultArrayList.get(position).getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder))
                        .into(((ViewHolder) holder).ivUserImg);
            } else {
                Glide.with(mContext).clear(((ViewHolder) holder).ivUserImg);
            }

            ((ViewHolder) holder).btnFollow.setVisibility(View.INVISIBLE);
            ((ViewHolder) holder).tvUserName.setText(resultArrayList.get(position).getFullName());
        } else if (type == 1 || type == 2 || type == 5) {
            ((ViewHolder) holder).tvAmount.setVisibility(View.VISIBLE);
            ArrayList<com.raldelin.models.userlist.Result> resultArrayList = mList;
            // Types 1, 2 and 5 require the adapter's context to be a VoterUserActivity; any other
            // context fails this cast.
            String donationPrivateCount = ((VoterUserActivity) mContext).donationPrivateCount;
            if (!TextUtils.isEmpty(resultArrayList.get(position).getImage())) {
                Glide.with(mContext)
                        .load(resultArrayList.get(position).getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder))
                        .into(((ViewHolder) holder).ivUserImg);
            } else {
                Glide.with(mContext).clear(((ViewHolder) holder).ivUserImg);
            }
            // Runs after the avatar load so that, for anonymous donors, its placeholder request
            // replaces the picture just requested; it also sets the name for these types.
            setDonatioData(holder, resultArrayList, viewHolder, position);
            ((ViewHolder) holder).btnFollow.setVisibility(View.INVISIBLE);
        } else if (type == 3 || type == 4) {
            ((ViewHolder) holder).tvAmount.setVisibility(View.GONE);
            ArrayList<com.raldelin.models.followersList.Result> resultArrayList = mList;
            if (!TextUtils.isEmpty(resultArrayList.get(position).getImage())) {
                Glide.with(mContext)
                        .load(resultArrayList.get(position).getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder))
                        .into(((ViewHolder) holder).ivUserImg);
            } else {
                Glide.with(mContext).clear(((ViewHolder) holder).ivUserImg);
            }
            // matches treats the stored id as a regular expression over the whole string, so for
            // plain digit ids it works like equals; the button is hidden on the signed-in user's
            // own row.
            if (resultArrayList.get(position).getUserId().matches(AppSharedPreference.getInstance().getString(mContext, "user_id"))) {
                ((ViewHolder) holder).btnFollow.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).btnFollow.setVisibility(View.VISIBLE);
            }
            // Only the exact string 0 counts as not following and gives the blue Follow style; any
            // other value shows the white Following style.
            if (resultArrayList.get(position).getIsFollowing().matches("0")) {
                ((ViewHolder) holder).btnFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rectangle_blue_button));
                ((ViewHolder) holder).btnFollow.setText(mContext.getResources().getString(R.string.follow));
                ((ViewHolder) holder).btnFollow.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            } else {
                ((ViewHolder) holder).btnFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_white_rectangle));
                ((ViewHolder) holder).btnFollow.setText(mContext.getResources().getString(R.string.following));
                ((ViewHolder) holder).btnFollow.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkGrey));
            }
            ((ViewHolder) holder).tvUserName.setText(resultArrayList.get(position).getFullName());
        }
    }

    /**
     * Fills the amount and name for donation rows, applying the two privacy flags separately, so a
     * row can show a name with a blank amount or an anonymous name with an amount.
     */
    private void setDonatioData(@NonNull RecyclerView.ViewHolder holder, ArrayList<com.raldelin.models.userlist.Result> resultArrayList, ViewHolder viewHolder, int position) {
        (((ViewHolder) holder).rlUserList).setVisibility(View.VISIBLE);
        //Donation Amount
        if (resultArrayList.get(position).getDonationAmountPrivacy().equalsIgnoreCase("1")) {
            // Amount privacy 1 blanks the text but keeps the view visible.
            viewHolder.tvAmount.setText("");
        } else {
            String formattedInputValueAmount = AppUtils.formatDecilalPointers(Double.parseDouble(resultArrayList.get(position).getDonationAmount()));
            // A dot in the formatted text decides two decimals or none; commas are removed first
            // so Float.parseFloat accepts it, for example 1,234.5 becomes 1234.50 and the row
            // shows $1234.50.
            if (formattedInputValueAmount.contains(".")) {
                formattedInputValueAmount = String.format("%.2f", Float.parseFloat(formattedInputValueAmount.replace(",", "")));
            } else {
                formattedInputValueAmount = String.format("%.0f", Float.parseFloat(formattedInputValueAmount.replace(",", "")));
            }
            viewHolder.tvAmount.setText("$" + formattedInputValueAmount);
        }

        //Donation Name
        if (resultArrayList.get(position).getDonationPrivacy().equalsIgnoreCase("1")) {
            viewHolder.tvUserName.setText(R.string.text_anonymous_user);
            Glide.with(mContext)
                    .load("")
                    .apply(new RequestOptions().placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder))
                    .into(((ViewHolder) holder).ivUserImg);
        } else {
            viewHolder.tvUserName.setText(resultArrayList.get(position).getFullName());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder is reused only for the same
        // position; onCreateViewHolder ignores viewType and always inflates the same layout.
        return position;
    }

    /**
     * Both the row container and the follow button use this one listener; the callback receives
     * the clicked view so it can tell them apart.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_user_img)
        CircularImageView ivUserImg;
        @BindView(R.id.rl_user_list)
        RelativeLayout rlUserList;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.btn_follow)
        Button btnFollow;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rlUserList.setOnClickListener(this);
            btnFollow.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() returns -1 while the item is being removed or the data is
            // changing, so such clicks are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The item goes out as an untyped element of the raw list, and the receiver must cast
            // it to the model class for this adapter's type.
            itemClickListener.onItemClicked(view, position, mList.get(position));
        }


    }

}
