/*
 * Shows a paged feed of challenge and donation rows and turns taps on those rows into votes,
 * comments, shares, reports and payment or pledge screens. onCreateView builds the list and
 * adapter and asks for the first page. The scroll listener and pull-to-refresh ask for more, and
 * every network answer comes back through onSuccess, onError or onFailure, keyed by request code.
 * nextCount, isServiceComplete and swipe are shared by these paths: they hold the server's page
 * cursor, let one page request run at a time, and mark when the list must be cleared. Screens
 * started for a result report back through onActivityResult, which patches a single row by its
 * position.
 */
package com.raldelin.fragment.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
 * Serves as its own network callback, row click callback and pull-to-refresh callback, so all
 * three streams read and change the same mList and feedAdapter on the main thread.
 */
public class AllFeedFragment extends Fragment implements NetworkListener, RecyclerItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These views are bound by ButterKnife in onCreateView and released in onDestroyView, so they
     * may only be touched between those two calls.
     */
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.rv_feeds)
    RecyclerView rvFeeds;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.pb_loader)
    FrameLayout pbLoader;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    /**
     * Tags feed page requests so onSuccess and onError can tell them apart from vote requests sent
     * through the same listener.
     */
    private static final int REQUEST_CODE = 101;
    /**
     * Tags vote requests; the vote response handler uses the bundle sent with it to undo a
     * rejected vote.
     */
    private static final int REQUEST_VOTE_CHALLENGE = 201;
    /**
     * Used by both comment entry points on donation rows; onActivityResult then updates the
     * donation comment count at the returned position.
     */
    private static final int REQ_DONATION_COMMENT = 301;
    /**
     * Used by the challenge comment link; onActivityResult updates the challenge comment count at
     * the returned position.
     */
    private static final int REQ_CHALLENGE_COMMENT = 401;
    /**
     * Used when opening the pledge screen; onActivityResult reads the pledge back from the
     * "intent_extra" bundle.
     */
    private static final int REQ_PLEDGE_DONATION = 501;

    /**
     * Captured in onCreate and used as the context for every request, dialog and screen launch,
     * and for casting to the host activity types.
     */
    private Activity mActivity;
    /**
     * nextCount is 0 for the first page, which is sent to the server as an empty string, and -1
     * stops further paging; any other value is the cursor the server returned. swipe is 1 from a
     * pull-to-refresh until its answer arrives and -1 otherwise.
     */
    private int nextCount = 0, swipe = -1;
    /**
     * Gate for the scroll listener: it must be true before another page is requested, and is
     * cleared before each scroll-triggered request. It is set true again by a feed success, by any
     * failure, and by an error with no message on a feed request.
     */
    private boolean isServiceComplete = false;
    /**
     * Wraps the same mList object, so any change to mList has to be followed by a notify call for
     * the rows to redraw.
     */
    private FeedAdapter feedAdapter;
    /**
     * Row positions passed to the click handlers, to the popup menu and back through
     * onActivityResult all index into this list.
     */
    private ArrayList<Result> mList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * myUserId is the logged-in user read from preferences and compared with row owners to choose
     * the overflow menu. userId is the profile whose feed is shown, "" meaning none was passed.
     */
    private String myUserId, userId = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Stored here, before onCreateView runs, so the first feed request can already use it as
        // its context.
        mActivity = getActivity();


        myUserId = AppSharedPreference.getInstance().getString(mActivity, "user_id");


        // Arguments are optional; without them userId stays "" and the feed request later falls
        // back to the logged-in user's id.
        if (getArguments() != null) {


            userId = getArguments().getString("other_user_id", "");
        }


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view starts from the first page with a fresh list and adapter, so coming back
        // to this screen reloads the feed from the top.
        View view = inflater.inflate(R.layout.fragment_all_feed, container, false);
        unbinder = ButterKnife.bind(this, view);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);

        // Reset here because the fragment instance can outlive its view, and a leftover cursor
        // would make the first request ask for a later page.
        nextCount = 0;
        setAdapter();

        addScrollListener();

        // swipe is -1 and nextCount is 0 here, so the request shows the full-screen loader rather
        // than the bottom progress bar.
        getFeedsListApi();

        return view;
    }

    /**
     * Reads the stored "notification_dot" count and, only when the host is HomeActivity with its
     * challenges panel GONE, shows the host's dot for any count above 0 and hides it otherwise.
     * Other hosts are left untouched.
     */
    public void showNotificationDot() {
        int dotVisibiliyStatus = AppSharedPreference.getInstance().getInt(mActivity, "notification_dot");
        if (mActivity != null && mActivity instanceof HomeActivity && ((HomeActivity) mActivity).rlChallenges.getVisibility() == View.GONE) {
            if (dotVisibiliyStatus > 0) {
                ((HomeActivity) mActivity).ivNotificationDot.setVisibility(View.VISIBLE);
            } else {
                ((HomeActivity) mActivity).ivNotificationDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives the RecyclerView a vertical LinearLayoutManager; the scroll listener reads that same
     * manager to decide when the end of the list is visible.
     */
    private void setAdapter() {
        mList = new ArrayList<>();
        feedAdapter = new FeedAdapter(mActivity, mList, this);
        rvFeeds.setAdapter(feedAdapter);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvFeeds.setLayoutManager(linearLayoutManager);
    }

    /**
     * Requests the next page on scroll once the last row is on screen, guarded so that only one
     * page request is in flight at a time.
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

                // Example: 5 rows on screen, the first visible at index 15, 20 rows in total gives
                // 5 + 15 = 20, which is at least 20, so the next page is asked for.
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                // load the next page once the end of the list is reached
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    // findFirstVisibleItemPosition returns -1 when no row is laid out, and an
                    // empty list would otherwise pass the end test as 0 + -1 >= 0 is false but 0 +
                    // 0 >= 0 is true, so this keeps empty layouts from paging.
                    if (pastVisibleItems >= 0) {

                        // The flag is cleared before the call so that further scroll events, which
                        // arrive many times per gesture, cannot start a second request before this
                        // one answers.
                        if (nextCount != -1 && isServiceComplete) {
                            isServiceComplete = false;
                            getFeedsListApi();
                        }
                    }
                }
            }
        });
    }


    /**
     * Dispatches on the id of the tapped child view; object is the Result for the row at position
     * and is cast without a check, so callers must pass a Result.
     */
    @Override
    public void onItemClicked(View v, int position, Object object) {

        Result model = (Result) object;
        switch (v.getId()) {
            // The row position travels with the intent so the returned comment total can be
            // written back to this row.
            case R.id.iv_comment:

                mActivity.startActivityForResult(new Intent(mActivity, CommentsActivity.class).putExtra("position", position)
                        .putExtra(AppConstant.DONATION_ID, "" + model.getDonationId()), REQ_DONATION_COMMENT);

                break;

            case R.id.rl_donate_amount:
                // Opens the voter list for this donation, with "type" set to 2.
                mActivity.startActivity(new Intent(mActivity, VoterUserActivity.class).putExtra(AppConstant.DONATION_ID, "" + mList.get(position).getDonationId()).putExtra("type", 2));

                break;

            case R.id.tv_comment:

                mActivity.startActivityForResult(new Intent(mActivity, CommentsActivity.class).putExtra(
                        "position", position).putExtra("challenge_id", "" + model.getChallengeId()),
                        REQ_CHALLENGE_COMMENT);

                break;

            // Challenge rows count as the user's own when the user is either the sender or the
            // receiver; own rows get the menu_share menu (type 1) and others get menu_my_options.
            case R.id.iv_overflow:
                if (myUserId.equalsIgnoreCase(mList.get(position).getSenderId()) || myUserId.equalsIgnoreCase(mList.get(position).getReceiverId())) {
                    initiatePopupWindow(v, position, 1);
                } else {
                    initiatePopupWindow(v, position, 2);
                }
                break;


            // Donation rows belong to getUserId, so only that user gets the menu_share menu here.
            case R.id.iv_overflow_donation:

                if (myUserId.equalsIgnoreCase(mList.get(position).getUserId())) {
                    initiatePopupWindow(v, position, 1);
                } else {
                    initiatePopupWindow(v, position, 2);
                }


                break;

            // The bundle is handed to the host's payment dialog; a host that is neither
            // HomeActivity nor OtherUserProfileActivity makes this tap do nothing.
            case R.id.btn_donation:

                Bundle bundle = new Bundle();
                bundle.putString("ngo_id", "" + model.getNgoId());
                bundle.putString("ngo_name", "" + model.getNgoName());
                bundle.putString("userId", "" + model.getUserId());
                bundle.putString(AppConstant.DONATION_ID, "" + model.getDonationId());
                if (mActivity instanceof HomeActivity) {
                    ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                } else if (mActivity instanceof OtherUserProfileActivity) {
                    ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                }

                break;

            // The action code decides the path: 2 asks which side to pay, 0 accepts or completes,
            // 3 and 4 pay the sender's or receiver's NGO, 7, 9 and -1 pay a challenge amount, 5
            // opens pledging and 6 completes. Any other code does nothing.
            case R.id.btn_pledge_donation:

                if (model.getIsAction() == 2) {
                    showDialogForDonationToAnyOne(model);

                } else if (model.getIsAction() == 0) {

                    // An unaccepted challenge ("0") opens the accept screen, while an accepted one
                    // ("1") opens completion, which only a HomeActivity host provides; other
                    // values do nothing.
                    if (model.getIsAccept().equals("0")) {

                        Intent intent = new Intent(mActivity, AcceptBetActivity.class);
                        intent.putExtra("subjectId", mList.get(position).getChallengeId());
                        // Started through the activity, like the other screens here, so the
                        // host hands the result to this fragment with request code 1.
                        mActivity.startActivityForResult(intent, 1);
                    } else if (model.getIsAccept().equals("1")) {

                        if (mActivity != null && mActivity instanceof HomeActivity) {
                            ((HomeActivity) mActivity).openCompleteChallengeActivity(model, position);
                        }
                    }


                } else if (model.getIsAction() == 3) {
                    // Code 3 pays the sender's NGO for this challenge through the host's payment
                    // dialog.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("ngo_id", "" + model.getSenderNgoId());
                    bundle1.putString("ngo_name", "" + model.getSenderNgoName());
                    bundle1.putString("challenge_id", "" + model.getChallengeId());
                    bundle1.putString("userId", "" + model.getUserId());


                    if (mActivity instanceof HomeActivity) {
                        ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle1);
                    } else if (mActivity instanceof OtherUserProfileActivity) {
                        ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle1);
                    }


                } else if (model.getIsAction() == 4) {
                    // Code 4 is the same as code 3 but pays the receiver's NGO.
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("ngo_id", "" + model.getReceiverNgoId());
                    bundle2.putString("ngo_name", "" + model.getReceiverNgoName());
                    bundle2.putString("challenge_id", "" + model.getChallengeId());
                    bundle2.putString("userId", "" + model.getUserId());


                    if (mActivity instanceof HomeActivity) {
                        ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle2);
                    } else if (mActivity instanceof OtherUserProfileActivity) {
                        ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle2);
                    }
                } else if (model.getIsAction() == 7) {
                    // Half amount example: "25" gives 12.5, formatted "12.50", and 25 is odd so it
                    // stays. "30" gives "15.00", then "15" because 30 is even. "1" gives (int) 0.5
                    // = 0, so the amount becomes "$1". The amount must parse as a number or
                    // valueOf throws.
                    Bundle bundle3 = new Bundle();

                    String strLongValue = "";
                    if (model.isHalfPayment()) {
                        Float floatValue = Float.valueOf(model.getChallengeAmount());

                        strLongValue = String.format("%.2f", floatValue / (float) 2);

                        if (Double.parseDouble(model.getChallengeAmount().trim()) % 2 == 0) {
                            strLongValue = String.format("%.0f", floatValue / (float) 2);
                        }


                        bundle3.putString("donation_amount", (int) (Double.parseDouble(model.getChallengeAmount().trim()) / 2) <= 0 ? ("$" + 1) : ("$" + strLongValue));
                    } else {
                        bundle3.putString("donation_amount", "$" + model.getChallengeAmount());
                    }

                    // Both privacy flags are always set true for this payment, and ngo_name and
                    // ngo_id start as the sender's NGO.
                    bundle3.putBoolean("donation_privacy", true);
                    bundle3.putBoolean("donation_amount_privacy", true);
                    bundle3.putString("receiver_ngo_name", "" + model.getReceiverNgoName());
                    bundle3.putString("challenge_id", "" + model.getChallengeId());
                    bundle3.putString("receiver_ngo_id", "" + model.getReceiverNgoId());
                    bundle3.putString("userId", "" + model.getSenderId());
                    bundle3.putString("receiver_id", "" + model.getReceiverId());
                    bundle3.putString("sender_name", "" + model.getSenderName());
                    bundle3.putString("receiver_name", "" + model.getReceiverName());
                    bundle3.putString("ngo_name", "" + model.getSenderNgoName());
                    bundle3.putString("ngo_id", "" + model.getSenderNgoId());


                    // A half payment always goes through the host's payment dialog with is_half
                    // set to "1", whatever the donate flag says.
                    if (model.isHalfPayment()) {
                        bundle3.putString("is_half", "1");
                        if (mActivity instanceof HomeActivity) {
                            ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle3);
                        } else if (mActivity instanceof OtherUserProfileActivity) {
                            ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle3);
                        }
                    } else {

                        // With no donation made yet ("0"), the full amount goes to
                        // DonatePaymentActivity, and the NGO is overwritten with the winner's: the
                        // sender's when isSenderWinner is true, the receiver's otherwise. Any
                        // other flag value opens the host's payment dialog instead.
                        if (model.getIsChallengeDonate().equalsIgnoreCase("0")) {

                            if (model.isSenderWinner()) {

                                bundle3.putString("ngo_name", "" + model.getSenderNgoName());
                                bundle3.putString("ngo_id", "" + model.getSenderNgoId());
                            } else {
                                bundle3.putString("ngo_name", "" + model.getReceiverNgoName());
                                bundle3.putString("ngo_id", "" + model.getReceiverNgoId());
                            }


                            mActivity.startActivityForResult(new Intent(mActivity, DonatePaymentActivity.class).putExtras(bundle3), 2121);
                        } else {
                            if (mActivity instanceof HomeActivity) {
                                ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle3);
                            } else if (mActivity instanceof OtherUserProfileActivity) {
                                ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle3);
                            }
                        }

                    }


                } else if (model.getIsAction() == 9) {
                    // Code 9 uses the same amount rule as code 7, but the receiver's NGO and id
                    // fill ngo_name, ngo_id and userId, the sender's NGO goes under the sender_
                    // keys, and there is no winner check.
                    Bundle bundle3 = new Bundle();


                    String strLongValue = "";
                    if (model.isHalfPayment()) {
                        Float floatValue = Float.valueOf(model.getChallengeAmount());

                        strLongValue = String.format("%.2f", floatValue / (float) 2);

                        if (Double.parseDouble(model.getChallengeAmount().trim()) % 2 == 0) {
                            strLongValue = String.format("%.0f", floatValue / (float) 2);
                        }


                        bundle3.putString("donation_amount", (int) (Double.parseDouble(model.getChallengeAmount().trim()) / 2) <= 0 ? ("$" + 1) : ("$" + strLongValue));
                    } else {
                        bundle3.putString("donation_amount", "$" + model.getChallengeAmount());
                    }
                    bundle3.putBoolean("donation_privacy", true);
                    bundle3.putBoolean("donation_amount_privacy", true);
                    bundle3.putString("ngo_name", "" + model.getReceiverNgoName());
                    bundle3.putString("sender_ngo_name", "" + model.getSenderNgoName());
                    bundle3.putString("challenge_id", "" + model.getChallengeId());
                    bundle3.putString("ngo_id", "" + model.getReceiverNgoId());
                    bundle3.putString("sender_ngo_id", "" + model.getSenderNgoId());
                    bundle3.putString("userId", "" + model.getReceiverId());
                    bundle3.putString("sender_name", "" + model.getSenderName());
                    bundle3.putString("receiver_name", "" + model.getReceiverName());

                    if (model.isHalfPayment()) {
                        bundle3.putString("is_half", "1");
                        if (mActivity instanceof HomeActivity) {
                            ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle3);
                        } else if (mActivity instanceof OtherUserProfileActivity) {
                            ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle3);
                        }
                    } else {
                        if (model.getIsChallengeDonate().equalsIgnoreCase("0")) {
                            mActivity.startActivityForResult(new Intent(mActivity, DonatePaymentActivity.class).putExtras(bundle3), 2121);
                        } else {
                            if (mActivity instanceof HomeActivity) {
                                ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle3);
                            } else if (mActivity instanceof OtherUserProfileActivity) {
                                ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle3);
                            }

                        }
                    }
                } else if (model.getIsAction() == 5) {

                    // The pledge bundle is sent wrapped under "intent_extra" along with the row
                    // position, and the result is read back from that same key and position in
                    // onActivityResult.
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("sender_ngo_id", "" + model.getSenderNgoId());
                    bundle3.putString("sender_ngo_name", "" + model.getSenderNgoName());
                    bundle3.putString("receiver_ngo_id", "" + model.getReceiverNgoId());
                    bundle3.putString("receiver_ngo_name", "" + model.getReceiverNgoName());
                    bundle3.putString("sender_ngo_name", "" + model.getSenderNgoName());
                    bundle3.putString("ngo_name", "" + model.getNgoName());
                    bundle3.putString("sender_id", "" + model.getSenderId());
                    bundle3.putString("receiver_id", "" + model.getReceiverId());
                    bundle3.putString("receiver_name", "" + model.getReceiverName());
                    bundle3.putString("sender_name", "" + model.getSenderName());
                    bundle3.putString("challenge_id", model.getChallengeId());
                    bundle3.putInt("position", position);


                    mActivity.startActivityForResult(new Intent(mActivity, PledgeDonationActivity.class).
                            putExtra("intent_extra", bundle3), REQ_PLEDGE_DONATION);
                } else if (model.getIsAction() == 6) {
                    if (mActivity != null && mActivity instanceof HomeActivity) {
                        ((HomeActivity) mActivity).openCompleteChallengeActivity(model, position);
                    }
                } else if (model.getIsAction() == -1) {

                    // Code -1 builds the same bundle as code 7 and follows the same half payment,
                    // donate flag and winner rules.
                    Bundle bundle3 = new Bundle();


                    String strLongValue = "";
                    if (model.isHalfPayment()) {
                        Float floatValue = Float.valueOf(model.getChallengeAmount());

                        strLongValue = String.format("%.2f", floatValue / (float) 2);

                        if (Double.parseDouble(model.getChallengeAmount().trim()) % 2 == 0) {
                            strLongValue = String.format("%.0f", floatValue / (float) 2);
                        }


                        bundle3.putString("donation_amount", (int) (Double.parseDouble(model.getChallengeAmount().trim()) / 2) <= 0 ? ("$" + 1) : ("$" + strLongValue));
                    } else {
                        bundle3.putString("donation_amount", "$" + model.getChallengeAmount());
                    }

                    bundle3.putBoolean("donation_privacy", true);
                    bundle3.putBoolean("donation_amount_privacy", true);
                    bundle3.putString("receiver_ngo_name", "" + model.getReceiverNgoName());
                    bundle3.putString("challenge_id", "" + model.getChallengeId());
                    bundle3.putString("receiver_ngo_id", "" + model.getReceiverNgoId());
                    bundle3.putString("userId", "" + model.getSenderId());
                    bundle3.putString("receiver_id", "" + model.getReceiverId());
                    bundle3.putString("sender_name", "" + model.getSenderName());
                    bundle3.putString("receiver_name", "" + model.getReceiverName());
                    bundle3.putString("ngo_name", "" + model.getSenderNgoName());
                    bundle3.putString("ngo_id", "" + model.getSenderNgoId());


                    if (model.isHalfPayment()) {
                        bundle3.putString("is_half", "1");
                        if (mActivity instanceof HomeActivity) {
                            ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle3);
                        } else if (mActivity instanceof OtherUserProfileActivity) {
                            ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle3);
                        }
                    } else {

                        if (model.getIsChallengeDonate().equalsIgnoreCase("0")) {


                            if (model.isSenderWinner()) {

                                bundle3.putString("ngo_name", "" + model.getSenderNgoName());
                                bundle3.putString("ngo_id", "" + model.getSenderNgoId());
                            } else {
                                bundle3.putString("ngo_name", "" + model.getReceiverNgoName());
                                bundle3.putString("ngo_id", "" + model.getReceiverNgoId());
                            }
                            mActivity.startActivityForResult(new Intent(mActivity, DonatePaymentActivity.class).putExtras(bundle3), 2121);
                        } else {
                            if (mActivity instanceof HomeActivity) {
                                ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle3);
                            } else if (mActivity instanceof OtherUserProfileActivity) {
                                ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle3);
                            }
                        }

                    }


                }

                break;
            // The poster's profile opens only when the donation privacy value is exactly "0" and
            // the host is HomeActivity.
            case R.id.iv_post_profile_img:

                if (model.getDonationPrivacy().matches("0")) {
                    if (mActivity instanceof HomeActivity) {
                        ((HomeActivity) mActivity).openOtherUserProfile(model);
                    }
                }
                break;

            // Same as the comment icon: opens donation comments with the row position.
            case R.id.rl_comment:

                mActivity.startActivityForResult(new Intent(mActivity, CommentsActivity.class).putExtra(
                        "position", position).putExtra(AppConstant.DONATION_ID, "" + model.getDonationId()),
                        REQ_DONATION_COMMENT);

                break;

            case R.id.tv_sender_vote_voted: {

                // A vote is allowed only while neither side has been voted on for this row. The
                // count is raised and redrawn before the request is sent. The vote response
                // handler undoes the vote when the server answers with an error code.
                if (model.getIsSenderVote().equalsIgnoreCase("0") && model.getIsReceiverVote().equalsIgnoreCase("0")) {

                    // Example: a sender count of "7" is shown as "8" at once; parseInt throws if
                    // the stored count is not an integer. Type "1" marks the sender side so the
                    // response handler knows which count to undo.
                    mList.get(position).setIsSenderVote("1");

                    model.setSenderLikeCount("" + (Integer.parseInt(model.getSenderLikeCount()) + 1));

                    feedAdapter.notifyItemChanged(position);

                    voteChallenge(model.getChallengeId(), "1", model.getSenderId(), position);


                }


                break;

            }
            case R.id.iv_profile_img1: {

                if (mActivity instanceof HomeActivity) {

                    ((HomeActivity) mActivity).openSenderProfile(model);
                }
                break;

            }

            case R.id.iv_profile_img2: {

                if (mActivity instanceof HomeActivity) {
                    ((HomeActivity) mActivity).openReceiverProfile(model);

                }
                break;

            }

            // Same rule as the sender vote: allowed only while neither side is voted, and type "2"
            // marks the receiver side so a rejected vote undoes the receiver count.
            case R.id.tv_receiver_vote_voted: {

                if (model.getIsSenderVote().equalsIgnoreCase("0") && model.getIsReceiverVote().equalsIgnoreCase("0")) {

                    mList.get(position).setIsReceiverVote("1");

                    model.setReceiverLikeCount("" + (Integer.parseInt(model.getReceiverLikeCount()) + 1));

                    feedAdapter.notifyItemChanged(position);

                    voteChallenge(model.getChallengeId(), "2", model.getReceiverId(), position);
                }
                break;
            }
        }
    }

    /**
     * type 1 inflates menu_share and any other value inflates menu_my_options; one listener serves
     * both menus and reacts only to the report and share ids, so whichever of these a menu
     * contains is what works.
     */
    private void initiatePopupWindow(View view, int position, int type) {

        ContextThemeWrapper ctw = new ContextThemeWrapper(mActivity, R.style.MyPopupMenu);
        PopupMenu popup = new PopupMenu(ctw, view);

        if (type == 1) {
            popup.getMenuInflater().inflate(R.menu.menu_share, popup.getMenu());
        } else {
            popup.getMenuInflater().inflate(R.menu.menu_my_options, popup.getMenu());
        }


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int i = item.getItemId();
                // Reports a challenge row ("1") by challenge id and sender, or a donation row
                // ("2") by donation id and owner; a row of any other type opens no dialog.
                if (i == R.id.report) {

                    if (mList.get(position).getType().equalsIgnoreCase("1")) {
                        AppUtils.openReportDialog(mActivity, AllFeedFragment.this, null, mList.get(position).getChallengeId(), mList.get(position).getSenderId(), mList.get(position).getType(), "1", "", "", "");
                    } else if (mList.get(position).getType().equalsIgnoreCase("2")) {
                        AppUtils.openReportDialog(mActivity, AllFeedFragment.this, null, mList.get(position).getDonationId(), mList.get(position).getUserId(), mList.get(position).getType(), "1", "", "", "");
                    }


                    popup.dismiss();

                } else if (i == R.id.share) {


                    // The share link is made asynchronously by Branch with the row's id in its
                    // metadata, keyed "ngo_id" for donations and "subjectId" for challenges.
                    BranchUniversalObject buo = new BranchUniversalObject();


                    if (mList.get(position).getType().equalsIgnoreCase("2")) {
                        String id = mList.get(position).getDonationId().toString();
                        buo.setContentMetadata(new ContentMetadata().addCustomMetadata("ngo_id", id));
                    } else if (mList.get(position).getType().equalsIgnoreCase("1")) {
                        String id = mList.get(position).getChallengeId().toString();
                        buo.setContentMetadata(new ContentMetadata().addCustomMetadata("subjectId", id));

                    }

                    LinkProperties lp = new LinkProperties();

                    buo.generateShortUrl(mActivity, lp, new Branch.BranchLinkCreateListener() {
                        @Override
                        public void onLinkCreate(String url, BranchError error) {
                            // The link callback can arrive after the fragment has left its
                            // activity, and getString or startActivity on a detached fragment
                            // throws, so the callback returns early then.
                            if (!isAdded()) {
                                return;
                            }
                            if (error == null) {

                                String msg = "";

                                // The row is read again by the position captured when the menu
                                // opened, so the message is built from whatever row sits at that
                                // index when the link arrives.
                                if (mList.get(position).getType().equalsIgnoreCase("2")) {

                                    msg = mList.get(position).getFullName() + " donated to " + mList.get(position).getNgoName() + "." + " Go to the Raldelin app to view the donation. " + url;


                                } else if (mList.get(position).getType().equalsIgnoreCase("1")) {

                                    msg = mList.get(position).getSenderName() + " challenged " + mList.get(position).getReceiverName() + " for $"
                                            + mList.get(position).getChallengeAmount() + ": " + mList.get(position).getChallengeQuestion() + "." +
                                            " Go to the Raldelin app to view the donation. " + url;
                                }

                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, msg);


                                sendIntent.setType("text/plain");
                                startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
                            } else {
                                // On a link error only a log entry is written and no share sheet
                                // appears.
                                Log.e("Branch error", error.getMessage());
                            }
                        }
                    });

                    popup.dismiss();

                }
                // Returns true for every item, so the popup treats each tap as handled.
                return true;
            }
        });

        popup.show();
    }

    /**
     * The radio buttons show the two sides and switch the NGO label between them, but the OK
     * button fills the bundle from isSenderWinner, not from the checked button. Cancel only closes
     * the dialog.
     */
    public void showDialogForDonationToAnyOne(final Result result) {


        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialogContactUs = getLayoutInflater().inflate(R.layout.dialog_challenge_donation, null);
        builder.setView(dialogContactUs);
        final AlertDialog alertDialog = builder.create();
        // Tapping outside does not close the dialog, so the user has to pick Cancel or OK.
        alertDialog.setCanceledOnTouchOutside(false);


        final RadioButton radioButton1 = dialogContactUs.findViewById(R.id.radio1);
        final RadioButton radioButton2 = dialogContactUs.findViewById(R.id.radio2);
        final RadioGroup group = (RadioGroup) dialogContactUs.findViewById(R.id.radio_group);
        final TextView tvNgoName = (TextView) dialogContactUs.findViewById(R.id.tv_ngo_name);

        if (result != null) {
            radioButton1.setText(result.getSenderName());
            radioButton2.setText(result.getReceiverName());
            tvNgoName.setText(result.getSenderNgoName());
        }

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.radio1:
                        // The checked id comes from the group, and isChecked confirms that button
                        // is on before the label changes.
                        if (((RadioButton) group.findViewById(checkedId)).isChecked()) {
                            tvNgoName.setText(result.getSenderNgoName());
                        }
                        break;
                    case R.id.radio2:
                        if (((RadioButton) group.findViewById(checkedId)).isChecked()) {
                            tvNgoName.setText(result.getReceiverNgoName());

                        }
                        break;
                    default:
                        break;
                }
            }
        });


        dialogContactUs.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        dialogContactUs.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                if (result != null) {
                    if (result.isSenderWinner()) {

                        bundle.putString("ngo_id", "" + result.getSenderNgoId());
                        bundle.putString("ngo_name", "" + result.getSenderNgoName());
                        bundle.putString("userId", "" + result.getUserId());
                    } else {

                        bundle.putString("ngo_id", "" + result.getReceiverNgoId());
                        bundle.putString("ngo_name", "" + result.getReceiverNgoName());
                        bundle.putString("userId", "" + result.getUserId());
                    }
                }


                // challenge_id is added only with a result, so a null result sends an empty bundle
                // to the payment dialog.
                if (result != null) {
                    bundle.putString("challenge_id", "" + result.getChallengeId());
                }

                if (mActivity instanceof HomeActivity) {
                    ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                } else if (mActivity instanceof OtherUserProfileActivity) {
                    ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                }


                alertDialog.dismiss();
            }
        });

        alertDialog.show();

    }


    /**
     * Chooses a loader and sends one feed request. Outside a refresh, the first page shows the
     * full-screen loader and later pages the bottom progress bar; during a refresh neither shows,
     * since the swipe layout has its own spinner.
     */
    private void getFeedsListApi() {

        if (AppUtils.isInternetAvailable(mActivity)) {
            if (swipe == -1) {
                if (nextCount == 0) {
                    pbLoader.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }


            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            // Example: nextCount 0 sends "" and nextCount 20 sends "20".
            map.put("next_count", nextCount == 0 ? "" : nextCount + "");
            map.put("feedType", "1");
            // A user id is sent only when the host is OtherUserProfileActivity; an empty userId is
            // replaced with the logged-in id and kept in the field, so later pages send the same
            // id.
            if (mActivity instanceof OtherUserProfileActivity) {
                if (userId.equalsIgnoreCase("")) {
                    userId = AppSharedPreference.getInstance().getString(mActivity, "user_id");
                    map.put("userId", userId);
                } else {
                    map.put("userId", userId);
                }
            }

            Call<ResponseBody> call = apiInterface.getFeedList(map);
            Bundle bundle = new Bundle();
            // Marks whether this request belongs to a refresh, so onSuccess can drop an older page
            // answer that arrives while a refresh is pending.
            bundle.putBoolean("refresh", swipe == 1);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, bundle);

        } else {
            // Offline, no request is made; the swipe spinner is stopped so a refresh does not
            // hang.
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The bundle keeps the row position and vote side so that a failed vote can be rolled back on
     * exactly that row.
     */
    private void voteChallenge(String challengeId, String type, String toUserId, int position) {


        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            map.put("challenge_id", challengeId);
            map.put("type", type);
            map.put("to_user_id", toUserId);

            Bundle bundle = new Bundle();

            bundle.putInt("position", position);
            bundle.putString("type", type);

            Call<ResponseBody> call = apiInterface.challengeVote(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_VOTE_CHALLENGE, bundle);

        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Answers that arrive after the fragment has left its activity are ignored; otherwise both
     * loaders are hidden for every request code.
     */
    @Override
    public void onSuccess(int code, String response, int requestCode, Bundle bundle) throws IOException {

        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            AppUtils.hideKeyboard(mActivity);

            switch (requestCode) {
                case REQUEST_CODE:

                    // A page request started before the refresh carries refresh = false and is
                    // dropped here, so it cannot be appended to a list that the refresh answer is
                    // about to clear.
                    if (swipe == 1 && bundle != null && !bundle.getBoolean("refresh", true)) {
                        break;
                    }
                    // The old rows are cleared only when the fresh first page arrives, so they
                    // stay visible during the refresh.
                    if (swipe == 1) {
                        mList.clear();
                        swipeRefresh.setRefreshing(false);
                        swipe = -1;
                    }

                    // Set before the code check, so a non-200 answer still lets the next scroll
                    // try again.
                    isServiceComplete = true;
                    if (response != null) {
                        FeedModel feedModel = new ObjectMapper().readValue(response, FeedModel.class);
                        if (feedModel.getCode() == 200) {

                            // The server's cursor is kept for the next request; a value of -1
                            // stops the scroll listener from paging.
                            nextCount = feedModel.getNextCount();

                            mList.addAll(feedModel.getResult());

                            // An empty list after the append shows the no-feed text.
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


                // A 200 answer keeps the vote already drawn. Any other code except unauthorized
                // undoes it on the saved position and side, for example the flag back to "0" and a
                // count of "8" back to "7".
                case REQUEST_VOTE_CHALLENGE:

                    if (response != null) {
                        ResponseModel responseModel = new ObjectMapper().readValue(response, ResponseModel.class);
                        if (responseModel.getCode() == AppConstant.UNAUTHORIZED_USER) {

                            AppUtils.showSnackBar(rlMain, mActivity, responseModel.getMsg());
                            AppUtils.unAuthorizedUser(mActivity);
                        } else if (responseModel.getCode() != 200 && bundle != null) {
                            int votePos = bundle.getInt("position");
                            Result voted = mList.get(votePos);
                            if ("1".equals(bundle.getString("type"))) {
                                voted.setIsSenderVote("0");
                                voted.setSenderLikeCount("" + (Integer.parseInt(voted.getSenderLikeCount()) - 1));
                            } else {
                                voted.setIsReceiverVote("0");
                                voted.setReceiverLikeCount("" + (Integer.parseInt(voted.getReceiverLikeCount()) - 1));
                            }
                            feedAdapter.notifyItemChanged(votePos);
                        }
                    }
                    break;


                // An answer tagged with request code 0 is read as JSON and its "msg" field is
                // shown as a toast; a parse error is only printed.
                case 0:
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        String errorMsg = jsonObject.getString("msg");
                        AppUtils.showToast(mActivity, errorMsg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Hides all loaders and sets the retry text. Only a feed error without a message re-opens
     * paging; with a message the snack bar shows and isServiceComplete stays false.
     */
    @Override
    public void onError(String errorMessage, int requestCode) {
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            tvNoData.setText(getString(R.string.please_try_again));
            swipeRefresh.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            AppUtils.hideKeyboard(mActivity);

            if (errorMessage != null) {
                AppUtils.showSnackBar(rlMain, mActivity, errorMessage);
            } else if(requestCode==REQUEST_CODE){
                isServiceComplete = true;
            }
        }
    }

    /**
     * Any failure re-opens paging, whatever request failed, and shows the retry text and snack
     * bar.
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
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views must not be touched; the isAdded checks in the callbacks
        // guard late network answers.
        unbinder.unbind();
    }


    /**
     * Nothing is done when the returned intent is null, even for RESULT_OK; every branch that
     * reads a position defaults it to 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            switch (requestCode) {
                case REQ_PLEDGE_DONATION:

                    if (resultCode == Activity.RESULT_OK) {
                        Bundle intentData = data.getBundleExtra("intent_extra");
                        if (intentData != null) {
                            // A true "status" adds the pledge to the sender's total, false adds it
                            // to the receiver's.
                            int pos = intentData.getInt("position", 0);
                            Result model = mList.get(pos);
                            if (intentData.getBoolean("status", false)) {
                                // Example: a stored pledge of "10" plus a new "pledge_amount" of
                                // "5" gives "15.0". The conditional mixes double and int, so it is
                                // a double, and an empty stored amount gives the new amount alone. The new amount
                                // must parse as a number or parseDouble throws.
                                model.setSenderPladgeAmount("" + (!TextUtils.isEmpty(model.getSenderPladgeAmount()) ?
                                        (Double.parseDouble(intentData.getString("pledge_amount")) + Double.parseDouble(model.getSenderPladgeAmount())) : Double.parseDouble(intentData.getString("pledge_amount"))));
                            } else {
                                model.setReceiverPladgeAmount("" + (!TextUtils.isEmpty(model.getReceiverPladgeAmount()) ?
                                        (Double.parseDouble(intentData.getString("pledge_amount")) + Double.parseDouble(model.getReceiverPladgeAmount())) : Double.parseDouble(intentData.getString("pledge_amount"))));
                            }

                            feedAdapter.notifyItemChanged(pos);
                        }
                    }
                    break;
                // Request code 1 is the accept screen started from the pledge button.
                case 1:
                    // An accepted or rejected challenge: the feed is loaded again to show it.
                    if (resultCode == Activity.RESULT_OK) {
                        onRefresh();
                    }
                    break;
                case REQ_CHALLENGE_COMMENT:

                    // The comment screen returns its total as an int, which is stored as a string
                    // on the row at the returned position.
                    int position = data.getIntExtra("position", 0);
                    String totalCountComment = data.getIntExtra("total_count", 0) + "";

                    mList.get(position).setChallengeCommentCount(totalCountComment);
                    feedAdapter.notifyItemChanged(position);

                    break;

                case REQ_DONATION_COMMENT:
                    int position2 = data.getIntExtra("position", 0);

                    String totalCommentCount = data.getIntExtra("total_count", 0) + "";

                    mList.get(position2).setDonationCommentCount(totalCommentCount);
                    feedAdapter.notifyItemChanged(position2);

                    break;
                // On RESULT_OK the row is updated from the extras by key, not by local name:
                // sender_id and receiver_id set the ids, the winner ids set the winners,
                // complete_by_sender and complete_by_receiver set the completion flags, is_accept
                // sets the accept state, and the two draw keys set the draw flags.
                case 223:

                    if (resultCode == Activity.RESULT_OK) {


                        int posi = data.getIntExtra("position", 0);

                        String todaysDate = data.getStringExtra("sender_id");
                        String receiverId = data.getStringExtra("receiver_id");
                        String senderWinnerId = data.getStringExtra("sender_winner_id");
                        String receiverWinnerId = data.getStringExtra("receiver_winner_id");
                        String leastPledged = data.getStringExtra("complete_by_sender");
                        String expDate = data.getStringExtra("complete_by_receiver");
                        String mostVotes = data.getStringExtra("is_accept");
                        String lastVotes = data.getStringExtra("receiver_is_draw");
                        String winDraw = data.getStringExtra("sender_is_draw");

                        mList.get(posi).setSenderId(todaysDate);
                        mList.get(posi).setReceiverIsDraw(lastVotes);
                        mList.get(posi).setSenderIsDraw(winDraw);
                        mList.get(posi).setReceiverWinnerId(receiverWinnerId);
                        mList.get(posi).setSenderWinnerId(senderWinnerId);
                        mList.get(posi).setReceiverId(receiverId);

                        mList.get(posi).setCompletedByReceiver(expDate);


                        mList.get(posi).setCompletedBySender(leastPledged);
                        mList.get(posi).setIsAccept(mostVotes);


                        feedAdapter.notifyItemChanged(posi);

                    }
                    break;


            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on each resume and removed in onStop, so dot broadcasts reach this fragment
        // only while it is on screen; the dot is also redrawn once now from the stored count.
        registerBroadcast();
        showNotificationDot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the host's dot when the fragment stops, so it is not left showing for other
        // screens.
        if (mActivity instanceof HomeActivity) {
            ((HomeActivity) mActivity).ivNotificationDot.setVisibility(View.GONE);
        }
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(notificationBroadcast);

    }

    private void registerBroadcast() {
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(notificationBroadcast, new IntentFilter("broadCast"));
    }



    /**
     * Any local broadcast with action "broadCast" makes the dot recheck the stored count; the
     * intent's contents are not read.
     */
    private BroadcastReceiver notificationBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNotificationDot();
        }
    };

    /**
     * Runs even while a page request is in flight: swipe = 1 marks this request as a refresh, so
     * an older page answer is dropped in onSuccess. nextCount = 0 requests the first page again.
     */
    @Override
    public void onRefresh() {
        swipe = 1;
        nextCount = 0;
        getFeedsListApi();
        rvFeeds.scrollToPosition(0);
    }
}
