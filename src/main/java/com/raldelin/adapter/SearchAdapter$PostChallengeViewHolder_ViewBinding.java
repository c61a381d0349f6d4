/*
 * Connects the thirty-two views of a challenge post row to SearchAdapter.PostChallengeViewHolder.
 * The constructor looks up each view by id in the inflated row and assigns it to the holder. It
 * must finish before the adapter touches any of those fields, because onBindViewHolder and the
 * holder's click wiring read them directly. unbind detaches the holder, then sets every one of
 * those fields back to null.
 */
package com.raldelin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class SearchAdapter$PostChallengeViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses a null value to detect a
   * repeated call.
   */
  private SearchAdapter.PostChallengeViewHolder target;

  /**
   * source is the root of the inflated row_search_post_challenge layout, and lookups search only
   * beneath it, so ids shared with other rows, such as tv_date_time, resolve to this row's own
   * views.
   */
  @UiThread
  public SearchAdapter$PostChallengeViewHolder_ViewBinding(SearchAdapter.PostChallengeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class; if either step
    // fails, it throws IllegalStateException with a message that quotes the field description
    // string.
    target.tvChallengeQuestion = Utils.findRequiredViewAsType(source, R.id.tv_challenge_question, "field 'tvChallengeQuestion'", TextView.class);
    target.tvAmtDonation = Utils.findRequiredViewAsType(source, R.id.tv_amt_donation, "field 'tvAmtDonation'", TextView.class);
    target.tvSenderVote = Utils.findRequiredViewAsType(source, R.id.tv_sender_vote, "field 'tvSenderVote'", TextView.class);
    target.tvAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_amount1, "field 'tvAmount1'", TextView.class);
    // The profile images must be CircularImageView from the shapeimageview library, because the
    // holder fields are declared with that class.
    target.ivProfileImg1 = Utils.findRequiredViewAsType(source, R.id.iv_profile_img1, "field 'ivProfileImg1'", CircularImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvOption1 = Utils.findRequiredViewAsType(source, R.id.tv_option1, "field 'tvOption1'", TextView.class);
    target.tvNgoName1 = Utils.findRequiredViewAsType(source, R.id.tv_ngo_name1, "field 'tvNgoName1'", TextView.class);
    target.tvReceiverVote = Utils.findRequiredViewAsType(source, R.id.tv_receiver_vote, "field 'tvReceiverVote'", TextView.class);
    target.tvAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_amount2, "field 'tvAmount2'", TextView.class);
    target.ivProfileImg2 = Utils.findRequiredViewAsType(source, R.id.iv_profile_img2, "field 'ivProfileImg2'", CircularImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvOption2 = Utils.findRequiredViewAsType(source, R.id.tv_option2, "field 'tvOption2'", TextView.class);
    target.tvTeamName2 = Utils.findRequiredViewAsType(source, R.id.tv_team_name2, "field 'tvTeamName2'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivSenderWinner = Utils.findRequiredViewAsType(source, R.id.iv_sender_winner, "field 'ivSenderWinner'", ImageView.class);
    target.ivReceiverWinner = Utils.findRequiredViewAsType(source, R.id.iv_receiver_winner, "field 'ivReceiverWinner'", ImageView.class);
    // btn_pledge_donation is checked only as a TextView, so either a Button (a TextView subclass)
    // or a plain TextView in the layout passes.
    target.btnPledgeDonation = Utils.findRequiredViewAsType(source, R.id.btn_pledge_donation, "field 'btnPledgeDonation'", TextView.class);
    target.llSenderChallenge = Utils.findRequiredViewAsType(source, R.id.ll_sender_challenge, "field 'llSenderChallenge'", LinearLayout.class);
    target.llReceiverChallenge = Utils.findRequiredViewAsType(source, R.id.ll_receiver_challenge, "field 'llReceiverChallenge'", LinearLayout.class);
    target.ivOverflow = Utils.findRequiredViewAsType(source, R.id.iv_overflow, "field 'ivOverflow'", ImageView.class);
    target.ivWinnerImage = Utils.findRequiredViewAsType(source, R.id.iv_winner_image, "field 'ivWinnerImage'", ImageView.class);
    // The winner images are looked up even though the adapter hides them in some challenge states;
    // a hidden view must still exist in the layout.
    target.ivWinnerSenderImg = Utils.findRequiredViewAsType(source, R.id.iv_winner_sender_img, "field 'ivWinnerSenderImg'", ImageView.class);
    target.ivWinnerReceiverImg = Utils.findRequiredViewAsType(source, R.id.iv_winner_receiver_img, "field 'ivWinnerReceiverImg'", ImageView.class);
    target.rlWinnerImage = Utils.findRequiredViewAsType(source, R.id.rl_winner_image, "field 'rlWinnerImage'", RelativeLayout.class);
    target.rlDonateAmount = Utils.findRequiredViewAsType(source, R.id.rl_donate_amount, "field 'rlDonateAmount'", RelativeLayout.class);
    target.llDrawImg = Utils.findRequiredViewAsType(source, R.id.ll_draw_img, "field 'llDrawImg'", LinearLayout.class);
    target.tvUsersDonation = Utils.findRequiredViewAsType(source, R.id.tv_users_donation, "field 'tvUsersDonation'", TextView.class);
    target.tvSenderVoteVoted = Utils.findRequiredViewAsType(source, R.id.tv_sender_vote_voted, "field 'tvSenderVoteVoted'", TextView.class);
    target.tvReceiverVoteVoted = Utils.findRequiredViewAsType(source, R.id.tv_receiver_vote_voted, "field 'tvReceiverVoteVoted'", TextView.class);
    // Last lookup; a new holder view needs both a lookup here and a matching null assignment in
    // unbind.
    target.tvCurrentStatus = Utils.findRequiredViewAsType(source, R.id.tv_current_status, "field 'tvCurrentStatus'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this one, so the fields are
   * still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.PostChallengeViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means this binding no longer holds the
    // holder.
    this.target = null;

    // After this, reading any of these holder fields gives null.
    target.tvChallengeQuestion = null;
    target.tvAmtDonation = null;
    target.tvSenderVote = null;
    target.tvAmount1 = null;
    target.ivProfileImg1 = null;
    target.tvName1 = null;
    target.tvOption1 = null;
    target.tvNgoName1 = null;
    target.tvReceiverVote = null;
    target.tvAmount2 = null;
    target.ivProfileImg2 = null;
    target.tvName2 = null;
    target.tvOption2 = null;
    target.tvTeamName2 = null;
    target.tvDateTime = null;
    target.tvComment = null;
    target.ivSenderWinner = null;
    target.ivReceiverWinner = null;
    target.btnPledgeDonation = null;
    target.llSenderChallenge = null;
    target.llReceiverChallenge = null;
    target.ivOverflow = null;
    target.ivWinnerImage = null;
    target.ivWinnerSenderImg = null;
    target.ivWinnerReceiverImg = null;
    target.rlWinnerImage = null;
    target.rlDonateAmount = null;
    target.llDrawImg = null;
    target.tvUsersDonation = null;
    target.tvSenderVoteVoted = null;
    target.tvReceiverVoteVoted = null;
    target.tvCurrentStatus = null;
  }
}
