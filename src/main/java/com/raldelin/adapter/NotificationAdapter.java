/*
 * Shows a list of notification results in a RecyclerView, one row per Result, each with a profile
 * image and a styled sentence. onCreateViewHolder inflates the row, and the holder binds its views
 * and listens for card clicks. onBindViewHolder picks the sentence layout by the notification type
 * string, loads the image with Glide, and builds spans through setSpans or, for type "1", through
 * fontSpannableType. Binding and the holder's click handler both use the list, context and click
 * listener given to the constructor; a click reports the position and its Result.
 */
package com.raldelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.raldelin.models.notification.Result;

import java.util.ArrayList;

/**
 * Extends the untyped RecyclerView.Adapter, so onBindViewHolder casts each holder to
 * NotificationViewHolder; this holds because onCreateViewHolder only creates that type.
 */
public class NotificationAdapter extends RecyclerView.Adapter {

    /**
     * Stored as passed: getItemCount, binding and clicks all read it live, so callers that change
     * it must notify the adapter.
     */
    private ArrayList<Result> list;
    private Context mContext;
    private RecyclerItemClickListener mItemClickListner;

    /**
     * Selectors for setSpans: two pick a foreground color and two pick a font asset; the values
     * only need to be distinct.
     */
    private static final int FOREGROUND_BROWNISH = 11;
    private static final int FOREGROUND_WARM = 12;
    private static final int FONT_BOLD = 13;
    private static final int FONT_REGULAR = 14;

    public NotificationAdapter(Context mContext, ArrayList<Result> list, RecyclerItemClickListener mItemClickListner) {
        this.list = list;
        this.mContext = mContext;
        this.mItemClickListner = mItemClickListner;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_activity_log, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Result result = list.get(position);
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;

        // Holders are recycled, so the button is hidden up front, and every matched case also ends
        // with it hidden via setButtonUi; a type outside "1" to "7" changes nothing else on the
        // row.
        viewHolder.btnFollowing.setVisibility(View.GONE);
        String notificationStr;

        String fullName, text, questionAnswer;
        SpannableString spannableString;

        // Types are compared as strings; "2" and "3" differ only in the verb resource, and "6" and
        // "7" are identical, both ending with the challenge question.
        switch (result.getNotificationType()) {

            case "1":
                setButtonUi(viewHolder);
                // An empty or null image URL clears the Glide load on the view, so a recycled row
                // does not keep another user's picture; otherwise the placeholder shows while
                // loading and on error.
                if (!TextUtils.isEmpty(result.getImage())) {
                    Glide.with(mContext).load(result.getImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder))
                            .into(viewHolder.ivUserProfileImg);
                } else {
                    Glide.with(mContext).clear(viewHolder.ivUserProfileImg);
                }
                viewHolder.tvActivity.setText(fontSpannableType(result));
                break;

            case "2":
                setButtonUi(viewHolder);
                if (!TextUtils.isEmpty(result.getImage())) {
                    Glide.with(mContext).load(result.getImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder))
                            .into(viewHolder.ivUserProfileImg);
                } else {
                    Glide.with(mContext).clear(viewHolder.ivUserProfileImg);
                }
                fullName = result.getFullName();
                text = mContext.getString(R.string.accept_your_challenge);
                questionAnswer = result.getTitle();
                // The title's span is placed from the end: with fullName "Ann", verb "x" and title
                // "Q1", the text "Ann x Q1" has length 8, so the title span covers 6 to 8 and the
                // name span 0 to 3.
                spannableString = new SpannableString(fullName + " " + text + " " + questionAnswer);

                // Span to set text color to some RGB value
                setSpans(spannableString, 0, fullName.length(), FOREGROUND_BROWNISH);
                // Color and bold are separate spans over the same range, because setSpans applies
                // one kind per call.
                setSpans(spannableString, 0, fullName.length(), FONT_BOLD);

                setSpans(spannableString, spannableString.length() - (questionAnswer.length()), spannableString.length(), FOREGROUND_BROWNISH);
                setSpans(spannableString, spannableString.length() - (questionAnswer.length()), spannableString.length(), FONT_BOLD);
                viewHolder.tvActivity.setText(spannableString);
                break;

