/*
 * Shows search results in a RecyclerView in one of three modes chosen at construction: people,
 * non-profits, or posts, where posts split into challenge rows and donation rows. getItemViewType
 * maps the mode and each post's type to a layout, onCreateViewHolder inflates it, and
 * onBindViewHolder fills it. The challenge branch works out a display state from isAccept, the
 * completion and draw flags, the winner ids, the vote flags and the signed-in user id read from
 * shared preferences. Binding writes action codes and flags back onto Postdatum items, and the
 * click handlers pass those items to the RecyclerItemClickListener or open activities directly.
 * The constructor stores the caller's lists themselves, so changes the caller makes to them show
 * after a notify call.
 */
package com.raldelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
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
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;
import com.raldelin.activities.acceptBetchallenge.AcceptBetActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.ngoinfo.NgoDetailActivity;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.activities.search.SearchActivity;
import com.raldelin.customviews.CustomTypefaceSpan;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.search.Ngolist;
import com.raldelin.models.search.Postdatum;
import com.raldelin.models.search.Userlist;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * One adapter instance serves one mode for its whole life; VIEW_TYPE is set only in the
 * constructor, so switching between people, non-profits and posts needs a new adapter.
 */
public class SearchAdapter extends RecyclerView.Adapter {
    /**
     * Besides inflation and resource lookups, the runtime class of this context decides behavior:
     * NGO-row and winner-image taps act only inside SearchActivity, and the spans built by
     * customiseData act only inside HomeActivity or OtherUserProfileActivity.
     */
    private Context mContext;
    private RecyclerItemClickListener itemClickListener;
    /**
     * Read once from shared preferences under "user_id". Challenge and donation rows compare it
     * with sender, receiver and donor ids to tell a participant from an onlooker, so it must be
     * stored before this adapter is created.
     */
    private String myUserId;

    /**
     * Values 0, 1 and 2 name the list mode passed in as view_type; getItemViewType returns 3 and 4
     * only in post mode, to pick the challenge or the donation layout.
     */
    private static int ROW_TYPE_USER = 0;
    private static int ROW_TYPE_POST = 1;
    private static int ROW_TYPE_NGO = 2;
    private static int ROW_TYPE_POST_CHALLENGE = 3;
    private static int ROW_TYPE_POST_DONATION = 4;

    /**
     * Only the list that matches VIEW_TYPE is read; the constructor replaces these initial empty
     * lists with the caller's.
     */
    private ArrayList<Userlist> mList = new ArrayList<>();
    private ArrayList<Ngolist> ngoList = new ArrayList<>();
    private ArrayList<Postdatum> postList = new ArrayList<>();

    /**
     * Mode selector, one of ROW_TYPE_USER, ROW_TYPE_POST or ROW_TYPE_NGO; any other value makes
     * getItemCount return 0.
     */
    private int VIEW_TYPE = 0;

    /**
     * The two lists that do not match view_type are never read in that mode, so they can be empty.
     */
    public SearchAdapter(Context mContext, ArrayList<Userlist> mList, ArrayList<Ngolist> ngoList, ArrayList<Postdatum> posts, int view_type, RecyclerItemClickListener itemClickListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.myUserId = AppSharedPreference.getInstance().getString(mContext, "user_id");
        this.ngoList = ngoList;
        this.postList = posts;
        this.VIEW_TYPE = view_type;
        this.itemClickListener = itemClickListener;

    }

