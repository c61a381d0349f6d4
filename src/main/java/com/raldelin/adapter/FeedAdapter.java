/*
 * Fills a RecyclerView with a mixed feed of donation posts and bet challenges, each a Result from
 * the caller's list. getItemViewType turns the item's type string into one of two row kinds, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then fills the holder; for bet
 * rows it switches on the accept state and also stores an action code on the Result. End dates are
 * rendered by setDateInView and customSplitString, which parse them as UTC and compare with the
 * device clock. Taps either open screens chosen by the hosting activity's class, or go with the
 * item to the supplied RecyclerItemClickListener.
 */
package com.raldelin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;
import com.raldelin.activities.acceptBetchallenge.AcceptBetActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.ngoinfo.NgoDetailActivity;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.activities.profile.MyChallengesActivity;
import com.raldelin.customviews.CustomTypefaceSpan;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.feed.Result;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class FeedAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, stored by reference and not copied. Positions index straight into it, and
     * binding writes flags such as the action code back into its Result objects, so the caller
     * sees those changes. After editing the list, the caller has to use the adapter's notify
     * methods.
     */
    private ArrayList<Result> mList;
    /**
     * Serves both as the resource source and as the hosting screen. Many branches test whether it
     * is HomeActivity, MyChallengesActivity or OtherUserProfileActivity, and isAccept casts it to
     * Activity, so an Activity has to be passed here rather than an application context.
     */
    private Context mContext;
    final Handler handler = new Handler();
    /**
     * Light typeface read from assets once, in the constructor, and reused for every donation
     * message span.
     */
    Typeface lightFont;
    /**
     * The current user's id, read once when the adapter is built. It is compared
     * case-insensitively with sender, receiver and poster ids to decide which buttons and status
     * texts the viewer gets.
     */
    private String myUserId;
    /**
     * View type for bet rows. It must differ from ROW_TYPE_DONATE, because onCreateViewHolder
     * tells the two layouts apart by this value alone.
     */
    private static int ROW_TYPE_BET = 1;
    private static int ROW_TYPE_DONATE = 0;
    /**
     * Gets every click the holders don't handle themselves, together with the position and the
     * Result, which carries the action code set during binding.
     */
    private RecyclerItemClickListener itemClickListener;

    /**
     * Reads the stored user id and the light font up front, so both must be available when the
     * adapter is created. Later changes to the stored id are not picked up by this instance.
     */
    public FeedAdapter(Context context, ArrayList<Result> list, RecyclerItemClickListener mItemClickListener) {
        this.mContext = context;
        myUserId = AppSharedPreference.getInstance().getString(mContext, "user_id");
        this.mList = list;
        this.itemClickListener = mItemClickListener;
        lightFont = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_light));
    }

    /**
     * viewType is the value returned by getItemViewType. ROW_TYPE_DONATE inflates the donation
     * post layout and ROW_TYPE_BET the challenge layout; each is inflated against parent for its
     * layout params but not attached to it.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        if (viewType == ROW_TYPE_DONATE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_search_post, parent, false);
            return new MyDonateHolder(view);
        } else if (viewType == ROW_TYPE_BET) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_search_post_challenge, parent, false);
            return new MyBetHolder(view);
        } else
            return null;
    }

    /**
     * Picks the branch by the holder's class rather than by view type, so a holder is always
     * filled by the code for its own kind. Holders are recycled between positions, so every view
     * state one case sets must also be set in the other cases, or it leaks into the next item.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyDonateHolder) {
            MyDonateHolder myDonateHolder = (MyDonateHolder) holder;

            Result donationResult = mList.get(position);
            // The image getter returns Object and the value is cast to String. A value of any
            // other class throws ClassCastException here.
            String image = (String) donationResult.getImage();
            // A donation privacy of "0" loads the poster's picture. Any other value loads an empty
            // string instead, so the poster's own picture is not fetched for a private donation.
            if (donationResult.getDonationPrivacy().matches("0")) {
                Glide.with(mContext)
                        .load(image)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_feeds_placehoder)
                                .error(R.drawable.user_placeholder))
                        .into(myDonateHolder.ivPostProfileImg);
            } else {
                Glide.with(mContext)
                        .load("")
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_feeds_placehoder)
                                .error(R.drawable.user_placeholder))
                        .into(myDonateHolder.ivPostProfileImg);
            }


            // An empty or null donation image hides the picture. Otherwise Fresco loads the URI
            // and the view is made visible again, which matters for a recycled row that had hidden
            // it.
            if (TextUtils.isEmpty((String) donationResult.getDonationImage())) {
                myDonateHolder.ivUserPost.setVisibility(View.GONE);
            } else {
                Uri imageUri = Uri.parse((String) donationResult.getDonationImage());
                myDonateHolder.ivUserPost.setImageURI(imageUri);
                myDonateHolder.ivUserPost.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty("" + donationResult.getDonationMessage())) {
                myDonateHolder.tvMessage.setVisibility(View.GONE);
            } else {
                // The message is wrapped in a SpannableString so that a light typeface span and a
                // grey colour span can both cover it, from index 0 to its length; a 12-character
                // message gets both spans over 0..12.
                SpannableString spannableString = new SpannableString(donationResult.getDonationMessage());
                CustomTypefaceSpan lfont = new CustomTypefaceSpan("", lightFont);
                spannableString.setSpan(lfont, 0, donationResult.getDonationMessage().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.warm_grey_67));
                spannableString.setSpan(foregroundColorSpan, 0, donationResult.getDonationMessage().length(), 0);
                myDonateHolder.tvMessage.setText(spannableString);
                myDonateHolder.tvMessage.setVisibility(View.VISIBLE);
            }
            // The donate button is hidden on the viewer's own post. On other posts it is also
            // hidden when the donation names another user (toUserId not "0" and a supported user
            // name present) or is tied to a challenge (challenge id non-empty and not "0"). It is
            // shown only when neither holds.
            if (donationResult.getUserId() != null && donationResult.getUserId().equalsIgnoreCase(myUserId)) {
                myDonateHolder.btnDonation.setVisibility(View.GONE);
            } else {
                if (!donationResult.getToUserId().equalsIgnoreCase("0") &&
                        !donationResult.getSupportedDonationUserName().equalsIgnoreCase("")) {
                    myDonateHolder.btnDonation.setVisibility(View.GONE);

                } else if (!TextUtils.isEmpty(donationResult.getDonationChallengeId()) &&
                        !donationResult.getDonationChallengeId().matches("0")) {
                    myDonateHolder.btnDonation.setVisibility(View.GONE);
                } else {
                    myDonateHolder.btnDonation.setVisibility(View.VISIBLE);
                }
            }

            // The created date is reformatted and split on spaces. Given an empty challenge date
            // and action 0, customSplitString adds no prefix and returns token 0, " at ", then
            // token 1 in lower case, so the formatted string needs at least two space-separated
            // tokens. A ParseException leaves the previous date text in place.
            try {
                String create_date = AppUtils.formatString(donationResult.getCreatedDate());
                String[] createDate = create_date.split(" ");
                String donateDate = customSplitString("", createDate, 0);
                myDonateHolder.tvDateTime.setText(donateDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // LinkMovementMethod is what lets the ClickableSpans built by setDataInDonationTitle
            // react to taps; without it the name, NGO and target text would not respond.
            myDonateHolder.tvPostInfo.setText(setDataInDonationTitle(donationResult));
            myDonateHolder.tvPostInfo.setMovementMethod(LinkMovementMethod.getInstance());
            myDonateHolder.tvUsersNoComments.setText("" + donationResult.getDonationCommentCount());

            // A total is shown only when it is present and not "0". The formatted value loses its
            // commas and is reprinted with two decimals if it has a dot, and with none otherwise:
            // a formatted "1,234.5" becomes "1234.50", and "1,200" becomes "1200".
            if (donationResult.getTotalDonationAmount() != null &&
                    !donationResult.getTotalDonationAmount().equalsIgnoreCase("0")) {
                Log.e("NUMBER--->", donationResult.getTotalDonationAmount());
                String number = AppUtils.formatDecilalPointers(Double.parseDouble(donationResult.getTotalDonationAmount()));
                if (number.contains(".")) {
                    number = number.replace(",", "");
                    number = String.format("%.2f", Float.valueOf(number));

                } else {
                    number = number.replace(",", "");
                    number = String.format("%.0f", Float.valueOf(number));
                }
                myDonateHolder.tvUsersDonation.setText(number);
                // A total that still comes out as "0" after formatting hides the whole amount
                // block, so the row never shows a zero total.
                if (number.equalsIgnoreCase("0")) {
                    myDonateHolder.rlDonateAmount.setVisibility(View.GONE);
                } else {
                    myDonateHolder.rlDonateAmount.setVisibility(View.VISIBLE);
                }

            } else {
                myDonateHolder.rlDonateAmount.setVisibility(View.GONE);
            }
        } else if (holder instanceof MyBetHolder) {
            MyBetHolder viewHolder = (MyBetHolder) holder;

            final Result challengeVoteResult = mList.get(position);

            // The challenge, sender and receiver amounts all go through Double.parseDouble, so
            // each must be a numeric string; a null or non-numeric value throws and aborts binding
            // of this row.
            viewHolder.tvAmtDonation.setText(TextUtils.concat("$" + AppUtils.formatDecilalPointers(Double.valueOf(Double.parseDouble(challengeVoteResult.getChallengeAmount())))));
            viewHolder.tvChallengeQuestion.setText(challengeVoteResult.getChallengeQuestion());

            viewHolder.tvAmount1.setText("$" + AppUtils.formatDecilalPointers(Double.valueOf(Double.parseDouble(challengeVoteResult.getSenderPladgeAmount()))));

            viewHolder.tvSenderVote.setText(challengeVoteResult.getSenderLikeCount());
            // A null sender name falls back to the non-registered label. The receiver name below
            // follows the same rule.
            if (challengeVoteResult.getSenderName() != null) {
                viewHolder.tvName1.setText(challengeVoteResult.getSenderName());
            } else {
                viewHolder.tvName1.setText(mContext.getString(R.string.text_non_registered));
            }

            viewHolder.tvOption1.setText(challengeVoteResult.getOption1());
            viewHolder.tvNgoName1.setText(challengeVoteResult.getSenderNgoName());
            // Both profile pictures use the user placeholder while loading and on failure, so a
            // missing image URL still leaves the circle filled.
            Glide.with(
                    mContext)
                    .load(challengeVoteResult.getSenderImage())
                    .apply(
                            new RequestOptions()
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder)
                    )
                    .into(viewHolder.ivProfileImg1);

            Glide.with(
                    mContext)
                    .load(challengeVoteResult.getReceiverImage())
                    .apply(
                            new RequestOptions()
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder)
                    )
                    .into(viewHolder.ivProfileImg2);

            viewHolder.tvAmount2.setText("$" + AppUtils.formatDecilalPointers(Double.valueOf(Double.parseDouble(challengeVoteResult.getReceiverPladgeAmount()))));
            viewHolder.tvReceiverVote.setText(challengeVoteResult.getReceiverLikeCount());
            if (challengeVoteResult.getReceiverName() != null) {
                viewHolder.tvName2.setText(challengeVoteResult.getReceiverName());
            } else {
                viewHolder.tvName2.setText(mContext.getString(R.string.text_non_registered));
            }
            viewHolder.tvOption2.setText(challengeVoteResult.getOption2());
            viewHolder.tvComment.setText(challengeVoteResult.getChallengeCommentCount());
            // Give both option texts the same number of lines once they are laid out
            viewHolder.tvComment.post(new Runnable() {
                @Override
                public void run() {
                    // getLineCount only reflects the new text after layout, which is why this runs
                    // in a posted Runnable rather than inline. Both views are fixed to the larger
                    // count: 2 and 3 lines give both 3, so the two option boxes stay the same
                    // height. Equal counts are simply reapplied, which also replaces an older
                    // setLines value left by a recycled row.
                    int lineCount1 = viewHolder.tvOption1.getLineCount();
                    int lineCount2 = viewHolder.tvOption2.getLineCount();

                    if (lineCount1 > lineCount2) {
                        viewHolder.tvOption2.setLines(lineCount1);
                        viewHolder.tvOption1.setLines(lineCount1);
                    } else if (lineCount1 < lineCount2) {
                        viewHolder.tvOption1.setLines(lineCount2);
                        viewHolder.tvOption2.setLines(lineCount2);
                    } else {

                        viewHolder.tvOption1.setLines(lineCount1);
                        viewHolder.tvOption2.setLines(lineCount2);
                    }
                }
            });

            // The challenge total is shown unless it is null or exactly "0.00". Other strings are
            // parsed, stripped of commas and printed with two decimals when they contain a dot: a
            // formatted "1,050.5" shows as "1050.50".
            if (challengeVoteResult.getTotalChallengeDonation() != null &&
                    !challengeVoteResult.getTotalChallengeDonation().equalsIgnoreCase("0.00")) {
                String dateBet = AppUtils.formatDecilalPointers(Double.parseDouble(challengeVoteResult.getTotalChallengeDonation()));
                viewHolder.rlDonateAmount.setVisibility(View.VISIBLE);

                if (dateBet.contains(".")) {
                    dateBet = dateBet.replace(",", "");
                    dateBet = String.format("%.2f", Float.valueOf(dateBet));

                } else {
                    dateBet = dateBet.replace(",", "");
                    dateBet = String.format("%.0f", Float.valueOf(dateBet));
                }
                viewHolder.tvUsersDonation.setText(dateBet);
            } else {
                viewHolder.rlDonateAmount.setVisibility(View.GONE);

            }

            // With a null accept state the switch is skipped, and the row keeps whatever
            // visibility and labels its recycled views last had.
            if (challengeVoteResult.getIsAccept() != null) {

                switch (challengeVoteResult.getIsAccept()) {

                    //Pending
                    case "0":
                        // Pending: the button reads view challenge but is hidden for the sender.
                        // There are no winner images, vote labels or status line, the team name
                        // slot shows the pending label in red, and action code 0 is stored on the
                        // item for the click listener.
                        viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.view_challenge));
                        viewHolder.tvTeamName2.setText(mContext.getResources().getString(R.string.pending));
                        if (myUserId.equalsIgnoreCase(challengeVoteResult.getSenderId())) {
                            viewHolder.btnPledgeDonation.setVisibility(View.GONE);
                        } else {
                            viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                        }


                        viewHolder.tvComment.setVisibility(View.VISIBLE);
                        viewHolder.rlWinnerImage.setVisibility(View.GONE);
                        viewHolder.llSenderChallenge.setAlpha(1f);
                        viewHolder.llReceiverChallenge.setAlpha(1f);
                        viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                        viewHolder.tvDateTime.setVisibility(View.GONE);
                        viewHolder.tvReceiverVoteVoted.setVisibility(View.GONE);
                        viewHolder.tvSenderVoteVoted.setVisibility(View.GONE);

                        // setDateInView with action 1 makes the date line visible again after the
                        // GONE just above, whenever the end date can be formatted.
                        setDateInView(challengeVoteResult.getChallengeEndDateTime(), holder, 1);
                        viewHolder.ivSenderWinner.setVisibility(View.GONE);
                        viewHolder.ivReceiverWinner.setVisibility(View.GONE);
                        viewHolder.tvTeamName2.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                        challengeVoteResult.setIsAction(0);
                        break;

                    // Rejected: the edit button is shown only to the sender, and the receiver's
                    // message, if any, appears prefixed with the receiver name. Action code 1 is
                    // stored. getReceiverChallenegeMessage must not be null, since its length is
                    // read.
                    case "2":
                        viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.edit_challenge));
                        viewHolder.tvTeamName2.setText(mContext.getResources().getString(R.string.rejected));
                        viewHolder.tvComment.setVisibility(View.GONE);
                        viewHolder.tvDateTime.setVisibility(View.VISIBLE);
                        setDateInView(challengeVoteResult.getChallengeEndDateTime(), holder, 2);
                        viewHolder.tvReceiverVoteVoted.setVisibility(View.GONE);
                        viewHolder.tvSenderVoteVoted.setVisibility(View.GONE);
                        viewHolder.llSenderChallenge.setAlpha(1f);
                        // Visibility is set here and then decided again just below, by whether the
                        // viewer is the sender.
                        viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                        if (myUserId.equalsIgnoreCase(challengeVoteResult.getSenderId()))
                            viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                        else
                            viewHolder.btnPledgeDonation.setVisibility(View.GONE);

                        viewHolder.llReceiverChallenge.setAlpha(1f);
                        if (challengeVoteResult.getReceiverChallenegeMessage().length() > 0) {
                            viewHolder.tvCurrentStatus.setVisibility(View.VISIBLE);
                            viewHolder.tvCurrentStatus.setText(challengeVoteResult.getReceiverName() + ": " + challengeVoteResult.getReceiverChallenegeMessage());
                        } else {
                            viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                        }
                        viewHolder.rlWinnerImage.setVisibility(View.GONE);
                        viewHolder.ivSenderWinner.setVisibility(View.GONE);
                        viewHolder.ivReceiverWinner.setVisibility(View.GONE);
                        viewHolder.tvTeamName2.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                        challengeVoteResult.setIsAction(1);
                        break;


                    // Settled challenge: the receiver's NGO name goes into the team slot in grey.
                    // The branch below picks either a single-winner layout or the draw layout,
                    // based on both sides' winner ids and draw flags.
                    case "3":

                        viewHolder.tvComment.setVisibility(View.VISIBLE);
                        viewHolder.tvTeamName2.setText(challengeVoteResult.getReceiverNgoName());
                        viewHolder.tvDateTime.setVisibility(View.VISIBLE);
                        setDateInView(challengeVoteResult.getChallengeEndDateTime(), holder, 1);
                        viewHolder.tvTeamName2.setTextColor(ContextCompat.getColor(mContext, R.color.warm_grey));
                        // Both sides agree on the same winner and nobody marked a draw
                        if (challengeVoteResult.getSenderWinnerId()
                                .equalsIgnoreCase(challengeVoteResult.getReceiverWinnerId())
                                && !challengeVoteResult.getSenderIsDraw().equalsIgnoreCase("1")
                                && !challengeVoteResult.getReceiverIsDraw().equalsIgnoreCase("1")) {
                            // When the agreed winner id equals neither the sender id nor the
                            // receiver id, neither branch below runs, and the row keeps its
                            // recycled winner views and button.
                            if (challengeVoteResult.getSenderWinnerId()
                                    .equalsIgnoreCase(challengeVoteResult.getReceiverWinnerId())) {
                                viewHolder.rlWinnerImage.setVisibility(View.VISIBLE);
                                viewHolder.llDrawImg.setVisibility(View.GONE);
                                viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                                // Sender won: the sender side gets full alpha and the receiver
                                // side half. Third parties get the donate button with action 3,
                                // and the sender sees no button. The receiver, checked last, gets
                                // the button back with action 7 instead.
                                if (challengeVoteResult.getSenderWinnerId()
                                        .equalsIgnoreCase(challengeVoteResult.getSenderId())) {

                                    // When the sender voted, the voted label shows only on the
                                    // sender's side, and the receiver's label is made INVISIBLE,
                                    // which keeps its space. Otherwise both labels are removed
                                    // with GONE.
                                    if (challengeVoteResult.isSenderVote.equalsIgnoreCase("1")) {
                                        viewHolder.tvSenderVoteVoted.setText(mContext.getString(R.string.text_voted));
                                        viewHolder.tvSenderVoteVoted.setVisibility(View.VISIBLE);
                                        viewHolder.tvReceiverVoteVoted.setVisibility(View.INVISIBLE);
                                    } else {
                                        viewHolder.tvSenderVoteVoted.setVisibility(View.GONE);
                                        viewHolder.tvReceiverVoteVoted.setVisibility(View.GONE);
                                    }

                                    viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.title_donate));
                                    challengeVoteResult.setIsAction(3);
                                    if (myUserId.equalsIgnoreCase(challengeVoteResult.getSenderId()) || myUserId.equalsIgnoreCase(challengeVoteResult.getReceiverId())) {
                                        viewHolder.btnPledgeDonation.setVisibility(View.GONE);
                                    } else {
                                        viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                    }
                                    viewHolder.llSenderChallenge.setAlpha(1f);
                                    viewHolder.llReceiverChallenge.setAlpha(0.5f);
                                    viewHolder.ivSenderWinner.setVisibility(View.VISIBLE);
                                    viewHolder.ivReceiverWinner.setVisibility(View.INVISIBLE);
                                    // The sender's winner picture is loaded with Glide into the
                                    // drawee view, while the lines below decide visibility from
                                    // the same value; a null or empty image hides both the picture
                                    // and its container.
                                    if (!TextUtils.isEmpty(challengeVoteResult.getSenderChallengeWinnerImage())) {
                                        Glide.with(
                                                mContext)
                                                .load(challengeVoteResult.getSenderChallengeWinnerImage())
                                                .apply(
                                                        new RequestOptions()
                                                                .placeholder(R.drawable.ic_feeds_image)
                                                                .error(R.drawable.ic_feeds_image)
                                                )
                                                .into(viewHolder.ivWinnerImage);
                                    }
                                    if (challengeVoteResult.getSenderChallengeWinnerImage() != null &&
                                            !challengeVoteResult.getSenderChallengeWinnerImage().equalsIgnoreCase("")) {
                                        viewHolder.ivWinnerImage.setVisibility(View.VISIBLE);
                                        viewHolder.rlWinnerImage.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolder.ivWinnerImage.setVisibility(View.GONE);
                                        viewHolder.rlWinnerImage.setVisibility(View.GONE);
                                    }
                                    // Records on the item itself which side won, next to the
                                    // action code, for whoever handles the later click.
                                    challengeVoteResult.setSenderWinner(true);

                                    if (myUserId.equalsIgnoreCase(challengeVoteResult.getReceiverId())) {
                                        viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                        challengeVoteResult.setIsAction(7);
                                    }

                                } else if (challengeVoteResult.getReceiverWinnerId()
                                        .equalsIgnoreCase(challengeVoteResult.getReceiverId())) {

                                    // Receiver won: mirrors the sender case with the alphas
                                    // reversed and action 4. Here it is the sender who gets the
                                    // button back with action 7. The receiver's picture is loaded
                                    // through setImageURI rather than Glide.
                                    if (challengeVoteResult.isReceiverVote.equalsIgnoreCase("1")) {
                                        viewHolder.tvReceiverVoteVoted.setText(mContext.getString(R.string.text_voted));
                                        viewHolder.tvSenderVoteVoted.setVisibility(View.INVISIBLE);
                                        viewHolder.tvReceiverVoteVoted.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolder.tvSenderVoteVoted.setVisibility(View.GONE);
                                        viewHolder.tvReceiverVoteVoted.setVisibility(View.GONE);
                                    }

                                    viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.title_donate));
                                    challengeVoteResult.setIsAction(4);
                                    viewHolder.llSenderChallenge.setAlpha(0.5f);
                                    viewHolder.llReceiverChallenge.setAlpha(1f);

                                    if (myUserId.equalsIgnoreCase(challengeVoteResult.getSenderId()) || myUserId.equalsIgnoreCase(challengeVoteResult.getReceiverId())) {
                                        viewHolder.btnPledgeDonation.setVisibility(View.GONE);
                                    } else {
                                        viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                    }

                                    viewHolder.ivSenderWinner.setVisibility(View.INVISIBLE);
                                    viewHolder.ivReceiverWinner.setVisibility(View.VISIBLE);

                                    if (challengeVoteResult.getReceiverChallengeWinnerImage() != null && !challengeVoteResult.getReceiverChallengeWinnerImage().equalsIgnoreCase("")) {
                                        viewHolder.ivWinnerImage.setVisibility(View.VISIBLE);
                                        viewHolder.rlWinnerImage.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolder.ivWinnerImage.setVisibility(View.GONE);
                                        viewHolder.rlWinnerImage.setVisibility(View.GONE);
                                    }

                                    if (!TextUtils.isEmpty(challengeVoteResult.getReceiverChallengeWinnerImage())) {
                                        Uri imageUri = Uri.parse(challengeVoteResult.getReceiverChallengeWinnerImage());
                                        viewHolder.ivWinnerImage.setImageURI(imageUri);
                                    }
                                    challengeVoteResult.setSenderWinner(false);
                                    if (myUserId.equalsIgnoreCase(challengeVoteResult.getSenderId())) {
                                        viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                        challengeVoteResult.setIsAction(7);
                                    }
                                }

                            }
                        }
                        // Otherwise the challenge is shown as a draw
                        else {
                            // Draw layout: a voted label shows on the sender side if the sender
                            // voted, otherwise on the receiver side if the receiver voted,
                            // otherwise on neither.
                            if (challengeVoteResult.isSenderVote.equalsIgnoreCase("1")) {
                                viewHolder.tvSenderVoteVoted.setText(mContext.getString(R.string.text_voted));
                                viewHolder.tvSenderVoteVoted.setVisibility(View.VISIBLE);
                                viewHolder.tvReceiverVoteVoted.setVisibility(View.INVISIBLE);
                            } else if (challengeVoteResult.isReceiverVote.equalsIgnoreCase("1")) {
                                viewHolder.tvReceiverVoteVoted.setText(mContext.getString(R.string.text_voted));
                                viewHolder.tvReceiverVoteVoted.setVisibility(View.VISIBLE);
                                viewHolder.tvSenderVoteVoted.setVisibility(View.INVISIBLE);
                            } else {
                                viewHolder.tvSenderVoteVoted.setVisibility(View.GONE);
                                viewHolder.tvReceiverVoteVoted.setVisibility(View.GONE);
                            }

                            viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.title_donate));

                            // Action 2 is set first, but both branches below replace it, so a draw
                            // row always ends with action 7 and with the half-payment and draw
                            // flags set on the item.
                            challengeVoteResult.setIsAction(2);
                            viewHolder.tvCurrentStatus.setText(R.string.text_challenge_ended_draw);
                            challengeVoteResult.setHalfPayment(true);

                            if (myUserId.equalsIgnoreCase(challengeVoteResult.getReceiverId())) {
                                challengeVoteResult.setIsAction(7);
                            } else challengeVoteResult.setIsAction(7);
                            viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                            viewHolder.tvCurrentStatus.setVisibility(View.VISIBLE);
                            viewHolder.llSenderChallenge.setAlpha(0.5f);
                            viewHolder.llReceiverChallenge.setAlpha(0.5f);
                            viewHolder.ivSenderWinner.setVisibility(View.GONE);
                            viewHolder.ivReceiverWinner.setVisibility(View.GONE);
                            viewHolder.ivWinnerImage.setVisibility(View.GONE);
                            // The container is first made visible along with the draw strip, then
                            // hidden again below when neither side has a winner picture. Each
                            // side's picture is shown only if its URL is non-empty.
                            viewHolder.rlWinnerImage.setVisibility(View.VISIBLE);
                            viewHolder.llDrawImg.setVisibility(View.VISIBLE);

                            if (challengeVoteResult.getSenderChallengeWinnerImage() != null
                                    && !TextUtils.isEmpty(challengeVoteResult.getSenderChallengeWinnerImage())) {
                                viewHolder.ivWinnerSenderImg.setVisibility(View.VISIBLE);
                                Uri imageUri = Uri.parse(challengeVoteResult.getSenderChallengeWinnerImage());
                                viewHolder.ivWinnerSenderImg.setImageURI(imageUri);
                            } else {
                                viewHolder.ivWinnerSenderImg.setVisibility(View.GONE);
                            }

                            if (challengeVoteResult.getReceiverChallengeWinnerImage() != null
                                    && !TextUtils.isEmpty(challengeVoteResult.getReceiverChallengeWinnerImage())) {
                                viewHolder.ivWinnerReceiverImg.setVisibility(View.VISIBLE);
                                Uri imageUri = Uri.parse(challengeVoteResult.getReceiverChallengeWinnerImage());
                                viewHolder.ivWinnerReceiverImg.setImageURI(imageUri);
                            } else {
                                viewHolder.ivWinnerReceiverImg.setVisibility(View.GONE);
                            }
                            if (TextUtils.isEmpty(challengeVoteResult.getSenderChallengeWinnerImage()) &&
                                    TextUtils.isEmpty(challengeVoteResult.getReceiverChallengeWinnerImage())) {
                                viewHolder.rlWinnerImage.setVisibility(View.GONE);
                            } else {
                                viewHolder.rlWinnerImage.setVisibility(View.VISIBLE);
                            }

                            challengeVoteResult.setDraw(true);
                        }
                        break;

                    // Any other accept state: full alpha and invisible winner marks. A viewer who
                    // is neither participant gets the pledge donation button with action 5;
                    // participants go through the checks below.
                    default:
                        viewHolder.tvComment.setVisibility(View.VISIBLE);
                        viewHolder.rlWinnerImage.setVisibility(View.GONE);
                        viewHolder.tvDateTime.setVisibility(View.VISIBLE);
                        viewHolder.llSenderChallenge.setAlpha(1f);
                        viewHolder.llReceiverChallenge.setAlpha(1f);
                        viewHolder.ivSenderWinner.setVisibility(View.INVISIBLE);
                        viewHolder.ivReceiverWinner.setVisibility(View.INVISIBLE);

                        if (!myUserId.equalsIgnoreCase(challengeVoteResult.getReceiverId()) && !myUserId.equalsIgnoreCase(challengeVoteResult.getSenderId())) {
                            challengeVoteResult.setIsAction(5);
                            viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                            viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.pledge_donation));
                            viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                        } else {

                            // The sender, before marking a result (completedBySender "0"), gets
                            // the who-won button with action 6. For participants,
                            // getCompletedBySender and getCompletedByReceiver must be non-null,
                            // since they are compared directly.
                            if (challengeVoteResult.getSenderId().equalsIgnoreCase(myUserId) && challengeVoteResult.getCompletedBySender().equalsIgnoreCase("0")) {
                                challengeVoteResult.setIsAction(6);
                                viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                                viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.text_whoWon));
                                viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                            } else if (challengeVoteResult.getReceiverId().equalsIgnoreCase(myUserId) && challengeVoteResult.getCompletedByReceiver().equalsIgnoreCase("0")) {


                                // The receiver, before marking a result, gets the who-won button
                                // in both cases. The stored action is 0 while the end date is
                                // still ahead and 6 once it has passed; an end time one hour from
                                // now gives 0. A parse failure sets neither the action nor the
                                // button.
                                String EventDate = challengeVoteResult.getChallengeEndDateTime();

                                // serverDateFormat is a single shared SimpleDateFormat, so setting
                                // UTC here changes it for every other caller too. The end date
                                // string is read as UTC time.
                                SimpleDateFormat dateFormat = AppUtils.serverDateFormat;
                                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                Date date = null;
                                long milliseconds = 0;
                                try {
                                    date = dateFormat.parse(EventDate);
                                    milliseconds = date.getTime();
                                    if (System.currentTimeMillis() < milliseconds) {
                                        challengeVoteResult.setIsAction(0);
                                        viewHolder.ivSenderWinner.setVisibility(View.GONE);
                                        viewHolder.ivReceiverWinner.setVisibility(View.GONE);
                                        viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                        viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.text_whoWon));

                                    } else {
                                        challengeVoteResult.setIsAction(6);
                                        viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                                        viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.text_whoWon));
                                        viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                    }

                                    Log.e("milisec", String.valueOf(milliseconds));
                                    Log.e("milisec", String.valueOf(milliseconds));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                viewHolder.btnPledgeDonation.setVisibility(View.GONE);
                            }
                            // Status line for a participant. If the viewer's own side already
                            // completed, it either says the viewer marked themselves winner, or
                            // names the other side with the draw wording and turns the button into
                            // donate. If only the other side completed, it reports what that side
                            // marked. This runs after the button logic above and can replace its
                            // label and visibility.
                            if (myUserId.equalsIgnoreCase(challengeVoteResult.getSenderId())) {
                                if (challengeVoteResult.getCompletedBySender().equalsIgnoreCase("1")) {
                                    viewHolder.tvCurrentStatus.setVisibility(View.VISIBLE);
                                    if (myUserId.equalsIgnoreCase(challengeVoteResult.getSenderWinnerId())) {
                                        viewHolder.tvCurrentStatus.setText(R.string.text_mark_yourself_winner);

                                    } else {
                                        viewHolder.tvCurrentStatus.setText(mContext.getString(R.string.text_you_marked) + " " + challengeVoteResult.getReceiverName() + " " + mContext.getString(R.string.text_as_a_draw));
                                        viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.donate));
                                        viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                    }
                                } else if (challengeVoteResult.getCompletedByReceiver().equalsIgnoreCase("1")) {
                                    viewHolder.tvCurrentStatus.setVisibility(View.VISIBLE);
                                    if (myUserId.equalsIgnoreCase(challengeVoteResult.getReceiverWinnerId())) {

                                        viewHolder.tvCurrentStatus.setText(challengeVoteResult.getReceiverName() + " " + mContext.getString(R.string.text_have_marked_you) + " " + mContext.getString(R.string.text_as_a_draw));

                                    } else {
                                        viewHolder.tvCurrentStatus.setText(challengeVoteResult.getReceiverName() + " " + mContext.getString(R.string.text_himself_as_a_winner));
                                    }

                                } else {
                                    viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                                }
                            } else if (myUserId.equalsIgnoreCase(challengeVoteResult.getReceiverId())) {
                                // The receiver's view mirrors the sender case, with the sender's
                                // name shown in place of the receiver's.
                                if (challengeVoteResult.getCompletedByReceiver().equalsIgnoreCase("1")) {
                                    viewHolder.tvCurrentStatus.setVisibility(View.VISIBLE);
                                    if (myUserId.equalsIgnoreCase(challengeVoteResult.getReceiverWinnerId())) {
                                        viewHolder.tvCurrentStatus.setText(R.string.text_mark_yourself_winner);

                                    } else {
                                        viewHolder.tvCurrentStatus.setText(mContext.getString(R.string.text_you_marked) + " " + challengeVoteResult.getSenderName() + " " + mContext.getString(R.string.text_as_a_draw));
                                        viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.donate));
                                        viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                    }
                                } else if (challengeVoteResult.getCompletedBySender().equalsIgnoreCase("1")) {
                                    viewHolder.tvCurrentStatus.setVisibility(View.VISIBLE);
                                    if (myUserId.equalsIgnoreCase(challengeVoteResult.getSenderWinnerId())) {

                                        viewHolder.tvCurrentStatus.setText(challengeVoteResult.getSenderName() + " " + mContext.getString(R.string.text_have_marked_you) + " " + mContext.getString(R.string.text_as_a_draw));

                                    } else {
                                        viewHolder.tvCurrentStatus.setText(challengeVoteResult.getSenderName() + " " + mContext.getString(R.string.text_himself_as_a_winner));
                                    }

                                } else {
                                    viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                                }
                            } else if (myUserId.equalsIgnoreCase(challengeVoteResult.getSenderId()) && challengeVoteResult.getSenderIsDraw().equalsIgnoreCase("1")) {
                                viewHolder.tvCurrentStatus.setText(R.string.text_you_marked_draw);
                                viewHolder.tvCurrentStatus.setVisibility(View.VISIBLE);
                                viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.donate));
                                viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);

                            } else if (myUserId.equalsIgnoreCase(challengeVoteResult.getReceiverId()) && challengeVoteResult.getReceiverIsDraw().equalsIgnoreCase("1")) {
                                viewHolder.tvCurrentStatus.setText(challengeVoteResult.getReceiverName() + mContext.getString(R.string.text_have_marked_as_challenege));
                                viewHolder.tvCurrentStatus.setVisibility(View.VISIBLE);

                            } else {
                                viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                            }
                        }
                        // Runs last in this case, so the date line and vote label states it sets
                        // override any set earlier for this row.
                        setVoteVoted(viewHolder, challengeVoteResult);
                        viewHolder.tvTeamName2.setText(challengeVoteResult.getReceiverNgoName());
                        viewHolder.tvTeamName2.setTextColor(ContextCompat.getColor(mContext, R.color.warm_grey));
                        break;

                }
            }
            viewHolder.tvComment.setText(challengeVoteResult.getChallengeCommentCount());

            // On the challenges screen the vote labels are always hidden, whatever state set them
            // above, because this check comes after the switch.
            if (mContext instanceof MyChallengesActivity) {
                viewHolder.tvSenderVoteVoted.setVisibility(View.GONE);
                viewHolder.tvReceiverVoteVoted.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Formats the end date for either holder type. If AppUtils.formatString throws, the date line
     * is hidden. Otherwise it is made visible and filled by customSplitString, using the raw date,
     * the space-split tokens and the action. Any holder that is not a MyBetHolder is treated as a
     * MyDonateHolder.
     */
    private void setDateInView(String challengeEndDateTime, RecyclerView.ViewHolder holder, int action) {

        String date_time = null;
        try {
            date_time = AppUtils.formatString(challengeEndDateTime);
        } catch (ParseException e) {
            date_time = null;
            e.printStackTrace();
        }
        if (date_time != null) {
            String[] date_time_current = date_time.split(" ");
            if (holder instanceof MyBetHolder) {
                MyBetHolder myBetHolder = (MyBetHolder) holder;
                myBetHolder.tvDateTime.setVisibility(View.VISIBLE);
                myBetHolder.tvDateTime.setText(customSplitString(challengeEndDateTime, date_time_current, action));
            } else {
                MyDonateHolder myDonateHolder = (MyDonateHolder) holder;
                myDonateHolder.tvDateTime.setVisibility(View.VISIBLE);
                myDonateHolder.tvDateTime.setText(customSplitString(challengeEndDateTime, date_time_current, action));
            }
        } else {
            if (holder instanceof MyBetHolder) {
                MyBetHolder myBetHolder = (MyBetHolder) holder;
                myBetHolder.tvDateTime.setVisibility(View.GONE);

            } else {
                MyDonateHolder myDonateHolder = (MyDonateHolder) holder;
                myDonateHolder.tvDateTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows vote prompts only while a challenge is still running. Once the UTC end time has
     * passed, both labels are hidden. Before that, the pair of flags decides: only sender "1" puts
     * voted on the sender side, only receiver "1" puts it on the receiver side, both "0" show the
     * vote prompt on both sides, and both "1" hide both labels. Other flag values leave the labels
     * as they were. Both paths refresh the date line with action 1, and a parse failure skips all
     * of it.
     */
    private void setVoteVoted(MyBetHolder holder, Result challenge) {
        String EventDate = challenge.getChallengeEndDateTime();

        SimpleDateFormat dateFormat = AppUtils.serverDateFormat;
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        long milliseconds = 0;
        try {
            date = dateFormat.parse(EventDate);
            milliseconds = date.getTime();
            if (System.currentTimeMillis() > milliseconds) {
                setDateInView(challenge.getChallengeEndDateTime(), holder, 1);

                holder.tvReceiverVoteVoted.setVisibility(View.GONE);
                holder.tvSenderVoteVoted.setVisibility(View.GONE);

            } else {
                setDateInView(challenge.getChallengeEndDateTime(), holder, 1);
                if (challenge.getIsReceiverVote().equalsIgnoreCase("0") && challenge.getIsSenderVote().equalsIgnoreCase("1")) {
                    holder.tvSenderVoteVoted.setText(mContext.getString(R.string.text_voted));
                    holder.tvReceiverVoteVoted.setVisibility(View.INVISIBLE);
                    holder.tvSenderVoteVoted.setVisibility(View.VISIBLE);

                } else if (challenge.getIsReceiverVote().equalsIgnoreCase("1") && challenge.getIsSenderVote().equalsIgnoreCase("0")) {
                    holder.tvReceiverVoteVoted.setText(mContext.getString(R.string.text_voted));
                    holder.tvSenderVoteVoted.setVisibility(View.INVISIBLE);
                    holder.tvReceiverVoteVoted.setVisibility(View.VISIBLE);

                } else if (challenge.getIsReceiverVote().equalsIgnoreCase("0") && challenge.getIsSenderVote().equalsIgnoreCase("0")) {
                    holder.tvSenderVoteVoted.setText(mContext.getString(R.string.text_vote));
                    holder.tvReceiverVoteVoted.setText(mContext.getString(R.string.text_vote));
                    holder.tvReceiverVoteVoted.setVisibility(View.VISIBLE);
                    holder.tvSenderVoteVoted.setVisibility(View.VISIBLE);

                } else if (challenge.getIsReceiverVote().equalsIgnoreCase("1") && challenge.getIsSenderVote().equalsIgnoreCase("1")) {
                    holder.tvSenderVoteVoted.setText(mContext.getString(R.string.text_voted));
                    holder.tvReceiverVoteVoted.setText(mContext.getString(R.string.text_voted));

                    holder.tvReceiverVoteVoted.setVisibility(View.GONE);
                    holder.tvSenderVoteVoted.setVisibility(View.GONE);

                }
            }
            Log.e("milisec", String.valueOf(milliseconds));
            Log.e("milisec", String.valueOf(milliseconds));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Type "1" maps to a bet row and "2" to a donation row. The comparison ignores case, and
     * getType must not be null.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList.get(position).getType().equalsIgnoreCase("1")) {
            return ROW_TYPE_BET;
        } else if (mList.get(position).getType().equalsIgnoreCase("2")) {
            return ROW_TYPE_DONATE;
        } else
            return position;
    }

    /**
     * Holds one bet row's views. The fields are filled by ButterKnife.bind in the constructor, so
     * they are null until it has run, and every clickable view routes to the single onClick below.
     */
    class MyBetHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.ll_receiver_challenge)
        LinearLayout llReceiverChallenge;
        @BindView(R.id.ll_sender_challenge)
        LinearLayout llSenderChallenge;
        @BindView(R.id.tv_challenge_question)
        TextView tvChallengeQuestion;
        @BindView(R.id.iv_overflow)
        ImageView ivOverflow;
        @BindView(R.id.tv_amt_donation)
        TextView tvAmtDonation;
        @BindView(R.id.tv_sender_vote)
        TextView tvSenderVote;
        @BindView(R.id.tv_amount1)
        TextView tvAmount1;
        @BindView(R.id.iv_profile_img1)
        CircularImageView ivProfileImg1;
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.iv_sender_winner)
        ImageView ivSenderWinner;
        @BindView(R.id.tv_option1)
        TextView tvOption1;
        @BindView(R.id.tv_ngo_name1)
        TextView tvNgoName1;
        @BindView(R.id.tv_receiver_vote)
        TextView tvReceiverVote;
        @BindView(R.id.tv_amount2)
        TextView tvAmount2;
        @BindView(R.id.iv_profile_img2)
        CircularImageView ivProfileImg2;
        @BindView(R.id.tv_name2)
        TextView tvName2;
        @BindView(R.id.iv_receiver_winner)
        ImageView ivReceiverWinner;
        @BindView(R.id.tv_option2)
        TextView tvOption2;
        @BindView(R.id.tv_team_name2)
        TextView tvTeamName2;
        @BindView(R.id.btn_pledge_donation)
        TextView btnPledgeDonation;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_sender_vote_voted)
        TextView tvSenderVoteVoted;
        @BindView(R.id.tv_receiver_vote_voted)
        TextView tvReceiverVoteVoted;
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        @BindView(R.id.iv_winner_image)
        SimpleDraweeView ivWinnerImage;
        @BindView(R.id.iv_winner_sender_img)
        SimpleDraweeView ivWinnerSenderImg;
        @BindView(R.id.iv_winner_receiver_img)
        SimpleDraweeView ivWinnerReceiverImg;
        @BindView(R.id.rl_winner_image)
        RelativeLayout rlWinnerImage;
        @BindView(R.id.rl_donate_amount)
        RelativeLayout rlDonateAmount;
        @BindView(R.id.ll_draw_img)
        LinearLayout llDrawImg;
        @BindView(R.id.tv_users_donation)
        TextView tvUsersDonation;
        @BindView(R.id.tv_vs)
        TextView tvVs;
        @BindView(R.id.tv_current_status)
        TextView tvCurrentStatus;

        MyBetHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Listeners are attached only after bind, since the fields are null before it.
            btnPledgeDonation.setOnClickListener(this);
            tvComment.setOnClickListener(this);
            ivOverflow.setOnClickListener(this);
            tvAmount1.setOnClickListener(this);
            tvAmount2.setOnClickListener(this);
            rlDonateAmount.setOnClickListener(this);
            ivWinnerSenderImg.setOnClickListener(this);
            ivWinnerImage.setOnClickListener(this);
            ivWinnerReceiverImg.setOnClickListener(this);
            ivProfileImg1.setOnClickListener(this);
            ivProfileImg2.setOnClickListener(this);
            tvReceiverVoteVoted.setOnClickListener(this);
            tvSenderVoteVoted.setOnClickListener(this);
            tvSenderVote.setOnClickListener(this);
            tvReceiverVote.setOnClickListener(this);
            tvNgoName1.setOnClickListener(this);
            tvTeamName2.setOnClickListener(this);
        }

        /**
         * Handles taps by view id and reads the item at getAdapterPosition each time, so it acts
         * on the row's current item. Winner pictures, amounts, vote counts, the donation total and
         * NGO names are handled here. The button, comment count, overflow icon, profile pictures
         * and voted labels fall to the default case.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The combined winner picture does nothing on the home feed. Elsewhere it opens
                // the sender's winner picture if the sender is the recorded winner and has one;
                // otherwise it opens the receiver's under the same test.
                case R.id.iv_winner_image:
                    if (mContext instanceof HomeActivity) {
                        // the winner image is not opened from the home feed
                    } else if (mContext instanceof MyChallengesActivity) {
                        if (mList.get(getAdapterPosition()).getSenderWinnerId()
                                .equalsIgnoreCase(mList.get(getAdapterPosition()).getSenderId()) &&
                                !mList.get(getAdapterPosition()).getSenderChallengeWinnerImage().equalsIgnoreCase("")) {
                            ((MyChallengesActivity) mContext).openProfileImage(mList.get(getAdapterPosition()).getSenderChallengeWinnerImage());
                        } else if (mList.get(getAdapterPosition()).getReceiverWinnerId()
                                .equalsIgnoreCase(mList.get(getAdapterPosition()).getReceiverId()) &&
                                !mList.get(getAdapterPosition()).getReceiverChallengeWinnerImage().equalsIgnoreCase("")) {
                            ((MyChallengesActivity) mContext).openProfileImage(mList.get(getAdapterPosition()).getReceiverChallengeWinnerImage());
                        }
                    } else if (mContext instanceof OtherUserProfileActivity) {
                        if (mList.get(getAdapterPosition()).getSenderWinnerId()
                                .equalsIgnoreCase(mList.get(getAdapterPosition()).getSenderId()) &&
                                !mList.get(getAdapterPosition()).getSenderChallengeWinnerImage().equalsIgnoreCase("")) {
                            ((OtherUserProfileActivity) mContext).openProfileImage(mList.get(getAdapterPosition()).getSenderChallengeWinnerImage());
                        } else if (mList.get(getAdapterPosition()).getReceiverWinnerId()
                                .equalsIgnoreCase(mList.get(getAdapterPosition()).getReceiverId()) &&
                                !mList.get(getAdapterPosition()).getReceiverChallengeWinnerImage().equalsIgnoreCase("")) {
                            ((OtherUserProfileActivity) mContext).openProfileImage(mList.get(getAdapterPosition()).getReceiverChallengeWinnerImage());
                        }
                    }
                    break;
                // The per-side pictures from the draw layout open on any of the three host
                // screens.
                case R.id.iv_winner_receiver_img:
                    if (mContext instanceof HomeActivity) {
                        ((HomeActivity) mContext).openProfileImage(mList.get(getAdapterPosition()).getReceiverChallengeWinnerImage());
                    } else if (mContext instanceof MyChallengesActivity) {
                        ((MyChallengesActivity) mContext).openProfileImage(mList.get(getAdapterPosition()).getReceiverChallengeWinnerImage());
                    } else if (mContext instanceof OtherUserProfileActivity) {
                        ((OtherUserProfileActivity) mContext).openProfileImage(mList.get(getAdapterPosition()).getReceiverChallengeWinnerImage());
                    }
                    break;
                case R.id.iv_winner_sender_img:
                    if (mContext instanceof HomeActivity) {
                        ((HomeActivity) mContext).openProfileImage(mList.get(getAdapterPosition()).getSenderChallengeWinnerImage());
                    } else if (mContext instanceof MyChallengesActivity) {
                        ((MyChallengesActivity) mContext).openProfileImage(mList.get(getAdapterPosition()).getSenderChallengeWinnerImage());
                    } else if (mContext instanceof OtherUserProfileActivity) {
                        ((OtherUserProfileActivity) mContext).openProfileImage(mList.get(getAdapterPosition()).getSenderChallengeWinnerImage());
                    }
                    break;
                // The donation total opens the voter list with type 5 and only the challenge id,
                // with no accept-state check.
                case R.id.rl_donate_amount:
                    mContext.startActivity(new Intent(mContext, VoterUserActivity.class).
                            putExtra("challenge_id", mList.get(getAdapterPosition()).getChallengeId())
                            .putExtra("type", 5));
                    break;
                // Amount taps open the voter list with type 1 for that side's user, and vote count
                // taps below use type 0. While the challenge is pending or rejected, isAccept
                // blocks these and shows a snackbar instead.
                case R.id.tv_amount1:

                    if (isAccept(getAdapterPosition()))
                        mContext.startActivity(new Intent(mContext, VoterUserActivity.class).
                                putExtra("to_user_id", mList.get(getAdapterPosition()).getSenderId()).
                                putExtra("challenge_id", mList.get(getAdapterPosition()).getChallengeId())
                                .putExtra("type", 1));
                    break;
                case R.id.tv_amount2:

                    if (isAccept(getAdapterPosition()))
                        mContext.startActivity(new Intent(mContext, VoterUserActivity.class).
                                putExtra("to_user_id", mList.get(getAdapterPosition()).getReceiverId()).
                                putExtra("challenge_id", mList.get(getAdapterPosition()).getChallengeId())
                                .putExtra("type", 1));
                    break;
                // NGO ids are turned into strings with "" +, so the extra is always stored as a
                // String.
                case R.id.tv_ngo_name1:
                    mContext.startActivity(new Intent(mContext, NgoDetailActivity.class).
                            putExtra("ngo_id", "" + mList.get(getAdapterPosition()).getSenderNgoId()));
                    break;
                case R.id.tv_receiver_vote:
                    if (isAccept(getAdapterPosition()))
                        mContext.startActivity(new Intent(mContext, VoterUserActivity.class).
                                putExtra("to_user_id", mList.get(getAdapterPosition()).getReceiverId()).
                                putExtra("challenge_id", mList.get(getAdapterPosition()).getChallengeId())
                                .putExtra("type", 0));
                    break;
                case R.id.tv_sender_vote:
                    if (isAccept(getAdapterPosition()))
                        mContext.startActivity(new Intent(mContext, VoterUserActivity.class).
                                putExtra("to_user_id", mList.get(getAdapterPosition()).getSenderId()).
                                putExtra("challenge_id", mList.get(getAdapterPosition()).getChallengeId())
                                .putExtra("type", 0));
                    break;
                case R.id.tv_team_name2:
                    mContext.startActivity(new Intent(mContext, NgoDetailActivity.class).
                            putExtra("ngo_id", "" + mList.get(getAdapterPosition()).getReceiverNgoId()));
                    break;
                // Everything else goes to the listener together with the item, which carries the
                // action code stored during binding.
                default:
                    itemClickListener.onItemClicked(v, getAdapterPosition(),
                            mList.get(getAdapterPosition()));
                    break;
            }
        }
    }

    /**
     * Holds one donation row's views. As in MyBetHolder, the fields exist only after
     * ButterKnife.bind has run.
     */
    class MyDonateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_post_profile_img)
        CircularImageView ivPostProfileImg;
        @BindView(R.id.tv_post_info)
        TextView tvPostInfo;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        @BindView(R.id.iv_user_post)
        SimpleDraweeView ivUserPost;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_users_no_comments)
        TextView tvUsersNoComments;
        @BindView(R.id.rl_comment)
        RelativeLayout rlComment;
        @BindView(R.id.iv_donation)
        ImageView ivDonation;
        @BindView(R.id.iv_overflow_donation)
        ImageView ivOverflowDonation;
        @BindView(R.id.tv_users_donation)
        TextView tvUsersDonation;
        @BindView(R.id.rl_donate_amount)
        RelativeLayout rlDonateAmount;
        @BindView(R.id.btn_donation)
        Button btnDonation;

        private MyDonateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            btnDonation.setOnClickListener(this);
            rlComment.setOnClickListener(this);
            ivComment.setOnClickListener(this);
            ivOverflowDonation.setOnClickListener(this);
            rlDonateAmount.setOnClickListener(this);
            ivUserPost.setOnClickListener(this);
            ivPostProfileImg.setOnClickListener(this);
            ivUserPost.setOnClickListener(this);
        }

        /**
         * The donation picture opens full size only on the challenges and other-profile screens;
         * the home feed ignores it. The donate button, comment area, overflow icon, donation total
         * and poster picture go to the item click listener.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_user_post:
                    if (mContext instanceof HomeActivity) {
                        // the donation image is not opened from the home feed
                    } else if (mContext instanceof MyChallengesActivity) {
                        ((MyChallengesActivity) mContext).openProfileImage((String) mList.get(getAdapterPosition()).getDonationImage());
                    } else if (mContext instanceof OtherUserProfileActivity) {
                        ((OtherUserProfileActivity) mContext).openProfileImage((String) mList.get(getAdapterPosition()).getDonationImage());
                    }
                    break;
                default:
                    itemClickListener.onItemClicked(view, getAdapterPosition(),
                            mList.get(getAdapterPosition()));
                    break;
            }
        }
    }

    /**
     * Builds the donation headline as consecutive segments: poster name, the donated word, an
     * optional amount, the to word, the NGO name, and an optional support link with its target.
     * Every colour, font and click span is placed by summing the lengths of the earlier segments,
     * so adding, removing or reordering a segment means updating all those sums. With a
     * 5-character name, an 8-character second part and a 4-character amount, the amount spans 13
     * to 17.
     */
    private SpannableString setDataInDonationTitle(Result donationResult) {
        String supportedDonationUserName = donationResult.getSupportedDonationUserName();
        String supportedLink = mContext.getString(R.string.text_non_profit_is_support) + " ";

        // A parent donation privacy of "1" replaces the supported user's name with the anonymous
        // label.
        if (donationResult.getParentDonationPrivacy().matches("1")) {
            supportedDonationUserName = mContext.getString(R.string.text_anonymous_user);
        }
        // A donation tied to a challenge uses the challenge wording for the link and the challenge
        // question as its target, which also overrides the anonymous label set just above.
        if (!TextUtils.isEmpty(donationResult.getDonationChallengeId()) &&
                !donationResult.getDonationChallengeId().matches("0")) {
            supportedLink = mContext.getString(R.string.text_non_profit_is_support_challenge) + " ";
            supportedDonationUserName = donationResult.getDonationChallengeQuestion();
        }

        // "" + turns a null full name into the text "null" rather than throwing. A donation
        // privacy of "1" swaps the name for the anonymous label.
        String firstPart = "" + donationResult.getFullName();
        if (donationResult.getDonationPrivacy().matches("1")) {
            firstPart = mContext.getString(R.string.text_anonymous_user);
        }
        String secondPart = " " + mContext.getString(R.string.text_donated);

        String centerPart = " " + mContext.getString(R.string.text_to) + " ";
        String amountStr = "";
        // An amount privacy of "1" makes the amount segment an empty string, which removes it from
        // the text and makes its spans zero-length. Otherwise the amount is formatted, stripped of
        // commas and prefixed with " $": a formatted "25" gives " $25", and a formatted "25.5"
        // gives " $25.50".
        if (donationResult.getDonationAmountPrivacy().equalsIgnoreCase("1")) {
            amountStr = "";
        } else {
            amountStr = AppUtils.formatDecilalPointers(Double.parseDouble(String.valueOf(donationResult.getDonationAmount()))).replace(",", "");
            if (amountStr.contains(".")) {

                amountStr = amountStr.replace(",", "");
                amountStr = " $" + String.format("%.2f", Float.valueOf(amountStr));

            } else {
                amountStr = amountStr.replace(",", "");
                amountStr = " $" + String.format("%.0f", Float.valueOf(amountStr));
            }
        }
        // The NGO segment ends with a space, so the support link, when present, starts after a
        // separator.
        String thirdPart = donationResult.getNgoName() + " ";
        String completeString;

        // The four combinations of amount and supported name only decide which optional segments
        // are concatenated. The span offsets below rely on empty segments contributing zero
        // length.
        if (amountStr.equalsIgnoreCase("")) {
            if (supportedDonationUserName.equalsIgnoreCase("")) {
                completeString = firstPart + secondPart + centerPart + thirdPart;
            } else {
                completeString = firstPart + secondPart + centerPart + thirdPart + supportedLink + supportedDonationUserName;
            }

        } else {
            if (supportedDonationUserName.equalsIgnoreCase("")) {
                completeString = firstPart + secondPart + amountStr + centerPart + thirdPart;
            } else {
                completeString = firstPart + secondPart + amountStr + centerPart + thirdPart + supportedLink + supportedDonationUserName;
            }
        }
        SpannableString spannableString = new SpannableString(completeString);

        // Both typefaces are created from assets on every call, which happens for each bound
        // donation row.
        final Typeface boldfont = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_bold));
        final Typeface lfont = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_light));
        // The colours alternate: warm_grey_three for the name, amount, NGO and target, and
        // warm_grey_67 for the connecting words.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.warm_grey_three));
        spannableString.setSpan(foregroundColorSpan, 0, firstPart.length(), 0);


        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                ContextCompat.getColor(mContext, R.color.warm_grey_67));
        spannableString.setSpan(
                foregroundColorSpan1,
                firstPart.length(), firstPart.length() + secondPart.length(), 0
        );

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(
                ContextCompat.getColor(mContext, R.color.warm_grey_three
                ));
        spannableString.setSpan(foregroundColorSpan2, firstPart.length() + secondPart.length(), firstPart.length() + secondPart.length() + amountStr.length(), 0);
        // This grey covers the to word and the NGO name together. The span added next over just
        // the NGO name comes later, so its colour is the one drawn on the name.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.warm_grey_67)), firstPart.length() + secondPart.length() + amountStr.length(), firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length() + thirdPart.length(), 0);


        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(
                ContextCompat.getColor(mContext, R.color.warm_grey_three
                ));
        spannableString.setSpan(foregroundColorSpan3, firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length(), firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length() + thirdPart.length(), 0);
        if (!supportedDonationUserName.equalsIgnoreCase("")) {
            ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(
                    ContextCompat.getColor(mContext, R.color.warm_grey_three
                    ));
            // The link words get warm_grey_67 and the target text warm_grey_three; both are set
            // only when a target exists.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.warm_grey_67)), firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length() + thirdPart.length(), firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length() + thirdPart.length() + supportedLink.length(), 0);
            spannableString.setSpan(foregroundColorSpan4, firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length() + thirdPart.length() + supportedLink.length(), firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length() + thirdPart.length() + supportedLink.length() + supportedDonationUserName.length(), 0);

        }


        // Fonts follow the same pattern: bold on the name, amount, NGO and target, and light on
        // the connecting words. The NGO's bold span is layered after the light span that also
        // covers it.
        spannableString.setSpan(new CustomTypefaceSpan("", boldfont), 0, firstPart.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", lfont), firstPart.length(), firstPart.length() + secondPart.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new CustomTypefaceSpan("", boldfont), firstPart.length() + secondPart.length(), firstPart.length() + secondPart.length() + amountStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new CustomTypefaceSpan("", lfont), firstPart.length() + secondPart.length() + amountStr.length(), firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length() + thirdPart.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", boldfont), firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length(), firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length() + thirdPart.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (!supportedDonationUserName.equalsIgnoreCase("")) {
            spannableString.setSpan(new CustomTypefaceSpan("", lfont), firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length() + thirdPart.length(), firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length() + thirdPart.length() + supportedLink.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new CustomTypefaceSpan("", boldfont), firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length() + thirdPart.length() + supportedLink.length(), firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length() + thirdPart.length() + supportedLink.length() + supportedDonationUserName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // Tapping the poster's name opens their profile. From the home feed this happens only for
        // another user's public post (privacy "0"). From another user's profile it happens only
        // when the poster differs from the user being viewed. Any other host does nothing.
        final ClickableSpan from = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // no underline on the link
            }

            @Override
            public void onClick(View widget) {
                if (mContext instanceof HomeActivity) {
                    if (!myUserId.equalsIgnoreCase(donationResult.getUserId())) {
                        if (donationResult.getDonationPrivacy().matches("0")) {
                            openOtherUserProfile(donationResult.getUserId());
                        }
                    }
                } else if (mContext instanceof OtherUserProfileActivity) {
                    if (((OtherUserProfileActivity) mContext).userId != null && !((OtherUserProfileActivity) mContext).userId
                            .equalsIgnoreCase(String.valueOf(donationResult.getUserId())))
                        openOtherUserProfile(donationResult.getUserId());
                }
            }
        };
        // The name link covers the same range as the first colour and font spans, so any change to
        // firstPart moves all three.
        spannableString.setSpan(from, 0, firstPart.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Tapping the NGO name opens its detail screen for a result, with request code 1113. This
        // works only from the home feed or from another user's profile.
        final ClickableSpan ngo = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // no underline on the link
            }

            @Override
            public void onClick(View widget) {
                if (mContext instanceof HomeActivity) {
                    ((HomeActivity) mContext).startActivityForResult(new Intent(mContext, NgoDetailActivity.class).putExtra("ngo_id", "" + donationResult.getNgoId()), 1113);
                } else if (mContext instanceof OtherUserProfileActivity) {
                    ((OtherUserProfileActivity) mContext).startActivityForResult(new Intent(mContext, NgoDetailActivity.class).putExtra("ngo_id", "" + donationResult.getNgoId()), 1113);
                }
            }
        };
        // The NGO link range includes the trailing space of thirdPart.
        spannableString.setSpan(ngo, firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length(), firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length() + thirdPart.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The target link is added only when a target text exists and toUserId is not "0". A
        // challenge-linked donation whose toUserId is "0" shows the question without a link.
        if (!supportedDonationUserName.equalsIgnoreCase("") && !donationResult.getToUserId().equalsIgnoreCase("0")) {


            final ClickableSpan supporterUserOrChallegeSpan = new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false); // no underline on the link
                }

                @Override
                public void onClick(View widget) {
                    // From the home feed, a challenge-linked donation opens the challenge screen
                    // with isFrom "2" and the challenge id as subjectId; otherwise a public
                    // donation opens the supported user's profile. From another profile, the tap
                    // opens that user only if they differ from the one shown.
                    if (mContext instanceof HomeActivity) {


                        if (!TextUtils.isEmpty(donationResult.getDonationChallengeId()) &&
                                !donationResult.getDonationChallengeId().matches("0")) {

                            //Accept Bet
                            Intent acceptBetIntent = new Intent(mContext, AcceptBetActivity.class);
                            acceptBetIntent.putExtra("isFrom", "2");
                            acceptBetIntent.putExtra("subjectId", donationResult.getDonationChallengeId());
                            mContext.startActivity(acceptBetIntent);
                        } else {
                            if (donationResult.getDonationPrivacy().matches("0")) {
                                openOtherUserProfile(donationResult.getToUserId());
                            }
                        }

                    } else if (mContext instanceof OtherUserProfileActivity) {
                        if (((OtherUserProfileActivity) mContext).userId != null && !((OtherUserProfileActivity) mContext).userId
                                .equalsIgnoreCase(String.valueOf(donationResult.getToUserId())))
                            openOtherUserProfile(donationResult.getToUserId());
                    }

                }
            };

            spannableString.setSpan(
                    supporterUserOrChallegeSpan,
                    firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length() + thirdPart.length() + supportedLink.length(),
                    firstPart.length() + secondPart.length() + amountStr.length() + centerPart.length() + thirdPart.length() + supportedLink.length()
                            + supportedDonationUserName.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            );
        }

        return spannableString;

    }

    /**
     * Starts a profile screen for userId when hosted by the home feed or by a profile screen. Any
     * other host does nothing.
     */
    private void openOtherUserProfile(String userId) {
        if (mContext instanceof HomeActivity) {
            Intent intent1 = new Intent(mContext, OtherUserProfileActivity.class);
            intent1.putExtra("other_user_id", userId);
            mContext.startActivity(intent1);
        } else if (mContext instanceof OtherUserProfileActivity) {
            Intent intent = new Intent(mContext, OtherUserProfileActivity.class);
            intent.putExtra("other_user_id", userId);
            mContext.startActivity(intent);
        }
    }

    /**
     * Accept states "0" and "2" block voter-list navigation and show the challenge-not-started
     * snackbar on the host's content view; any other value allows it. The accept state must be
     * non-null, and mContext must be an Activity.
     */
    private boolean isAccept(int position) {
        if (mList.get(position).getIsAccept().equalsIgnoreCase("0") || mList.get(position).getIsAccept().equalsIgnoreCase("2")) {
            AppUtils.showSnackBar(((Activity) mContext).findViewById(android.R.id.content), (Activity) mContext, mContext.getString(R.string.text_challenge_not_started));
            return false;
        } else
            return true;
    }

    /**
     * Builds the date line as an optional prefix, followed by token 0, " at ", and token 1 in
     * lower case, so the token array needs at least two entries. An empty challengeDate picks the
     * prefix from action alone: 1 gives ends, 2 gives ended, and anything else gives none, which
     * is how the donation row gets a bare date.
     */
    private String customSplitString(String challengeDate, String[] challengeDateArr, int action) {
        String created_date = "";

        if (challengeDate.equalsIgnoreCase("")) {
            if (action == 1) {
                created_date = mContext.getString(R.string.text_ends) + " ";
            } else if (action == 2) {
                created_date = mContext.getString(R.string.text_ended) + " ";
            }
        } else {

            // A non-empty date is parsed as UTC. If parsing fails, the method falls through with
            // no prefix and returns the bare date.
            SimpleDateFormat dateFormat = AppUtils.serverDateFormat;
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = null;
            long milliseconds = 0;
            try {
                date = dateFormat.parse(challengeDate);
                milliseconds = date.getTime();
                // Once the end time has passed, action 2 uses text_ends and every other action
                // uses text_ended; a future end time always uses text_ends. Action 1 with an end
                // time an hour ago yields the text_ended word, a space, then the date tokens.
                if (System.currentTimeMillis() > milliseconds) {
                    if (action == 2) {
                        created_date = mContext.getString(R.string.text_ends) + " ";
                    } else {
                        created_date = mContext.getString(R.string.text_ended) + " ";
                    }
                } else {
                    created_date = mContext.getString(R.string.text_ends) + " ";
                }
                created_date = created_date + challengeDateArr[0] + " at " + challengeDateArr[1].toLowerCase();
                return created_date;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        created_date = created_date + challengeDateArr[0] + " at " + challengeDateArr[1].toLowerCase();

        return created_date;
    }
}
