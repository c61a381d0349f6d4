/*
 * Shows a paged, pull-to-refresh list of challenge feed items and turns taps on parts of each item
 * into votes, navigation, comment screens and payment flows. Loading starts in onResume through
 * onRefresh, which resets paging and calls getMyBetList. Answers come back to onSuccess, onError
 * or onFailure, which add pages to mList, reset the loaders and free the paging guard. The scroll
 * listener asks for the next page when the last row comes into view, but only while
 * isServiceComplete is true and nextCount is not -1. The fields swipe, nextCount and
 * isServiceComplete are shared by these paths. Many item actions pass a Bundle to the host
 * activity, so they take effect only when the host is of the type the code checks for.
 */
package com.raldelin.fragment.myChallenges;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import com.raldelin.activities.donate.DonateActivity;
import com.raldelin.activities.donate.DonatePaymentActivity;
import com.raldelin.activities.donation.PledgeDonationActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.activities.profile.MyChallengesActivity;
import com.raldelin.adapter.FeedAdapter;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.feed.FeedModel;
import com.raldelin.models.feed.Result;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;
import com.raldelin.utils.SpacesItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Serves as its own network listener, as the click listener given to FeedAdapter and as the
 * refresh listener, so server replies, row taps and pull gestures all arrive at the methods below.
 */
