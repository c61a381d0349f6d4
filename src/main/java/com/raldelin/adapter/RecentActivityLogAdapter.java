/*
 * Fills a RecyclerView with activity-log entries held in the caller's list. onCreateViewHolder
 * always inflates row_activity_log into a RecentActivityViewHolder. onBindViewHolder chooses text
 * and image by the entry's string type "1" to "5". Types 1, 2, 3 and 5 get a styled "You ..."
 * sentence from fontSpannableType, while type 4 builds a donation sentence in place and styles it
 * through setSpans. Sentences for types 1 and 5 carry a span from getClickSpan that opens the
 * other user's profile, and a tap on a row's card goes to the listener with the adapter position.
 */
package com.raldelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.customviews.CustomTypefaceSpan;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.activitylog.Result;
import com.raldelin.utils.AppUtils;

import java.util.ArrayList;

/**
 * Adapter that shows the entries of the recent activity log.
 */

public class RecentActivityLogAdapter extends RecyclerView.Adapter {
    /**
     * Keys that setSpans compares to choose one style. Only their distinctness matters.
     */
    private static final int FONT_BOLD = 13;
    private static final int FONT_REGULAR = 14;
    private static final int FOREGROUND_BROWNISH = 11;
    private static final int FOREGROUND_WARM = 12;
    private static int ROW_TYPE_TIME_LOG = 0;
    private static int ROW_TYPE_ACTIVITY = 1;
    /**
     * Used for Glide, resources and assets, and for startActivity when a name span is clicked.
     */
    private Context mContext;
    /**
     * The caller's list itself, not a copy. getItemCount and onBindViewHolder read it directly, so
     * the caller's changes appear once it notifies the adapter.
     */
    private ArrayList<Result> mList;
    /**
     * Receives taps on a row's card from RecentActivityViewHolder.onClick.
     */
    private RecyclerItemClickListener mItemClickListner;