            case "3":
                setButtonUi(viewHolder);
                if (!TextUtils.isEmpty(result.getImage())) {
                    Glide.with(mContext).load(result.getImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder))
                            .into(viewHolder.ivUserProfileImg);
                } else {
                    Glide.with(mContext).clear(viewHolder.ivUserProfileImg);
                }
                fullName = result.getFullName();
                text = mContext.getString(R.string.rejected_your_challenge);
                questionAnswer = result.getTitle();
                spannableString = new SpannableString(fullName + " " + text + " " + questionAnswer);

                // Span to set text color to some RGB value
                setSpans(spannableString, 0, fullName.length(), FOREGROUND_BROWNISH);
                setSpans(spannableString, 0, fullName.length(), FONT_BOLD);

                setSpans(spannableString, spannableString.length() - (questionAnswer.length()), spannableString.length(), FOREGROUND_BROWNISH);
                setSpans(spannableString, spannableString.length() - (questionAnswer.length()), spannableString.length(), FONT_BOLD);
                viewHolder.tvActivity.setText(spannableString);
                break;

            case "4":
                setButtonUi(viewHolder);
                if (!TextUtils.isEmpty(result.getImage())) {
                    Glide.with(mContext).load(result.getImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder))
                            .into(viewHolder.ivUserProfileImg);
                } else {
                    Glide.with(mContext).clear(viewHolder.ivUserProfileImg);
                }
                fullName = result.getFullName();
                text = mContext.getString(R.string.follow_you);
                result.getTitle();
                // Only the name is styled here; the sentence has no trailing part.
                spannableString = new SpannableString(fullName + " " + text);

                setSpans(spannableString, 0, fullName.length(), FOREGROUND_BROWNISH);
                setSpans(spannableString, 0, fullName.length(), FONT_BOLD);

                viewHolder.tvActivity.setText(spannableString);
                break;

            case "6":
                setButtonUi(viewHolder);
                if (!TextUtils.isEmpty(result.getImage())) {
                    Glide.with(mContext).load(result.getImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder))
                            .into(viewHolder.ivUserProfileImg);
                } else {
                    Glide.with(mContext).clear(viewHolder.ivUserProfileImg);
                }
                fullName = result.getFullName();
                String notStr6 = result.getTitle();
                String question6 = result.getChallengeQuestion();
                // Here the title supplies the middle phrase and the challenge question is the
                // styled tail, measured from the end as in case "2".
                spannableString = new SpannableString(fullName + " " + notStr6 + " " + question6);

                setSpans(spannableString, 0, fullName.length(), FOREGROUND_BROWNISH);
                setSpans(spannableString, 0, fullName.length(), FONT_BOLD);

                setSpans(spannableString, spannableString.length() - (question6.length()), spannableString.length(), FOREGROUND_BROWNISH);
                setSpans(spannableString, spannableString.length() - (question6.length()), spannableString.length(), FONT_BOLD);

                viewHolder.tvActivity.setText(spannableString);
                break;

            case "5":
                setButtonUi(viewHolder);
                if (!TextUtils.isEmpty(result.getImage())) {
                    Glide.with(mContext).load(result.getImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder))
                            .into(viewHolder.ivUserProfileImg);
                } else {
                    Glide.with(mContext).clear(viewHolder.ivUserProfileImg);
                }
                fullName = result.getFullName();
                notificationStr = result.getTitle();
                // The title is the whole remainder after the name and stays unstyled.
                spannableString = new SpannableString(fullName + " " + notificationStr);
                setSpans(spannableString, 0, fullName.length(), FOREGROUND_BROWNISH);
                setSpans(spannableString, 0, fullName.length(), FONT_BOLD);
                viewHolder.tvActivity.setText(spannableString);
                break;

            case "7":
                setButtonUi(viewHolder);
                if (!TextUtils.isEmpty(result.getImage())) {
                    Glide.with(mContext).load(result.getImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder))
                            .into(viewHolder.ivUserProfileImg);
                } else {
                    Glide.with(mContext).clear(viewHolder.ivUserProfileImg);
                }
                fullName = result.getFullName();
                String notStr7 = result.getTitle();
                String question7 = result.getChallengeQuestion();
                spannableString = new SpannableString(fullName + " " + notStr7 + " " + question7);

                setSpans(spannableString, 0, fullName.length(), FOREGROUND_BROWNISH);
                setSpans(spannableString, 0, fullName.length(), FONT_BOLD);

                setSpans(spannableString, spannableString.length() - (question7.length()), spannableString.length(), FOREGROUND_BROWNISH);
                setSpans(spannableString, spannableString.length() - (question7.length()), spannableString.length(), FONT_BOLD);

                viewHolder.tvActivity.setText(spannableString);
                break;
        }
    }

    /**
     * Sets the button's background, white text and the view label, then hides it, so each case
     * leaves the button styled but GONE.
     */
    private void setButtonUi(NotificationViewHolder viewHolder) {
        viewHolder.btnFollowing.setVisibility(View.VISIBLE);
        viewHolder.btnFollowing.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rectangle_blue_button));
        viewHolder.btnFollowing.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        viewHolder.btnFollowing.setText(mContext.getResources().getString(R.string.view));
        viewHolder.btnFollowing.setVisibility(View.GONE);
    }

    /**
     * Adds one span from start to end (end exclusive), chosen by type; any other type adds
     * nothing. Color spans use flag 0, while font spans use SPAN_EXCLUSIVE_INCLUSIVE.
     */
    private void setSpans(SpannableString spannableString, int start, int end, int type) {

        switch (type) {

            case FOREGROUND_BROWNISH:
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorBrownishGrey)), start, end, 0);
                break;

            case FOREGROUND_WARM:
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.warmGreyTwo)), start, end, 0);
                break;

            case FONT_BOLD:
                // The bold typeface is loaded from the asset path named by a string resource each
                // time this case runs.
                Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_bold));
                spannableString.setSpan(new CustomTypefaceSpan("", typeface), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                break;

            case FONT_REGULAR:
                Typeface typefaceRegular = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_regular));
                spannableString.setSpan(new CustomTypefaceSpan("", typefaceRegular), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
        }
    }

    /**
     * Builds the type "1" sentence: colored and bold name, then the sent-challenge phrase, then
     * the challenge question colored and bold, with the name also clickable to open
     * OtherUserProfileActivity.
     */
    private SpannableStringBuilder fontSpannableType(Result result) {

        // A null name becomes empty, making every name span zero-length at 0 to 0 instead of
        // failing on length().
        String fullname = "";
        if (result.getFullName() != null)
            fullname = result.getFullName();
        Typeface boldFont = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_bold));
        Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_regular));

        // The leading space lives in regularText, so bindText reads name, space, phrase, space,
        // question.
        String regularText = " " + mContext.getString(R.string.text_sent_you_challenege);

        // A null question is concatenated as the text "null"; the check below then skips the
        // question's spans and the name's bold span, leaving only the name's color and click span.
        String bindText = fullname + regularText + " " + result.getChallengeQuestion();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bindText);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.colorBrownishGrey)),
                0, fullname.length(), 0);

        if (result.getChallengeQuestion() != null) {

            // The question span starts at bindText.length() minus its length: name "Ann", phrase
            // "p" and question "Q" give "Ann p Q" of length 7, so it covers 6 to 7.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                            R.color.colorBrownishGrey)),
                    bindText.length() - result.getChallengeQuestion().length(),
                    bindText.length(), 0);

            spannableStringBuilder.setSpan(new CustomTypefaceSpan("", boldFont), 0,
                    fullname.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            spannableStringBuilder.setSpan(new CustomTypefaceSpan("", boldFont), bindText.length()
                            - result.getChallengeQuestion().length(),
                    bindText.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // Each bind creates a fresh span; onClick starts the profile activity with a plain Intent
        // that carries no extras.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mContext.startActivity(new Intent(mContext, OtherUserProfileActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Without calling super, the link color is never applied, so the name keeps its
                // brownish-grey span and shows no underline.
                ds.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the name out of the
        // clickable range.
        spannableStringBuilder.setSpan(clickableSpan, 0, fullname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Non-static inner class so onClick can reach the adapter's list and listener.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_user_profile_img)
        CircularImageView ivUserProfileImg;

        @BindView(R.id.btn_following)
        Button btnFollowing;

        @BindView(R.id.tv_activity)
        TextView tvActivity;

        @BindView(R.id.rl_card)
        RelativeLayout rlCard;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the card root reports clicks; the button gets no listener here.
            rlCard.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION comes back when the holder was removed or the adapter changed before the
            // next layout; indexing the list with -1 would throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The Result is read at click time, so it matches the current adapter position rather
            // than the one at bind time.
            mItemClickListner.onItemClicked(v, position, list.get(position));
        }
    }
}