    /**
     * In post mode each item picks its layout from its own type. A post whose getType() is "1"
     * returns 3 (challenge row); any other value returns 4 (donation row). For example, posts of
     * types "1" and "2" give view types 3 and 4. The other modes return VIEW_TYPE itself, 0 or 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (VIEW_TYPE == ROW_TYPE_POST) {
            if (postList.get(position).getType().matches("1")) {
                return ROW_TYPE_POST_CHALLENGE;
            } else {
                return ROW_TYPE_POST_DONATION;
            }
        } else {
            return VIEW_TYPE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types 0, 2, 3 and 4 each inflate their own layout with attachToRoot false, because
        // RecyclerView attaches the row itself. Each holder binds its views and click listeners in
        // its constructor.
        if (viewType == ROW_TYPE_USER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_follow, parent, false);
            return new UserViewHolder(view);
        } else if (viewType == ROW_TYPE_POST_DONATION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_post, parent, false);
            return new PostViewHolder(view);
        } else if (viewType == ROW_TYPE_POST_CHALLENGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_post_challenge, parent, false);
            return new PostChallengeViewHolder(view);
        } else if (viewType == ROW_TYPE_NGO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_ngo, parent, false);
            return new NGOViewHolder(view);
        }

        return null;
    }

    /**
     * Branches on the adapter mode, not on the holder's view type; in post mode it re-reads
     * getType() to choose the holder cast. That test must stay identical to the one in
     * getItemViewType, or the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (VIEW_TYPE == ROW_TYPE_USER) {
            UserViewHolder userViewHolder = ((UserViewHolder) holder);
            Userlist data = mList.get(position);

            userViewHolder.tvUserName.setText(data.getFullName());

            // An empty or null image URL loads the placeholder explicitly, so a recycled row
            // replaces the previous user's picture instead of keeping it.
            if (!TextUtils.isEmpty(data.getImage())) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.user_placeholder);
                requestOptions.error(R.drawable.user_placeholder);
                Glide.with(mContext)
                        .load(data.getImage())
                        .apply(requestOptions)
                        .into(userViewHolder.ivUserImg);

            } else {
                Glide.with(mContext)
                        .load(R.drawable.user_placeholder)
                        .into(userViewHolder.ivUserImg);
            }

            // Only the exact string "0" gives the filled Follow style; any other isFollowing value
            // shows the Following style. Both branches set background, text and color, so a
            // recycled button carries nothing over.
            if (mList.get(position).getIsFollowing().matches("0")) {
                userViewHolder.btnFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rectangle_blue_button));
                userViewHolder.btnFollow.setText(mContext.getResources().getString(R.string.follow));
                userViewHolder.btnFollow.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));

            } else {
                userViewHolder.btnFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_white_rectangle));
                userViewHolder.btnFollow.setText(mContext.getResources().getString(R.string.following));
                userViewHolder.btnFollow.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkGrey));
            }
        } else if (VIEW_TYPE == ROW_TYPE_NGO) {
            NGOViewHolder holder1 = ((NGOViewHolder) holder);
            Ngolist data = ngoList.get(position);
            holder1.tvNgoName.setText(data.getNgoName());

            if (!TextUtils.isEmpty(data.getImage())) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.user_placeholder);
                requestOptions.error(R.drawable.user_placeholder);
                Glide.with(mContext)
                        .load(data.getImage())
                        .apply(requestOptions)
                        .into(holder1.ivNgoImg);

            } else {
                Glide.with(mContext)
                        .load(R.drawable.user_placeholder)
                        .into(holder1.ivNgoImg);
            }
            // The selector is made visible on every bind, and its selected state follows
            // isFavourites: "1" in any case selects it, and anything else clears it. NGOViewHolder
            // flips this value on tap.
            holder1.ivNonProfitSelector.setVisibility(View.VISIBLE);
            if (data.getIsFavourites().equalsIgnoreCase("1")) {
                holder1.ivNonProfitSelector.setSelected(true);
            } else {
                holder1.ivNonProfitSelector.setSelected(false);
            }
        } else if (VIEW_TYPE == ROW_TYPE_POST) {
            // Challenge posts (type "1") go through the isAccept switch below; every other post
            // type is drawn as a donation row in the last branch.
            Postdatum dataResult = postList.get(position);
            if (dataResult.getType().matches("1")) {
                PostChallengeViewHolder viewHolder = ((PostChallengeViewHolder) holder);
                // Amounts go through convertDecimalIntoFormat, which parses the string as a
                // number, so a null or non-numeric amount throws NumberFormatException during
                // bind.
                viewHolder.tvAmtDonation.setText(convertDecimalIntoFormat(dataResult.getChallengeAmount()));
                viewHolder.tvChallengeQuestion.setText(dataResult.getChallengeQuestion());
                viewHolder.tvAmount1.setText(convertDecimalIntoFormat(dataResult.getSenderPladgeAmount()));
                viewHolder.tvSenderVote.setText(dataResult.getSenderLikeCount());
                // A null sender name shows the text_non_registered label instead; the receiver
                // name below is handled the same way.
                if (dataResult.getSenderName() != null) {
                    viewHolder.tvName1.setText(dataResult.getSenderName());
                } else {
                    viewHolder.tvName1.setText(mContext.getString(R.string.text_non_registered));
                }

                viewHolder.tvOption1.setText(dataResult.getOption1());
                viewHolder.tvNgoName1.setText(dataResult.getSenderNgoName());
                // One RequestOptions, with the user placeholder for both loading and error, is
                // shared by the two profile image loads.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.user_placeholder);
                requestOptions.error(R.drawable.user_placeholder);

                Glide.with(mContext)
                        .load(dataResult.getSenderImage())
                        .apply(requestOptions)
                        .into(viewHolder.ivProfileImg1);

                Glide.with(mContext)
                        .load(dataResult.getReceiverImage())
                        .apply(requestOptions)
                        .into(viewHolder.ivProfileImg2);

                viewHolder.tvAmount2.setText(convertDecimalIntoFormat(dataResult.getReceiverPladgeAmount()));
                viewHolder.tvReceiverVote.setText(dataResult.getReceiverLikeCount());
                if (dataResult.getReceiverName() != null) {
                    viewHolder.tvName2.setText(dataResult.getReceiverName());
                } else {
                    viewHolder.tvName2.setText(mContext.getString(R.string.text_non_registered));
                }

                viewHolder.tvOption2.setText(dataResult.getOption2());
                viewHolder.tvComment.setText(dataResult.getChallengeCommentCount());
                // The donation strip shows only when the challenge total is non-null and not "0",
                // formatted like the other amounts; otherwise the whole strip is hidden.
                if ((dataResult.getTotalChallengeDonation() != null) && (!dataResult.getTotalChallengeDonation().equalsIgnoreCase("0"))) {
                    viewHolder.rlDonateAmount.setVisibility(View.VISIBLE);
                    viewHolder.tvUsersDonation.setText(convertDecimalIntoFormat(dataResult.getTotalChallengeDonation()));

                } else {
                    viewHolder.rlDonateAmount.setVisibility(View.GONE);
                }
                // Default button text, set before the switch; it stays when isAccept is null, and
                // each case below may replace it.
                viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.pledge_donation));
                // isAccept "2", "3" and "0" have their own cases, and any other non-null value
                // falls to default. Each case records an action code with setIsAction, which
                // travels with the item to itemClickListener when the row is tapped.
                if (dataResult.getIsAccept() != null) {
                    switch (dataResult.getIsAccept()) {
                        // Case "2": view challenge button shown, red rejected label, date shown,
                        // comment and status lines hidden, no voted labels, no winner strip or
                        // marks, action code 1.
                        case "2":
                            viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.view_challenge));
                            viewHolder.tvTeamName2.setText(mContext.getResources().getString(R.string.rejected));
                            viewHolder.tvDateTime.setVisibility(View.VISIBLE);
                            viewHolder.tvComment.setVisibility(View.GONE);
                            viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                            // Alpha and visibility are set explicitly in every case because a
                            // recycled holder may still carry another state's layout.
                            viewHolder.llSenderChallenge.setAlpha(1);
                            setDateInView(dataResult.getChallengeEndDateTime(), holder, 2);
                            viewHolder.tvReceiverVoteVoted.setVisibility(View.GONE);
                            viewHolder.tvSenderVoteVoted.setVisibility(View.GONE);
                            viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                            viewHolder.llReceiverChallenge.setAlpha(1);
                            viewHolder.rlWinnerImage.setVisibility(View.GONE);
                            viewHolder.ivSenderWinner.setVisibility(View.GONE);
                            viewHolder.ivReceiverWinner.setVisibility(View.GONE);
                            viewHolder.tvTeamName2.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                            dataResult.setIsAction(1);
                            break;
                        // Case "3": receiver NGO name in grey, end date, then either the
                        // single-winner layout or the draw layout.
                        case "3":

                            viewHolder.tvComment.setVisibility(View.VISIBLE);
                            viewHolder.tvTeamName2.setText(dataResult.getReceiverNgoName());
                            viewHolder.tvTeamName2.setTextColor(ContextCompat.getColor(mContext, R.color.warm_grey));
                            viewHolder.tvDateTime.setVisibility(View.VISIBLE);
                            setDateInView(dataResult.getChallengeEndDateTime(), holder, 1);

                            // A single winner needs both sides to name the same winner id and
                            // neither side to have set its draw flag to "1". For example, if both
                            // report winner id "7" with draw flags "0", the winner path is taken;
                            // differing ids, or either draw flag set to "1", fall to the draw
                            // layout in the else branch.
                            if (dataResult.getSenderWinnerId().equalsIgnoreCase(dataResult.getReceiverWinnerId()) &&
                                    !dataResult.getSenderIsDraw().equalsIgnoreCase("1") && !dataResult.getReceiverIsDraw().equalsIgnoreCase("1")) {

                                if (dataResult.getSenderWinnerId().equalsIgnoreCase(dataResult.getReceiverWinnerId())) {

                                    viewHolder.ivWinnerImage.setVisibility(View.VISIBLE);
                                    viewHolder.rlWinnerImage.setVisibility(View.VISIBLE);
                                    viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                                    viewHolder.llDrawImg.setVisibility(View.GONE);
                                    // Winner id equals the sender: the sender column stays at full
                                    // opacity, the receiver column is dimmed to 0.5, and
                                    // ivSenderWinner shows.
                                    if (dataResult.getSenderWinnerId().equalsIgnoreCase(dataResult.getSenderId())) {
                                        if (dataResult.isSenderVote.equalsIgnoreCase("1")) {
                                            viewHolder.tvSenderVoteVoted.setText(mContext.getString(R.string.text_voted));
                                            viewHolder.tvSenderVoteVoted.setVisibility(View.VISIBLE);
                                            viewHolder.tvReceiverVoteVoted.setVisibility(View.INVISIBLE);
                                        } else {
                                            viewHolder.tvSenderVoteVoted.setVisibility(View.GONE);
                                            viewHolder.tvReceiverVoteVoted.setVisibility(View.GONE);
                                        }
                                        viewHolder.llSenderChallenge.setAlpha(1);
                                        viewHolder.llReceiverChallenge.setAlpha(0.5f);
                                        viewHolder.ivSenderWinner.setVisibility(View.VISIBLE);
                                        viewHolder.ivReceiverWinner.setVisibility(View.INVISIBLE);
                                        viewHolder.tvReceiverVoteVoted.setVisibility(View.GONE);
                                        viewHolder.tvSenderVoteVoted.setVisibility(View.GONE);
                                        viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.title_donate));
                                        // Action 3 by default in the sender-won state; only
                                        // onlookers, who are neither sender nor receiver, see the
                                        // donate button here.
                                        dataResult.setIsAction(3);

                                        if (!myUserId.equalsIgnoreCase(dataResult.getSenderId()) && !myUserId.equalsIgnoreCase(dataResult.getReceiverId())) {
                                            viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                        } else {
                                            viewHolder.btnPledgeDonation.setVisibility(View.GONE);
                                        }

                                        // The winner image and its container show only when the
                                        // sender's winner image string is non-empty; null or empty
                                        // hides both.
                                        if (!TextUtils.isEmpty(dataResult.getSenderChallengeWinnerImage())) {
                                            Uri imgUri = Uri.parse(dataResult.getSenderChallengeWinnerImage());
                                            viewHolder.ivWinnerImage.setImageURI(imgUri);

                                        }
                                        if ((dataResult.getSenderChallengeWinnerImage() != null) && (!dataResult.getSenderChallengeWinnerImage().equalsIgnoreCase(""))) {
                                            viewHolder.ivWinnerImage.setVisibility(View.VISIBLE);
                                            viewHolder.rlWinnerImage.setVisibility(View.VISIBLE);
                                        } else {
                                            viewHolder.ivWinnerImage.setVisibility(View.GONE);
                                            viewHolder.rlWinnerImage.setVisibility(View.GONE);
                                        }
                                        // Records on the item that the sender won; if the current
                                        // user is the receiver, the button reappears with action 7
                                        // instead of 3.
                                        dataResult.setSenderWinner(true);
                                        if (myUserId.equalsIgnoreCase(dataResult.getReceiverId())) {
                                            viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                            dataResult.setIsAction(7);

                                        }

                                    } else if (dataResult.getReceiverWinnerId().equalsIgnoreCase(dataResult.getReceiverId())) {
                                        if (dataResult.isReceiverVote.equalsIgnoreCase("1")) {
                                            viewHolder.tvReceiverVoteVoted.setText(mContext.getString(R.string.text_voted));
                                            viewHolder.tvSenderVoteVoted.setVisibility(View.INVISIBLE);
                                            viewHolder.tvReceiverVoteVoted.setVisibility(View.VISIBLE);
                                        } else {
                                            viewHolder.tvSenderVoteVoted.setVisibility(View.GONE);
                                            viewHolder.tvReceiverVoteVoted.setVisibility(View.GONE);
                                        }
                                        viewHolder.llSenderChallenge.setAlpha(0.5f);
                                        viewHolder.llReceiverChallenge.setAlpha(1);
                                        viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                                        viewHolder.ivSenderWinner.setVisibility(View.INVISIBLE);
                                        viewHolder.ivReceiverWinner.setVisibility(View.VISIBLE);
                                        viewHolder.ivWinnerImage.setVisibility(View.VISIBLE);
                                        viewHolder.tvReceiverVoteVoted.setVisibility(View.GONE);
                                        viewHolder.tvSenderVoteVoted.setVisibility(View.GONE);
                                        dataResult.setIsAction(4);

                                        viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.title_donate));
                                        if (!myUserId.equalsIgnoreCase(dataResult.getSenderId()) && !myUserId.equalsIgnoreCase(dataResult.getReceiverId())) {
                                            viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);

                                        } else {
                                            viewHolder.btnPledgeDonation.setVisibility(View.GONE);
                                        }

                                        if (!TextUtils.isEmpty(dataResult.getReceiverChallengeWinnerImage())) {
                                            Uri imgUri = Uri.parse(dataResult.getReceiverChallengeWinnerImage());
                                            viewHolder.ivWinnerImage.setImageURI(imgUri);
                                        }
                                        if ((dataResult.getReceiverChallengeWinnerImage() != null) && (!dataResult.getReceiverChallengeWinnerImage().equalsIgnoreCase(""))) {
                                            viewHolder.ivWinnerImage.setVisibility(View.VISIBLE);
                                            viewHolder.rlWinnerImage.setVisibility(View.VISIBLE);
                                        } else {
                                            viewHolder.ivWinnerImage.setVisibility(View.GONE);
                                            viewHolder.rlWinnerImage.setVisibility(View.GONE);
                                        }
                                        dataResult.setSenderWinner(false);
                                        if (myUserId.equalsIgnoreCase(dataResult.getSenderId())) {
                                            viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                            dataResult.setIsAction(9);
                                        }

                                    }


                                }

                            } else {
                                // Draw layout, also used when the two sides named different
                                // winners or either flagged a draw. Only one voted label shows,
                                // checked in sender-then-receiver order, so if both voted only the
                                // sender side is labelled.
                                viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.title_donate));
                                if (dataResult.isSenderVote.equalsIgnoreCase("1")) {
                                    viewHolder.tvSenderVoteVoted.setText(mContext.getString(R.string.text_voted));
                                    viewHolder.tvSenderVoteVoted.setVisibility(View.VISIBLE);
                                    viewHolder.tvReceiverVoteVoted.setVisibility(View.INVISIBLE);
                                } else if (dataResult.isReceiverVote.equalsIgnoreCase("1")) {
                                    viewHolder.tvReceiverVoteVoted.setText(mContext.getString(R.string.text_voted));
                                    viewHolder.tvReceiverVoteVoted.setVisibility(View.VISIBLE);
                                    viewHolder.tvSenderVoteVoted.setVisibility(View.INVISIBLE);
                                } else {
                                    viewHolder.tvSenderVoteVoted.setVisibility(View.GONE);
                                    viewHolder.tvReceiverVoteVoted.setVisibility(View.GONE);
                                }
                                // Onlookers keep action 2 and see the donate button; a participant
                                // gets the draw status text, a half-payment flag on the item,
                                // action 3, and a visible button.
                                String userId = AppSharedPreference.getInstance().getString(mContext, "user_id");
                                dataResult.setIsAction(2);
                                if (!userId.equalsIgnoreCase(dataResult.getReceiverId()) && !userId.equalsIgnoreCase(dataResult.getSenderId())) {
                                    viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                    viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                                } else {
                                    viewHolder.tvCurrentStatus.setText(R.string.text_challenge_ended_draw);
                                    dataResult.setHalfPayment(true);
                                    dataResult.setIsAction(3);
                                    viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                    viewHolder.tvCurrentStatus.setVisibility(View.VISIBLE);
                                }
                                // Both columns dim to 0.5 and the draw strip shows, with each
                                // side's winner image displayed only when that side's image string
                                // is non-empty.
                                viewHolder.llSenderChallenge.setAlpha(0.5f);
                                viewHolder.llReceiverChallenge.setAlpha(0.5f);
                                viewHolder.ivSenderWinner.setVisibility(View.GONE);
                                viewHolder.ivReceiverWinner.setVisibility(View.GONE);
                                viewHolder.ivWinnerImage.setVisibility(View.GONE);
                                viewHolder.rlWinnerImage.setVisibility(View.VISIBLE);
                                viewHolder.llDrawImg.setVisibility(View.VISIBLE);

                                if ((dataResult.getSenderChallengeWinnerImage() != null) && (!TextUtils.isEmpty(dataResult.getSenderChallengeWinnerImage()))) {
                                    viewHolder.ivWinnerSenderImg.setVisibility(View.VISIBLE);
                                    Uri imgUri = Uri.parse(dataResult.getSenderChallengeWinnerImage());
                                    viewHolder.ivWinnerSenderImg.setImageURI(imgUri);
                                } else {
                                    viewHolder.ivWinnerSenderImg.setVisibility(View.GONE);
                                }


                                if ((dataResult.getReceiverChallengeWinnerImage() != null) && (!TextUtils.isEmpty(dataResult.getReceiverChallengeWinnerImage()))) {
                                    viewHolder.ivWinnerReceiverImg.setVisibility(View.VISIBLE);
                                    Uri imgUri = Uri.parse(dataResult.getReceiverChallengeWinnerImage());
                                    viewHolder.ivWinnerReceiverImg.setImageURI(imgUri);
                                } else {
                                    viewHolder.ivWinnerReceiverImg.setVisibility(View.GONE);
                                }

                                // The container hides when both images are empty, overriding the
                                // VISIBLE set above; one non-empty image is enough to keep it
                                // shown.
                                if (TextUtils.isEmpty(dataResult.getSenderChallengeWinnerImage())
                                        && TextUtils.isEmpty(dataResult.getReceiverChallengeWinnerImage())) {
                                    viewHolder.rlWinnerImage.setVisibility(View.GONE);
                                } else {
                                    viewHolder.rlWinnerImage.setVisibility(View.VISIBLE);
                                }

                                // Records the draw on the item alongside the action code.
                                dataResult.setDraw(true);
                            }

                            break;
                        // Case "0": red pending label and end date; the view challenge button is
                        // hidden from the sender and shown to everyone else, with action 0.
                        case "0":
                            viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.view_challenge));
                            if (!myUserId.equalsIgnoreCase(dataResult.getSenderId())) {
                                viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.btnPledgeDonation.setVisibility(View.GONE);
                            }
                            viewHolder.tvComment.setVisibility(View.VISIBLE);
                            viewHolder.tvTeamName2.setText(mContext.getResources().getString(R.string.pending));
                            viewHolder.rlWinnerImage.setVisibility(View.GONE);
                            viewHolder.tvDateTime.setVisibility(View.VISIBLE);
                            setDateInView(dataResult.getChallengeEndDateTime(), holder, 1);
                            viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                            viewHolder.llSenderChallenge.setAlpha(1);

                            viewHolder.llReceiverChallenge.setAlpha(1);


                            viewHolder.ivSenderWinner.setVisibility(View.GONE);
                            viewHolder.tvReceiverVoteVoted.setVisibility(View.GONE);
                            viewHolder.tvSenderVoteVoted.setVisibility(View.GONE);
                            viewHolder.ivReceiverWinner.setVisibility(View.GONE);
                            viewHolder.tvTeamName2.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));

                            dataResult.setIsAction(0);

                            break;
                        default:
                            // Challenge is running (or waiting for both sides to mark a result)
                            viewHolder.rlWinnerImage.setVisibility(View.GONE);
                            // Writes action 5 first; the participant branches below may overwrite
                            // it with 0 or 6.
                            dataResult.setIsAction(5);
                            viewHolder.tvDateTime.setVisibility(View.VISIBLE);
                            viewHolder.llSenderChallenge.setAlpha(1);
                            viewHolder.llReceiverChallenge.setAlpha(1);
                            viewHolder.ivSenderWinner.setVisibility(View.INVISIBLE);
                            viewHolder.ivReceiverWinner.setVisibility(View.INVISIBLE);
                            // Onlookers, where the current user is neither side, get the pledge
                            // donation button with action 5.
                            if (!myUserId.equalsIgnoreCase(dataResult.getReceiverId()) && !myUserId.equalsIgnoreCase(dataResult.getSenderId())) {
                                dataResult.setIsAction(5);
                                viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                                viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.pledge_donation));
                                viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                            } else {
                                // A sender whose completedBySender is "0" is asked who won, with
                                // action 6.
                                if (dataResult.getSenderId().equalsIgnoreCase(myUserId) && dataResult.getCompletedBySender().equalsIgnoreCase("0")) {
                                    dataResult.setIsAction(6);
                                    viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                                    viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.text_whoWon));
                                    viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                } else if (dataResult.getReceiverId().equalsIgnoreCase(myUserId) && dataResult.getCompletedByReceiver().equalsIgnoreCase("0")) {
                                    String date_ = dataResult.getChallengeEndDateTime();
                                    SimpleDateFormat formatter = AppUtils.serverDateFormat;
                                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    try {
                                        long milliseconds = formatter.parse(date_).getTime();
                                        // Example: with the end time an hour away,
                                        // currentTimeMillis is less than milliseconds, so the
                                        // action becomes 0 and the button is hidden. An hour after
                                        // the end, the same row gets action 6 and the whoWon
                                        // button. A ParseException leaves action 5 and the button
                                        // as they were.
                                        if (System.currentTimeMillis() < milliseconds) {
                                            dataResult.setIsAction(0);
                                            viewHolder.ivSenderWinner.setVisibility(View.GONE);
                                            viewHolder.ivReceiverWinner.setVisibility(View.GONE);
                                            viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.view_challenge));
                                            viewHolder.btnPledgeDonation.setVisibility(View.GONE);
                                        } else {
                                            dataResult.setIsAction(6);
                                            viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                                            viewHolder.btnPledgeDonation.setText(mContext.getString(R.string.text_whoWon));
                                            viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                        }
                                        Log.e("milisec", String.valueOf(milliseconds));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A participant who has already completed keeps action 5 and
                                    // sees the button with its current text.
                                    viewHolder.btnPledgeDonation.setVisibility(View.VISIBLE);
                                }

                                // Status line for participants. When the current user is the
                                // sender and the sender completed, the text depends on whether the
                                // sender's winner id is the current user. Otherwise, if the
                                // receiver completed, the text depends on the receiver's winner
                                // id. If neither completed, the line hides.
                                if (myUserId.equalsIgnoreCase(dataResult.getSenderId())) {
                                    if (dataResult.getCompletedBySender().equalsIgnoreCase("1")) {
                                        viewHolder.tvCurrentStatus.setVisibility(View.VISIBLE);
                                        if (myUserId.equalsIgnoreCase(dataResult.getSenderWinnerId())) {
                                            viewHolder.tvCurrentStatus.setText(R.string.text_mark_yourself_winner);
                                        } else {
                                            viewHolder.tvCurrentStatus.setText(mContext.getString(R.string.text_you_marked) + " " + dataResult.getReceiverName() + " " + mContext.getString(R.string.text_as_a_draw));
                                        }
                                    } else if (dataResult.getCompletedByReceiver().equalsIgnoreCase("1")) {
                                        viewHolder.tvCurrentStatus.setVisibility(View.VISIBLE);
                                        // The receiver completed first: if the receiver's winner
                                        // id is the current user (the sender), the text joins the
                                        // receiver name, text_have_marked_you and text_as_a_draw;
                                        // otherwise it joins the name and
                                        // text_himself_as_a_winner.
                                        if (myUserId.equalsIgnoreCase(dataResult.getReceiverWinnerId())) {
                                            viewHolder.tvCurrentStatus.setText(dataResult.getReceiverName() + " " + mContext.getString(R.string.text_have_marked_you) + " " + mContext.getString(R.string.text_as_a_draw));
                                        } else {
                                            viewHolder.tvCurrentStatus.setText(dataResult.getReceiverName() + " " + mContext.getString(R.string.text_himself_as_a_winner));
                                        }
                                    } else {
                                        viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                                    }
                                } else if (myUserId.equalsIgnoreCase(dataResult.getReceiverId())) {
                                    if (dataResult.getCompletedByReceiver().equalsIgnoreCase("1")) {
                                        viewHolder.tvCurrentStatus.setVisibility(View.VISIBLE);
                                        if (myUserId.equalsIgnoreCase(dataResult.getReceiverWinnerId())) {
                                            viewHolder.tvCurrentStatus.setText(R.string.text_mark_yourself_winner);
                                        } else {
                                            viewHolder.tvCurrentStatus.setText(mContext.getString(R.string.text_you_marked) + " " + dataResult.getSenderName() + " " + mContext.getString(R.string.text_as_losing));
                                        }
                                    } else if (dataResult.getCompletedBySender().equalsIgnoreCase("1")) {
                                        viewHolder.tvCurrentStatus.setVisibility(View.VISIBLE);
                                        if (myUserId.equalsIgnoreCase(dataResult.getSenderWinnerId())) {
                                            viewHolder.tvCurrentStatus.setText(dataResult.getSenderName() + " " + mContext.getString(R.string.text_have_marked_you) + " " + mContext.getString(R.string.text_as_a_draw));
                                        } else {
                                            viewHolder.tvCurrentStatus.setText(dataResult.getSenderName() + " " + mContext.getString(R.string.text_himself_as_a_winner));
                                        }
                                    } else {
                                        viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                                    }
                                } else if (myUserId.equalsIgnoreCase(dataResult.getSenderId()) && dataResult.getSenderIsDraw().equalsIgnoreCase("1")) {
                                    viewHolder.tvCurrentStatus.setText(R.string.text_you_marked_draw);
                                    viewHolder.tvCurrentStatus.setVisibility(View.VISIBLE);
                                } else if (myUserId.equalsIgnoreCase(dataResult.getReceiverId()) && dataResult.getReceiverIsDraw().equalsIgnoreCase("1")) {
                                    viewHolder.tvCurrentStatus.setText(dataResult.getReceiverName() + " " + mContext.getString(R.string.text_as_a_draw));
                                    viewHolder.tvCurrentStatus.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.tvCurrentStatus.setVisibility(View.GONE);
                                }
                            }
                            // setVoteVoted then rewrites the date label and may override the voted
                            // labels, based on the end time and the vote flags.
                            setVoteVoted(viewHolder, position);
                            // The receiver NGO name fills the second team label in grey.
                            viewHolder.tvTeamName2.setText(dataResult.getReceiverNgoName());
                            viewHolder.tvTeamName2.setTextColor(ContextCompat.getColor(mContext, R.color.warm_grey));
                            break;
                    }
                }
                // Runs after the switch, so the comment count is filled even when isAccept is
                // null.
                viewHolder.tvComment.setText(dataResult.getChallengeCommentCount());
            } else {
                // Donation row: the profile image uses the feeds placeholder while loading and the
                // user placeholder on error.
                PostViewHolder holder1 = ((PostViewHolder) holder);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_feeds_placehoder);
                requestOptions.error(R.drawable.user_placeholder);
                Glide.with(mContext)
                        .load(postList.get(position).getImage())
                        .apply(requestOptions)
                        .into(holder1.ivPostProfileImg);
                // getDonationImage() is cast to String, so it must hold a String or null; an empty
                // value hides the post image.
                if (!TextUtils.isEmpty((String) postList.get(position).getDonationImage())) {
                    Uri imgUri = Uri.parse((String) postList.get(position).getDonationImage());
                    holder1.ivUserPost.setImageURI(imgUri);
                    holder1.ivUserPost.setVisibility(View.VISIBLE);

                } else {
                    holder1.ivUserPost.setVisibility(View.GONE);
                }

                // The donate button hides only when the post has a recipient user (toUserId not
                // "0") and a non-empty supported user name; both values must be non-null.
                if (!dataResult.getToUserId().equalsIgnoreCase("0") && !dataResult.getSupportedDonationUserName().equalsIgnoreCase("")) {
                    holder1.btnDonation.setVisibility(View.GONE);

                } else {
                    holder1.btnDonation.setVisibility(View.VISIBLE);

                }

                // On ParseException actualDate stays null and the date text is not set in this
                // bind.
                String actualDate = null;
                try {
                    actualDate = AppUtils.formatString(postList.get(position).getCreatedDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (actualDate != null) {
                    String[] time = actualDate.split(" ");
                    // An empty date with action 0 gives no ends or ended prefix, so the label is
                    // the first token, " at ", and the second token in lower case.
                    String customDate = customSplitString("", time, 0);
                    holder1.tvDateTime.setText(customDate);
                }
                // customiseData returns text with clickable spans; LinkMovementMethod routes taps
                // on the TextView to those spans.
                holder1.tvPostInfo.setText(customiseData(dataResult));
                holder1.tvPostInfo.setMovementMethod(LinkMovementMethod.getInstance());
                // Appending "" makes the count a String before it reaches setText.
                holder1.tvUsersNoComments.setText(dataResult.getDonationCommentCount() + "");
                if (dataResult.getDonationMessage() != null && !TextUtils.isEmpty(dataResult.getDonationMessage())) {
                    holder1.tvMessage.setText(dataResult.getDonationMessage());
                    holder1.tvMessage.setVisibility(View.VISIBLE);
                } else {
                    holder1.tvMessage.setVisibility(View.GONE);
                }

                // The total donation strip appears only for a non-null total other than "0",
                // formatted by convertDecimalIntoFormat.
                if ((dataResult.getTotalDonationAmount() != null) && (!dataResult.getTotalDonationAmount().equalsIgnoreCase("0"))) {
                    holder1.rlDonateAmount.setVisibility(View.VISIBLE);
                    holder1.tvUsersDonation.setText(convertDecimalIntoFormat(dataResult.getTotalDonationAmount()));

                } else {
                    holder1.rlDonateAmount.setVisibility(View.GONE);
                }
            }


        }
    }


    /**
     * Holder for donation rows; seven of its views forward taps to itemClickListener along with
     * the view that was tapped.
     */
    class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_post_profile_img)
        CircularImageView ivPostProfileImg;
        @BindView(R.id.tv_post_info)
        TextView tvPostInfo;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        @BindView(R.id.iv_user_post)
        ImageView ivUserPost;
        @BindView(R.id.iv_overflow_donation)
        ImageView ivOverflowDonation;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_users_no_comments)
        TextView tvUsersNoComments;
        @BindView(R.id.rl_comment)
        RelativeLayout rlComment;
        @BindView(R.id.iv_donation)
        ImageView ivDonation;
        @BindView(R.id.tv_users_donation)
        TextView tvUsersDonation;
        @BindView(R.id.rl_donate_amount)
        RelativeLayout rlDonateAmount;
        @BindView(R.id.btn_donation)
        Button btnDonation;

        /**
         * ButterKnife.bind must run before the listeners are set, since it fills the view fields.
         */
        PostViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            btnDonation.setOnClickListener(this);
            rlComment.setOnClickListener(this);
            ivComment.setOnClickListener(this);
            ivOverflowDonation.setOnClickListener(this);
            rlDonateAmount.setOnClickListener(this);
            ivUserPost.setOnClickListener(this);
            ivPostProfileImg.setOnClickListener(this);
        }

        /**
         * Passes the tapped view, the holder's current adapter position and the Postdatum at that
         * position.
         */
        @Override
        public void onClick(View view) {
            itemClickListener.onItemClicked(view, getAdapterPosition(), postList.get(getAdapterPosition()));
        }
    }


    /**
     * Counts only the list for the current mode; for example, in NGO mode with 5 users and 3 NGOs
     * the adapter reports 3 rows.
     */
    @Override
    public int getItemCount() {
        if (VIEW_TYPE == ROW_TYPE_USER) {
            return mList.size();
        } else if (VIEW_TYPE == ROW_TYPE_POST) {
            return postList.size();
        } else if (VIEW_TYPE == ROW_TYPE_NGO) {
            return ngoList.size();
        }
        return 0;
    }

    /**
     * Holder for people rows; the row container and the follow button both report to
     * itemClickListener with the same position and Userlist, so the listener must branch on the
     * view passed in.
     */
    class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_user_img)
        CircularImageView ivUserImg;
        @BindView(R.id.rl_search)
        RelativeLayout rlSearch;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.btn_follow)
        Button btnFollow;

        UserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            btnFollow.setOnClickListener(this);
            rlSearch.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_search:
                    itemClickListener.onItemClicked(v, getAdapterPosition(), mList.get(getAdapterPosition()));
                    break;
                case R.id.btn_follow:
                    itemClickListener.onItemClicked(v, getAdapterPosition(), mList.get(getAdapterPosition()));
                    break;
            }
        }
    }

    /**
     * Holder for non-profit rows: the selector toggles favourite state locally, and the row opens
     * the NGO detail screen.
     */
    class NGOViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_ngo_img)
        CircularImageView ivNgoImg;
        @BindView(R.id.rl_ngo)
        RelativeLayout rlNgo;
        @BindView(R.id.iv_non_profit_selector)
        ImageView ivNonProfitSelector;
        @BindView(R.id.tv_ngo_name)
        TextView tvNgoName;

        NGOViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            ivNonProfitSelector.setOnClickListener(this);
            rlNgo.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Without a connection, a toast is shown and nothing changes. Online, isFavourites
                // flips: "1" becomes "0" and any other value becomes "1". notifyItemChanged
                // rebinds the row so the selector state updates, and the listener then receives
                // the already-flipped item.
                case R.id.iv_non_profit_selector:
                    if (AppUtils.isInternetAvailable(mContext)) {
                        if (ngoList.get(getAdapterPosition()).getIsFavourites().equalsIgnoreCase("1")) {
                            ngoList.get(getAdapterPosition()).setIsFavourites("0");
                            notifyItemChanged(getAdapterPosition());

                        } else {
                            ngoList.get(getAdapterPosition()).setIsFavourites("1");
                            notifyItemChanged(getAdapterPosition());
                        }
                        itemClickListener.onItemClicked(v, getAdapterPosition(), ngoList.get(getAdapterPosition()));
                    } else {
                        AppUtils.showToast(mContext, mContext.getString(R.string.no_internet));
                    }
                    break;
                // Opens NgoDetailActivity for result with request code 1113, passing the NGO id
                // and the row position; outside SearchActivity the tap does nothing.
                case R.id.rl_ngo:
                    if (mContext instanceof SearchActivity) {
                        ((SearchActivity) mContext).startActivityForResult(new Intent(mContext, NgoDetailActivity.class).putExtra("ngo_id", ngoList.get(getAdapterPosition()).getNgoId()).putExtra("position", getAdapterPosition()), 1113);
                    }
                    break;
            }
        }
    }

    /**
     * Holder for challenge rows; onBindViewHolder fills its views to show the challenge state, and
     * onClick below routes taps by view id.
     */
    class PostChallengeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_challenge_question)
        TextView tvChallengeQuestion;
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
        @BindView(R.id.tv_option2)
        TextView tvOption2;
        @BindView(R.id.tv_team_name2)
        TextView tvTeamName2;
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.iv_sender_winner)
        ImageView ivSenderWinner;
        @BindView(R.id.iv_receiver_winner)
        ImageView ivReceiverWinner;
        @BindView(R.id.btn_pledge_donation)
        TextView btnPledgeDonation;
        @BindView(R.id.ll_sender_challenge)
        LinearLayout llSenderChallenge;
        @BindView(R.id.ll_receiver_challenge)
        LinearLayout llReceiverChallenge;
        @BindView(R.id.iv_overflow)
        ImageView ivOverflow;
        @BindView(R.id.iv_winner_image)
        ImageView ivWinnerImage;
        @BindView(R.id.iv_winner_sender_img)
        ImageView ivWinnerSenderImg;
        @BindView(R.id.iv_winner_receiver_img)
        ImageView ivWinnerReceiverImg;
        @BindView(R.id.rl_winner_image)
        RelativeLayout rlWinnerImage;
        @BindView(R.id.rl_donate_amount)
        RelativeLayout rlDonateAmount;
        @BindView(R.id.ll_draw_img)
        LinearLayout llDrawImg;
        @BindView(R.id.tv_users_donation)
        TextView tvUsersDonation;
        @BindView(R.id.tv_sender_vote_voted)
        TextView tvSenderVoteVoted;
        @BindView(R.id.tv_receiver_vote_voted)
        TextView tvReceiverVoteVoted;
        @BindView(R.id.tv_current_status)
        TextView tvCurrentStatus;

        /**
         * Taps on all these views land in onClick below, which branches on the view id.
         */
        PostChallengeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            btnPledgeDonation.setOnClickListener(this);
            tvComment.setOnClickListener(this);
            tvSenderVote.setOnClickListener(this);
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
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Tapping the total donation opens VoterUserActivity with the challenge id and
                // type 5.
                case R.id.rl_donate_amount:
                    mContext.startActivity(new Intent(mContext, VoterUserActivity.class)
                            .putExtra("challenge_id", postList.get(getAdapterPosition()).getChallengeId()).putExtra("type", 5));
                    break;
                // The vote counts open VoterUserActivity with type 0 and that side's user id; the
                // amounts below use type 1 with the same extras.
                case R.id.tv_sender_vote:
                    mContext.startActivity(new Intent(mContext, VoterUserActivity.class)
                            .putExtra("to_user_id", postList.get(getAdapterPosition()).getSenderId()).putExtra("challenge_id", postList.get(getAdapterPosition()).getChallengeId()).putExtra("type", 0));
                    break;
                case R.id.tv_receiver_vote:
                    mContext.startActivity(new Intent(mContext, VoterUserActivity.class)
                            .putExtra("to_user_id", postList.get(getAdapterPosition()).getReceiverId()).putExtra("challenge_id", postList.get(getAdapterPosition()).getChallengeId()).putExtra("type", 0));
                    break;
                case R.id.tv_amount2:
                    mContext.startActivity(new Intent(mContext, VoterUserActivity.class)
                            .putExtra("to_user_id", postList.get(getAdapterPosition()).getReceiverId()).putExtra("challenge_id", postList.get(getAdapterPosition()).getChallengeId()).putExtra("type", 1));
                    break;
                case R.id.tv_amount1:
                    mContext.startActivity(new Intent(mContext, VoterUserActivity.class)
                            .putExtra("to_user_id", postList.get(getAdapterPosition()).getSenderId()).putExtra("challenge_id", postList.get(getAdapterPosition()).getChallengeId()).putExtra("type", 1));
                    break;
                // The main winner image opens the sender's image when the two winner ids match and
                // the receiver's otherwise; it acts only inside SearchActivity.
                case R.id.iv_winner_image:
                    if (mContext instanceof SearchActivity) {
                        if (postList.get(getAdapterPosition()).getSenderWinnerId().equalsIgnoreCase(postList.get(getAdapterPosition()).getReceiverWinnerId())) {
                            ((SearchActivity) mContext).openProfileImage(postList.get(getAdapterPosition()).getSenderChallengeWinnerImage());

                        } else {
                            ((SearchActivity) mContext).openProfileImage(postList.get(getAdapterPosition()).getReceiverChallengeWinnerImage());

                        }
                    }
                    break;
                case R.id.iv_winner_sender_img:
                    if (mContext instanceof SearchActivity) {
                        ((SearchActivity) mContext).openProfileImage(postList.get(getAdapterPosition()).getSenderChallengeWinnerImage());
                    }
                    break;
                case R.id.iv_winner_receiver_img:
                    if (mContext instanceof SearchActivity) {
                        ((SearchActivity) mContext).openProfileImage(postList.get(getAdapterPosition()).getReceiverChallengeWinnerImage());
                    }
                    break;
                // The remaining registered views (pledge button, comment count, overflow, both
                // profile images and both voted labels) go to itemClickListener with the item and
                // the action code stored on it.
                default:
                    itemClickListener.onItemClicked(view, getAdapterPosition(), postList.get(getAdapterPosition()));
                    break;
            }

        }

    }

    /**
     * Turns a numeric string into a dollar label with a leading space. The value goes through
     * AppUtils.formatDecilalPointers; then commas are stripped and the number is reprinted with
     * two decimals if that output had a point, and none otherwise. For example, an output of
     * "1,234.5" becomes " $1234.50".
     */
    private String convertDecimalIntoFormat(String amount) {
        String numberAsString = AppUtils.formatDecilalPointers(Double.parseDouble(String.valueOf(amount)));
        if (numberAsString.contains(".")) {
            numberAsString = " $" + String.format("%.2f", Float.valueOf(numberAsString.replace(",", "")));
        } else {
            numberAsString = " $" + String.format("%.0f", Float.valueOf(numberAsString.replace(",", "")));
        }
        return numberAsString;
    }


    /**
     * Builds the donation sentence: name, action, optional amount, "to", NGO name, then optional
     * matchup text with the suggested user or challenge question. Every span range is the length
     * of a running prefix of these parts, so an empty part such as a hidden amount gives an empty
     * range and later ranges stay aligned.
     */
    private SpannableString customiseData(final Postdatum donationResult) {
        String userName, suggested, matchup, ngoName, toUserName;
        // suggested defaults to the supported user's name and must be non-null, since it is
        // compared with "" below.
        suggested = donationResult.getSupportedDonationUserName();
        userName = "" + donationResult.getFullName();
        matchup = mContext.getString(R.string.text_non_profit_is_support) + " ";
        // A donation tied to a challenge (id set and not "0") switches to the challenge matchup
        // wording and uses the challenge question as the suggested text.
        if (!TextUtils.isEmpty(donationResult.getDonationChallengeId())) {
            if (!donationResult.getDonationChallengeId().matches("0")) {
                matchup = mContext.getString(R.string.text_non_profit_is_support_challenge) + " ";
                suggested = donationResult.getDonationChallengeQuestion();
            }
        }

        // Private donations show text_anonymous_user in place of the name; the name span still
        // covers it, and the HomeActivity click handler checks privacy before opening a profile.
        if (donationResult.getDonationPrivacy().matches("1")) {
            userName = mContext.getString(R.string.text_anonymous_user);
        }
        String action = " " + mContext.getString(R.string.text_donated);
        toUserName = " " + mContext.getString(R.string.text_to) + " ";
        String amtDollar = "";
        // A hidden amount leaves amtDollar empty, which drops it from both the text and the span
        // ranges.
        if (donationResult.getDonationAmountPrivacy().equalsIgnoreCase("1")) {
            amtDollar = "";
        } else {
            // Same formatting as convertDecimalIntoFormat, applied to the donation amount.
            String AmountFormat = AppUtils.formatDecilalPointers(Double.parseDouble(String.valueOf(donationResult.getDonationAmount())));
            if (AmountFormat.contains(".")) {
                amtDollar = " $" + String.format("%.2f", Float.valueOf(AmountFormat.replace(",", "")));
            } else {
                amtDollar = " $" + String.format("%.0f", Float.valueOf(AmountFormat.replace(",", "")));
            }
        }

        // The trailing space on the NGO name separates it from any matchup text that follows.
        ngoName = donationResult.getNgoName() + " ";
        String text = "";
        // Four sentence shapes come from two choices: amount shown or not, and suggested text
        // present or not. For example, with userName "X", an empty amount and empty suggested
        // text, the text is "X" + action + toUserName + ngoName.
        if (amtDollar.equalsIgnoreCase("")) {
            if (suggested.equalsIgnoreCase("")) {
                text = userName + action + toUserName + ngoName;
            } else
                text = userName + action + toUserName + ngoName + matchup + suggested;
        } else {
            if (suggested.equalsIgnoreCase("")) {
                text = userName + action + amtDollar + toUserName + ngoName;
            } else
                text = userName + action + amtDollar + toUserName + ngoName + matchup + suggested;
        }

        SpannableString spannableString = new SpannableString(text);
        // Typefaces are loaded from asset paths stored in string resources.
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_bold));
        Typeface font_nunito_light = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_nunito_light));

        // Worked ranges: with userName length 3, action length 8 and an amount " $25" (4 chars),
        // the colors cover 0–3, 3–11 and 11–15, then run from 15 to the end of the NGO name.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.warm_grey_three)), 0, userName.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.warm_grey_67)), userName.length(), (userName + action).length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.warm_grey_three)), (userName + action).length(), (userName + action + amtDollar).length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.warm_grey_67)), (userName + action + amtDollar).length(), (userName + action + amtDollar + toUserName + ngoName).length(), 0);
        // Recolors just the NGO name inside the range the previous span set for "to" plus the NGO
        // name.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.warm_grey_three)), (userName + action + amtDollar + toUserName).length(), (userName + action + amtDollar + toUserName + ngoName).length(), 0);
        // The matchup and suggested spans exist only when there is suggested text; their ranges
        // come after the NGO name.
        if (!suggested.equalsIgnoreCase("")) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.warm_grey_67)), (userName + action + amtDollar + toUserName + ngoName).length(), (userName + action + amtDollar + toUserName + ngoName + matchup).length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.warm_grey_three)), (userName + action + amtDollar + toUserName + ngoName + matchup).length(), (userName + action + amtDollar + toUserName + ngoName + matchup + suggested).length(), 0);
        }