    /**
     * Constructor for initialization of the variables
     *
     * @param mContext          context of the calling activity
     * @param mList             list of activity log entries
     * @param mItemClickListner Item click reference to the calling Activity.
     */
    public RecentActivityLogAdapter(Context mContext,
                                    ArrayList<Result> mList,
                                    RecyclerItemClickListener mItemClickListner) {
        this.mContext = mContext;
        this.mItemClickListner = mItemClickListner;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored. Every row gets this layout and holder, which is what lets
        // onBindViewHolder cast without a check.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_activity_log, parent, false);
        return new RecentActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecentActivityViewHolder mHolder = (RecentActivityViewHolder) holder;
        Result mData = mList.get(position);
        // The image is set to GONE for every row before the branches run, and no branch makes it
        // visible again.
        mHolder.ivUserProfileImg.setVisibility(View.GONE);
        // Switching on a String throws NullPointerException if getType() is null. A type other
        // than "1" to "5" matches no case and leaves the recycled holder's previous text in place.
        switch (mData.getType()) {
            case "1":
                mHolder.btnFollowing.setVisibility(View.VISIBLE);
                // With a URL, Glide loads it and shows the placeholder while loading and on error.
                // Otherwise clear() cancels any earlier request on this recycled view, so a
                // previous row's picture cannot arrive here later. The other types repeat this
                // pattern with their own image field.
                if (!TextUtils.isEmpty(mData.getChallengeReceiverImage())) {
                    Glide.with(mContext)
                            .load(mData.getChallengeReceiverImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder))
                            .into(mHolder.ivUserProfileImg);
                } else {
                    Glide.with(mContext).clear(mHolder.ivUserProfileImg);
                }
                // The type 1 sentence ends in the receiver's name, which fontSpannableType makes
                // clickable.
                mHolder.tvActivity.setText(fontSpannableType(1, mData.getChallengeReceiverName(), mData));
                // Runs after VISIBLE was set above. setUiOfButton ends by setting GONE, so the
                // button ends hidden for every type.
                setUiOfButton(mHolder, position);
                break;
            //Challenge Accept
            case "2":
                mHolder.btnFollowing.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mData.getChallengeAcceptSenderImage())) {
                    Glide.with(mContext)
                            .load(mData.getChallengeAcceptSenderImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder))
                            .into(mHolder.ivUserProfileImg);
                } else {
                    Glide.with(mContext).clear(mHolder.ivUserProfileImg);
                }
                // The type 2 and 3 sentences end in the challenge question, which is styled but
                // not clickable.
                mHolder.tvActivity.setText(fontSpannableType(2, mData.getChallengeAcceptQuestion(), mData));
                setUiOfButton(mHolder, position);
                break;
            //Challenge Reject
            case "3":
                mHolder.btnFollowing.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mData.getChallengeRejectSenderImage())) {
                    Glide.with(mContext)
                            .load(mData.getChallengeRejectSenderImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder))
                            .into(mHolder.ivUserProfileImg);
                } else {
                    Glide.with(mContext).clear(mHolder.ivUserProfileImg);
                }
                mHolder.tvActivity.setText(fontSpannableType(3, mData.getChallengeRejectQuestion(), mData));
                setUiOfButton(mHolder, position);
                break;
            //donation
            case "4":
                mHolder.btnFollowing.setVisibility(View.VISIBLE);
                setUiOfButton(mHolder, position);
                if (!TextUtils.isEmpty(mData.getDonationImage())) {
                    Glide.with(mContext)
                            .load(mData.getDonationImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder))
                            .into(mHolder.ivUserProfileImg);
                } else {
                    Glide.with(mContext).clear(mHolder.ivUserProfileImg);
                }
                // The sentence is built only when both amount and NGO name are non-empty.
                // Otherwise the text is blanked so a recycled row shows nothing stale.
                if (!TextUtils.isEmpty(mData.getDonationAmount()) && !TextUtils.isEmpty(mData.getDonationNgoName())) {
                    // Double.parseDouble throws NumberFormatException for a non-numeric amount.
                    // The helper's output is re-parsed after commas are stripped. For example, a
                    // result of "1,250.5" takes the first branch and becomes "$1250.50", while
                    // "1,250" becomes "$1250".
                    String mAmount = AppUtils.formatDecilalPointers(Double.parseDouble(mData.getDonationAmount()));
                    if (mAmount.contains(".")) {
                        mAmount = "$" + String.format("%.2f", Float.valueOf(mAmount.replace(",", "")));
                    } else {
                        mAmount = "$" + String.format("%.0f", Float.valueOf(mAmount.replace(",", "")));
                    }
                    String mSuccessfullDonate = mContext.getString(R.string.you) + mContext.getString(R.string.text_have) + mContext.getString(R.string.successfull_donate);
                    String mPortion = mData.getDonationNgoName();
                    // The displayed sentence is the you, successfull_donate and to strings with
                    // the amount and NGO name, joined by single spaces.
                    String mString = mContext.getString(R.string.you) + " "
                            + mContext.getString(R.string.successfull_donate) + " " + mAmount + " " + mContext.getString(R.string.to)
                            + " " + mData.getDonationNgoName();
                    SpannableString mSpannableString = new SpannableString(mString);
                    // Spans sit at fixed offsets: 0 to 3, then from 12 for the amount's length,
                    // then from the amount's length plus 15 to the end. For "$1250.50" (8
                    // characters) that gives 12 to 20 and 23 to the end. These offsets depend on
                    // the lengths of the you and successfull_donate strings, so editing those
                    // strings moves the styled ranges. Each range gets both a color span and a
                    // bold span.
                    setSpans(mSpannableString, 0, 3, FOREGROUND_BROWNISH);
                    setSpans(mSpannableString, 0, 3, FONT_BOLD);
                    setSpans(mSpannableString, 12, mAmount.length() + 12, FOREGROUND_BROWNISH);
                    setSpans(mSpannableString, 12, mAmount.length() + 12, FONT_BOLD);
                    setSpans(mSpannableString, mAmount.length() + 15, mSpannableString.length(), FOREGROUND_BROWNISH);
                    setSpans(mSpannableString, mAmount.length() + 15, mSpannableString.length(), FONT_BOLD);
                    mHolder.tvActivity.setText(mSpannableString);
                } else {
                    mHolder.tvActivity.setText("");
                }

                break;
            //Following
            case "5":
                mHolder.btnFollowing.setVisibility(View.VISIBLE);
                setUiOfButton(mHolder, position);
                if (!TextUtils.isEmpty(mData.getFollowingImage())) {
                    Glide.with(mContext)
                            .load(mData.getFollowingImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder))
                            .into(mHolder.ivUserProfileImg);
                } else {
                    Glide.with(mContext).clear(mHolder.ivUserProfileImg);
                }
                // The followed user's name becomes clickable and opens their profile.
                mHolder.tvActivity.setText(fontSpannableType(5, mData.getFollowingName(), mData));
                break;
        }

    }

    /**
     * to set the UI of the button
     *
     * @param holder   view holder reference
     * @param position position of the item selected;
     */
    private void setUiOfButton(RecentActivityViewHolder holder, int position) {
        // The button is styled with the blue background, white text and the view label, then set
        // to GONE. The position argument is not read.
        holder.btnFollowing.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rectangle_blue_button));
        holder.btnFollowing.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        holder.btnFollowing.setText(mContext.getString(R.string.view));
        holder.btnFollowing.setVisibility(View.GONE);
    }

    /**
     * To set the custom text style and font of the string
     *
     * @param mSpannableString string to work on
     * @param mStart           start index where the string changes are appied
     * @param mEnd             end index of the string;
     * @param mCase            case for the font color and style
     */
    private void setSpans(SpannableString mSpannableString, int mStart, int mEnd, int mCase) {
        Typeface font;
        // Each key adds one span. The font keys load the typeface from assets on every call and
        // wrap it in a CustomTypefaceSpan, and the color keys add a ForegroundColorSpan with flags
        // 0. Any other key adds nothing. The range must satisfy 0 <= start <= end <= length, or
        // setSpan throws IndexOutOfBoundsException.
        switch (mCase) {
            case FONT_REGULAR:
                font = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_regular));
                mSpannableString.setSpan(new CustomTypefaceSpan("", font), mStart, mEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case FONT_BOLD:
                font = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_bold));
                mSpannableString.setSpan(new CustomTypefaceSpan("", font), mStart, mEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case FOREGROUND_BROWNISH:
                mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorBrownishGrey)), mStart, mEnd, 0);
                break;
            case FOREGROUND_WARM:
                mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.warmGreyTwo)), mStart, mEnd, 0);
                break;
        }
    }

    /**
     * UI of the string based on the font started.
     *
     * @param mCase case to set the string UI;
     * @param name  name of the user or challenge question shown after the action text;
     * @param mData activity log entry;
     * @return changed string
     */
    private SpannableString fontSpannableType(int mCase, String name, Result mData) {
        String mString;
        // The light font is applied only by types 2 and 3, to the action words between "You" and
        // the question.
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_light));
        String mStartedTo;
        String mPortion = "";
        switch (mCase) {
            //Following
            case 5:
                // "You started following " is 22 characters, so the spans on the name start at
                // index 22: 3 for "You" plus 19 for the action text. A null name is appended as
                // the text "null".
                mStartedTo = "You" + " started following ";
                mPortion = name;
                mString = mStartedTo + mPortion;
                SpannableString mSpannableString = new SpannableString(mString);
                //setting color
                Typeface fontBold = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_bold));
                mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorBrownishGrey)), 0, 3, 0);
                // The color range starts where the name starts, because 3 is the length of "You".
                mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorBrownishGrey)), " started following ".length() + 3, mString.length(), 0);
                //setting font
                mSpannableString.setSpan(new CustomTypefaceSpan("", fontBold), 0, "You".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mSpannableString.setSpan(new CustomTypefaceSpan("", fontBold), "You".length() + " started following ".length(), mString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The click span covers the same range as the bold name, so only the name responds
                // to taps.
                mSpannableString.setSpan(getClickSpan(mData, mCase), "You".length() + " started following ".length(), mString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                return mSpannableString;
            case 1:
                mStartedTo = "You" + " sent a challenge request to ";
                mPortion = name;
                mString = mStartedTo + mPortion;
                mSpannableString = new SpannableString(mString);
                //setting color
                fontBold = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_bold));
                mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorBrownishGrey)), 0, "You".length(), 0);
                // Here the action text is 29 characters, so the receiver's name starts at index
                // 32.
                mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorBrownishGrey)), " sent a challenge request to ".length() + 3, mString.length(), 0);
                //setting font
                mSpannableString.setSpan(new CustomTypefaceSpan("", fontBold), 0, "You".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mSpannableString.setSpan(new CustomTypefaceSpan("", fontBold), "You".length() + " sent a challenge request to ".length(), mString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mSpannableString.setSpan(getClickSpan(mData, mCase), "You".length() + " sent a challenge request to ".length(), mString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                return mSpannableString;
            case 2:
                mStartedTo = "You" + " accepted a challenge request for ";
                mPortion = name;
                // Types 2 and 3 append a trailing space, so the bold range on the question also
                // covers that space. Both action texts are 34 characters, which puts the question
                // at index 37.
                mString = mStartedTo + mPortion + " ";
                mSpannableString = new SpannableString(mString);
                //setting color
                fontBold = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_bold));
                mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorBrownishGrey)), 0, 3, 0);
                mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorBrownishGrey)), " accepted a challenge request for ".length() + 3, mString.length(), 0);
                //setting font
                mSpannableString.setSpan(new CustomTypefaceSpan("", fontBold), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mSpannableString.setSpan(new CustomTypefaceSpan("", fontBold), " accepted a challenge request for ".length() + 3, mString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Light font on indices 3 to 37 covers the action words between the bold "You" and
                // the bold question. These types get no click span.
                mSpannableString.setSpan(new CustomTypefaceSpan("", font), 3, " accepted a challenge request for ".length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                return mSpannableString;
            case 3:
                mStartedTo = "You" + " declined a challenge request for ";
                mPortion = name;
                mString = mStartedTo + mPortion + " ";
                mSpannableString = new SpannableString(mString);
                //setting color
                fontBold = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_bold));
                mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorBrownishGrey)), 0, 3, 0);
                mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorBrownishGrey)), " declined a challenge request for ".length() + 3, mString.length(), 0);
                //setting font
                mSpannableString.setSpan(new CustomTypefaceSpan("", fontBold), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mSpannableString.setSpan(new CustomTypefaceSpan("", fontBold), " declined a challenge request for ".length() + 3, mString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mSpannableString.setSpan(new CustomTypefaceSpan("", font), 3, " declined a challenge request for ".length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                return mSpannableString;
            // onBindViewHolder passes only 1, 2, 3 and 5, so this branch is not reached from
            // there.
            default:
                return null;
        }
    }

    /**
     * Span without underline that opens the other user's profile on click.
     *
     * @param upcomingEvent activity log entry
     * @param mCase         type of the entry; only 1 and 5 open a profile
     * @return clickable span
     */
    private ClickableSpan getClickSpan(final Result upcomingEvent, final int mCase) {
        // Each call creates a new span bound to its own entry and type.
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so neither the underline nor the default link color is
                // applied. The text keeps the color of its ForegroundColorSpan.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                // Type 1 opens the challenge receiver and type 5 the followed user, passing id,
                // name and image as the extras other_user_id, full_name and image. Any other type
                // does nothing.
                if (mCase == 1) {
                    mContext.startActivity(new Intent(mContext, OtherUserProfileActivity.class)
                            .putExtra("other_user_id", upcomingEvent.getChallengeReceiverId())
                            .putExtra("full_name", upcomingEvent.getChallengeReceiverName())
                            .putExtra("image", upcomingEvent.getChallengeReceiverImage()));
                } else if (mCase == 5) {
                    mContext.startActivity(new Intent(mContext, OtherUserProfileActivity.class)
                            .putExtra("other_user_id", upcomingEvent.getFollowingId())
                            .putExtra("full_name", upcomingEvent.getFollowingName())
                            .putExtra("image", upcomingEvent.getFollowingImage()));
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // One row per list entry.
        return mList.size();
    }

    /**
     * Class to handle the UI of the Recent Activity Log.
     */
    class RecentActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * These fields are filled by ButterKnife through
         * RecentActivityLogAdapter$RecentActivityViewHolder_ViewBinding, which assigns them
         * directly, so they cannot be private.
         */
        @BindView(R.id.iv_user_profile_img)
        CircularImageView ivUserProfileImg;
        @BindView(R.id.btn_following)
        Button btnFollowing;
        @BindView(R.id.tv_activity)
        TextView tvActivity;
        @BindView(R.id.rl_card)
        RelativeLayout rlCard;

        RecentActivityViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields. It throws if any id is missing from row_activity_log.
            ButterKnife.bind(this, itemView);
            // Must come after bind, because rlCard is null until then. Only the card, not the
            // whole item view, reports taps.
            rlCard.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is being
            // removed. The tapped card view is passed as both the first and third argument.
            mItemClickListner.onItemClicked(v, getAdapterPosition(), v);
        }
    }

    /**
     * Holds one time-label TextView, which ButterKnife fills in the constructor through its
     * ViewBinding class.
     */
    class RecentActivityTimeLogViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_activity_log_time)
        TextView tvActivityLogTime;

        public RecentActivityTimeLogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
