/*
 * Fills a RecyclerView with completed two-party challenges, one Result per row, using the
 * row_my_challenges layout. The adapter keeps the caller's list by reference and reads the
 * signed-in user id from shared preferences once, at construction. onBindViewHolder fills both
 * sides' amounts, names, images, options and end date, then picks a status line by comparing that
 * id with the sender and receiver ids. Taps on the ellipse icon or the winner button go through
 * the holder to the listener passed in, along with the adapter position.
 */
package com.raldelin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.raldelin.models.completeChallenges.Result;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class CompleteChallengesAdapter extends RecyclerView.Adapter<CompleteChallengesAdapter.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy. Changes to it appear only after the caller
     * notifies the adapter.
     */
    private ArrayList<Result> mList;
    private Context ctx;
    /**
     * Read once in the constructor, so a later change of login is not seen by this instance. It
     * must not be null, because onBindViewHolder calls equalsIgnoreCase on it.
     */
    private String myUserId;
    private RecyclerItemClickListener mItemClickListener;

    public CompleteChallengesAdapter(Context ctx, ArrayList<Result> mList, RecyclerItemClickListener mListener) {
        this.ctx = ctx;
        this.mList = mList;
        this.mItemClickListener = mListener;
        this.myUserId = AppSharedPreference.getInstance().getString(ctx, "user_id");
    }

    @NonNull
    @Override
    public CompleteChallengesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         // attachToRoot is false because RecyclerView attaches the row itself.
         View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_my_challenges, parent, false);
         return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Set on every bind because holders are recycled.
        holder.btnWinner.setVisibility(View.VISIBLE);

        Result mResult = mList.get(position);

        // Amounts are parsed with Double.valueOf, so a null or non-numeric amount string throws
        // here. The formatted number gets a dollar sign in front.
        holder.tvAmtDonation.setText(TextUtils.concat("$" + AppUtils.formatDecilalPointers(Double.valueOf(mResult.getChallengeAmount()))));

        holder.tvChallengeQuestion.setText(mResult.getChallengeQuestion());

        holder.tvAmount1.setText(AppUtils.formatDecilalPointers(Double.valueOf(mResult.getSenderPladgeAmount())));
        holder.tvBetBox1.setText(mResult.getSenderLikeCount());
        holder.tvName1.setText(mResult.getSenderName());
        holder.tvOption1.setText(mResult.getOption1());
        holder.tvNgoName1.setText(mResult.getSenderNgoName());
        Glide.with(ctx).load(mResult.getSenderImage()).apply(new RequestOptions().
                placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder)).into(holder.ivProfileImg1);

        Glide.with(ctx).load(mResult.getReceiverImage()).apply(new RequestOptions().
                placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder)).into(holder.ivProfileImg2);

        // The formatted end date is split on spaces. If its first two tokens are X and Y, the
        // label reads the text_ends string, then X, then "at", then Y in lower case.
        String[] dateArray = null;
        String date = null;
        try {
            date = AppUtils.formatString(mList.get(position).getChallengeEndDatetime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a ParseException, date stays null and the date text is not set on this bind.
        if (date != null) {
            dateArray = date.split(" ");
            holder.tvDate.setText(customSplitString(dateArray));
        }
        holder.tvAmount2.setText(AppUtils.formatDecilalPointers(Double.valueOf(mResult.getReceiverPladgeAmount())));
        holder.tvBetBox2.setText(mResult.getReceiverLikeCount());
        holder.tvName2.setText(mResult.getReceiverName());
        holder.tvOption2.setText(mResult.getOption2());

        // tvTeamName2 is cleared when the receiver NGO name is null.
        if (mList.get(position).getReceiverNgoName() != null) {
            holder.tvTeamName2.setText(mResult.getReceiverNgoName().toString());
        } else {
            holder.tvTeamName2.setText("");
        }
        // The comment text and the ellipse icon are hidden on every bind.
        holder.tvComment.setVisibility(View.GONE);
        holder.ivEllipse.setVisibility(View.GONE);

        // The status line shows what the other party has marked, and only once that party's
        // completed flag is the string "1". Example: with myUserId "7", senderId "7",
        // completedByReceiver "1" and receiverWinnerId "7", it reads receiver name +
        // text_have_marked_you + text_as_a_draw. With receiverWinnerId "9" it reads receiver name
        // + text_himself_as_a_winner. If the user matches neither side, the status view is not
        // touched.
        if (myUserId.equalsIgnoreCase(mResult.getSenderId())) { // my user is the sender, so show what the receiver marked
            // getCompletedByReceiver must be non-null here, since equalsIgnoreCase is called on
            // its result.
            if (mResult.getCompletedByReceiver().equalsIgnoreCase("1")) {
                holder.tvCurrentStatus.setVisibility(View.VISIBLE);
                if (myUserId.equalsIgnoreCase(mResult.getReceiverWinnerId())) {
                    holder.tvCurrentStatus.setText(mResult.getReceiverName() + " " + ctx.getString(R.string.text_have_marked_you) + " " + ctx.getString(R.string.text_as_a_draw));
                } else {
                    holder.tvCurrentStatus.setText(mResult.getReceiverName() + " " + ctx.getString(R.string.text_himself_as_a_winner));
                }
            } else {
                holder.tvCurrentStatus.setVisibility(View.GONE);
            }
        } else if (myUserId.equalsIgnoreCase(mResult.getReceiverId())) {   // my user is the receiver, so show what the sender marked
            // This mirrors the sender branch, using the sender's completed flag, winner id and
            // name.
            if (mResult.getCompletedBySender().equalsIgnoreCase("1")) {
                holder.tvCurrentStatus.setVisibility(View.VISIBLE);
                if (myUserId.equalsIgnoreCase(mResult.getSenderWinnerId())) {
                    holder.tvCurrentStatus.setText(mResult.getSenderName() + " " + ctx.getString(R.string.text_have_marked_you) + " " + ctx.getString(R.string.text_as_a_draw));
                } else {
                    holder.tvCurrentStatus.setText(mResult.getSenderName() + " " + ctx.getString(R.string.text_himself_as_a_winner));
                }
            } else {
                holder.tvCurrentStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs at least two tokens; a one-token array throws ArrayIndexOutOfBoundsException. Only the
     * first two tokens are used, joined by the literal " at ".
     */
    private String customSplitString(String[] dateArray) {
       String text_ends = ctx.getString(R.string.text_ends);
        StringBuilder builder = new StringBuilder();
        builder.append(text_ends);
        builder.append(" ");
        builder.append(dateArray[0]);
        builder.append(" at "+ dateArray[1].toLowerCase());
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_ellipse)
        ImageView ivEllipse;
        @BindView(R.id.tv_amt_donation)
        TextView tvAmtDonation;
        @BindView(R.id.tv_challenge_question)
        TextView tvChallengeQuestion;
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
        @BindView(R.id.tv_date)
        TextView tvDate;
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
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_option1)
        TextView tvOption1;
        @BindView(R.id.tv_option2)
        TextView tvOption2;
        @BindView(R.id.btn_winner)
        Button btnWinner;
        @BindView(R.id.tv_current_status)
        TextView tvCurrentStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only these two views report clicks, and both share onClick, so the listener must
            // tell them apart by the view it receives.
            ivEllipse.setOnClickListener(this);
            btnWinner.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The clicked view is passed both as the first and the third argument. The position
            // comes from the moment of the click, not the moment of binding.
            mItemClickListener.onItemClicked(v, getAdapterPosition(), v);
        }
    }
}