//      Bold font for names and amount, light font for the rest
        spannableString.setSpan(new CustomTypefaceSpan("", font), 0, userName.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", font_nunito_light), userName.length(), (userName + action).length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", font), (userName + action).length(), (userName + action + amtDollar).length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", font_nunito_light), (userName + action + amtDollar).length(), (userName + action + amtDollar + toUserName + ngoName).length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", font), (userName + action + amtDollar + toUserName).length(), (userName + action + amtDollar + toUserName + ngoName).length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        if (!suggested.equalsIgnoreCase("")) {
            spannableString.setSpan(new CustomTypefaceSpan("", font_nunito_light), (userName + action + amtDollar + toUserName + ngoName).length(), (userName + action + amtDollar + toUserName + ngoName + matchup).length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new CustomTypefaceSpan("", font), (userName + action + amtDollar + toUserName + ngoName + matchup).length(), (userName + action + amtDollar + toUserName + ngoName + matchup + suggested).length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // The first clickable span covers the user name and turns off the default link underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                // In HomeActivity the name opens the donor's profile only if the donor is not the
                // current user and the donation is public (privacy "0"). In
                // OtherUserProfileActivity it opens only if the profile on screen belongs to
                // someone else. Other host activities ignore the tap.
                if (mContext instanceof HomeActivity) {
                    if (!myUserId.equalsIgnoreCase(donationResult.getUserId())) {
                        if (donationResult.getDonationPrivacy().matches("0")) {
                            openOtherUserProfile(donationResult.getUserId());
                        }
                    }
                } else if (mContext instanceof OtherUserProfileActivity) {
                    if (((OtherUserProfileActivity) mContext).userId != null) {
                        if (!((OtherUserProfileActivity) mContext).userId.equalsIgnoreCase(String.valueOf(donationResult.getUserId()))) {
                            openOtherUserProfile(donationResult.getUserId());
                        }
                    }

                }

            }
        }, 0, userName.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        // The second clickable span covers only the NGO name and opens NgoDetailActivity for
        // result with request code 1113, from HomeActivity or OtherUserProfileActivity only.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                if (mContext instanceof HomeActivity) {
                    ((HomeActivity) mContext).startActivityForResult(new Intent(mContext, NgoDetailActivity.class).putExtra("ngo_id", donationResult.getNgoId() + ""), 1113);
                } else if (mContext instanceof OtherUserProfileActivity) {
                    ((OtherUserProfileActivity) mContext).startActivityForResult(new Intent(mContext, NgoDetailActivity.class).putExtra("ngo_id", donationResult.getNgoId() + ""), 1113);
                }
            }
        }, (userName + action + amtDollar + toUserName).length(), (userName + action + amtDollar + toUserName + ngoName).length(),
                SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

        // The suggested text becomes clickable only when it is non-empty and the post has a
        // recipient user (toUserId not "0").
        if (!suggested.equalsIgnoreCase("") && !donationResult.getToUserId().equalsIgnoreCase("0"))
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    // From HomeActivity, a challenge-linked donation opens AcceptBetActivity with
                    // isFrom "2" and the challenge id as subjectId; otherwise a public donation
                    // opens the recipient's profile. From OtherUserProfileActivity, the
                    // recipient's profile opens unless it is the one on screen.
                    if (mContext instanceof HomeActivity) {
                        if (!TextUtils.isEmpty(donationResult.getDonationChallengeId()) && !donationResult.getDonationChallengeId().matches("0")) {
                            Intent intent = new Intent(mContext, AcceptBetActivity.class);
                            intent.putExtra("isFrom", "2");
                            intent.putExtra("subjectId", donationResult.getDonationChallengeId());
                            mContext.startActivity(intent);
                        } else if (donationResult.getDonationPrivacy().matches("0")) {
                            openOtherUserProfile(donationResult.getToUserId());
                        }

                    } else if (mContext instanceof OtherUserProfileActivity) {
                        if (((OtherUserProfileActivity) mContext).userId != null) {
                            if (!((OtherUserProfileActivity) mContext).userId.equalsIgnoreCase(String.valueOf(donationResult.getToUserId()))) {
                                openOtherUserProfile(donationResult.getToUserId());
                            }
                        }

                    }

                }
            }, (userName + action + amtDollar + toUserName + ngoName + matchup).length(),
                    (userName + action + amtDollar + toUserName + ngoName + matchup + suggested).length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;

    }

    /**
     * Starts OtherUserProfileActivity with the given id as the other_user_id extra.
     */
    private void openOtherUserProfile(String myUserId) {
        Intent intent = new Intent(mContext, OtherUserProfileActivity.class);
        intent.putExtra("other_user_id", myUserId);
        mContext.startActivity(intent);
    }

    /**
     * Writes a formatted end date into tvDateTime of either holder type; any holder that is not a
     * PostChallengeViewHolder is cast to PostViewHolder. The date is passed on to
     * customSplitString, so isAction matters only when the date is empty.
     */
    private void setDateInView(String date, RecyclerView.ViewHolder holder, int isAction) {
        String actualDate = null;
        try {
            actualDate = AppUtils.formatString(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // When formatting fails, the date label hides instead of keeping text from an earlier
        // bind.
        if (actualDate != null) {
            String[] time = actualDate.split(" ");
            String customDate = customSplitString(date, time, isAction);

            if (holder instanceof PostChallengeViewHolder) {
                PostChallengeViewHolder viewHolder = ((PostChallengeViewHolder) holder);
                viewHolder.tvDateTime.setVisibility(View.VISIBLE);
                viewHolder.tvDateTime.setText(customDate);

            } else {
                PostViewHolder holder1 = (PostViewHolder) holder;
                holder1.tvDateTime.setVisibility(View.VISIBLE);
                holder1.tvDateTime.setText(customDate);
            }
        } else {
            if (holder instanceof PostChallengeViewHolder) {
                PostChallengeViewHolder viewHolder = ((PostChallengeViewHolder) holder);
                viewHolder.tvDateTime.setVisibility(View.GONE);
            } else {
                PostViewHolder holder1 = (PostViewHolder) holder;
                holder1.tvDateTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the voted labels for a running challenge from the end time and the two vote flags, and
     * rewrites the date label with setDateInView in either case.
     */
    private void setVoteVoted(final PostChallengeViewHolder holder, int position) {
        String date_ = postList.get(position).getChallengeEndDateTime();
        // Uses the shared AppUtils.serverDateFormat with its time zone set to UTC, so the server
        // end time is read as UTC.
        SimpleDateFormat formatter = AppUtils.serverDateFormat;
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        long milliseconds;
        try {
            milliseconds = formatter.parse(date_).getTime();
            // After the end time, both labels hide. Before it: if only the sender voted ("1" and
            // "0"), the sender side shows voted; if only the receiver voted, the receiver side
            // does; if neither voted, both show vote; if both voted, both hide. Other flag values
            // leave the labels untouched, and a ParseException skips both the date and the labels.
            if (System.currentTimeMillis() > milliseconds) {
                setDateInView(postList.get(position).getChallengeEndDateTime(), holder, 1);
                holder.tvReceiverVoteVoted.setVisibility(View.GONE);
                holder.tvSenderVoteVoted.setVisibility(View.GONE);
            } else {
                setDateInView(postList.get(position).getChallengeEndDateTime(), holder, 1);
                if (postList.get(position).getIsReceiverVote().equalsIgnoreCase("0") && postList.get(position).getIsSenderVote().equalsIgnoreCase("1")) {
                    holder.tvSenderVoteVoted.setText(mContext.getString(R.string.text_voted));
                    holder.tvReceiverVoteVoted.setVisibility(View.GONE);
                    holder.tvSenderVoteVoted.setVisibility(View.VISIBLE);

                } else if (postList.get(position).getIsReceiverVote().equalsIgnoreCase("1") && postList.get(position).getIsSenderVote().equalsIgnoreCase("0")) {
                    holder.tvReceiverVoteVoted.setText(mContext.getString(R.string.text_voted));
                    holder.tvSenderVoteVoted.setVisibility(View.GONE);
                    holder.tvReceiverVoteVoted.setVisibility(View.VISIBLE);
                } else if (postList.get(position).getIsReceiverVote().equalsIgnoreCase("0") && postList.get(position).getIsSenderVote().equalsIgnoreCase("0")) {
                    holder.tvSenderVoteVoted.setText(mContext.getString(R.string.text_vote));
                    holder.tvReceiverVoteVoted.setText(mContext.getString(R.string.text_vote));
                    holder.tvReceiverVoteVoted.setVisibility(View.VISIBLE);
                    holder.tvSenderVoteVoted.setVisibility(View.VISIBLE);

                } else if (postList.get(position).getIsReceiverVote().equalsIgnoreCase("1") && postList.get(position).getIsSenderVote().equalsIgnoreCase("1")) {
                    holder.tvSenderVoteVoted.setText(mContext.getString(R.string.text_voted));
                    holder.tvReceiverVoteVoted.setText(mContext.getString(R.string.text_voted));
                    holder.tvReceiverVoteVoted.setVisibility(View.GONE);
                    holder.tvSenderVoteVoted.setVisibility(View.GONE);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds "prefix date at time" from the split formatted date. With an empty date the prefix
     * comes from isAction: 1 gives text_ends, 2 gives text_ended, and other values give nothing.
     * With a date, the prefix is text_ended once the UTC end time has passed and text_ends before
     * it, whatever isAction is, and nothing if parsing fails.
     */
    private String customSplitString(String date, String[] time, int isAction) {
        String timeToDisplay = "";
        if (date.equalsIgnoreCase("")) {
            if (isAction == 1) {
                timeToDisplay = mContext.getString(R.string.text_ends) + " ";
            } else if (isAction == 2) {
                timeToDisplay = mContext.getString(R.string.text_ended) + " ";

            }
        } else {
            if (!date.equalsIgnoreCase("")) {
                long milliseconds;
                SimpleDateFormat formatter = AppUtils.serverDateFormat;
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    milliseconds = formatter.parse(date).getTime();
                    if (System.currentTimeMillis() > milliseconds) {
                        if (isAction == 2) {
                            timeToDisplay = mContext.getString(R.string.text_ended) + " ";

                        } else {
                            timeToDisplay = mContext.getString(R.string.text_ended) + " ";
                        }

                    } else {
                        timeToDisplay = mContext.getString(R.string.text_ends) + " ";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // time needs at least two tokens, or this throws ArrayIndexOutOfBoundsException. For
        // example, tokens "Today" and "5:30PM" with an ends prefix give the text_ends string, a
        // space, then "Today at 5:30pm".
        timeToDisplay = timeToDisplay + time[0] + " " + "at" + " " + time[1].toLowerCase();
        return timeToDisplay;
    }


}
