/*
 * Binds DonationViewActivity's widget fields to the views of its layout and sends clicks on twelve
 * of them to the activity's onViewClicked. The constructor looks up each widget by its R.id under
 * a source view, checks it against the field's declared type, and writes it straight into the
 * activity's field. For the twelve clickable widgets it also keeps its own reference and attaches
 * a debounced listener. unbind undoes all of this: it nulls every field the constructor set on the
 * activity, then detaches the twelve listeners. It may run only once per binding.
 */
package com.raldelin.activities.donationviewactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

/**
 * Implements Butterknife's Unbinder, so the activity can hold this object and call unbind when its
 * views are no longer needed.
 */
public class DonationViewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It stays non-null until unbind, and unbind uses the
   * null value to reject a second call.
   */
  private DonationViewActivity target;

  /**
   * Own references to the twelve views that get click listeners. unbind clears the activity's
   * fields before it detaches the listeners, so it must reach these views through these fields.
   */
  private View ivBackView;
  private View ivOverflowView;
  private View tvUsersNoCommentsView;
  private View rlCommentView;
  private View rlDonateAmountView;
  private View ivLinkedPostProfileImgView;
  private View ivLinkedOverflowView;
  private View tvLinkedUsersNoCommentsView;
  private View rlLinkedCommentView;
  private View rlLinkedDonateAmountView;
  private View rlDonateAmountChallengeView;
  private View rlLikeCommnetView;

  /**
   * The layout must already be set on the activity before this runs. Otherwise the first required
   * lookup finds nothing and throws.
   */
  @UiThread
  public DonationViewActivity_ViewBinding(DonationViewActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong type throws
   * IllegalStateException at once. A layout change that drops or retypes one of these ids
   * therefore breaks the activity when it binds, not later.
   */
  @UiThread
  public DonationViewActivity_ViewBinding(final DonationViewActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view. It carries the found view from the lookup to
    // the cast, the stored reference and the listener.
    View view;
    // The quoted description appears only in the exception message. It names the field and the
    // method, so a failure points at the broken binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is assigned, and throws with
    // the field name if it is not.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept here so unbind can still remove the listener after target.ivBack has been set to null.
    ivBackView = view;
    // The listener captures the final target, so the view holds a path to the activity until
    // unbind clears it. The debouncing base class calls doClick in place of onClick and drops
    // quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound click arrives at this one handler. The clicked view is passed along so the
        // activity can tell which widget fired.
        target.onViewClicked(clicked);
      }
    });
    // Views that have no listener use the combined lookup-and-cast call, and no own reference is
    // kept for them.
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.ivNotificationRed = Utils.findRequiredViewAsType(source, R.id.iv_notification_red, "field 'ivNotificationRed'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // Must be a CircularImageView in the layout. A plain ImageView under this id fails the type
    // check.
    target.ivPostProfileImg = Utils.findRequiredViewAsType(source, R.id.iv_post_profile_img, "field 'ivPostProfileImg'", CircularImageView.class);
    target.tvPostInfo = Utils.findRequiredViewAsType(source, R.id.tv_post_info, "field 'tvPostInfo'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // Same pattern as ivBack: find the view, check its type, store it in the activity and locally,
    // then attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.iv_overflow, "field 'ivOverflow' and method 'onViewClicked'");
    target.ivOverflow = Utils.castView(view, R.id.iv_overflow, "field 'ivOverflow'", ImageView.class);
    ivOverflowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Cast as RelativeLayout. The layout element for ll_container must match that type, or binding
    // throws.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", RelativeLayout.class);
    target.ivUserPost = Utils.findRequiredViewAsType(source, R.id.iv_user_post, "field 'ivUserPost'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    // A TextView that is clickable. Its click is routed to the same onViewClicked as the image
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_users_no_comments, "field 'tvUsersNoComments' and method 'onViewClicked'");
    target.tvUsersNoComments = Utils.castView(view, R.id.tv_users_no_comments, "field 'tvUsersNoComments'", TextView.class);
    tvUsersNoCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The comment row as a whole is clickable. Its own reference is kept for listener removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivDonation = Utils.findRequiredViewAsType(source, R.id.iv_donation, "field 'ivDonation'", ImageView.class);
    target.tvUsersDonation = Utils.findRequiredViewAsType(source, R.id.tv_users_donation, "field 'tvUsersDonation'", TextView.class);
    // Clicks on the donate-amount row go to onViewClicked like the others. Only the row is wired
    // here; btnDonation just below gets no listener from this binding.
    view = Utils.findRequiredView(source, R.id.rl_donate_amount, "field 'rlDonateAmount' and method 'onViewClicked'");
    target.rlDonateAmount = Utils.castView(view, R.id.rl_donate_amount, "field 'rlDonateAmount'", RelativeLayout.class);
    rlDonateAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnDonation = Utils.findRequiredViewAsType(source, R.id.btn_donation, "field 'btnDonation'", Button.class);
    target.rlDonationDetail = Utils.findRequiredViewAsType(source, R.id.rl_donation_detail, "field 'rlDonationDetail'", RelativeLayout.class);
    target.cvRoot = Utils.findRequiredViewAsType(source, R.id.cv_root, "field 'cvRoot'", CardView.class);
    // The linked post's profile image is clickable, but ivPostProfileImg of the main post above is
    // bound without a listener.
    view = Utils.findRequiredView(source, R.id.iv_linked_post_profile_img, "field 'ivLinkedPostProfileImg' and method 'onViewClicked'");
    target.ivLinkedPostProfileImg = Utils.castView(view, R.id.iv_linked_post_profile_img, "field 'ivLinkedPostProfileImg'", CircularImageView.class);
    ivLinkedPostProfileImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLinkedPostInfo = Utils.findRequiredViewAsType(source, R.id.tv_linked_post_info, "field 'tvLinkedPostInfo'", TextView.class);
    target.tvLinkedDateTime = Utils.findRequiredViewAsType(source, R.id.tv_linked_date_time, "field 'tvLinkedDateTime'", TextView.class);
    target.tvLinkedMessage = Utils.findRequiredViewAsType(source, R.id.tv_linked_message, "field 'tvLinkedMessage'", TextView.class);
    // The linked section repeats the main post's clickable set: overflow, comment count, comment
    // row and donate amount.
    view = Utils.findRequiredView(source, R.id.iv_linked_overflow, "field 'ivLinkedOverflow' and method 'onViewClicked'");
    target.ivLinkedOverflow = Utils.castView(view, R.id.iv_linked_overflow, "field 'ivLinkedOverflow'", ImageView.class);
    ivLinkedOverflowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLinkedContainer = Utils.findRequiredViewAsType(source, R.id.ll_linked_container, "field 'llLinkedContainer'", RelativeLayout.class);
    target.ivLinkedUserPost = Utils.findRequiredViewAsType(source, R.id.iv_linked_user_post, "field 'ivLinkedUserPost'", ImageView.class);
    target.ivLinkedComment = Utils.findRequiredViewAsType(source, R.id.iv_linked_comment, "field 'ivLinkedComment'", ImageView.class);
    // The linked comment-count text is clickable, matching tvUsersNoComments in the main section.
    view = Utils.findRequiredView(source, R.id.tv_linked_users_no_comments, "field 'tvLinkedUsersNoComments' and method 'onViewClicked'");
    target.tvLinkedUsersNoComments = Utils.castView(view, R.id.tv_linked_users_no_comments, "field 'tvLinkedUsersNoComments'", TextView.class);
    tvLinkedUsersNoCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The linked comment row gets its own stored reference and debounced listener.
    view = Utils.findRequiredView(source, R.id.rl_linked_comment, "field 'rlLinkedComment' and method 'onViewClicked'");
    target.rlLinkedComment = Utils.castView(view, R.id.rl_linked_comment, "field 'rlLinkedComment'", RelativeLayout.class);
    rlLinkedCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLinkedDonation = Utils.findRequiredViewAsType(source, R.id.iv_linked_donation, "field 'ivLinkedDonation'", ImageView.class);
    target.tvLinkedUsersDonation = Utils.findRequiredViewAsType(source, R.id.tv_linked_users_donation, "field 'tvLinkedUsersDonation'", TextView.class);
    // The linked donate-amount row also routes to onViewClicked. btnLinkedDonation is bound
    // without a listener.
    view = Utils.findRequiredView(source, R.id.rl_linked_donate_amount, "field 'rlLinkedDonateAmount' and method 'onViewClicked'");
    target.rlLinkedDonateAmount = Utils.castView(view, R.id.rl_linked_donate_amount, "field 'rlLinkedDonateAmount'", RelativeLayout.class);
    rlLinkedDonateAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnLinkedDonation = Utils.findRequiredViewAsType(source, R.id.btn_linked_donation, "field 'btnLinkedDonation'", Button.class);
    target.rlLinkedDonationDetail = Utils.findRequiredViewAsType(source, R.id.rl_linked_donation_detail, "field 'rlLinkedDonationDetail'", RelativeLayout.class);
    target.cvLinkedDonation = Utils.findRequiredViewAsType(source, R.id.cv_linked_donation, "field 'cvLinkedDonation'", CardView.class);
    target.tvChallengeQuestion = Utils.findRequiredViewAsType(source, R.id.tv_challenge_question, "field 'tvChallengeQuestion'", TextView.class);
    target.tvDateTimeChallenge = Utils.findRequiredViewAsType(source, R.id.tv_date_time_challenge, "field 'tvDateTimeChallenge'", TextView.class);
    target.tvAmtDonation = Utils.findRequiredViewAsType(source, R.id.tv_amt_donation, "field 'tvAmtDonation'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    // These three image fields use Fresco's SimpleDraweeView, so the layout must declare that view
    // type under these ids.
    target.ivWinnerImage = Utils.findRequiredViewAsType(source, R.id.iv_winner_image, "field 'ivWinnerImage'", SimpleDraweeView.class);
    target.ivWinnerSenderImg = Utils.findRequiredViewAsType(source, R.id.iv_winner_sender_img, "field 'ivWinnerSenderImg'", SimpleDraweeView.class);
    target.ivWinnerReceiverImg = Utils.findRequiredViewAsType(source, R.id.iv_winner_receiver_img, "field 'ivWinnerReceiverImg'", SimpleDraweeView.class);
    target.llDrawImg = Utils.findRequiredViewAsType(source, R.id.ll_draw_img, "field 'llDrawImg'", LinearLayout.class);
    target.rlWinnerImage = Utils.findRequiredViewAsType(source, R.id.rl_winner_image, "field 'rlWinnerImage'", RelativeLayout.class);
    target.tvSenderVote = Utils.findRequiredViewAsType(source, R.id.tv_sender_vote, "field 'tvSenderVote'", TextView.class);
    // The challenge section binds two matched sets of widgets, suffixed 1 and 2, each with an
    // amount, a profile image, a winner marker, a name and an option.
    target.tvAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_amount1, "field 'tvAmount1'", TextView.class);
    target.ivProfileImg1 = Utils.findRequiredViewAsType(source, R.id.iv_profile_img1, "field 'ivProfileImg1'", CircularImageView.class);
    target.ivSenderWinner = Utils.findRequiredViewAsType(source, R.id.iv_sender_winner, "field 'ivSenderWinner'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvOption1 = Utils.findRequiredViewAsType(source, R.id.tv_option1, "field 'tvOption1'", TextView.class);
    target.tvNgoName1 = Utils.findRequiredViewAsType(source, R.id.tv_ngo_name1, "field 'tvNgoName1'", TextView.class);
    target.tvSenderVoteVoted = Utils.findRequiredViewAsType(source, R.id.tv_sender_vote_voted, "field 'tvSenderVoteVoted'", TextView.class);
    target.llSenderChallenge = Utils.findRequiredViewAsType(source, R.id.ll_sender_challenge, "field 'llSenderChallenge'", LinearLayout.class);
    target.tvVs = Utils.findRequiredViewAsType(source, R.id.tv_vs, "field 'tvVs'", TextView.class);
    target.tvReceiverVote = Utils.findRequiredViewAsType(source, R.id.tv_receiver_vote, "field 'tvReceiverVote'", TextView.class);
    target.tvAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_amount2, "field 'tvAmount2'", TextView.class);
    target.rlVote = Utils.findRequiredViewAsType(source, R.id.rl_vote, "field 'rlVote'", RelativeLayout.class);
    target.ivProfileImg2 = Utils.findRequiredViewAsType(source, R.id.iv_profile_img2, "field 'ivProfileImg2'", CircularImageView.class);
    target.ivReceiverWinner = Utils.findRequiredViewAsType(source, R.id.iv_receiver_winner, "field 'ivReceiverWinner'", ImageView.class);
    target.rlProfileImage = Utils.findRequiredViewAsType(source, R.id.rl_profile_image, "field 'rlProfileImage'", RelativeLayout.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvOption2 = Utils.findRequiredViewAsType(source, R.id.tv_option2, "field 'tvOption2'", TextView.class);
    target.tvTeamName2 = Utils.findRequiredViewAsType(source, R.id.tv_team_name2, "field 'tvTeamName2'", TextView.class);
    target.tvReceiverVoteVoted = Utils.findRequiredViewAsType(source, R.id.tv_receiver_vote_voted, "field 'tvReceiverVoteVoted'", TextView.class);
    target.llReceiverChallenge = Utils.findRequiredViewAsType(source, R.id.ll_receiver_challenge, "field 'llReceiverChallenge'", LinearLayout.class);
    // Containers for the challenge card are bound as LinearLayout and RelativeLayout as declared.
    // Their types must match the layout.
    target.llContainerChallenge = Utils.findRequiredViewAsType(source, R.id.ll_container_challenge, "field 'llContainerChallenge'", LinearLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivDonationChallenge = Utils.findRequiredViewAsType(source, R.id.iv_donation_challenge, "field 'ivDonationChallenge'", ImageView.class);
    target.tvUsersDonationChallenge = Utils.findRequiredViewAsType(source, R.id.tv_users_donation_challenge, "field 'tvUsersDonationChallenge'", TextView.class);
    // The challenge card's donate-amount row is the eleventh clickable view.
    view = Utils.findRequiredView(source, R.id.rl_donate_amount_challenge, "field 'rlDonateAmountChallenge' and method 'onViewClicked'");
    target.rlDonateAmountChallenge = Utils.castView(view, R.id.rl_donate_amount_challenge, "field 'rlDonateAmountChallenge'", RelativeLayout.class);
    rlDonateAmountChallengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id is spelled rl_like_commnet. This reference must match that spelling in the layout
    // resources.
    view = Utils.findRequiredView(source, R.id.rl_like_commnet, "field 'rlLikeCommnet' and method 'onViewClicked'");
    target.rlLikeCommnet = Utils.castView(view, R.id.rl_like_commnet, "field 'rlLikeCommnet'", RelativeLayout.class);
    rlLikeCommnetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here to the end, views are bound with no listener.
    target.cvChallengeParent = Utils.findRequiredViewAsType(source, R.id.cv_challenge_parent, "field 'cvChallengeParent'", CardView.class);
    // The loader is typed as a FrameLayout, not a ProgressBar. Whatever view holds pb_loader must
    // be a FrameLayout or a subclass of it.
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", FrameLayout.class);
    target.tvCompPrivate = Utils.findRequiredViewAsType(source, R.id.tv_comp_private, "field 'tvCompPrivate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local because the field is cleared on the next lines, while the local
    // is still needed to null the activity's fields.
    DonationViewActivity target = this.target;
    // A second call finds target already null and throws. Callers must call unbind exactly once
    // for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing first means any later call fails fast at the check above.
    this.target = null;

    // Nulls every view field the constructor assigned on the activity, in the same order. Any
    // activity code that touches these fields after unbind will see null.
    target.ivBack = null;
    target.flBack = null;
    target.tvHeader = null;
    target.ivSettings = null;
    target.ivEdit = null;
    target.ivNotificationRed = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvNext = null;
    target.tvTitleLeft = null;
    target.ivPostProfileImg = null;
    target.tvPostInfo = null;
    target.tvDateTime = null;
    target.tvMessage = null;
    target.ivOverflow = null;
    target.llContainer = null;
    target.ivUserPost = null;
    target.ivComment = null;
    target.tvUsersNoComments = null;
    target.rlComment = null;
    target.ivDonation = null;
    target.tvUsersDonation = null;
    target.rlDonateAmount = null;
    target.btnDonation = null;
    target.rlDonationDetail = null;
    target.cvRoot = null;
    target.ivLinkedPostProfileImg = null;
    target.tvLinkedPostInfo = null;
    target.tvLinkedDateTime = null;
    target.tvLinkedMessage = null;
    target.ivLinkedOverflow = null;
    target.llLinkedContainer = null;
    target.ivLinkedUserPost = null;
    target.ivLinkedComment = null;
    target.tvLinkedUsersNoComments = null;
    target.rlLinkedComment = null;
    target.ivLinkedDonation = null;
    target.tvLinkedUsersDonation = null;
    target.rlLinkedDonateAmount = null;
    target.btnLinkedDonation = null;
    target.rlLinkedDonationDetail = null;
    target.cvLinkedDonation = null;
    target.tvChallengeQuestion = null;
    target.tvDateTimeChallenge = null;
    target.tvAmtDonation = null;
    target.rlLayout = null;
    target.ivWinnerImage = null;
    target.ivWinnerSenderImg = null;
    target.ivWinnerReceiverImg = null;
    target.llDrawImg = null;
    target.rlWinnerImage = null;
    target.tvSenderVote = null;
    target.tvAmount1 = null;
    target.ivProfileImg1 = null;
    target.ivSenderWinner = null;
    target.tvName1 = null;
    target.tvOption1 = null;
    target.tvNgoName1 = null;
    target.tvSenderVoteVoted = null;
    target.llSenderChallenge = null;
    target.tvVs = null;
    target.tvReceiverVote = null;
    target.tvAmount2 = null;
    target.rlVote = null;
    target.ivProfileImg2 = null;
    target.ivReceiverWinner = null;
    target.rlProfileImage = null;
    target.tvName2 = null;
    target.tvOption2 = null;
    target.tvTeamName2 = null;
    target.tvReceiverVoteVoted = null;
    target.llReceiverChallenge = null;
    target.llContainerChallenge = null;
    target.rlContainer = null;
    target.tvComment = null;
    target.ivDonationChallenge = null;
    target.tvUsersDonationChallenge = null;
    target.rlDonateAmountChallenge = null;
    target.rlLikeCommnet = null;
    target.cvChallengeParent = null;
    target.pbLoader = null;
    target.tvCompPrivate = null;

    // The listeners hold the activity through the captured target. Removing them breaks the path
    // from each view back to the activity, and nulling the local reference drops this binding's
    // hold on the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivOverflowView.setOnClickListener(null);
    ivOverflowView = null;
    tvUsersNoCommentsView.setOnClickListener(null);
    tvUsersNoCommentsView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    rlDonateAmountView.setOnClickListener(null);
    rlDonateAmountView = null;
    ivLinkedPostProfileImgView.setOnClickListener(null);
    ivLinkedPostProfileImgView = null;
    ivLinkedOverflowView.setOnClickListener(null);
    ivLinkedOverflowView = null;
    tvLinkedUsersNoCommentsView.setOnClickListener(null);
    tvLinkedUsersNoCommentsView = null;
    rlLinkedCommentView.setOnClickListener(null);
    rlLinkedCommentView = null;
    rlLinkedDonateAmountView.setOnClickListener(null);
    rlLinkedDonateAmountView = null;
    rlDonateAmountChallengeView.setOnClickListener(null);
    rlDonateAmountChallengeView = null;
    // After this last pair, the binding holds no views and no activity. Only a new binding can
    // restore the fields.
    rlLikeCommnetView.setOnClickListener(null);
    rlLikeCommnetView = null;
  }
}