public class SentChallengeFragment extends Fragment implements NetworkListener, RecyclerItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * The views bound by ButterKnife in onCreateView are usable only between bind and the unbind
     * in onDestroyView.
     */
    @BindView(R.id.rv_challenges)
    RecyclerView rvChallenges;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.pb_loader)
    FrameLayout pbLoader;
    @BindView(R.id.pb_sender_receiver_loader)
    ProgressBar pbSenderReceiverLoader;
    @BindView(R.id.tv_no_data_found)
    TextView tvNoDataFound;
    @BindView(R.id.frame_container)
    RelativeLayout frameContainer;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Host captured in onCreateView and used as the context for every request, dialog and intent;
     * the instanceof checks on it decide which host methods run.
     */
    private Activity mActivity;
    /**
     * Created in setAdapter and read by the scroll listener for its visible and total item counts.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Tags list-page requests; onSuccess and the guard reset in onError act only on replies that
     * carry this code.
     */
    private static final int REQUEST_CODE = 201;
    /**
     * Rows of the feed, added page by page in onSuccess and cleared on refresh. Click handlers and
     * onActivityResult index it by adapter position and then call a notify method on feedAdapter.
     */
    private ArrayList<Result> mList = new ArrayList<>();
    /**
     * Tags vote requests. onSuccess handles only REQUEST_CODE, so for a vote reply it does no more
     * than hide the loaders.
     */
    private static final int REQUEST_VOTE_CHALLENGE = 202;
    private FeedAdapter feedAdapter;
    /**
     * Set by the radio group in showAlertDialog and read by its OK button when a radio button is
     * checked.
     */
    private String selectedNgoId = "";
    private String selectedNgoName = "";
    /**
     * Paging cursor: 0 asks for the first page, a code-200 reply replaces it with the server's
     * next_count, and -1 stops the scroll listener from loading more.
     */
    private int nextCount = 0;
    /**
     * Started through mActivity, so the result goes to the host activity's onActivityResult and
     * not directly to this fragment.
     */
    private static final int REQ_PLEDGE_DONATION = 501;
    /**
     * Used for both comment screens, and those are also started through mActivity; the matching
     * branch in onActivityResult runs only when this fragment receives the result.
     */
    private static final int REQ_DONATION_COMMENT = 301;
    private static final int REQ_CHALLENGE_COMMENT = 401;
    private boolean isSwipeRefresh;
    private boolean isServiceComplete = false;
    /**
     * Set to 1 by onRefresh and back to -1 by onSuccess. While it is 1, getMyBetList shows no
     * loader and onSuccess clears the list before adding the new page.
     */
    private int swipe = -1;

    /**
     * Inflates the layout and binds views, then calls setAdapter before addScrollListener because
     * the listener reads linearLayoutManager, which setAdapter creates. No data is requested here,
     * since onResume starts the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receive_challenge, container, false);
        unbinder =  ButterKnife.bind(this, view);
        mActivity = getActivity();
        // The fragment handles pull-to-refresh itself through onRefresh.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        setAdapter();
        addScrollListener();
        return view;
    }

    /**
     * Requests the next page when the last row is on screen. Example: 5 rows visible starting at
     * position 15 of 20 gives 5 + 15 >= 20, so a load starts if nextCount is not -1 and no load is
     * running.
     */
    private void addScrollListener() {

        rvChallenges.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // findFirstVisibleItemPosition returns -1 when no row is laid out, and the check
                // below excludes that case.
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                //Load More Data
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount &&
                        firstVisibleItemPosition >= 0 && nextCount != -1) {
                    //Prevent multiple calls
                    if (isServiceComplete) {
                        // The flag is cleared before the call so that further scroll events during
                        // the request start no second page load. Only a finished or failed load
                        // sets it back to true. It starts false, so scrolling loads nothing until
                        // the first load has ended.
                        isServiceComplete = false;
                        // Keeps the current nextCount, and swipe stays -1, so the small bottom
                        // loader shows in place of the full-screen one.
                        getMyBetList();
                    }
                }
            }
        });

    }

    //Get my sent challenges list
    private void getMyBetList() {
        // Requests one page for the current cursor. Offline, it only shows a snackbar, stops the
        // refresh spinner and sets isServiceComplete so that a later scroll can try again.
        if (AppUtils.isInternetAvailable(mActivity)) {
            // During a refresh (swipe == 1) no loader is shown. Otherwise the full-screen pbLoader
            // covers the first page (nextCount 0) and pbSenderReceiverLoader covers later pages.
            if (swipe == -1) {
                if (nextCount == 0) {
                    pbLoader.setVisibility(View.VISIBLE);
                } else {
                    pbSenderReceiverLoader.setVisibility(View.VISIBLE);
                }
            }
            Call<ResponseBody> mCall;
            HashMap<String, String> params = new HashMap<>();
            // The client carries the access token stored in shared preferences.
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class,
                    AppSharedPreference.getInstance().getString(mActivity, "access_token"));

            // The first page sends an empty string; later pages send the cursor as text, for
            // example nextCount 10 becomes "10".
            params.put("next_count", nextCount == 0 ? "" : "" + nextCount);
            params.put("type", "1");
            mCall = apiInterface.myChallenges(params);
            Bundle args = new Bundle();
            // The refresh flag goes into args. onSuccess checks the Bundle it receives for
            // is_refresh as well as the swipe field.
            args.putBoolean("is_refresh", swipe == 1);
            // This fragment is passed as the listener, with REQUEST_CODE as the tag that its
            // callbacks compare against.
            ApiCall.getInstance().hitService(mActivity, mCall, this, REQUEST_CODE, args);
        } else {
            AppUtils.showSnackBar(mActivity.findViewById(android.R.id.content), mActivity, getString(R.string.no_internet));
            swipeRefresh.setRefreshing(false);
            isServiceComplete = true;
        }
    }

    /**
     * Builds the vertical layout manager that the scroll listener reads, then adds 10dp spacing,
     * the fall-down layout animation and a FeedAdapter over mList that reports taps to this
     * fragment.
     */
    private void setAdapter() {
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        feedAdapter = new FeedAdapter(mActivity, mList, this);
        rvChallenges.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10)));
        rvChallenges.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down));
        rvChallenges.setLayoutManager(linearLayoutManager);
        rvChallenges.setAdapter(feedAdapter);
    }

    //Handle The Popup Menu Action
    private void initiatePopupWindow(View v, Object listener, int position) {

        // Themed popup anchored on the tapped view. onItemClicked passes the adapter position as
        // listener and the menu choice as position, so 1 picks menu_share and any other value
        // picks menu_my_options.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(mActivity, R.style.MyPopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, v);
        if (position == 1)
            popup.getMenuInflater().inflate(R.menu.menu_share, popup.getMenu());
        else
            popup.getMenuInflater().inflate(R.menu.menu_my_options, popup.getMenu());
        // Only the share item acts, by sending fixed text through the system chooser. Returning
        // true marks every item click as handled, including items that do nothing.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my feeds.");
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
                        popup.dismiss();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * this method called when a network call succeeds.
     *
     * @param responseCode int
     * @param responseBody String
     */
    @Override
    public void onSuccess(int responseCode, String responseBody, int requestCode, Bundle intentDate) throws IOException {
        // Skips all work when the host is finishing or the fragment is detached, because getString
        // and the bound views are used below.
        if (!mActivity.isFinishing()) {
            if (isAdded()) {
                // Both loaders are hidden for every request code, vote replies included.
                pbLoader.setVisibility(View.GONE);
                pbSenderReceiverLoader.setVisibility(View.GONE);
                if (REQUEST_CODE == requestCode) {
                    // A refresh reply replaces the rows: the list is cleared, the spinner stopped
                    // and swipe reset to -1 before the page is added, so old rows are not kept
                    // under the new first page.
                    if (swipe == 1 || (intentDate != null && intentDate.getBoolean("is_refresh"))) {
                        mList.clear();
                        feedAdapter.notifyDataSetChanged();
                        swipeRefresh.setRefreshing(false);
                        swipe = -1;
                    }
                    ObjectMapper objectMapper = new ObjectMapper();
                    // Jackson maps the body onto FeedModel; a parse failure leaves this method as
                    // an IOException before the list or the paging guard changes.
                    FeedModel gsonResponse = objectMapper.readValue(responseBody, FeedModel.class);
                    // Only a code-200 reply moves the cursor. With any other code nextCount keeps
                    // its value, but the returned result rows are still added.
                    if (gsonResponse.getCode() == 200) {
                        nextCount = gsonResponse.getNextCount();
                    }
                    mList.addAll(gsonResponse.getResult());
                    // The empty-state text shows when no rows remain after the page is added, for
                    // example when a refresh returns zero results.
                    if (mList.size() <= 0) {
                        tvNoDataFound.setVisibility(View.VISIBLE);
                    } else {
                        tvNoDataFound.setVisibility(View.GONE);
                    }
                    feedAdapter.notifyDataSetChanged();
                    // Paging is re-enabled only after the new rows are in place.
                    isServiceComplete = true;
                }
            }
        }
    }

    /**
     * this method called in when network error occurs.
     *
     * @param error       String
     * @param requestCode int
     */
    @Override
    public void onError(String error, int requestCode) throws IOException {
        // Only a failed list request frees the paging guard; a failed vote leaves it as it was. UI
        // resets run only while attached, and a null error shows no snackbar.
        if (requestCode == REQUEST_CODE) isServiceComplete = true;
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            pbSenderReceiverLoader.setVisibility(View.GONE);
            if (error != null) {
                AppUtils.showSnackBar(frameContainer, mActivity, error);
            }
        }
    }

    /**
     * this method called in when system failure occurs.
     *
     * @param throwable Throwable
     */
    @Override
    public void onFailure(Throwable throwable) {
        // No request code is given here, so the guard is freed whichever request failed, vote
        // calls included.
        isServiceComplete = true;
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            pbSenderReceiverLoader.setVisibility(View.GONE);
            AppUtils.showSnackBar(frameContainer, mActivity, getString(R.string.please_try_again));
        }
    }

    @Override
    public void onItemClicked(View view, int position, Object object) {
        // The adapter's object is cast to Result, and many branches also read mList at position,
        // so both are expected to refer to the same row. One Bundle is shared by the branches, and
        // each branch fills it for its own target.
        final Result result = (Result) object;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_overflow:
                String userId = AppSharedPreference.getInstance().getString(mActivity, "user_id");
                // Ids are compared ignoring case. A user who is neither sender nor receiver gets
                // menu choice 2; a participant gets choice 1, the share menu.
                if (!userId.equalsIgnoreCase(mList.get(position).getSenderId())
                        && !userId.equalsIgnoreCase(mList.get(position).getReceiverId())) {
                    initiatePopupWindow(view, position, 2);
                } else {
                    initiatePopupWindow(view, position, 1);
                }
                break;

            case R.id.tv_sender_vote_voted:
                // A vote counts only while neither side has a vote. The flag and like count change
                // locally and the row is redrawn before the request, so a sender count of "4"
                // shows "5" at once.
                if (result.getIsSenderVote().equalsIgnoreCase("0") && result.getIsReceiverVote().equalsIgnoreCase("0")) {
                    mList.get(position).setIsSenderVote("1");
                    result.setSenderLikeCount("" + (Integer.parseInt(result.getSenderLikeCount()) + 1));
                    feedAdapter.notifyItemChanged(position);
                    // Type "1" with the sender's id as to_user_id; the receiver branch below sends
                    // "2" with the receiver's id.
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
            // Profile taps are passed to MyChallengesActivity; other hosts ignore them.
            case R.id.iv_profile_img1:
                if (mActivity instanceof MyChallengesActivity) {
                    ((MyChallengesActivity) mActivity).openSenderProfile(result);
                }
                break;
            case R.id.iv_post_profile_img:
                if (mActivity instanceof MyChallengesActivity) {
                    ((MyChallengesActivity) mActivity).openOtherUserProfile(result);
                }
                break;
            case R.id.iv_profile_img2:
                if (mActivity instanceof MyChallengesActivity) {
                    ((MyChallengesActivity) mActivity).openReceiverProfile(result);
                }
                break;
            // Opens the voter list for this row's donation with type 2.
            case R.id.rl_donate_amount:
                mActivity.startActivity(new Intent(mActivity, VoterUserActivity.class).
                        putExtra(AppConstant.DONATION_ID, "" + mList.get(position).getDonationId()).putExtra("type", 2));
                break;
            // What this button does depends on the row's isAction value; values not matched below
            // do nothing.
            case R.id.btn_pledge_donation:
                Log.e("Result action", result.getIsAction() + "");
                // Action 2 asks which user's NGO receives the payment. Actions 0 and 1 both open
                // AcceptBetActivity with request code 1, and an OK result from it triggers a
                // refresh in onActivityResult.
                if (result.getIsAction() == 2) {
                    showAlertDialog(result);
                } else if (result.getIsAction() == 0) {
                    Intent intent = new Intent(mActivity, AcceptBetActivity.class);
                    intent.putExtra("isFrom", "1");
                    intent.putExtra("subjectId", mList.get(position).getChallengeId());
                    startActivityForResult(intent, 1);
                } else if (result.getIsAction() == 1) {
                    Intent intent = new Intent(mActivity, AcceptBetActivity.class);
                    intent.putExtra("isFrom", "1");
                    intent.putExtra("subjectId", mList.get(position).getChallengeId());
                    startActivityForResult(intent, 1);
                } else if (result.getIsAction() == 3) {
                    // Action 3 opens the payment dialog with the sender's NGO, and action 4 below
                    // does the same with the receiver's NGO.
                    bundle.putString("ngo_id", "" + mList.get(position).getSenderNgoId());
                    bundle.putString("ngo_name", "" + mList.get(position).getSenderNgoName());
                    bundle.putString("challenge_id", "" + mList.get(position).getChallengeId());
                    if (mActivity instanceof MyChallengesActivity) {
                        ((MyChallengesActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                    }
                } else if (result.getIsAction() == 4) {
                    bundle.putString("ngo_id", "" + mList.get(position).getReceiverNgoId());
                    bundle.putString("ngo_name", "" + mList.get(position).getReceiverNgoName());
                    bundle.putString("challenge_id", "" + mList.get(position).getChallengeId());
                    if (mActivity instanceof MyChallengesActivity) {
                        ((MyChallengesActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                    }
                } else if (result.getIsAction() == 7) {
                    // Half of the amount is shown without decimals when the total is even and with
                    // two decimals otherwise. Example: "40" gives "20", "25" gives "12.50", and
                    // "1" gives (int) 0.5 = 0, so "1" is used.
                    if (result.isHalfPayment()) {
                        double rem = Double.parseDouble(result.getChallengeAmount().trim()) % 2;
                        String totalAmt = result.getChallengeAmount();
                        String challengeAmt = rem == 0 ? String.format("%.0f", (Float.valueOf(totalAmt) / 2)) :
                                String.format("%.2f", (Float.valueOf(totalAmt) / 2));
                        int amt = (int) (Double.parseDouble(result.getChallengeAmount().trim()) / 2);
                        if (amt <= 0) {
                            challengeAmt = "1";
                        }
                        bundle.putString("donation_amount", "$" + challengeAmt);
                    } else {
                        bundle.putString("donation_amount", "$" + result.getChallengeAmount());
                    }
                    // Both privacy flags are always true. The NGO is the receiver's and userId is
                    // the sender's.
                    bundle.putBoolean("donation_privacy", true);
                    bundle.putBoolean("donation_amount_privacy", true);
                    bundle.putString("ngo_name", "" + result.getReceiverNgoName());
                    bundle.putString("challenge_id", "" + result.getChallengeId());
                    bundle.putString("ngo_id", "" + result.getReceiverNgoId());
                    bundle.putString("userId", "" + result.getSenderId());
                    // A half payment goes to the host's payment dialog with is_half "1". A full
                    // payment opens DonatePaymentActivity with code 2121 when isChallengeDonate is
                    // "0", and the dialog otherwise.
                    if (result.isHalfPayment()) {
                        bundle.putString("is_half", "1");
                        if (mActivity instanceof MyChallengesActivity) {
                            ((MyChallengesActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                        }
                    } else {
                        if(result.getIsChallengeDonate().equalsIgnoreCase("0")) {
                            startActivityForResult(new Intent(mActivity, DonatePaymentActivity.class).putExtras(bundle), 2121);
                        }else {
                            if (mActivity instanceof MyChallengesActivity) {
                                ((MyChallengesActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                            }
                        }
                    }
                } else if (result.getIsAction() == 9) {
                    // Action 9 builds the same amount as action 7 but sets userId to the receiver.
                    // Its full payments always open DonatePaymentActivity.
                    if (result.isHalfPayment()) {
                        double rem = Double.parseDouble(result.getChallengeAmount().trim()) % 2;
                        String totalAmt = result.getChallengeAmount();
                        String challengeAmt = rem == 0 ? String.format("%.0f", (Float.valueOf(totalAmt) / 2)) :
                                String.format("%.2f", (Float.valueOf(totalAmt) / 2));
                        int amt = (int) (Double.parseDouble(result.getChallengeAmount().trim()) / 2);
                        if (amt <= 0) {
                            challengeAmt = "1";
                        }
                        bundle.putString("donation_amount", "$" + challengeAmt);
                    } else {
                        bundle.putString("donation_amount", "$" + result.getChallengeAmount());
                    }
                    bundle.putBoolean("donation_privacy", true);
                    bundle.putBoolean("donation_amount_privacy", true);
                    bundle.putString("ngo_name", "" + result.getReceiverNgoName());
                    bundle.putString("challenge_id", "" + result.getChallengeId());
                    bundle.putString("ngo_id", "" + result.getReceiverNgoId());
                    bundle.putString("userId", "" + result.getReceiverId());
                    if (result.isHalfPayment()) {
                        bundle.putString("is_half", "1");
                        // For action 9 the payment dialog opens only when the host is HomeActivity,
                        // OtherUserProfileActivity or MyChallengesActivity. From any other host, a
                        // half payment does nothing.
                        if (mActivity instanceof HomeActivity) {
                            ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                        } else if (mActivity instanceof OtherUserProfileActivity) {
                            ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                        } else if (mActivity instanceof MyChallengesActivity) {
                            ((MyChallengesActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                        }
                    } else {
                        startActivityForResult(new Intent(mActivity, DonatePaymentActivity.class).putExtras(bundle), 2121);
                    }
                } else if (result.getIsAction() == 5) {
                    // Action 5 packs both users' names and ids, both NGOs and the row position for
                    // PledgeDonationActivity, which is started through the host with
                    // REQ_PLEDGE_DONATION.
                    Bundle pledgeBundle = new Bundle();
                    pledgeBundle.putString("sender_ngo_id", "" + mList.get(position).getSenderNgoId());
                    pledgeBundle.putString("sender_ngo_name", "" + mList.get(position).getSenderNgoName());
                    pledgeBundle.putString("receiver_ngo_id", "" + mList.get(position).getReceiverNgoId());
                    pledgeBundle.putString("receiver_ngo_name", "" + mList.get(position).getReceiverNgoName());
                    pledgeBundle.putString("sender_ngo_name", "" + mList.get(position).getSenderNgoName());
                    pledgeBundle.putString("ngo_name", "" + mList.get(position).getNgoName());
                    pledgeBundle.putString("sender_id", "" + mList.get(position).getSenderId());
                    pledgeBundle.putString("receiver_id", "" + mList.get(position).getReceiverId());
                    pledgeBundle.putString("receiver_name", "" + mList.get(position).getReceiverName());
                    pledgeBundle.putString("sender_name", "" + mList.get(position).getSenderName());
                    pledgeBundle.putString("challenge_id", mList.get(position).getChallengeId());
                    pledgeBundle.putInt("position", position);
                    mActivity.startActivityForResult(new Intent(mActivity, PledgeDonationActivity.class).putExtra("intent_extra",
                            pledgeBundle), REQ_PLEDGE_DONATION);
                } else if (result.getIsAction() == 6) {
                    // Action 6 passes the row and its position to the host's
                    // openCompleteChallengeActivity.
                    if (mActivity != null && mActivity instanceof MyChallengesActivity) {
                        ((MyChallengesActivity) mActivity).openCompleteChallengeActivity(result, position);
                    }
                } else if (result.getIsAction() == -1) {
                    // Action -1 repeats action 7's amount, bundle and routing.
                    if (result.isHalfPayment()) {
                        double rem = Double.parseDouble(result.getChallengeAmount().trim()) % 2;
                        String totalAmt = result.getChallengeAmount();
                        String challengeAmt = rem == 0 ? String.format("%.0f", (Float.valueOf(totalAmt) / 2)) :
                                String.format("%.2f", (Float.valueOf(totalAmt) / 2));
                        int amt = (int) (Double.parseDouble(result.getChallengeAmount().trim()) / 2);
                        if (amt <= 0) {
                            challengeAmt = "1";
                        }
                        bundle.putString("donation_amount", "$" + challengeAmt);
                    } else {
                        bundle.putString("donation_amount", "$" + result.getChallengeAmount());
                    }
                    bundle.putBoolean("donation_privacy", true);
                    bundle.putBoolean("donation_amount_privacy", true);
                    bundle.putString("ngo_name", "" + result.getReceiverNgoName());
                    bundle.putString("challenge_id", "" + result.getChallengeId());
                    bundle.putString("ngo_id", "" + result.getReceiverNgoId());
                    bundle.putString("userId", "" + result.getSenderId());
                    if (result.isHalfPayment()) {
                        bundle.putString("is_half", "1");
                        if (mActivity instanceof MyChallengesActivity) {
                            ((MyChallengesActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                        }
                    } else {
                        if(result.getIsChallengeDonate().equalsIgnoreCase("0")) {
                            startActivityForResult(new Intent(mActivity, DonatePaymentActivity.class).putExtras(bundle), 2121);
                        }else {
                            if (mActivity instanceof MyChallengesActivity) {
                                ((MyChallengesActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_comment:
                // Comments open only for started challenges. This tap passes challenge_id, while
                // rl_comment and iv_comment below pass the donation id; both use
                // REQ_DONATION_COMMENT.
                if(isAccept(position)) {
                    mActivity.startActivityForResult(new Intent(mActivity, CommentsActivity.class).putExtra("position", position)
                            .putExtra("challenge_id", "" + result.getChallengeId()), REQ_DONATION_COMMENT);
                }
                break;
            case R.id.btn_donation:
                // Opens DonateActivity with the row's NGO and donation id; it is not started for a
                // result, so nothing here updates when it returns.
                bundle.putString("ngo_id", "" + mList.get(position).getNgoId());
                bundle.putString("ngo_name", "" + mList.get(position).getNgoName());
                bundle.putString(AppConstant.DONATION_ID, "" + mList.get(position).getDonationId());
                startActivity(new Intent(mActivity, DonateActivity.class).putExtras(bundle));
                break;
            case R.id.rl_comment:
            case R.id.iv_comment:
                if(isAccept(position)) {
                    mActivity.startActivityForResult(new Intent(mActivity, CommentsActivity.class).
                            putExtra("position", position).putExtra(AppConstant.DONATION_ID, "" + result.getDonationId()), REQ_DONATION_COMMENT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false and shows a snackbar when isAccept is "0" or "2"; any other value lets the
     * comment action go ahead.
     */
    private boolean isAccept(int position) {
        if(mList.get(position).getIsAccept().equalsIgnoreCase("0") || mList.get(position).getIsAccept().equalsIgnoreCase("2")) {
            AppUtils.showSnackBar(mActivity.findViewById(android.R.id.content), mActivity, getString(R.string.text_challenge_not_started));
            return false;
        } else {
            return true;
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked in order: code 223 with OK copies ids, winner, draw, completion and accept
        // fields back into one row; REQ_DONATION_COMMENT updates a comment count whatever the
        // result code, as long as data is present; code 1 with OK reloads the whole list.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 223) {
            if (data != null) {
                // The position defaults to 0 when the extra is absent, so the first row would be
                // the one updated.
                int adapterPosition = data.getIntExtra("position", 0);
                String senderId = data.getStringExtra("sender_id");
                String receiverId = data.getStringExtra("receiver_id");
                String senderWinnerId = data.getStringExtra("sender_winner_id");
                String receiverWinnerId = data.getStringExtra("receiver_winner_id");
                String completeBySender = data.getStringExtra("complete_by_sender");
                String completeByReceiver = data.getStringExtra("complete_by_receiver");
                String isAccept = data.getStringExtra("is_accept");
                String isReceiverDraw = data.getStringExtra("receiver_is_draw");
                String isSenderDraw = data.getStringExtra("sender_is_draw");
                mList.get(adapterPosition).setSenderId(senderId);
                mList.get(adapterPosition).setReceiverIsDraw(isReceiverDraw);
                mList.get(adapterPosition).setSenderIsDraw(isSenderDraw);
                mList.get(adapterPosition).setReceiverWinnerId(receiverWinnerId);
                mList.get(adapterPosition).setSenderWinnerId(senderWinnerId);
                mList.get(adapterPosition).setReceiverId(receiverId);
                mList.get(adapterPosition).setCompletedByReceiver(completeByReceiver);
                mList.get(adapterPosition).setCompletedBySender(completeBySender);
                mList.get(adapterPosition).setIsAccept(isAccept);
                feedAdapter.notifyItemChanged(adapterPosition);
            }
        } else if (requestCode == REQ_DONATION_COMMENT) {
            if (data != null) {
                int adapterPosition = data.getIntExtra("position", 0);
                // The count defaults to 0 and is stored as text, for example 7 becomes "7".
                mList.get(adapterPosition).setChallengeCommentCount("" + data.getIntExtra("total_count", 0));
                feedAdapter.notifyItemChanged(adapterPosition);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // The spinner is turned on here because onRefresh does not show it, and getMyBetList
            // hides the loaders while swipe is 1.
            swipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }

    // Dialog box to choose the NGO of one of the two users in a challenge
    public void showAlertDialog(final Result challengeListConstructor) {
        // Builds the NGO choice dialog from a custom layout. Taps outside do not close it, so the
        // buttons are the intended way out.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = getLayoutInflater().inflate(R.layout.dialog_challenge_donation, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        RadioButton radioButton1 = (RadioButton) view.findViewById(R.id.radio1);
        RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.radio2);
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        final TextView tvNgoName = (TextView) view.findViewById(R.id.tv_ngo_name);

        // Labels are filled only for a non-null item, and the sender's NGO name is shown before
        // any choice is made.
        if (challengeListConstructor != null) {
            radioButton1.setText(challengeListConstructor.getSenderName());
            radioButton2.setText(challengeListConstructor.getReceiverName());
            tvNgoName.setText(challengeListConstructor.getSenderNgoName());
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio1:
                        // Only a button that is now checked copies its NGO into the fields that OK
                        // reads.
                        if (((RadioButton) group.findViewById(checkedId)).isChecked()) {
                            selectedNgoId = challengeListConstructor.getSenderNgoId();
                            selectedNgoName = challengeListConstructor.getSenderNgoName();
                            tvNgoName.setText(challengeListConstructor.getSenderNgoName());
                        }
                        break;
                    case R.id.radio2:
                        if (((RadioButton) group.findViewById(checkedId)).isChecked()) {
                            selectedNgoId = challengeListConstructor.getReceiverNgoId();
                            selectedNgoName = challengeListConstructor.getReceiverNgoName();
                            tvNgoName.setText(challengeListConstructor.getReceiverNgoName());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                alertDialog.dismiss();
            }
        });
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // OK passes the NGO picked in the dialog or, when nothing is picked, the winner's
                // NGO, which is the sender's when isSenderWinner is true and the receiver's
                // otherwise, to the payment dialog of a MyChallengesActivity host.
                if (radioGroup.getCheckedRadioButtonId() != -1) {
                    bundle.putString("ngo_id", "" + selectedNgoId);
                    bundle.putString("ngo_name", "" + selectedNgoName);
                } else if (challengeListConstructor.isSenderWinner()) {
                    bundle.putString("ngo_id", "" + challengeListConstructor.getSenderNgoId());
                    bundle.putString("ngo_name", "" + challengeListConstructor.getSenderNgoName());
                } else {
                    bundle.putString("ngo_id", "" + challengeListConstructor.getReceiverNgoId());
                    bundle.putString("ngo_name", "" + challengeListConstructor.getReceiverNgoName());
                }
                // challenge_id is added in every case. When the host is not MyChallengesActivity,
                // the dialog still closes and nothing opens.
                bundle.putString("challenge_id", "" + challengeListConstructor.getChallengeId());
                if (mActivity instanceof MyChallengesActivity) {
                    ((MyChallengesActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Sends challenge_id, the side type and to_user_id. args keep the position and type, but
     * onSuccess handles only REQUEST_CODE, so it does not read them. Offline, only a snackbar
     * shows, and the caller's local count change stays.
     */
    private void voteChallenge(String challengeId, String usertype, String toUserId, int position) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            Call<ResponseBody> mCall;
            HashMap<String, String> params = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class,
                    AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            params.put("challenge_id", challengeId);
            params.put("type", usertype);
            params.put("to_user_id", toUserId);
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putString("type", usertype);
            mCall = apiInterface.challengeVote(params);
            ApiCall.getInstance().hitService(mActivity, mCall, this, REQUEST_VOTE_CHALLENGE, args);
        } else {
            AppUtils.showSnackBar(mActivity.findViewById(android.R.id.content), mActivity, getString(R.string.no_internet));
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * called when swipe to refresh the layout
     */
    @Override
    public void onRefresh() {
        // Sets swipe to 1 and the cursor to 0 before loading, so getMyBetList sends an empty
        // next_count and shows no loader, and onSuccess clears the list before adding the reply.
        swipe = 1;
        nextCount = 0;
        getMyBetList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page every time the fragment resumes, for example after returning
        // from a payment or comment screen.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

}
