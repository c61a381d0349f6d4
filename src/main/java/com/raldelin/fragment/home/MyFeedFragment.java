/*
 * Shows a scrollable feed of challenge and donation rows, loaded page by page from the feed API
 * and handled the same way whether the host is the home screen, a profile screen or the standalone
 * feed screen. Each network call reports back through onSuccess, onError or onFailure under the
 * request code it was started with. The shared fields nextCount, swipe and isServiceComplete
 * decide whether a response adds to the list or replaces it, and when scrolling may ask for the
 * next page. Row taps in onItemClicked either update the row at once, open another screen, or
 * build a Bundle for the host's payment dialog. Results of those screens come back through
 * onActivityResult and patch the matching row in mList.
 */
package com.raldelin.fragment.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.acceptBetchallenge.AcceptBetActivity;
import com.raldelin.activities.comment.CommentsActivity;
import com.raldelin.activities.donate.DonatePaymentActivity;
import com.raldelin.activities.donation.PledgeDonationActivity;
import com.raldelin.activities.feeds.MyFeedsActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.adapter.FeedAdapter;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.ResponseModel;
import com.raldelin.models.feed.FeedModel;
import com.raldelin.models.feed.Result;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as the feed's network listener, row click listener and pull-to-refresh listener all at
 * once, so every callback has to check the request code or view id to tell what it is handling.
 */
