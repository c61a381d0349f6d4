/*
 * Loads one donation's detail from the server by the id passed in the launching intent, then fills
 * up to three cards: a challenge card, a linked parent donation card, and the donation's own
 * (child) card. onCreate starts the request. The response arrives in onSuccess, which parses it
 * into donationDetail and calls setChallengeData or setLinkedDataUi before setDataUi. That order
 * matters because setParentTextDonation reads the challenge card's visibility to choose its
 * wording. Click handlers, the popup menu and onActivityResult all read donationDetail, so they
 * rely on the response having been parsed first.
 */
package com.raldelin.activities.donationviewactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;
import com.raldelin.activities.comment.CommentsActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.activities.ngoinfo.NgoDetailActivity;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.customviews.CustomTypefaceSpan;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.donationDetail.Challengedata;
import com.raldelin.models.donationDetail.Childdonation;
import com.raldelin.models.donationDetail.DonationDetail;
import com.raldelin.models.donationDetail.ParentDonation;
import com.raldelin.models.donationDetail.Result;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DonationViewActivity extends AppCompatActivity implements NetworkListener {

    /**
     * Request code for the comments screen when it is opened for the linked parent donation or for
     * the challenge. onActivityResult tells the two apart by whether cvChallengeParent is visible.
     */
    private static final int REQ_PARENT_COMMENT = 102;
    @BindView(R.id.iv_profile_img1)
    CircularImageView ivProfileImg1;
    @BindView(R.id.iv_post_profile_img)
    CircularImageView ivPostProfileImg;
    @BindView(R.id.iv_user_post)
    ImageView ivUserPost;
    @BindView(R.id.tv_vs)
    TextView tvVs;
    @BindView(R.id.tv_amt_donation)
    TextView tvAmtDonation;
    @BindView(R.id.tv_amount1)
    TextView tvAmount1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_ngo_name1)
    TextView tvNgoName1;
    @BindView(R.id.iv_profile_img2)
    CircularImageView ivProfileImg2;
    @BindView(R.id.tv_amount2)
    TextView tvAmount2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_team_name2)
    TextView tvTeamName2;
    @BindView(R.id.rl_vote)
    RelativeLayout rlVote;
    @BindView(R.id.tv_sender_vote)
    TextView tvSenderVote;
    @BindView(R.id.tv_receiver_vote)
    TextView tvReceiverVote;
    @BindView(R.id.tv_option1)
    TextView tvOption1;
    @BindView(R.id.tv_option2)
    TextView tvOption2;
    @BindView(R.id.ll_container)
    RelativeLayout llContainer;
    @BindView(R.id.tv_post_info)
    TextView tvPostInfo;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_sender_winner)
    ImageView ivSenderWinner;
    @BindView(R.id.tv_sender_vote_voted)
    TextView tvSenderVoteVoted;
    @BindView(R.id.iv_receiver_winner)
    ImageView ivReceiverWinner;
    @BindView(R.id.tv_receiver_vote_voted)
    TextView tvReceiverVoteVoted;
    @BindView(R.id.tv_challenge_question)
    TextView tvChallengeQuestion;
    @BindView(R.id.ll_container_challenge)
    LinearLayout llContainerChallenge;
    @BindView(R.id.tv_header)
    AppCompatTextView tvHeader;
    @BindView(R.id.tv_users_donation_challenge)
    TextView tvUsersDonationChallenge;
    @BindView(R.id.tv_linked_users_donation)
    TextView tvLinkedUsersDonation;
    @BindView(R.id.cv_root)
    CardView cvRoot;
    @BindView(R.id.ll_linked_container)
    RelativeLayout llLinkedContainer;
    @BindView(R.id.iv_linked_post_profile_img)
    CircularImageView ivLinkedPostProfileImg;
    @BindView(R.id.iv_linked_user_post)
    ImageView ivLinkedUserPost;
    @BindView(R.id.tv_linked_post_info)
    TextView tvLinkedPostInfo;
    @BindView(R.id.tv_linked_message)
    TextView tvLinkedMessage;
    @BindView(R.id.tv_linked_date_time)
    TextView tvLinkedDateTime;
    @BindView(R.id.iv_linked_comment)
    ImageView ivLinkedComment;
    @BindView(R.id.tv_linked_users_no_comments)
    TextView tvLinkedUsersNoComments;
    @BindView(R.id.rl_linked_comment)
    RelativeLayout rlLinkedComment;
    @BindView(R.id.rl_linked_donate_amount)
    RelativeLayout rlLinkedDonateAmount;
    @BindView(R.id.rl_donate_amount)
    RelativeLayout rlDonateAmount;
    @BindView(R.id.pb_loader)
    FrameLayout pbLoader;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_settings)
    ImageView ivSettings;
    @BindView(R.id.iv_notification_red)
    ImageView ivNotificationRed;
    @BindView(R.id.iv_overflow)
    ImageView ivOverflow;
    @BindView(R.id.iv_linked_overflow)
    ImageView ivLinkedOverflow;
    @BindView(R.id.tv_date_time_challenge)
    TextView tvDateTimeChallenge;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_users_no_comments)
    TextView tvUsersNoComments;
    @BindView(R.id.rl_donate_amount_challenge)
    RelativeLayout rlDonateAmountChallenge;
    @BindView(R.id.rl_like_commnet)
    RelativeLayout rlLikeCommnet;
    @BindView(R.id.tv_users_donation)
    TextView tvUsersDonation;
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    @BindView(R.id.rl_linked_donation_detail)
    RelativeLayout rlLinkedDonationDetail;
    @BindView(R.id.rl_profile_image)
    RelativeLayout rlProfileImage;
    @BindView(R.id.rl_winner_image)
    RelativeLayout rlWinnerImage;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.iv_donation)
    ImageView ivDonation;
    @BindView(R.id.iv_donation_challenge)
    ImageView ivDonationChallenge;
    @BindView(R.id.iv_linked_donation)
    ImageView ivLinkedDonation;
    @BindView(R.id.ll_draw_img)
    LinearLayout llDrawImg;
    /**
     * Set to this in onCreate. Used as the Context for network calls, Glide loads, intents and
     * resources.
     */
    private Activity mActivity;
    /**
     * Stays null until onSuccess parses the detail response. Later readers (clicks, the popup
     * menu, onActivityResult) do not check it for null, so they need that response first.
     */
    private DonationDetail donationDetail;
    @BindView(R.id.iv_winner_image)
    SimpleDraweeView ivWinnerImage;
    @BindView(R.id.cv_challenge_parent)
    CardView cvChallengeParent;
    @BindView(R.id.iv_winner_sender_img)
    SimpleDraweeView ivWinnerSenderImg;
    @BindView(R.id.iv_winner_receiver_img)
    SimpleDraweeView ivWinnerReceiverImg;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.ll_sender_challenge)
    LinearLayout llSenderChallenge;
    @BindView(R.id.ll_receiver_challenge)
    LinearLayout llReceiverChallenge;
    @BindView(R.id.rl_donation_detail)
    RelativeLayout rlDonationDetail;
    @BindView(R.id.tv_comp_private)
    TextView tvCompPrivate;
    @BindView(R.id.cv_linked_donation)
    CardView cvLinkedDonation;
    @BindView(R.id.btn_linked_donation)
    Button btnLinkedDonation;
    @BindView(R.id.btn_donation)
    Button btnDonation;
    /**
     * Tag handed to ApiCall so the matching onSuccess branch can recognise the detail response.
     * onActivityResult also lists it, with no action.
     */
    private static final int REQUEST_DONATION_DETAIL = 101;
    private static final int REQ_CHALLENGE_COMMENT = 401;
    private static final int REQ_DONATION_COMMENT = 301;
    /**
     * Holds 301, the same value as REQ_DONATION_COMMENT. A switch may not repeat a case value, so
     * onActivityResult handles 301 only under this name.
     */
    private static final int REQ_CHILD_COMMENT = 301;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.donation_view);
        ButterKnife.bind(this);
        mActivity = this;
        // Both detail areas stay hidden until a successful response is parsed, so no half-filled
        // cards show while loading.
        rlDonationDetail.setVisibility(View.GONE);
        rlLinkedDonationDetail.setVisibility(View.GONE);
        tvHeader.setVisibility(View.VISIBLE);
        tvHeader.setText(R.string.donation_detail);
        // Without extras no request is sent, so the loader never appears and the cards stay
        // hidden. A missing DONATION_ID key passes null as the id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hitDonationDetailActivity(bundle.getString(AppConstant.DONATION_ID));
        }

    }

    /**
     * Builds an authorised service from the stored access_token and posts a map with the single
     * key "id". The response goes back to this activity as the NetworkListener under
     * REQUEST_DONATION_DETAIL. When offline, only a toast is shown and the loader is not made
     * visible.
     */
    private void hitDonationDetailActivity(String donationId) {

        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> objectHashMap = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            objectHashMap.put("id", donationId);
            // The loader is shown before the call. onSuccess hides it for a non-null detail
            // response, and onError and onFailure hide it on failure.
            pbLoader.setVisibility(View.VISIBLE);
            Call<ResponseBody> rideDetailsCall = apiInterface.getDonationDetail(objectHashMap);
            ApiCall.getInstance().hitService(mActivity, rideDetailsCall, this, REQUEST_DONATION_DETAIL, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccess(int statusCode, String response, int requestCode, Bundle keys) throws IOException {
        switch (requestCode) {
            case 0:
                try {
                    // A response that is not JSON, or lacks "msg", throws JSONException. That
                    // exception is only printed, so no toast appears.
                    JSONObject jObj = new JSONObject(response);
                    String msg = jObj.getString("msg");
                    AppUtils.showToast(mActivity, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                switch (requestCode) {
                    case REQUEST_DONATION_DETAIL:
                        if (response != null) {
                            // The loader is hidden only inside this non-null check. A null
                            // response therefore leaves the loader on screen.
                            pbLoader.setVisibility(View.GONE);
                            rlDonationDetail.setVisibility(View.VISIBLE);
                            rlLinkedDonationDetail.setVisibility(View.VISIBLE);
                            ObjectMapper mapper = new ObjectMapper();
                            // Jackson maps the whole body onto DonationDetail. Malformed JSON
                            // makes readValue throw an IOException, which leaves this method
                            // because it declares IOException.
                            donationDetail = mapper.readValue(response, DonationDetail.class);
                            if (donationDetail != null) {
                                // A parsed body whose code is not 200 leaves both detail areas
                                // visible but unfilled.
                                if (donationDetail.getCode() == 200) {
                                    // The challenge card is reset to GONE first. Only
                                    // setChallengeData turns it on, and setParentTextDonation
                                    // later checks this visibility to choose challenge wording.
                                    cvChallengeParent.setVisibility(View.GONE);
                                    // A challenge counts as present only when the object exists
                                    // and carries a challenge id. In that case the linked parent
                                    // card is hidden even if a parent donation came back.
                                    if (donationDetail.getResult().getChallengedata() != null && donationDetail.getResult().getChallengedata().getChallengeId() != null) {
                                        setChallengeData();
                                        cvLinkedDonation.setVisibility(View.GONE);
                                    } else {
                                        // Without a challenge, the parent donation object must be
                                        // non-null. A null parent donation id means the donation
                                        // has no linked parent, and that card is hidden.
                                        if (donationDetail.getResult().getParentDonation().getDonationId() != null) {
                                            setLinkedDataUi();
                                            cvLinkedDonation.setVisibility(View.VISIBLE);
                                        } else {
                                            cvLinkedDonation.setVisibility(View.GONE);
                                        }
                                    }
                                    // The child card is filled last, after the challenge decision
                                    // above, so its sentence uses the challenge question when a
                                    // challenge was shown.
                                    if (donationDetail.getResult().getChilddonation() != null) {
                                        cvRoot.setVisibility(View.VISIBLE);
                                        setDataUi();
                                    } else {
                                        cvRoot.setVisibility(View.GONE);
                                    }

                                }
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Fills the child donation card: the owner picture, post image, message, date line, the
     * spannable sentence, the comment count and the total donated. The sentence comes from
     * setParentTextDonation with false, which selects child data.
     */
    private void setDataUi() {
        /*
        SET CHILD LEVEL DATA..CHILD DONATION DATA
         */
        Childdonation childdonation = donationDetail.getResult().getChilddonation();
        // The owner picture is loaded only when the donation privacy field is exactly "0". With
        // any other value the view keeps whatever the layout gives it. matches takes a regex, but
        // "0" has no special characters, so this is a plain equality test.
        if (childdonation.getDonationPrivacy().matches("0")) {
            Glide.with(mActivity).
                    load(childdonation.getImage()).
                    apply(new RequestOptions().
                            placeholder(R.drawable.ic_feeds_placehoder).
                            error(R.drawable.user_placeholder)).
                    into(ivPostProfileImg);
        }
        // Concatenating with "" turns a null image into the text "null", which is not empty. A
        // null value therefore also takes the visible branch and Glide loads a null model.
        if (!TextUtils.isEmpty("" + childdonation.getDonationImage())) {
            Glide.with(mActivity).
                    load(childdonation.getDonationImage()).
                    apply(new RequestOptions().
                            placeholder(R.drawable.ic_feeds_image).
                            error(R.drawable.ic_feeds_image)).
                    into(ivUserPost);
            ivUserPost.setVisibility(View.VISIBLE);
        } else {
            ivUserPost.setVisibility(View.GONE);
        }
        // The private label replaces the detail area only when both the amount privacy and the
        // donation privacy are "1". Any other mix shows the detail area.
        if (childdonation.getDonationAmountPrivacy().matches("1") &&
                childdonation.getDonationPrivacy().matches("1")) {
            tvCompPrivate.setVisibility(View.VISIBLE);
            rlDonationDetail.setVisibility(View.GONE);
        } else {
            tvCompPrivate.setVisibility(View.GONE);
            rlDonationDetail.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty("" + childdonation.getDonationMessage())) {
            tvMessage.setText(childdonation.getDonationMessage());
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        // The donate button is always hidden on this screen, for the child card and for the linked
        // card.
        btnDonation.setVisibility(View.GONE);
        String[] strings = null;
        String date = null;
        // When formatString throws ParseException, date stays null and the date view keeps its
        // previous text.
        try {
            date = AppUtils.formatString(childdonation.getCreatedDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            // customSplitString reads the first two space-separated pieces. The formatted date
            // must therefore contain at least one space, or indexing the second piece throws.
            strings = date.split(" ");
            tvDateTime.setText(customSplitString(strings));
        }
        tvPostInfo.setText(setParentTextDonation(donationDetail.getResult(), false));
        // LinkMovementMethod is what delivers taps to the ClickableSpans built into the sentence.
        // Without it the name links would not respond.
        tvPostInfo.setMovementMethod(LinkMovementMethod.getInstance());
        tvUsersNoComments.setText("" + childdonation.getCommentCount());
        // The total row is hidden when the total is null or exactly "0.00". Any other value must
        // parse as a double; a non-numeric string throws NumberFormatException.
        if (childdonation.getTotalDonationAmount() != null && !childdonation.getTotalDonationAmount().equalsIgnoreCase("0.00")) {
            rlDonateAmount.setVisibility(View.VISIBLE);
            tvUsersDonation.setText("" + AppUtils.formatDecilalPointers(Double.parseDouble(childdonation.getTotalDonationAmount())));
        } else {
            rlDonateAmount.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the linked parent card in the same way setDataUi fills the child card, calling
     * setParentTextDonation with true. Unlike the child card it has no private-label check. Its
     * zero test compares against "0", so a total of "0.00" still shows the row.
     */
    private void setLinkedDataUi() {
        /*
        SET PARENT LEVEL DATA..PARENT DONATION DATA
         */
        ParentDonation parentDonation = donationDetail.getResult().getParentDonation();
        if (parentDonation.getDonationPrivacy().matches("0")) {
            Glide.with(mActivity).
                    load(parentDonation.getImage()).
                    apply(new RequestOptions().
                            placeholder(R.drawable.ic_feeds_placehoder).
                            error(R.drawable.user_placeholder)).
                    into(ivLinkedPostProfileImg);
        }
        if (!TextUtils.isEmpty("" + parentDonation.getDonationImage())) {
            Glide.with(mActivity).
                    load(parentDonation.getDonationImage()).
                    apply(new RequestOptions().
                            placeholder(R.drawable.ic_feeds_image).
                            error(R.drawable.ic_feeds_image)).
                    into(ivLinkedUserPost);
            ivLinkedUserPost.setVisibility(View.VISIBLE);
        } else {
            ivLinkedUserPost.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty("" + parentDonation.getDonationMessage())) {
            tvLinkedMessage.setText(parentDonation.getDonationMessage());
            tvLinkedMessage.setVisibility(View.VISIBLE);
        } else {
            tvLinkedMessage.setVisibility(View.GONE);
        }
        btnLinkedDonation.setVisibility(View.GONE);
        String[] strings = null;
        String date = null;
        try {
            date = AppUtils.formatString(parentDonation.getCreatedDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            strings = date.split(" ");
            tvLinkedDateTime.setText(customSplitString(strings));
        }
        tvLinkedPostInfo.setText(setParentTextDonation(donationDetail.getResult(), true));
        tvLinkedPostInfo.setMovementMethod(LinkMovementMethod.getInstance());
        tvLinkedUsersNoComments.setText("" + parentDonation.getCommentCount());
        if (parentDonation.getTotalDonationAmount() != null && !parentDonation.getTotalDonationAmount().equalsIgnoreCase("0")) {
            rlLinkedDonateAmount.setVisibility(View.VISIBLE);
            tvLinkedUsersDonation.setText("" + AppUtils.formatDecilalPointers(Double.parseDouble(parentDonation.getTotalDonationAmount())));
        } else {
            rlLinkedDonateAmount.setVisibility(View.GONE);
        }
    }

    /**
     * Initiate popup window
     */
    private void initiatePopupWindow(View view, final int i, final boolean isChildOrNot) {

        ContextThemeWrapper themedContext = new ContextThemeWrapper(mActivity, R.style.MyPopupMenu);
        PopupMenu popup = new PopupMenu(themedContext, view);
        if (i == 1) {
            popup.getMenuInflater().inflate(R.menu.menu_share, popup.getMenu());
        } else
            popup.getMenuInflater().inflate(R.menu.menu_my_options, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Share sends fixed plain text through the system chooser. None of the
                    // donation's data goes into the shared text.
                    case R.id.share:
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "This is my feeds.");
                        shareIntent.setType("text/plain");
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
                        popup.dismiss();
                        break;
                    case R.id.report:
                        // The flag decides which donation is reported: true sends the shown
                        // (child) donation's id and owner, false sends the linked parent's.
                        if (isChildOrNot) {
                            AppUtils.openReportDialog(mActivity, DonationViewActivity.this, null, donationDetail.getResult().getChilddonation().getDonationId(), donationDetail.getResult().getChilddonation().getUserId(), "2", "1", "", "", "");
                        } else {
                            AppUtils.openReportDialog(mActivity, DonationViewActivity.this, null, donationDetail.getResult().getParentDonation().getDonationId(), donationDetail.getResult().getParentDonation().getUserId(), "2", "1", "", "", "");
                        }
                        popup.dismiss();
                        break;
                }
                // Returns true for every item, so the click counts as handled even for item ids
                // this switch does not match.
                return true;
            }
        });
        popup.show();
    }

    /**
     * Builds a sentence of the form "<user> donated[ $amt] to <ngo>[<connector><support name>]"
     * and styles it with colour, typeface and click spans. true reads the parent donation and
     * false reads the child. Every span offset is summed from the same pieces in the same order as
     * the concatenation below, so any change to the text must change those sums too.
     */
    private SpannableString setParentTextDonation(final Result result, final boolean isChildOrParent) {
        String nonProfit = null;
        if (isChildOrParent) {
            nonProfit = result.getParentDonation().getSupportedDonationUserName();
        } else {
            nonProfit = (String) result.getChilddonation().getSupportedDonationUserName();
        }
        // The connector is filled only for the child. For the parent, firstString stays "", so a
        // non-empty support name is appended directly after the receiver name with nothing between
        // them.
        String firstString = "";
        if (!isChildOrParent) {
            // When the challenge card is showing, the child sentence names the challenge question
            // instead of a supported user and uses the challenge connector text.
            if (cvChallengeParent.getVisibility() == View.VISIBLE) {
                nonProfit = result.getChallengedata().getChallengeQuestion();
                firstString = " " + getString(R.string.text_non_profit_is_support_challenge) + " ";
            } else {
                firstString = " " + getString(R.string.text_non_profit_is_support) + " ";
                // In the child, non-challenge case, anonymity of the supported name is decided by
                // the parent donation's privacy flag. The parent donation object must be non-null
                // here.
                String donationPrivacy = result.getParentDonation().getDonationPrivacy();
                if (donationPrivacy != null && donationPrivacy.matches("1")) {
                    nonProfit = getResources().getString(R.string.text_anonymous_user);
                }
            }
        }
        // A donation privacy of "1" replaces the donor name with the anonymous label.
        // getDonationPrivacy must not be null, or matches throws.
        String userName = null;
        if (isChildOrParent) {
            userName = "" + result.getParentDonation().getFullName();
            if (result.getParentDonation().getDonationPrivacy().matches("1")) {
                userName = getResources().getString(R.string.text_anonymous_user);
            }
        } else {
            userName = "" + result.getChilddonation().getFullName();
            if (result.getChilddonation().getDonationPrivacy().matches("1")) {
                userName = getResources().getString(R.string.text_anonymous_user);
            }
        }
        String amount = null;
        String donateAmount = null;
        if (isChildOrParent) {
            // If formatDecilalPointers returns "1,250.5", the commas are removed and "%.2f" gives
            // "1250.50". A result without a dot, such as "40", goes through "%.0f" and gives "40".
            // The value passes through a float, so very large amounts can lose precision.
            amount = AppUtils.formatDecilalPointers(Double.parseDouble(result.getParentDonation().getDonationAmount()));
            String decAmount = "";
            if (amount.contains(".")) {
                decAmount = String.format("%.2f", Float.valueOf(amount.replace(",", "")));
            } else {
                decAmount = String.format("%.0f", Float.valueOf(amount.replace(",", "")));
            }
            // An amount privacy of "1" drops the amount from the sentence. Otherwise " $" plus the
            // formatted amount is inserted after " donated".
            if (result.getParentDonation().getDonationAmountPrivacy().equalsIgnoreCase("1")) {
                donateAmount = "";
            } else {
                donateAmount = " $" + decAmount;
            }
        } else {
            amount = AppUtils.formatDecilalPointers(Double.parseDouble(result.getChilddonation().getDonationAmount()));
            String decAmount = "";
            if (amount.contains(".")) {
                decAmount = String.format("%.2f", Float.valueOf(amount.replace(",", "")));
            } else {
                decAmount = String.format("%.0f", Float.valueOf(amount.replace(",", "")));
            }
            if (result.getChilddonation().getDonationAmountPrivacy().equalsIgnoreCase("1")) {
                donateAmount = "";
            } else {
                donateAmount = " $" + decAmount;
            }
        }
        String recieverName = null;
        if (isChildOrParent) {
            recieverName = "" + result.getParentDonation().getNgoName();
        } else {
            recieverName = "" + result.getChilddonation().getNgoName();
        }
        // Picks one of four forms, depending on whether the amount is hidden and whether a support
        // name exists. A null or empty support name ends the sentence at the receiver name.
        String yourText = "";
        if (donateAmount.equalsIgnoreCase("")) {
            if (nonProfit != null && !nonProfit.equalsIgnoreCase("")) {
                yourText = userName + " donated to " + recieverName + firstString + nonProfit;
            } else {
                yourText = userName + " donated to " + recieverName;
            }
        } else {
            if (nonProfit != null && !nonProfit.equalsIgnoreCase("")) {
                yourText = userName + " donated" + donateAmount + " to " + recieverName + firstString + nonProfit;
            } else {
                yourText = userName + " donated" + donateAmount + " to " + recieverName;
            }
        }
        // Example offsets: userName "Ann" (3 characters) plus " donated" (8) ends at 11.
        // donateAmount " $25" (4) ends at 15. " to " (4) ends at 19. A receiver name "Aid" (3)
        // ends at 22, where the connector starts. When the amount is hidden, its length is 0 and
        // the later ranges shift left by 4.
        SpannableString ss = new SpannableString(yourText);
        Typeface fontBold = Typeface.createFromAsset(mActivity.getAssets(), mActivity.getString(R.string.font_nunito_bold));
        Typeface fontRegular = Typeface.createFromAsset(mActivity.getAssets(), mActivity.getString(R.string.font_nunito_light));
        ForegroundColorSpan fcsUserName = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.warm_grey_three));
        ForegroundColorSpan fcsDonated = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.warm_grey_67));
        ForegroundColorSpan fcsDonatedAmount = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.warm_grey_three));
        ForegroundColorSpan fcsTo = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.warm_grey_67));
        ForegroundColorSpan fcsReceiverName = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.warm_grey_three));
        ForegroundColorSpan fcsFor2 = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.warm_grey_67));
        ForegroundColorSpan fcsSupportUserName = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.warm_grey_three));
        // Flag 0 is used for the colour spans, while the typeface and click spans below use
        // SPAN_EXCLUSIVE_INCLUSIVE. The text is never edited after this, so the flags mainly
        // matter only if it later becomes editable.
        ss.setSpan(fcsUserName, 0, userName.length(), 0);
        ss.setSpan(fcsDonated, userName.length(), userName.length() + " donated".length(), 0);
        ss.setSpan(fcsDonatedAmount, userName.length() + " donated".length(), userName.length() + " donated".length() + donateAmount.length(), 0);
        // This range covers " to " together with the receiver name. The receiver-name colour span
        // on the next line is set over the name part of the same range.
        ss.setSpan(fcsTo, userName.length() + " donated".length() + donateAmount.length(), userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length(), 0);
        ss.setSpan(fcsReceiverName, userName.length() + " donated".length() + donateAmount.length() + " to ".length(), userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length(), 0);
        if (nonProfit != null && !nonProfit.equalsIgnoreCase("")) {
            ss.setSpan(fcsFor2, userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length(), userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length() + firstString.length(), 0);
            ss.setSpan(fcsSupportUserName, userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length() + firstString.length(), userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length() + firstString.length() + nonProfit.length(), 0);
        }
        // Bold is used for the donor name, the amount, the receiver and the support name. Light is
        // used for " donated", " to " and the connector. The empty string passed as the first
        // argument is the family name given to CustomTypefaceSpan.
        CustomTypefaceSpan fcsUserTypeFace = new CustomTypefaceSpan("", fontBold);
        CustomTypefaceSpan fcsDonatedTypeFace = new CustomTypefaceSpan("", fontBold);
        CustomTypefaceSpan fcsTypeDonatedLight = new CustomTypefaceSpan("", fontRegular);
        CustomTypefaceSpan fcsToTypeFace = new CustomTypefaceSpan("", fontBold);
        CustomTypefaceSpan fcsToTypeFaceLight = new CustomTypefaceSpan("", fontRegular);
        CustomTypefaceSpan fcsSupportUserTypefacelight = new CustomTypefaceSpan("", fontRegular);
        CustomTypefaceSpan fcsSupportUserTypefaceBold = new CustomTypefaceSpan("", fontBold);
        ss.setSpan(fcsUserTypeFace, 0, userName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(fcsTypeDonatedLight, userName.length(), userName.length() + " donated".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(fcsToTypeFace, userName.length() + " donated".length(), userName.length() + " donated".length() + donateAmount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(fcsToTypeFaceLight, userName.length() + " donated".length() + donateAmount.length(), userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(fcsDonatedTypeFace, userName.length() + " donated".length() + donateAmount.length() + " to ".length(), userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (nonProfit != null && !nonProfit.equalsIgnoreCase("")) {
            ss.setSpan(fcsSupportUserTypefacelight, userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length(), userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length() + firstString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(fcsSupportUserTypefaceBold, userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length() + firstString.length(), userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length() + firstString.length() + nonProfit.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Tapping the donor name opens that donor's profile: the parent's owner for the linked
        // card, the child's owner otherwise. Overriding updateDrawState keeps the link text
        // without an underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);  // this remove the underline
            }

            @Override
            public void onClick(View widget) {
                if (isChildOrParent) {
                    openOtherUserProfile(result.getParentDonation().getUserId());
                } else {
                    openOtherUserProfile(result.getChilddonation().getUserId());
                }
            }
        };
        ss.setSpan(clickableSpan, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Tapping the receiver name opens NgoDetailActivity with the ngo id as the "ngo_id" string
        // extra.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);  // this remove the underline
            }

            @Override
            public void onClick(View widget) {
                if (isChildOrParent) {
                    startActivity(new Intent(mActivity, NgoDetailActivity.class).putExtra("ngo_id", "" + result.getParentDonation().getNgoId()));
                } else {
                    startActivity(new Intent(mActivity, NgoDetailActivity.class).putExtra("ngo_id", "" + result.getChilddonation().getNgoId()));
                }
            }
        };

        ss.setSpan(clickableSpan2, userName.length() + " donated".length() + donateAmount.length() + " to ".length(), userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The support name becomes a link only when it is non-null and the target user id is not
        // "0". In the challenge case that linked range covers the challenge question, and tapping
        // it opens the child's to-user profile.
        if (!isChildOrParent) {
            if (nonProfit != null && !result.getChilddonation().getToUserId().equalsIgnoreCase("0")) {
                ClickableSpan nonProfitsClickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);  // this remove the underline
                    }

                    @Override
                    public void onClick(View widget) {
                        // Inside this branch isChildOrParent is false, so only the child branch of
                        // this check can run. The mirror block below has the same shape for the
                        // parent.
                        if (isChildOrParent) {
                            openOtherUserProfile(result.getParentDonation().getToUserId());
                        } else {
                            openOtherUserProfile(result.getChilddonation().getToUserId());
                        }
                    }
                };
                ss.setSpan(nonProfitsClickableSpan, userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length() + firstString.length(), userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length() + firstString.length() + nonProfit.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } else {
            if (nonProfit != null && !result.getParentDonation().getToUserId().equalsIgnoreCase("0")) {
                ClickableSpan nonProfitsClickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);  // this remove the underline
                    }

                    @Override
                    public void onClick(View widget) {
                        if (isChildOrParent) {
                            openOtherUserProfile(result.getParentDonation().getToUserId());
                        } else {
                            openOtherUserProfile(result.getChilddonation().getToUserId());
                        }
                    }
                };
                ss.setSpan(nonProfitsClickableSpan, userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length() + firstString.length(), userName.length() + " donated".length() + donateAmount.length() + " to ".length() + recieverName.length() + firstString.length() + nonProfit.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * Joins the first two space-separated pieces as "first at second", with the second piece
     * lower-cased. For pieces "A" and "PM" it returns "A at pm". Any pieces after the second are
     * dropped.
     */
    private String customSplitString(String[] strings) {
        String time = strings[0] + " at " + strings[1].toLowerCase();
        return time;
    }

    @Override
    public void onError(String error, int code) throws IOException {
        pbLoader.setVisibility(View.GONE);
        AppUtils.showSnackBar(cvRoot, mActivity, getString(R.string.please_try_again));
    }

    @Override
    public void onFailure(Throwable error) {
        pbLoader.setVisibility(View.GONE);
        AppUtils.showSnackBar(cvRoot, mActivity, getString(R.string.please_try_again));
    }

    @OnClick({R.id.iv_back, R.id.iv_comment, R.id.iv_linked_overflow, R.id.rl_linked_comment, R.id.rl_linked_donate_amount, R.id.iv_overflow, R.id.rl_comment, R.id.rl_donate_amount,
            R.id.rl_like_commnet, R.id.iv_linked_comment, R.id.iv_linked_post_profile_img, R.id.iv_profile_img, R.id.rl_donate_amount_challenge
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_like_commnet:
                // Opens the comments screen for the challenge under REQ_PARENT_COMMENT. On return,
                // the visible challenge card steers the count update to the challenge counter.
                startActivityForResult(new Intent(mActivity, CommentsActivity.class).putExtra("position", 0).putExtra("challenge_id", "" + donationDetail.getResult().getChallengedata().getChallengeId()), REQ_PARENT_COMMENT);
                break;
            case R.id.rl_comment:
            case R.id.iv_comment:
                // The child card's comment icon and comment row open the same screen for the child
                // donation id, and the result comes back under REQ_CHILD_COMMENT.
                startActivityForResult(new Intent(mActivity, CommentsActivity.class).putExtra("position", 0).putExtra(AppConstant.DONATION_ID, "" + donationDetail.getResult().getChilddonation().getDonationId()), REQ_CHILD_COMMENT);
                break;
            case R.id.iv_linked_post_profile_img:
                openOtherUserProfile(donationDetail.getResult().getParentDonation().getUserId());
                break;
            case R.id.iv_profile_img:
                openOtherUserProfile(donationDetail.getResult().getChilddonation().getUserId());
                break;
            case R.id.iv_linked_comment:
            case R.id.rl_linked_comment:
                startActivityForResult(new Intent(mActivity, CommentsActivity.class).putExtra("position", 0).putExtra(AppConstant.DONATION_ID, "" + donationDetail.getResult().getParentDonation().getDonationId()), REQ_PARENT_COMMENT);
                break;
            case R.id.rl_donate_amount:
                // Opens the donors list for the child donation with type 2. The linked and
                // challenge cases below pass their own id, the challenge one with type 5.
                startActivity(new Intent(mActivity, VoterUserActivity.class).putExtra(AppConstant.DONATION_ID, "" + donationDetail.getResult().getChilddonation().getDonationId()).putExtra("type", 2));
                break;
            case R.id.rl_linked_donate_amount:
                startActivity(new Intent(mActivity, VoterUserActivity.class).putExtra(AppConstant.DONATION_ID, "" + donationDetail.getResult().getParentDonation().getDonationId()).putExtra("type", 2));
                break;
            case R.id.rl_donate_amount_challenge:
                startActivity(new Intent(mActivity, VoterUserActivity.class).putExtra("challenge_id", "" + donationDetail.getResult().getChallengedata().getChallengeId()).putExtra("type", 5));
                break;
            case R.id.iv_overflow:
                // The stored user_id is compared, ignoring case, with the donation owner. The
                // owner gets menu 1 (share) and anyone else gets menu 2 (options with report). The
                // stored id must be non-null.
                if (AppSharedPreference.getInstance().getString(mActivity, "user_id").equalsIgnoreCase(donationDetail.getResult().getChilddonation().getUserId())) {
                    initiatePopupWindow(view, 1, true);
                } else {
                    initiatePopupWindow(view, 2, true);
                }
                break;
            case R.id.iv_linked_overflow:
                if (AppSharedPreference.getInstance().getString(mActivity, "user_id").equalsIgnoreCase(donationDetail.getResult().getParentDonation().getUserId())) {
                    initiatePopupWindow(view, 1, false);
                } else {
                    initiatePopupWindow(view, 2, false);
                }
                break;
        }
    }

    /**
     * Opens the profile screen of the given user, passing the id under "other_user_id". A null id
     * is passed on unchanged.
     */
    private void openOtherUserProfile(String userId) {
        Intent intent;
        intent = new Intent(mActivity, OtherUserProfileActivity.class);
        intent.putExtra("other_user_id", userId);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ParentDonation parentDonation = donationDetail.getResult().getParentDonation();
        Challengedata challengedata = donationDetail.getResult().getChallengedata();
        switch (requestCode) {
            case REQUEST_DONATION_DETAIL:
                break;
            case REQ_CHILD_COMMENT:
                if (data != null) {
                    // Takes the returned total, stores it as a string in the parent donation
                    // model, and shows it in the child card's counter view.
                    int totalComment = data.getIntExtra("total_count", 0);
                    parentDonation.setCommentCount(String.valueOf(totalComment));
                    tvUsersNoComments.setText(parentDonation.getCommentCount());
                }
                break;
            case REQ_PARENT_COMMENT:
                if (data != null) {
                    int totalComment = data.getIntExtra("total_count", 0);
                    // The same request code serves the challenge and the linked parent. A visible
                    // challenge card routes the total to the challenge counter, and otherwise it
                    // goes to the linked card's counter.
                    if (cvChallengeParent.getVisibility() == View.VISIBLE) {
                        challengedata.setCommentCount(String.valueOf(totalComment));
                        tvComment.setText(challengedata.getCommentCount());
                    } else {
                        parentDonation.setCommentCount(String.valueOf(totalComment));
                        tvLinkedUsersNoComments.setText(parentDonation.getCommentCount());
                    }
                }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets font attributes in the layouts and
        // styles take effect for this screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Fills the challenge card: the pledge and donated amounts, both sides' names, pictures,
     * options and vote counts, and the comment count. When the accept status is "3" it also adds
     * the end date and the winner or draw display. It makes cvChallengeParent visible first, which
     * setParentTextDonation relies on later.
     */
    private void setChallengeData() {
        cvChallengeParent.setVisibility(View.VISIBLE);
        Challengedata challengedata = donationDetail.getResult().getChallengedata();
        // Both the challenge amount and the total challenge donation must be numeric strings, or
        // parseDouble throws before any view is filled.
        String pledgeAmt = AppUtils.formatDecilalPointers(Double.parseDouble(challengedata.getChallengeAmount()));
        String donationAmt = AppUtils.formatDecilalPointers(Double.parseDouble(challengedata.getTotalChallengeDonation()));
        String amount = "";
        String donationAmount = "";

        // Same reformatting as in the sentence builder. "2,000" becomes "2000" through "%.0f", and
        // "12.5" becomes "12.50" through "%.2f".
        if (pledgeAmt.contains(".")) {
            amount = String.format("%.2f", Float.valueOf(pledgeAmt.replace(",", "")));
        } else {
            amount = String.format("%.0f", Float.valueOf(pledgeAmt.replace(",", "")));
        }
        if (donationAmt.contains(".")) {
            donationAmount = String.format("%.2f", Float.valueOf(donationAmt.replace(",", "")));
        } else {
            donationAmount = String.format("%.0f", Float.valueOf(donationAmt.replace(",", "")));
        }

        tvAmtDonation.setText(TextUtils.concat("$" + amount));
        tvChallengeQuestion.setText(challengedata.getChallengeQuestion());
        // The pledge amount appears twice, as the card's headline amount and as the sender's
        // amount. The receiver's amount below uses formatDecilalPointers output without this
        // reformatting.
        tvAmount1.setText("$" + amount);
        tvSenderVote.setText(challengedata.getSenderLikeCount());
        // A side with no name is shown with the non-registered label.
        if (challengedata.getSenderName() != null) {
            tvName1.setText(challengedata.getSenderName());
        } else {
            tvName1.setText(getString(R.string.text_non_registered));
        }

        tvOption1.setText(challengedata.getOption1());
        tvNgoName1.setText((challengedata.getSenderNgoName()));
        Glide.with(this).load(challengedata.getSenderImage()).
                apply(new RequestOptions().placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder)).
                into(ivProfileImg1);
        Glide.with(this).load(challengedata.getReceiverImage()).
                apply(new RequestOptions().placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder)).
                into(ivProfileImg2);
        tvAmount2.setText("$" + AppUtils.formatDecilalPointers(Double.parseDouble(challengedata.getReceiverPladgeAmount())));
        tvReceiverVote.setText(challengedata.getReceiverLikeCount());
        if (challengedata.getReceiverName() != null) {
            tvName2.setText(challengedata.getReceiverName());
        } else {
            tvName2.setText(getString(R.string.text_non_registered));
        }
        tvOption2.setText(challengedata.getOption2());
        // The totals row is shown unless the total challenge donation is null or exactly "0". The
        // value shown is the reformatted donationAmount.
        if (challengedata.getTotalChallengeDonation() != null && !challengedata.getTotalChallengeDonation().equalsIgnoreCase("0")) {
            rlDonateAmount.setVisibility(View.VISIBLE);
            tvUsersDonationChallenge.setText(donationAmount);
        } else {
            rlDonateAmount.setVisibility(View.GONE);
        }
        tvComment.setVisibility(View.VISIBLE);
        tvComment.setText(challengedata.getCommentCount());
        // Only an accept status of "3" adds the receiver team, end date and outcome views. Any
        // other value, or null, leaves those views as the layout inflates them.
        if (challengedata.getIsAccept() != null) {
            String isAccept = challengedata.getIsAccept();
            switch (isAccept) {
                case "3":
                    tvTeamName2.setText(challengedata.getReceiverNgoName());
                    tvDateTime.setVisibility(View.VISIBLE);
                    // Mode 1 makes the end-date label read "ended" once the end time has passed
                    // and "ends" otherwise.
                    setDateInView(challengedata.getChallengeEndDatetime(), 1);
                    tvTeamName2.setTextColor(ContextCompat.getColor(mActivity, R.color.warm_grey));
                    tvUsersDonationChallenge.setText(donationAmount);
                    // A single winner means both sides report the same winner id and neither side
                    // has its draw flag set to "1". Every other case, including disagreeing winner
                    // ids, takes the draw display below.
                    if (challengedata.getSenderWinnerId().equalsIgnoreCase(challengedata.getReceiverWinnerId()) && !challengedata.getSenderIsDraw().equalsIgnoreCase("1") && !challengedata.getReceiverIsDraw().equalsIgnoreCase("1")) {
                        if (challengedata.getSenderWinnerId().equalsIgnoreCase(challengedata.getReceiverWinnerId())) {
                            rlWinnerImage.setVisibility(View.VISIBLE);
                            llDrawImg.setVisibility(View.GONE);
                            // The sender won: their column stays fully opaque, the receiver's is
                            // dimmed to half, and only the sender's winner badge shows.
                            if (challengedata.getSenderWinnerId().equalsIgnoreCase(challengedata.getSenderId())) {
                                tvSenderVoteVoted.setVisibility(View.GONE);
                                tvReceiverVoteVoted.setVisibility(View.GONE);
                                llSenderChallenge.setAlpha(1.0f);
                                llReceiverChallenge.setAlpha(0.5f);
                                ivSenderWinner.setVisibility(View.VISIBLE);
                                ivReceiverWinner.setVisibility(View.INVISIBLE);
                                // The sender's winner image is loaded with Glide. The visibility
                                // block that follows hides the whole winner area when that image
                                // is null or empty.
                                if (!TextUtils.isEmpty(challengedata.getSenderChallengeWinnerImage())) {
                                    Glide.with(this).load(challengedata.getSenderChallengeWinnerImage()).
                                            apply(new RequestOptions().placeholder(R.drawable.ic_feeds_image).error(R.drawable.ic_feeds_image)).
                                            into(ivWinnerImage);

                                }
                                if (challengedata.getSenderChallengeWinnerImage() != null && !challengedata.getSenderChallengeWinnerImage().equalsIgnoreCase("")) {
                                    ivWinnerImage.setVisibility(View.VISIBLE);
                                    rlWinnerImage.setVisibility(View.VISIBLE);
                                } else {
                                    ivWinnerImage.setVisibility(View.GONE);
                                    rlWinnerImage.setVisibility(View.GONE);
                                }
                            } else {
                                // The receiver's layout is applied only when the agreed winner id
                                // equals the receiver id. If it matches neither side, the views
                                // keep their earlier state.
                                if (challengedata.getReceiverWinnerId().equalsIgnoreCase(challengedata.getReceiverId())) {
                                    llSenderChallenge.setAlpha(0.5f);
                                    llReceiverChallenge.setAlpha(1.0f);
                                    ivSenderWinner.setVisibility(View.INVISIBLE);
                                    ivReceiverWinner.setVisibility(View.VISIBLE);
                                    if (challengedata.getReceiverChallengeWinnerImage() != null && !challengedata.getReceiverChallengeWinnerImage().equalsIgnoreCase("")) {
                                        ivWinnerImage.setVisibility(View.VISIBLE);
                                        rlWinnerImage.setVisibility(View.VISIBLE);
                                    } else {
                                        ivWinnerImage.setVisibility(View.GONE);
                                        rlWinnerImage.setVisibility(View.GONE);
                                    }
                                    if (!TextUtils.isEmpty(challengedata.getReceiverChallengeWinnerImage())) {
                                        // The receiver's winner image is set straight on the
                                        // Fresco SimpleDraweeView from the parsed URI, rather than
                                        // through Glide.
                                        Uri uri = Uri.parse(challengedata.getReceiverChallengeWinnerImage());
                                        ivWinnerImage.setImageURI(uri);
                                    }
                                }
                            }
                        }
                    } else {
                        // Draw display: both columns are dimmed, both winner badges are hidden,
                        // and each side's winner image shows in the draw strip when present.
                        llSenderChallenge.setAlpha(0.5f);
                        llReceiverChallenge.setAlpha(0.5f);
                        ivSenderWinner.setVisibility(View.GONE);
                        ivReceiverWinner.setVisibility(View.GONE);
                        ivWinnerImage.setVisibility(View.GONE);
                        rlWinnerImage.setVisibility(View.VISIBLE);
                        llDrawImg.setVisibility(View.VISIBLE);

                        if (challengedata.getSenderChallengeWinnerImage() != null && !TextUtils.isEmpty(challengedata.getSenderChallengeWinnerImage())) {
                            ivWinnerSenderImg.setVisibility(View.VISIBLE);
                            Uri uri = Uri.parse(challengedata.getSenderChallengeWinnerImage());
                            ivWinnerSenderImg.setImageURI(uri);
                        } else {
                            ivWinnerSenderImg.setVisibility(View.GONE);
                        }
                        if (challengedata.getReceiverChallengeWinnerImage() != null && !TextUtils.isEmpty(challengedata.getReceiverChallengeWinnerImage())) {
                            ivWinnerReceiverImg.setVisibility(View.VISIBLE);
                            Uri uri = Uri.parse(challengedata.getReceiverChallengeWinnerImage());
                            ivWinnerReceiverImg.setImageURI(uri);
                        } else {
                            ivWinnerReceiverImg.setVisibility(View.GONE);
                        }
                        // The winner area stays visible only if at least one side supplied a
                        // winner image.
                        if (TextUtils.isEmpty(challengedata.getSenderChallengeWinnerImage()) && TextUtils.isEmpty(challengedata.getReceiverChallengeWinnerImage())) {
                            rlWinnerImage.setVisibility(View.GONE);
                        } else {
                            rlWinnerImage.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Formats the challenge end time and writes it, with an "ends" or "ended" prefix, into the
     * challenge date view. i is passed on to choose the prefix. When formatString throws, date
     * stays null, and the else branch hides the plain date view while the challenge date view
     * stays as it was.
     */
    private void setDateInView(String challengeEndDatetime, int i) {
        String[] strings = null;
        String date = null;
        try {
            date = AppUtils.formatString(challengeEndDatetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            strings = date.split(" ");
            tvDateTimeChallenge.setVisibility(View.VISIBLE);
            tvDateTimeChallenge.setText(customSplitString(challengeEndDatetime, strings, i));
        } else {
            tvDateTime.setVisibility(View.GONE);
        }
    }

    /**
     * Builds "<prefix> <first> at <second>". An empty end time takes its prefix from i alone: 1
     * gives "ends", 2 gives "ended". Otherwise the end time is parsed as UTC and compared with
     * now. With i of 1, a past end reads "ended" and a future one "ends". With i of 2, the text
     * always reads "ends".
     */
    private String customSplitString(String challengeEndDateTime, String[] strings, int i) {
        String time = "";
        if (challengeEndDateTime.equalsIgnoreCase("")) {
            if (i == 1) {
                time = getResources().getString(R.string.text_ends) + " ";
            } else if (i == 2) {
                time = getResources().getString(R.string.text_ended) + " ";
            }
        } else {
            if (!challengeEndDateTime.equalsIgnoreCase("")) {
                SimpleDateFormat sdf = AppUtils.serverDateFormat;
                // Sets UTC on the formatter object held in AppUtils.serverDateFormat itself, so
                // the change stays on that shared instance after this call.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {

                    long dateInMillis = sdf.parse(challengeEndDateTime).getTime();
                    if (System.currentTimeMillis() > dateInMillis && i != 2) {
                        time = getResources().getString(R.string.text_ended) + " ";
                    } else {
                        time = getResources().getString(R.string.text_ends) + " ";
                    }
                } catch (ParseException e) {
                    // On a ParseException the prefix stays empty, and the result is just the date
                    // pieces joined with " at ".
                    e.printStackTrace();
                }
            }
        }
        // The same two-piece rule as the other customSplitString applies: the split date needs at
        // least two pieces, or indexing the second one throws.
        time = time + strings[0] + " at " + strings[1].toLowerCase();
        return time;
    }
}
