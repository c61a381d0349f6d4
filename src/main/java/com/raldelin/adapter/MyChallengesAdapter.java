/*
 * Shows challenge Result records as rows in a RecyclerView, with the sender's details in slot 1
 * and the receiver's in slot 2, plus a winner marker and an acceptance status for each row.
 * onCreateViewHolder inflates row_my_challenges, and the ViewHolder binds its views and wires
 * clicks; onBindViewHolder then fills those views from mList at the given position. Clicks on the
 * ellipse icon or the view button go to the listener along with the row's position and record. The
 * list and viewType are both fixed at construction, and viewType only affects how a pending
 * challenge is shown.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.mychallenge.Result;

import java.util.ArrayList;

public class MyChallengesAdapter extends RecyclerView.Adapter<MyChallengesAdapter.ViewHolder> {

    private RecyclerItemClickListener mItemClickListener;
    /**
     * Kept by reference and not copied, so the caller's later changes to the list reach the
     * adapter.
     */
    private ArrayList<Result> mList;
    private Context ctx;
    /**
     * A value of 0 shows a pending challenge as a red status label; any other value shows the view
     * button instead.
     */
    private int viewType = 0;

    public MyChallengesAdapter(Context ctx, ArrayList<Result> mList, RecyclerItemClickListener mItemClickListener, int viewType) {
        this.ctx = ctx;
        this.mList = mList;
        this.mItemClickListener = mItemClickListener;
        this.viewType = viewType;

    }

    @Override
    @NonNull
    public MyChallengesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_my_challenges, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyChallengesAdapter.ViewHolder holder, int i) {
        // Every getter used in these comparisons must return non-null, because matches is called
        // on its result.
        Result mData = mList.get(i);
        // A winner marker appears only when neither side is flagged as a draw and both sides
        // report the same winner id. Example: sender and receiver winner ids are both "7" and
        // receiverId is "7", so marker 2 (the receiver) is shown and marker 1 is hidden.
        if (mData.getReceiverIsDraw().matches("0") && mData.getSenderIsDraw().matches("0")) {
            if (mData.getReceiverWinnerId().matches(mData.getSenderWinnerId())) {
                if (mData.getReceiverWinnerId().matches(mData.getReceiverId())) {
                    holder.ivProfile1Winner.setVisibility(View.INVISIBLE);
                    holder.ivProfile2Winner.setVisibility(View.VISIBLE);
                } else if (mData.getReceiverWinnerId().matches(mData.getSenderId())) {
                    holder.ivProfile1Winner.setVisibility(View.VISIBLE);
                    holder.ivProfile2Winner.setVisibility(View.INVISIBLE);
                } else {
                    holder.ivProfile1Winner.setVisibility(View.INVISIBLE);
                    holder.ivProfile2Winner.setVisibility(View.INVISIBLE);
                }
            } else {
                // Every branch sets both markers, so a recycled row never keeps the marker state
                // from an earlier item.
                holder.ivProfile1Winner.setVisibility(View.INVISIBLE);
                holder.ivProfile2Winner.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.ivProfile1Winner.setVisibility(View.INVISIBLE);
            holder.ivProfile2Winner.setVisibility(View.INVISIBLE);
        }

        // Prefixes the amount with a dollar sign; for example, an amount of "25" is shown as
        // "$25".
        holder.tvAmtDonation.setText(TextUtils.concat("$" + mData.getChallengeAmount()));
        holder.tvChallengeQuestion.setText(mData.getChallengeQuestion());

        // sender detail
        holder.tvAmount1.setText(mData.getSenderPladgeAmount());
        holder.tvBetBox1.setText(mData.getSenderLikeCount());
        holder.tvName1.setText(mData.getSenderName());
        holder.tvOption1.setText(mData.getOption1());
        holder.tvNgoName1.setText(mData.getSenderNgoName());
        // The placeholder shows while the image loads and again if loading fails. The request is
        // tied to ctx through Glide.with.
        Glide.with(ctx).load(mData.getSenderImage())
                .apply(new RequestOptions().placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder))
                .into(holder.ivProfileImg1);

        // reciver detail
        Glide.with(ctx).load(mData.getReceiverImage())
                .apply(new RequestOptions().placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder))
                .into(holder.ivProfileImg2);
        holder.tvAmount2.setText(mData.getReceiverPladgeAmount());
        holder.tvBetBox2.setText(mData.getReceiverLikeCount());
        holder.tvName2.setText(mData.getReceiverName());
        holder.tvOption2.setText(mData.getOption2());

        // A status of "0" means pending, "1" shows the receiver's NGO name in grey, and "2" shows
        // the rejected label in red. Any other value matches no case, so tvTeamName2 and the
        // button keep whatever state the recycled row last had.
        switch (mData.getIsAccept()) {
            case "0":
                // With viewType 0, a pending row shows a red label; with any other viewType, it
                // shows the challenge view button and hides the label.
                if (viewType == 0) {
                    holder.tvTeamName2.setVisibility(View.VISIBLE);
                    holder.btnChallengeView.setVisibility(View.GONE);
                    holder.tvTeamName2.setText(ctx.getResources().getString(R.string.pending));
                    holder.tvTeamName2.setTextColor(ContextCompat.getColor(ctx, R.color.colorRed));
                } else {
                    holder.tvTeamName2.setVisibility(View.GONE);
                    holder.btnChallengeView.setVisibility(View.VISIBLE);
                }
                break;

            case "1":
                holder.tvTeamName2.setVisibility(View.VISIBLE);
                holder.btnChallengeView.setVisibility(View.GONE);
                // Once a challenge is accepted, slot 2's team line shows the receiver's NGO name
                // instead of a status.
                holder.tvTeamName2.setText(mData.getReceiverNgoName());
                holder.tvTeamName2.setTextColor(ContextCompat.getColor(ctx, R.color.warm_grey));

                break;

            case "2":
                holder.tvTeamName2.setVisibility(View.VISIBLE);
                holder.btnChallengeView.setVisibility(View.GONE);
                holder.tvTeamName2.setText(ctx.getResources().getString(R.string.rejected));
                holder.tvTeamName2.setTextColor(ContextCompat.getColor(ctx, R.color.colorRed));
                break;
        }

        holder.tvComment.setText(mData.getChallengeCommentCount());
    }

    @Override
    public int getItemCount() {
        // The count follows mList directly, so the list must be non-null from construction onward.
        return mList.size();
    }

    /**
     * A non-static inner class, so clicks can reach the adapter's mList and mItemClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_ellipse)
        ImageView ivEllipse;

        @BindView(R.id.tv_amt_donation)
        TextView tvAmtDonation;

        @BindView(R.id.tv_challenge_question)
        TextView tvChallengeQuestion;

        @BindView(R.id.btn_challenge_view)
        Button btnChallengeView;

        @BindView(R.id.iv_profile1_winner)
        ImageView ivProfile1Winner;

        @BindView(R.id.iv_profile2_winner)
        ImageView ivProfile2Winner;

        //player 1
        @BindView(R.id.tv_bet_box1)
        TextView tvBetBox1;

        @BindView(R.id.tv_amount1)
        TextView tvAmount1;

        @BindView(R.id.iv_profile_img1)
        CircularImageView ivProfileImg1;

        @BindView(R.id.tv_name1)
        TextView tvName1;

        @BindView(R.id.tv_ngo_name1)
        TextView tvNgoName1;

        @BindView(R.id.tv_option1)
        TextView tvOption1;

        //player 2
        @BindView(R.id.tv_bet_box2)
        TextView tvBetBox2;

        @BindView(R.id.tv_amount2)
        TextView tvAmount2;

        @BindView(R.id.iv_profile_img2)
        CircularImageView ivProfileImg2;

        @BindView(R.id.tv_name2)
        TextView tvName2;

        @BindView(R.id.tv_team_name2)
        TextView tvTeamName2;

        @BindView(R.id.tv_option2)
        TextView tvOption2;


        @BindView(R.id.tv_comment)
        TextView tvComment;

        public ViewHolder(final View itemView) {
            super(itemView);
            // Binding must happen before the listeners are attached, because the fields are still
            // null until ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            ivEllipse.setOnClickListener(this);
            btnChallengeView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // NO_POSITION is returned while the row is being removed or while a data change is
            // pending layout. Returning early avoids calling mList.get(-1).
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener receives the clicked view so it can tell the ellipse from the button.
            // mItemClickListener must be non-null when either is clicked.
            mItemClickListener.onItemClicked(view, position, mList.get(position));
        }
    }
}