public class MyFeedFragment extends Fragment implements NetworkListener, RecyclerItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Tags the paged feed request; onSuccess appends or replaces rows only for this code, and
     * onError reopens paging only for it.
     */
    private static final int REQUEST_CODE = 101;
    /**
     * Tags a vote request; its reply is only checked for an unauthorized code, so the vote count
     * shown in the row stays as it was set when the row was tapped.
     */
    private static final int REQUEST_VOTE_CHALLENGE = 201;
    /**
     * Request codes for the comment and pledge screens; onActivityResult matches results back to
     * rows by these values and the "position" extra.
     */
    private static final int REQ_DONATION_COMMENT = 301;
    private static final int REQ_CHALLENGE_COMMENT = 401;
    private static final int REQ_PLEDGE_DONATION = 501;

    @BindView(R.id.rv_feeds)
    RecyclerView rvFeeds;

    @BindView(R.id.pb_loader)
    FrameLayout pbLoader;

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private FeedAdapter feedAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<Result> mList;
    /**
     * Paging cursor: 0 means the first page, and after each successful feed reply it takes the
     * server's next count; -1 stops the scroll listener from asking for more.
     */
    private int nextCount = 0;
    /**
     * -1 for normal loading, 1 while a pull-to-refresh is pending; at 1 the next feed reply clears
     * the list before adding its rows and no separate loader is shown.
     */
    private int swipe = -1;

    private Unbinder unbinder;
    private Activity mActivity;
    /**
     * Blocks overlapping page loads: it starts false, so scrolling cannot fire a request before
     * the first feed reply, and it is set back to true by any feed reply, a feed error or any
     * failure.
     */
    private boolean isServiceComplete = false;

    /**
     * Profile owner whose feed is shown; it stays empty unless the arguments carry
     * "other_user_id", and getFeedsListApi may fill it with the signed-in user's id.
     */
    private String userId = "";
    /**
     * Signed-in user's id, compared with sender, receiver and author ids to choose which overflow
     * menu a row gets.
     */
    private String myUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is cached here, and every later instanceof check and start of another
        // screen goes through it.
        mActivity = getActivity();
        myUserId = AppSharedPreference.getInstance().getString(mActivity, "user_id");
        if (getArguments() != null) {
            userId = getArguments().getString("other_user_id", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_feed, container, false);
        // Views must be bound before the listeners and adapter below use them; onDestroyView
        // releases the binding.
        unbinder = ButterKnife.bind(this, view);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);

        // setAdapter creates mList, so this has to run before onStart reads the list.
        setAdapter();
        addScrollListener();
        return view;
    }

    /**
     * Loads the first page only when nothing is loaded and no cursor is set, so coming back to the
     * screen keeps rows that are already shown instead of fetching again.
     */
    @Override
    public void onStart() {
        // hit async
        if (mList.isEmpty() && nextCount == 0) {
            getFeedsListApi();
        }
        super.onStart();
    }

    /**
     * Shows or hides the host's notification dot from the stored "notification_dot" count, and is
     * called on resume and whenever the local broadcast arrives.
     */
    public void showNotificationDot() {
        int dotCount = AppSharedPreference.getInstance().getInt(mActivity, "notification_dot");

        // Only a HomeActivity host whose rlChallenges panel is hidden is touched; with any other
        // host, or with the panel showing, the dot is left as it is.
        if (mActivity != null && mActivity instanceof HomeActivity
                && ((HomeActivity) mActivity).rlChallenges.getVisibility() == View.GONE) {
            // A stored count of 1 or more shows the dot; 0 or less hides it.
            if (dotCount > 0) {
                ((HomeActivity) mActivity).ivNotificationDot.setVisibility(View.VISIBLE);
            } else {
                ((HomeActivity) mActivity).ivNotificationDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The adapter holds mList itself, so later changes to the list only need a notify call rather
     * than a new adapter.
     */
    private void setAdapter() {
        mList = new ArrayList<>();
        feedAdapter = new FeedAdapter(mActivity, mList, this);
        rvFeeds.setAdapter(feedAdapter);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvFeeds.setLayoutManager(linearLayoutManager);
    }


    /**
     * Pages in the next feed page when the last row comes into view during a scroll.
     */
    private void addScrollListener() {
        rvFeeds.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load more
                int vesselCount = linearLayoutManager.getChildCount();
                // Visible row count plus the first visible position reaching the total means the
                // last row is on screen: for example 5 visible rows starting at position 15 with
                // 20 items gives 20 >= 20, so a load is attempted.
                int totalCount = linearLayoutManager.getItemCount();
                int offset = linearLayoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns a negative value when no row is laid out,
                // which the offset check excludes.
                if ((vesselCount + offset) >= totalCount && offset >= 0) {
                    // A load starts only when the server has more pages (nextCount not -1) and no
                    // feed request is in flight.
                    if (nextCount != -1 && isServiceComplete) {
                        // Cleared before the call so further scroll events during the request
                        // cannot start a second one.
                        isServiceComplete = false;
                        getFeedsListApi();
                    }
                }
            }
        });
    }

    /**
     * Dispatches a tap by the id of the tapped child view; obj is the row's Result and position
     * its index in mList.
     */
    @Override
    public void onItemClicked(View view, int position, Object obj) {
        Result result = (Result) obj;

        switch (view.getId()) {
            case R.id.btn_donation:
                // Donation button: the row's NGO, author and donation id go to whichever supported
                // host opens the payment dialog; with any other host nothing happens.
                Bundle raw = new Bundle();
                raw.putString("ngo_id", "" + result.getNgoId());
                raw.putString("ngo_name", "" + result.getNgoName());
                raw.putString("userId", "" + result.getUserId());
                raw.putString(AppConstant.DONATION_ID, "" + result.getDonationId());

                if (mActivity instanceof HomeActivity) {
                    ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, raw);
                } else if (mActivity instanceof OtherUserProfileActivity) {
                    ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, raw);
                } else if (mActivity instanceof MyFeedsActivity) {
                    ((MyFeedsActivity) mActivity).openDialogeForEnterPayment(mActivity, raw);
                }
                break;

            case R.id.iv_post_profile_img:
                // The author's profile opens only when donation privacy is "0", and only from the
                // home or feed screen hosts.
                if (result.getDonationPrivacy().matches("0")) {
                    if (mActivity instanceof HomeActivity) {
                        ((HomeActivity) mActivity).openOtherUserProfile(result);
                    } else if (mActivity instanceof MyFeedsActivity) {
                        ((MyFeedsActivity) mActivity).openOtherUserProfile(result);
                    }
                }
                break;

            // Sender avatar: the two host checks are separate ifs, but one activity object matches
            // at most one of these classes.
            case R.id.iv_profile_img1:
                if (mActivity instanceof HomeActivity) {
                    ((HomeActivity) mActivity).openSenderProfile(result);
                }

                if (mActivity instanceof MyFeedsActivity) {
                    ((MyFeedsActivity) mActivity).openSenderProfile(result);
                }
                break;

            case R.id.iv_profile_img2:
                if (mActivity instanceof HomeActivity) {
                    ((HomeActivity) mActivity).openReceiverProfile(result);
                } else if (mActivity instanceof MyFeedsActivity) {
                    ((MyFeedsActivity) mActivity).openReceiverProfile(result);
                }

                break;


            case R.id.tv_sender_vote_voted:
                // A vote is counted only when the user has voted for neither side; the row is
                // updated at once, before the server replies.
                if (result.getIsSenderVote().equalsIgnoreCase("0") && result.getIsReceiverVote().equalsIgnoreCase("0")) {
                    mList.get(position).setIsSenderVote("1");
                    // The count is stored as a string, so it is parsed, incremented and written
                    // back: "4" becomes "5".
                    result.setSenderLikeCount("" + (Integer.parseInt(result.getSenderLikeCount()) + 1));
                    feedAdapter.notifyItemChanged(position);
                    // Type "1" records a vote for the sender; the receiver branch below sends "2"
                    // with the receiver's id.
                    voteChallenge(result.getChallengeId(), "1", result.getSenderId(), position);
                }
                break;

            case R.id.tv_receiver_vote_voted:
                if (result.getIsSenderVote().equalsIgnoreCase("0") && result.getIsReceiverVote().equalsIgnoreCase("0")) {
                    mList.get(position).setIsReceiverVote("1");
                    result.setReceiverLikeCount("" + (Integer.parseInt(result.getReceiverLikeCount()) + 1));
                    feedAdapter.notifyItemChanged(position);
                    voteChallenge(result.getChallengeId(), "2", result.getReceiverId(), position);
                }
                break;


            case R.id.iv_overflow:
                // Challenge rows give menu type 1 when the user is the sender or the receiver, and
                // type 2 otherwise.
                if (myUserId.equalsIgnoreCase(mList.get(position).getSenderId()) || myUserId.equalsIgnoreCase(mList.get(position).getReceiverId())) {
                    initiatePopupWindow(view, position, 1);
                } else {
                    initiatePopupWindow(view, position, 2);
                }
                break;

            case R.id.iv_overflow_donation:
                // Donation rows give menu type 1 only when the user is the row's author.
                if (myUserId.equalsIgnoreCase(mList.get(position).getUserId())) {
                    initiatePopupWindow(view, position, 1);
                } else {
                    initiatePopupWindow(view, position, 2);
                }
                break;


            case R.id.tv_comment:
                // Started from the activity with REQ_CHALLENGE_COMMENT; the returned "position"
                // and "total_count" update this row's challenge comment count in onActivityResult.
                mActivity.startActivityForResult(new Intent(mActivity, CommentsActivity.class)
                                .putExtra("position", position)
                                .putExtra("challenge_id", "" + result.getChallengeId()),
                        REQ_CHALLENGE_COMMENT);
                break;


            case R.id.iv_comment:
            case R.id.rl_comment:
                // The comment icon and the comment area open the same screen for the donation, and
                // its result updates the donation comment count.
                mActivity.startActivityForResult(new Intent(mActivity, CommentsActivity.class)
                                .putExtra("position", position)
                                .putExtra(AppConstant.DONATION_ID, "" + result.getDonationId()),
                        REQ_DONATION_COMMENT);
                break;

            case R.id.rl_donate_amount:
                // Opens the list screen for this donation with type 2; nothing comes back from it.
                mActivity.startActivity(new Intent(mActivity, VoterUserActivity.class)
                        .putExtra(AppConstant.DONATION_ID, "" + mList.get(position).getDonationId())
                        .putExtra("type", 2));
                break;


            case R.id.btn_pledge_donation:
                // The main action button behaves according to getIsAction: 2, 0, 3, 4, 7, 9, 5, 6
                // and -1 each take their own branch below, and any other value does nothing.
                if (result.getIsAction() == 2) {
                    showDialogForDonationToAnyOne(result);
                } else if (result.getIsAction() == 0) {

                    // With action 0 the acceptance flag picks the step: "0" opens the accept
                    // screen, "1" opens the completion screen through the host, and any other
                    // value does nothing.
                    if (result.getIsAccept().equals("0")) {
                        Intent intent = new Intent(mActivity, AcceptBetActivity.class);
                        intent.putExtra("subjectId", mList.get(position).getChallengeId());
                        // Started from the activity with request code 1; the host hands the
                        // result on to this fragment.
                        mActivity.startActivityForResult(intent, 1);
                    } else if (result.getIsAccept().equals("1")) {
                        // Only the home and feed screen hosts can open the completion screen; from
                        // a profile host nothing happens.
                        if (mActivity != null && mActivity instanceof HomeActivity) {
                            ((HomeActivity) mActivity).openCompleteChallengeActivity(result, position);
                        } else if (mActivity != null && mActivity instanceof MyFeedsActivity) {
                            ((MyFeedsActivity) mActivity).openCompleteChallengeActivity(result, position);
                        }
                    }
                } else if (result.getIsAction() == 3) {
                    // Action 3 pays to the sender's NGO and action 4, below, to the receiver's,
                    // both through the host's payment dialog with the challenge id attached.
                    Bundle raw1 = new Bundle();
                    raw1.putString("ngo_id", "" + result.getSenderNgoId());
                    raw1.putString("ngo_name", "" + result.getSenderNgoName());
                    raw1.putString("challenge_id", "" + result.getChallengeId());
                    raw1.putString("userId", "" + result.getUserId());

                    if (mActivity instanceof HomeActivity) {
                        ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, raw1);
                    } else if (mActivity instanceof OtherUserProfileActivity) {
                        ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, raw1);
                    } else if (mActivity instanceof MyFeedsActivity) {
                        ((MyFeedsActivity) mActivity).openDialogeForEnterPayment(mActivity, raw1);
                    }

                } else if (result.getIsAction() == 4) {
                    Bundle raw2 = new Bundle();
                    raw2.putString("ngo_id", "" + result.getReceiverNgoId());
                    raw2.putString("ngo_name", "" + result.getReceiverNgoName());
                    raw2.putString("challenge_id", "" + result.getChallengeId());
                    raw2.putString("userId", "" + result.getUserId());

                    if (mActivity instanceof HomeActivity) {
                        ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, raw2);
                    } else if (mActivity instanceof OtherUserProfileActivity) {
                        ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, raw2);
                    } else if (mActivity instanceof MyFeedsActivity) {
                        ((MyFeedsActivity) mActivity).openDialogeForEnterPayment(mActivity, raw2);
                    }

                } else if (result.getIsAction() == 7) {

                    Bundle raw3 = new Bundle();
                    // Half payments charge half the challenge amount, formatted by whether the
                    // amount is even.
                    if (result.isHalfPayment()) {
                        String challAmt = result.getChallengeAmount();
                        String strHalfAmt = "";
                        // An even amount halves to a whole number: "10" gives 5.0, formatted
                        // "%.0f" as "5".
                        if ((Double.parseDouble(result.getChallengeAmount().trim()) % 2) == 0) {
                            strHalfAmt = String.format("%.0f", Float.valueOf(challAmt) / 2);
                        } else {
                            strHalfAmt = String.format("%.2f", Float.valueOf(challAmt) / 2);
                        }

                        // The whole part of the half decides the minimum: "1" halves to 0.5,
                        // truncated to 0, so the amount sent is "$1" and not "$0.50".
                        int amount = (int) (Double.parseDouble(result.getChallengeAmount().trim()) / 2);
                        raw3.putString("donation_amount", "$" + (amount <= 0 ? "1" : strHalfAmt));
                    } else {
                        raw3.putString("donation_amount", "$" + result.getChallengeAmount());
                    }
                    // Both privacy flags are always true for this payment, and the default NGO is
                    // the sender's.
                    raw3.putBoolean("donation_privacy", true);
                    raw3.putBoolean("donation_amount_privacy", true);

                    raw3.putString("receiver_ngo_name", "" + result.getReceiverNgoName());
                    raw3.putString("challenge_id", "" + result.getChallengeId());
                    raw3.putString("receiver_ngo_id", "" + result.getReceiverNgoId());
                    raw3.putString("userId", "" + result.getSenderId());

                    raw3.putString("receiver_id", "" + result.getReceiverId());
                    raw3.putString("sender_name", "" + result.getSenderName());
                    raw3.putString("receiver_name", "" + result.getReceiverName());

                    raw3.putString("ngo_name", "" + result.getSenderNgoName());
                    raw3.putString("ngo_id", "" + result.getSenderNgoId());

                    // A half payment always goes to the host's payment dialog with "is_half" set,
                    // before the donate check below is reached.
                    if (result.isHalfPayment()) {
                        raw3.putString("is_half", "1");

                        if (mActivity instanceof HomeActivity) {
                            ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                        } else if (mActivity instanceof OtherUserProfileActivity) {
                            ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                        } else if (mActivity instanceof MyFeedsActivity) {
                            ((MyFeedsActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                        }
                        return;
                    }

                    // When the challenge is not yet donated ("0"), the winner's side picks the
                    // NGO, overwriting the sender defaults set above, and the payment screen is
                    // started from the activity with request code 2121.
                    if (result.getIsChallengeDonate().equalsIgnoreCase("0")) {
                        // A receiver win, or anything else that does not make isSenderWinner true,
                        // sends the payment to the receiver's NGO.
                        if (result.isSenderWinner()) {
                            raw3.putString("ngo_name", "" + result.getSenderNgoName());
                            raw3.putString("ngo_id", "" + result.getSenderNgoId());
                        } else {
                            raw3.putString("ngo_name", "" + result.getReceiverNgoName());
                            raw3.putString("ngo_id", "" + result.getReceiverNgoId());
                        }
                        mActivity.startActivityForResult(new Intent(mActivity
                                , DonatePaymentActivity.class).putExtras(raw3), 2121);
                        return;
                    }

                    // Reached only for a full payment on a challenge that is already donated; the
                    // bundle keeps the sender's NGO.
                    if (mActivity instanceof HomeActivity) {
                        ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                    } else if (mActivity instanceof OtherUserProfileActivity) {
                        ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                    } else if (mActivity instanceof MyFeedsActivity) {
                        ((MyFeedsActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                    }
                } else if (result.getIsAction() == 9) {
                    // Action 9 uses the same halving rules as action 7, but the main NGO and the
                    // paying user are the receiver's, and the sender's NGO travels under separate
                    // "sender_" keys.
                    Bundle raw3 = new Bundle();
                    if (result.isHalfPayment()) {
                        String challAmt = result.getChallengeAmount();
                        String strHalfAmt = "";
                        if ((Double.parseDouble(result.getChallengeAmount().trim()) % 2) == 0) {
                            strHalfAmt = String.format("%.0f", Float.valueOf(challAmt) / 2);
                        } else {
                            strHalfAmt = String.format("%.2f", Float.valueOf(challAmt) / 2);
                        }

                        int amount = (int) (Double.parseDouble(result.getChallengeAmount().trim()) / 2);
                        raw3.putString("donation_amount", "$" + (amount <= 0 ? "1" : strHalfAmt));
                    } else {
                        raw3.putString("donation_amount", "$" + result.getChallengeAmount());
                    }
                    raw3.putBoolean("donation_privacy", true);
                    raw3.putBoolean("donation_amount_privacy", true);
                    raw3.putString("ngo_name", "" + result.getReceiverNgoName());
                    raw3.putString("sender_ngo_name", "" + result.getSenderNgoName());
                    raw3.putString("challenge_id", "" + result.getChallengeId());
                    raw3.putString("ngo_id", "" + result.getReceiverNgoId());
                    raw3.putString("sender_ngo_id", "" + result.getSenderNgoId());
                    raw3.putString("userId", "" + result.getReceiverId());

                    raw3.putString("sender_name", "" + result.getSenderName());
                    raw3.putString("receiver_name", "" + result.getReceiverName());

                    if (result.isHalfPayment()) {
                        raw3.putString("is_half", "1");
                        if (mActivity instanceof HomeActivity) {
                            ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                        } else if (mActivity instanceof OtherUserProfileActivity) {
                            ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                        } else if (mActivity instanceof MyFeedsActivity) {
                            ((MyFeedsActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                        }
                        return;
                    }

                    // Unlike action 7 there is no winner check here: an undonated challenge goes
                    // to the payment screen with the receiver's NGO.
                    if (result.getIsChallengeDonate().equalsIgnoreCase("0")) {
                        Intent intent = new Intent(mActivity, DonatePaymentActivity.class);
                        intent.putExtras(raw3);
                        mActivity.startActivityForResult(intent, 2121);
                        return;
                    }

                    if (mActivity instanceof HomeActivity) {
                        ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                    } else if (mActivity instanceof OtherUserProfileActivity) {
                        ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                    } else if (mActivity instanceof MyFeedsActivity) {
                        ((MyFeedsActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                    }
                } else if (result.getIsAction() == 5) {
                    // Action 5 opens the pledge screen with both sides' ids, names and NGOs; its
                    // result is matched back to the row by "position".
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("sender_ngo_id", "" + result.getSenderNgoId());
                    bundle1.putString("sender_ngo_name", "" + result.getSenderNgoName());
                    bundle1.putString("receiver_ngo_id", "" + result.getReceiverNgoId());
                    bundle1.putString("receiver_ngo_name", "" + result.getReceiverNgoName());

                    // This writes "sender_ngo_name" again with the same value, so the bundle has
                    // the same contents with or without it.
                    bundle1.putString("sender_ngo_name", "" + result.getSenderNgoName());
                    bundle1.putString("ngo_name", "" + result.getNgoName());
                    bundle1.putString("sender_id", "" + result.getSenderId());

                    bundle1.putString("receiver_id", "" + result.getReceiverId());
                    bundle1.putString("receiver_name", "" + result.getReceiverName());
                    bundle1.putString("sender_name", "" + result.getSenderName());

                    // The challenge id is stored as returned, without the "" prefix used
                    // elsewhere, so a null id stays null in the bundle.
                    bundle1.putString("challenge_id", result.getChallengeId());
                    bundle1.putInt("position", position);
                    // The bundle is wrapped under "intent_extra", the same key onActivityResult
                    // reads the pledge result from.
                    Intent intent = new Intent(mActivity, PledgeDonationActivity.class);
                    intent.putExtra("intent_extra", bundle1);
                    mActivity.startActivityForResult(intent, REQ_PLEDGE_DONATION);
                } else if (result.getIsAction() == 6) {
                    // Action 6 goes straight to the completion screen without checking the
                    // acceptance flag.
                    if (mActivity != null && mActivity instanceof HomeActivity) {
                        ((HomeActivity) mActivity).openCompleteChallengeActivity(result, position);
                    } else if (mActivity != null && mActivity instanceof MyFeedsActivity) {
                        ((MyFeedsActivity) mActivity).openCompleteChallengeActivity(result, position);
                    }
                } else if (result.getIsAction() == -1) {
                    // Action -1 builds the same bundle and follows the same three routes as action
                    // 7: a half payment, an undonated challenge with the winner's NGO, or an
                    // already donated challenge.
                    Bundle raw3 = new Bundle();
                    if (result.isHalfPayment()) {
                        String challAmt = result.getChallengeAmount();
                        String strHalfAmt = "";
                        if ((Double.parseDouble(result.getChallengeAmount().trim()) % 2) == 0) {
                            strHalfAmt = String.format("%.0f", Float.valueOf(challAmt) / 2);
                        } else {
                            strHalfAmt = String.format("%.2f", Float.valueOf(challAmt) / 2);
                        }

                        int amount = (int) (Double.parseDouble(result.getChallengeAmount().trim()) / 2);
                        raw3.putString("donation_amount", "$" + (amount <= 0 ? "1" : strHalfAmt));
                    } else {
                        raw3.putString("donation_amount", "$" + result.getChallengeAmount());
                    }
                    raw3.putBoolean("donation_privacy", true);
                    raw3.putBoolean("donation_amount_privacy", true);

                    raw3.putString("receiver_ngo_name", "" + result.getReceiverNgoName());
                    raw3.putString("challenge_id", "" + result.getChallengeId());
                    raw3.putString("receiver_ngo_id", "" + result.getReceiverNgoId());
                    raw3.putString("userId", "" + result.getSenderId());

                    raw3.putString("receiver_id", "" + result.getReceiverId());
                    raw3.putString("sender_name", "" + result.getSenderName());
                    raw3.putString("receiver_name", "" + result.getReceiverName());

                    raw3.putString("ngo_name", "" + result.getSenderNgoName());
                    raw3.putString("ngo_id", "" + result.getSenderNgoId());

                    if (result.isHalfPayment()) {
                        raw3.putString("is_half", "1");

                        if (mActivity instanceof HomeActivity) {
                            ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                        } else if (mActivity instanceof OtherUserProfileActivity) {
                            ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                        } else if (mActivity instanceof MyFeedsActivity) {
                            ((MyFeedsActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                        }
                        return;
                    }

                    if (result.getIsChallengeDonate().equalsIgnoreCase("0")) {
                        if (result.isSenderWinner()) {
                            raw3.putString("ngo_name", "" + result.getSenderNgoName());
                            raw3.putString("ngo_id", "" + result.getSenderNgoId());
                        } else {
                            raw3.putString("ngo_name", "" + result.getReceiverNgoName());
                            raw3.putString("ngo_id", "" + result.getReceiverNgoId());
                        }
                        mActivity.startActivityForResult(new Intent(mActivity
                                , DonatePaymentActivity.class).putExtras(raw3), 2121);
                        return;
                    }

                    if (mActivity instanceof HomeActivity) {
                        ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                    } else if (mActivity instanceof OtherUserProfileActivity) {
                        ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                    } else if (mActivity instanceof MyFeedsActivity) {
                        ((MyFeedsActivity) mActivity).openDialogeForEnterPayment(mActivity, raw3);
                    }
                }
                break;
        }
    }


    /**
     * Type 1 inflates the share menu and any other type the options menu; the click handler below
     * handles the share and report ids, whichever menu they come from.
     */
    private void initiatePopupWindow(View view, final int position, int type) {
        Context wrapper = new ContextThemeWrapper(mActivity, R.style.MyPopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, view);
        if (type == 1) {
            popup.getMenuInflater().inflate(R.menu.menu_share, popup.getMenu());
        } else {
            popup.getMenuInflater().inflate(R.menu.menu_my_options, popup.getMenu());
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.share:

                        final BranchUniversalObject buo = new BranchUniversalObject();
                        // Donation rows (type "2") put the donation id under "ngo_id" in the link
                        // metadata, and challenge rows (type "1") the challenge id under
                        // "subjectId"; other types get no metadata.
                        if (mList.get(position).getType().equalsIgnoreCase("2")) {
                            String revID = mList.get(position).getDonationId().toString();
                            ContentMetadata cm = new ContentMetadata().addCustomMetadata("ngo_id", revID);
                            buo.setContentMetadata(cm);
                        } else if (mList.get(position).getType().equalsIgnoreCase("1")) {
                            String revID = mList.get(position).getChallengeId().toString();
                            ContentMetadata cm = new ContentMetadata().addCustomMetadata("subjectId", revID);
                            buo.setContentMetadata(cm);
                        }

                        LinkProperties lp = new LinkProperties();
                        // Link creation is asynchronous. The row is captured when the menu item
                        // is tapped, and used when the link arrives.
                        final Result sharedRow = mList.get(position);
                        // The link arrives later, so the listener works with sharedRow rather than
                        // reading mList again by position.
                        buo.generateShortUrl(mActivity, lp, new Branch.BranchLinkCreateListener() {
                            @Override
                            public void onLinkCreate(String url, BranchError error) {
                                // The callback can come after the fragment has left its activity,
                                // and getString and startActivity below need it attached.
                                if (!isAdded()) {
                                    return;
                                }
                                if (error == null) {

                                    // Rows that are neither type share an empty message that still
                                    // goes through the chooser.
                                    String msgToShare = "";
                                    if (sharedRow.getType().equalsIgnoreCase("2")) {
                                        msgToShare = sharedRow.getFullName() + " donated to "
                                                + sharedRow.getNgoName() + ". Go to the Raldelin app to view the donation. "
                                                + url;
                                    } else if (sharedRow.getType().equalsIgnoreCase("1")) {
                                        msgToShare = sharedRow.getSenderName() + " challenged "
                                                + sharedRow.getReceiverName() + " for $"
                                                + sharedRow.getChallengeAmount() + ": "
                                                + sharedRow.getChallengeQuestion() + ". Go to the Raldelin app to view the donation. "
                                                + url;
                                    }
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SEND);
                                    intent.putExtra(Intent.EXTRA_TEXT, msgToShare);
                                    intent.setType("text/plain");
                                    // The system chooser lets the user pick the app that receives
                                    // the plain-text message.
                                    startActivity(Intent.createChooser(intent, getString(R.string.share)));
                                } else {
                                    // On a link error nothing is shown to the user; the message is
                                    // only logged.
                                    Log.e("Branch error", error.getMessage());
                                }
                            }
                        });

                        popup.dismiss();
                        break;

                    case R.id.report:
                        // Challenge rows report the challenge and its sender, and donation rows
                        // the donation and its author; this fragment is passed as the listener for
                        // the dialog's request.
                        if (mList.get(position).getType().equalsIgnoreCase("1")) {
                            AppUtils.openReportDialog(mActivity, MyFeedFragment.this, null,
                                    mList.get(position).getChallengeId(),
                                    mList.get(position).getSenderId(),
                                    mList.get(position).getType(), "1",
                                    "", "", "");

                        } else if (mList.get(position).getType().equalsIgnoreCase("2")) {
                            AppUtils.openReportDialog(mActivity, MyFeedFragment.this, null,
                                    mList.get(position).getDonationId(),
                                    mList.get(position).getUserId(),
                                    mList.get(position).getType(), "1",
                                    "", "", "");
                        }
                        popup.dismiss();
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Asks which side's NGO should receive the payment and then hands the choice to the host's
     * payment dialog.
     */
    public void showDialogForDonationToAnyOne(final Result result) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View childView = getLayoutInflater().inflate(R.layout.dialog_challenge_donation, null);
        builder.setView(childView);
        final AlertDialog alertDialog = builder.create();
        // Tapping outside does not close the dialog; only Cancel or OK does.
        alertDialog.setCanceledOnTouchOutside(false);

        RadioButton btnRadio1 = (RadioButton) childView.findViewById(R.id.radio1);
        RadioButton btnRadio2 = (RadioButton) childView.findViewById(R.id.radio2);
        final RadioGroup radioGroup = (RadioGroup) childView.findViewById(R.id.radio_group);

        final TextView tvNgoName = (TextView) childView.findViewById(R.id.tv_ngo_name);

        // The first radio button is the sender and the second the receiver; the NGO label starts
        // with the sender's NGO.
        if (result != null) {
            btnRadio1.setText(result.getSenderName());
            btnRadio2.setText(result.getReceiverName());
            tvNgoName.setText(result.getSenderNgoName());

        }

        // Keeps the NGO label in step with the selected side.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
                    case R.id.radio1:

                        if (((RadioButton) radioGroup.findViewById(checkId)).isChecked()) {
                            tvNgoName.setText(result.getSenderNgoName());
                        }

                        break;

                    case R.id.radio2:
                        if (((RadioButton) radioGroup.findViewById(checkId)).isChecked()) {
                            tvNgoName.setText(result.getReceiverNgoName());
                        }
                        break;
                }
            }
        });
        childView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Any state other than the second radio button being checked, including no selection,
        // sends the sender's NGO; the user id is the row's user either way.
        childView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The NGO sent here comes from the radio selection.
                Bundle raw2 = new Bundle();

                if (result != null) {
                    if (radioGroup.getCheckedRadioButtonId() != R.id.radio2) {
                        raw2.putString("ngo_id", "" + result.getSenderNgoId());
                        raw2.putString("ngo_name", "" + result.getSenderNgoName());
                        raw2.putString("userId", "" + result.getUserId());
                    } else {
                        raw2.putString("ngo_id", "" + result.getReceiverNgoId());
                        raw2.putString("ngo_name", "" + result.getReceiverNgoName());
                        raw2.putString("userId", "" + result.getUserId());
                    }
                }

                if (result != null) {
                    raw2.putString("challenge_id", "" + result.getChallengeId());
                }

                if (mActivity instanceof HomeActivity) {
                    ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, raw2);
                } else if (mActivity instanceof OtherUserProfileActivity) {
                    ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, raw2);
                } else if (mActivity instanceof MyFeedsActivity) {
                    ((MyFeedsActivity) mActivity).openDialogeForEnterPayment(mActivity, raw2);
                }

                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }


    // get feeds list API
    private void getFeedsListApi() {
        // Without a connection the request is not made and the pull spinner is stopped, but swipe
        // keeps its value, so the next successful feed reply still clears the list.
        if (AppUtils.isInternetAvailable(mActivity)) {
            // During a pull-to-refresh the swipe spinner is the only indicator; otherwise the
            // first page shows the full-screen loader and later pages the bottom progress bar.
            if (swipe == -1) {
                if (nextCount == 0) {
                    pbLoader.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            HashMap<String, String> params = new HashMap<>();
            // A new service is created for each call, carrying the stored access token.
            ApiInterface apiService = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));

            // The first page sends an empty "next_count"; later pages send the cursor from the
            // last reply, such as "20".
            params.put("next_count", nextCount == 0 ? "" : nextCount + "");

            // The home host asks for feedType "2" and the feed screen for "3"; a profile host
            // sends no feed type.
            if (mActivity instanceof HomeActivity) {
                params.put("feedType", "2");
            } else if (mActivity instanceof MyFeedsActivity) {
                params.put("feedType", "3");
            }

            // On a profile host the feed belongs to the given user; when none was given, the
            // signed-in user's id is used and kept in userId for later pages.
            if (mActivity instanceof OtherUserProfileActivity) {
                if (userId.equalsIgnoreCase("")) {
                    userId = AppSharedPreference.getInstance().getString(mActivity, "user_id");
                    params.put("userId", userId);
                } else {
                    params.put("userId", userId);
                }
            }

            Call<ResponseBody> call = apiService.getFeedList(params);
            // The reply comes back to onSuccess, onError or onFailure tagged with REQUEST_CODE.
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
            swipeRefresh.setRefreshing(false);
        }
    }

    // vote challenge api
    private void voteChallenge(String challengeId, String type, String toUserId, int pos) {
        // Without a connection the vote is not sent, while the count already shown in the row
        // stays increased.
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> params = new HashMap<>();
            ApiInterface apiService = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));

            params.put("challenge_id", challengeId);
            params.put("type", type);
            params.put("to_user_id", toUserId);

            // Row position and vote type travel with the request and are handed back in the
            // callback bundle.
            Bundle bundle = new Bundle();
            bundle.putInt("position", pos);
            bundle.putString("type", type);

            Call<ResponseBody> observable = apiService.challengeVote(params);
            ApiCall.getInstance().hitService(mActivity, observable, this, REQUEST_VOTE_CHALLENGE, bundle);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Hides both loaders on every reply, then handles it by the request code it was started with;
     * nothing runs once the fragment is detached.
     */
    @Override
    public void onSuccess(int status_code, String response, int request_code, Bundle bundle) throws IOException {
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            AppUtils.hideKeyboard(mActivity);
            switch (request_code) {
                case REQUEST_CODE:
                    // A pending refresh clears the old rows only now that a reply has arrived, so
                    // the list stays filled while the refresh is loading.
                    if (swipe == 1) {
                        mList.clear();
                        feedAdapter.notifyDataSetChanged();
                        swipeRefresh.setRefreshing(false);
                        swipe = -1;
                    }

                    // Set before parsing, so paging reopens even when the reply is null or not a
                    // 200 code.
                    isServiceComplete = true;
                    if (response != null) {
                        FeedModel feedModel = new ObjectMapper().readValue(response, FeedModel.class);
                        // Only code 200 moves the cursor and adds rows; any other code,
                        // unauthorized included, just shows the server's message.
                        if (feedModel.getCode() == 200) {
                            // Taking the server's cursor is what ends paging: a value of -1 makes
                            // the scroll listener stop asking.
                            nextCount = feedModel.getNextCount();
                            mList.addAll(feedModel.getResult());
                            // The no-data text decides by the whole list, so an empty later page
                            // leaves earlier rows and hides nothing.
                            if (mList.size() > 0) {
                                tvNoData.setVisibility(View.GONE);
                                feedAdapter.notifyDataSetChanged();
                            } else {
                                tvNoData.setVisibility(View.VISIBLE);
                                tvNoData.setText(getString(R.string.no_feed_found));
                            }
                        } else if (feedModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                            AppUtils.showSnackBar(rlMain, mActivity, feedModel.getMsg());
                        } else {
                            AppUtils.showSnackBar(rlMain, mActivity, feedModel.getMsg());
                        }
                    }
                    break;

                case REQUEST_VOTE_CHALLENGE:
                    if (response != null) {
                        ResponseModel model = new ObjectMapper().readValue(response, ResponseModel.class);
                        // Only an unauthorized reply is acted on: the message is shown and the
                        // session is handed to AppUtils.unAuthorizedUser.
                        if (model.getCode() == AppConstant.UNAUTHORIZED_USER) {
                            AppUtils.showSnackBar(rlMain, mActivity, model.getMsg());
                            AppUtils.unAuthorizedUser(mActivity);
                        }
                    }
                    break;

                // Request code 0 is not used by either call made here; its reply is read as JSON
                // and its "msg" field shown as a toast, and a reply without that field is only
                // logged.
                case 0:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        AppUtils.showToast(mActivity, msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    /**
     * Clears both indicators and shows the server's error text; tvNoData's text changes, but
     * whether it is visible is not touched.
     */
    @Override
    public void onError(String error, int request_code) {
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            tvNoData.setText(getString(R.string.please_try_again));
            swipeRefresh.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            AppUtils.hideKeyboard(mActivity);
            // Paging is re-enabled here when the failed call was the feed request.
            if (request_code == REQUEST_CODE) {
                isServiceComplete = true;
            }
            // A null error shows no snackbar; paging for a feed request was already reopened
            // above.
            if (error != null) {
                AppUtils.showSnackBar(rlMain, mActivity, error);
            } else {
                if (request_code == REQUEST_CODE) {
                    isServiceComplete = true;
                }
            }
        }
    }

    /**
     * Failures carry no request code, so paging is reopened for any failed call, a vote included.
     */
    @Override
    public void onFailure(Throwable t) {
        if (isAdded()) {
            isServiceComplete = true;
            pbLoader.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            tvNoData.setText(getString(R.string.please_try_again));
            AppUtils.hideKeyboard(mActivity);
            AppUtils.showSnackBar(rlMain, mActivity, getString(R.string.please_try_again));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every handled result reads extras, so a result without data is ignored, even RESULT_OK.
        if (data == null) {
            return;
        }
        // Results for screens started from the activity arrive here only when the host passes them
        // on; each case finds its row through a returned position, with 0 when it is missing.
        switch (requestCode) {

            case REQ_PLEDGE_DONATION:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle1 = data.getBundleExtra("intent_extra");
                    if (bundle1 != null) {
                        // status true adds the pledge to the sender's total and false adds it to
                        // the receiver's. Example: "10" plus a pledge of "5" is stored as "15.0".
                        // If the current total is empty, the pledge alone is stored.
                        int pos = bundle1.getInt("position", 0);
                        // Existing pledge text is parsed and added to, so both it and
                        // "pledge_amount" must be numeric strings.
                        Result result = mList.get(pos);
                        if (bundle1.getBoolean("status", false)) {
                            result.setSenderPladgeAmount("" + (!(TextUtils.isEmpty(result.getSenderPladgeAmount()))
                                    ? (Double.parseDouble(bundle1.getString("pledge_amount")) + Double.parseDouble(result.getSenderPladgeAmount())) : Double.parseDouble(bundle1.getString("pledge_amount"))));
                        } else {
                            result.setReceiverPladgeAmount("" + (!(TextUtils.isEmpty(result.getReceiverPladgeAmount()))
                                    ? (Double.parseDouble(bundle1.getString("pledge_amount")) + Double.parseDouble(result.getReceiverPladgeAmount())) : Double.parseDouble(bundle1.getString("pledge_amount"))));
                        }
                        feedAdapter.notifyItemChanged(pos);
                    }
                }
                break;

            // Results under request code 223 copy the returned completion, winner, draw and
            // acceptance fields onto the row, then redraw only that row.
            case 223:
                if (resultCode == Activity.RESULT_OK) {
                    int pos = data.getIntExtra("position", 0);

                    String sender_id = data.getStringExtra("sender_id");
                    String receiver_id = data.getStringExtra("receiver_id");
                    String senderWinnerId = data.getStringExtra("sender_winner_id");
                    String receiverWinnerId = data.getStringExtra("receiver_winner_id");
                    String compltedBySender = data.getStringExtra("complete_by_sender");
                    String compltedByReceiver = data.getStringExtra("complete_by_receiver");
                    String isAccept = data.getStringExtra("is_accept");
                    String receiverIsDraw = data.getStringExtra("receiver_is_draw");
                    String senderIsDraw = data.getStringExtra("sender_is_draw");

                    // Each extra is written as returned; a missing extra sets the field to null.
                    mList.get(pos).setSenderId(sender_id);
                    mList.get(pos).setReceiverIsDraw(receiverIsDraw);
                    mList.get(pos).setSenderIsDraw(senderIsDraw);
                    mList.get(pos).setReceiverWinnerId(receiverWinnerId);
                    mList.get(pos).setSenderWinnerId(senderWinnerId);
                    mList.get(pos).setReceiverId(receiver_id);
                    mList.get(pos).setCompletedByReceiver(compltedByReceiver);
                    mList.get(pos).setCompletedBySender(compltedBySender);
                    mList.get(pos).setIsAccept(isAccept);

                    feedAdapter.notifyItemChanged(pos);
                }
                break;

            case 1:
                // An accepted or rejected challenge: the feed is loaded again to show it.
                if (resultCode == Activity.RESULT_OK) {
                    onRefresh();
                }
                break;

            case REQ_CHALLENGE_COMMENT:
                // The comment screens return the row position and the new total, which replaces
                // the stored count; a missing total sets it to "0".
                int pos = data.getIntExtra("position", 0);
                int totalCount = data.getIntExtra("total_count", 0);
                mList.get(pos).setChallengeCommentCount("" + totalCount);
                feedAdapter.notifyItemChanged(pos);

                break;

            case REQ_DONATION_COMMENT:
                int pos1 = data.getIntExtra("position", 0);
                int totalCount1 = data.getIntExtra("total_count", 0);
                mList.get(pos1).setDonationCommentCount("" + totalCount1);
                feedAdapter.notifyItemChanged(pos1);
                break;
        }
    }

    /**
     * The broadcast receiver is registered when the fragment becomes visible, and the dot is shown
     * again from the stored count.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerBroadcast();
        showNotificationDot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // On leaving, the home screen's dot is hidden and the receiver is removed, so broadcasts
        // are only handled between resume and stop.
        if (mActivity instanceof HomeActivity) {
            ((HomeActivity) mActivity).ivNotificationDot.setVisibility(View.GONE);
        }
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(notificationBroadcast);
    }

    private void registerBroadcast() {
        // Listens on the local broadcast action "broadCast" only, which does not reach other apps.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(notificationBroadcast,
                new IntentFilter("broadCast"));
    }

    /**
     * Any matching broadcast just re-reads the stored count through showNotificationDot.
     */
    private BroadcastReceiver notificationBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNotificationDot();
        }
    };

    /**
     * Pull-to-refresh and a successful accept or reject both come here: the cursor is reset to the
     * first page and swipe set to 1 so the reply replaces the list.
     */
    @Override
    public void onRefresh() {
        swipe = 1;
        nextCount = 0;
        getFeedsListApi();
        // Scrolls to the top at once, while the old rows are still shown, since the list is only
        // cleared when the reply arrives.
        rvFeeds.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding; the bound view fields should not be used after this until
        // onCreateView binds again.
        unbinder.unbind();
    }

}
