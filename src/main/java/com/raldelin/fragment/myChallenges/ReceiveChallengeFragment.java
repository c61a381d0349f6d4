/*
 * Shows the signed-in user's challenge list, fetched with request type "2", in a paged,
 * pull-to-refresh RecyclerView, and turns taps on each row into votes, comment screens, donation
 * and payment flows, or a winner-choice dialog. Pages are loaded by getMyBetList, which sends
 * nextCount to the server and passes it along in a Bundle; onSuccess reads that value back to
 * decide whether to replace or extend mList. The fields nextCount, swipe and isServiceComplete
 * together decide which loader shows, whether the list is cleared, and whether scrolling may start
 * another page request. Row taps are dispatched by view id and, for the main action button, by the
 * row's numeric action code; many branches hand a Bundle to the host activity, and only do so when
 * the host is of the expected type.
 */
package com.raldelin.fragment.myChallenges;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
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

public class ReceiveChallengeFragment extends Fragment implements NetworkListener, RecyclerItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for the list call; onSuccess handles only this code, so responses to any other
     * request, such as a vote, fall through to its default branch.
     */
    private static final int REQUEST_CODE = 101;
    private static final int REQ_SELECTION_CHALLENGE = 201;
    /**
     * Sent with each vote request. Votes are shown optimistically in onItemClicked and are undone
     * only when there is no connection.
     */
    private static final int REQUEST_VOTE_CHALLENGE = 201;
    private static final int REQ_DONATION_COMMENT = 301;
    private static final int REQ_CHALLENGE_COMMENT = 401;
    private static final int REQ_PLEDGE_DONATION = 501;
    @BindView(R.id.rv_challenges)
    RecyclerView rvChallenges;
    @BindView(R.id.frame_container)
    RelativeLayout frameContainer;
    @BindView(R.id.pb_sender_receiver_loader)
    ProgressBar pbSenderReceiverLoader;
    @BindView(R.id.tv_no_data_found)
    TextView tvNoDataFound;
    @BindView(R.id.pb_loader)
    FrameLayout pbLoader;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    private Activity mActivity;
    private FeedAdapter feedAdapter;
    /**
     * Rows currently shown. It is passed to FeedAdapter, and every change below edits it in place
     * and then calls one of the adapter's notify methods so the rows redraw.
     */
    private ArrayList<Result> mList = new ArrayList<>();
    /**
     * Kept as a field because the scroll listener reads its child count, item count and first
     * visible position to detect the end of the list.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Paging cursor: 0 means the first page is wanted, a positive value comes from the last
     * successful response, and -1 stops the scroll listener from asking for more.
     */
    private int nextCount = 0;
    /**
     * Guards against overlapping page loads. It is set to false before a scroll-triggered request
     * and set back to true only after a list response is parsed in onSuccess.
     */
    private boolean isServiceComplete = false;
    /**
     * Row that opened AcceptBetActivity, so the result in onActivityResult (request code 1)
     * updates the right entry.
     */
    private int selectionPosition;
    private String selectedNgoId = "";
    private String selectedNgoName = "";
    /**
     * 1 while a refresh is in flight, -1 otherwise. While it is 1, getMyBetList shows no loader of
     * its own, and onSuccess clears the list and stops the refresh spinner.
     */
    private int swipe = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once and used as the Context for every request, dialog and Intent. It is also
        // checked against the host activity types before any host-specific method is called.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receive_challenge, container, false);
        // Binding must come before any use of the @BindView fields below. The Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);

        // setAdapter creates linearLayoutManager, which the scroll listener reads, so it runs
        // before addScrollListener.
        setAdapter();
        addScrollListener();
        // Starts the first page load. At this point swipe is -1 and nextCount is 0, so the
        // full-screen loader is shown.
        getMyBetList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page through onRefresh. This includes the resume
        // right after onCreateView, which has already started its own request.
        onRefresh();
    }

    //This method add Scroll Listener  for paging callback.
    private void addScrollListener() {
        rvChallenges.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // Loads the next page once the last item is on screen. Example: with 10 items,
                // first visible position 6 and 4 visible rows, 6 + 4 >= 10, so a request is sent
                // if paging is not finished (nextCount != -1) and no load is pending. A position
                // of -1 (nothing laid out) is excluded.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && nextCount != -1 && isServiceComplete) {
                    // Cleared before the call so further scroll events during the request do not
                    // start duplicate loads.
                    isServiceComplete = false;
                    getMyBetList();

                }

            }
        });

    }

    //This method hit services for my bet List.
    private void getMyBetList() {
        if (AppUtils.isInternetAvailable(mActivity)) {
            // A pull-to-refresh (swipe == 1) already shows the refresh spinner, so neither loader
            // is shown. Otherwise the full-screen loader covers the first page, and the smaller
            // loader covers later pages.
            if (swipe == -1) {
                if (nextCount == 0) {
                    pbLoader.setVisibility(View.VISIBLE);
                } else {
                    pbSenderReceiverLoader.setVisibility(View.VISIBLE);
                }
            }
            HashMap<String, String> map = new HashMap<>();
            // A service is built for every call, using the access token read from shared
            // preferences at that moment.
            ApiInterface apiCall = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            map.put("type", "2");
            // The first page sends an empty next_count; later pages send the cursor returned by
            // the previous response, for example "20".
            map.put("next_count", nextCount == 0 ? "" : "" + nextCount);
            Bundle bundle = new Bundle();
            // The page number travels with the call; onSuccess reads next_count from the bundle it
            // receives to tell a first-page reply from a later one.
            bundle.putInt("next_count", nextCount);

            Call<ResponseBody> call = apiCall.myChallenges(map);
            // The result comes back asynchronously to onSuccess, onError or onFailure of this
            // fragment, tagged with REQUEST_CODE.
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, bundle);
        } else {
            // When offline, no loader has been shown and isServiceComplete is left as it is; only
            // the refresh spinner is stopped.
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
            swipeRefreshLayout.setRefreshing(false);

        }

    }

    //This method sets the adapter for RecyclerView.
    private void setAdapter() {
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        feedAdapter = new FeedAdapter(mActivity, mList, this);
        // The spacing comes from the dp_10 dimension. Each call adds another decoration, so this
        // method is meant to run once per view.
        rvChallenges.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimensionPixelSize(R.dimen.dp_10)));
        rvChallenges.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down));
        rvChallenges.setLayoutManager(linearLayoutManager);
        rvChallenges.setAdapter(feedAdapter);

    }

    @Override
    public void onItemClicked(View view, int position, Object object) {
        Bundle bundle;
        final Result result = (Result) object;
        switch (view.getId()) {
            case R.id.rl_donate_amount:
                mActivity.startActivity(new Intent(mActivity, VoterUserActivity.class).putExtra(AppConstant.DONATION_ID, "" + mList.get(position).getDonationId()).putExtra("type", 2));
                break;

            case R.id.btn_donation:
                bundle = new Bundle();
                bundle.putString("ngo_id", "" + mList.get(position).getNgoId());
                bundle.putString("ngo_name", "" + mList.get(position).getNgoName());
                bundle.putString(AppConstant.DONATION_ID, "" + mList.get(position).getDonationId());
                startActivity(new Intent(mActivity, DonateActivity.class).putExtras(bundle));
                break;
            case R.id.tv_sender_vote_voted:
                // A vote counts only if the user has voted for neither side ("0" and "0"). The row
                // is updated before the request: for example, a sender like count of "4" becomes
                // "5" right away. voteChallenge undoes this only when there is no connection.
                if (result.getIsSenderVote().equalsIgnoreCase("0") && result.getIsReceiverVote().equalsIgnoreCase("0")) {
                    mList.get(position).setIsSenderVote("1");
                    result.setSenderLikeCount("" + (Integer.parseInt(result.getSenderLikeCount()) + 1));
                    feedAdapter.notifyItemChanged(position);
                    // Type "1" votes for the sender and type "2" for the receiver. The voted-for
                    // user's id is sent as to_user_id.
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

            case R.id.btn_pledge_donation:
                // The row's action code picks the flow: 2 opens the winner dialog; 0 and 1 lead to
                // acceptance or completion; 3, 4, 7 and 9 start a payment; 5 opens the pledge
                // screen; 6 completes the challenge. Any other code does nothing.
                if (result.getIsAction() == 2) {
                    showAlertDialog(result);
                } else if (result.getIsAction() == 0) {
                    // With action 0, an accept state of "0" opens AcceptBetActivity, "1" goes to
                    // the completion flow, and any other value does nothing.
                    if (result.getIsAccept().equals("0")) {
                        Intent i = new Intent(mActivity, AcceptBetActivity.class);
                        i.putExtra("isFrom", "2");
                        i.putExtra("subjectId", mList.get(position).getChallengeId());
                        // Remembered so that the request-code-1 branch of onActivityResult can
                        // patch this row. Because the fragment itself starts the activity, the
                        // result comes back to this fragment.
                        selectionPosition = position;
                        startActivityForResult(i, 1);
                    } else if (result.getIsAccept().equals("1")) {
                        // Host-specific flows run only when the fragment sits in
                        // MyChallengesActivity; in any other host the tap is ignored.
                        if (mActivity != null && mActivity instanceof MyChallengesActivity) {
                            ((MyChallengesActivity) mActivity).openCompleteChallengeActivity(result, position);
                        }
                    }
                } else if (result.getIsAction() == 1) {
                    Intent i = new Intent(mActivity, AcceptBetActivity.class);
                    i.putExtra("isFrom", "2");
                    i.putExtra("subjectId", mList.get(position).getChallengeId());
                    selectionPosition = position;
                    startActivityForResult(i, 1);

                } else if (result.getIsAction() == 3) {
                    bundle = new Bundle();
                    // Action 3 pays toward the sender's NGO, while action 4 below uses the
                    // receiver's NGO. Both send only the NGO id, NGO name and challenge id to the
                    // host's payment dialog.
                    bundle.putString("ngo_id", "" + mList.get(position).getSenderNgoId());
                    bundle.putString("ngo_name", "" + mList.get(position).getSenderNgoName());
                    bundle.putString("challenge_id", "" + mList.get(position).getChallengeId());
                    if (mActivity instanceof MyChallengesActivity) {
                        ((MyChallengesActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);

                    }
                } else if (result.getIsAction() == 7) {
                    bundle = new Bundle();
                    // For a half payment, the amount is halved. Even amounts show no decimals:
                    // "40" gives "$20". Odd amounts show two decimals: "25" gives "$12.50". If the
                    // whole part of the half is 0, the amount becomes "$1": "1" gives half 0.5,
                    // (int) 0.5 is 0, so "$1".
                    if (result.isHalfPayment()) {
                        String strDonationAmount = result.getChallengeAmount();
                        String val = Double.parseDouble(result.getChallengeAmount().trim()) % 2.0 == 0.0 ? String.format("%.0f", Float.valueOf(strDonationAmount) / 2) : String.format("%.2f", Float.valueOf(strDonationAmount) / 2);
                        bundle.putString("donation_amount", "$" + ((int) (Double.parseDouble(result.getChallengeAmount().trim()) / 2.0) <= 0 ? "1" : val));
                    } else {
                        bundle.putString("donation_amount", "$" + result.getChallengeAmount());
                    }
                    // Both privacy flags are always true here, and the payee is the sender's NGO
                    // and the sender's user id.
                    bundle.putBoolean("donation_privacy", true);
                    bundle.putBoolean("donation_amount_privacy", true);
                    bundle.putString("ngo_name", "" + result.getSenderNgoName());
                    bundle.putString("challenge_id", "" + result.getChallengeId());
                    bundle.putString("ngo_id", "" + result.getSenderNgoId());
                    bundle.putString("userId", "" + result.getSenderId());
                    // Half payments always go through the host's payment dialog with is_half "1".
                    // Full payments open DonatePaymentActivity only when isChallengeDonate is "0";
                    // otherwise they also use the dialog.
                    if (result.isHalfPayment()) {
                        bundle.putString("is_half", "1");
                        if (mActivity instanceof MyChallengesActivity) {
                            ((MyChallengesActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);

                        }
                    } else {
                        if (result.getIsChallengeDonate().equalsIgnoreCase("0")) {
                            Intent intent = new Intent(mActivity, DonatePaymentActivity.class);
                            intent.putExtras(bundle);
                            // Request code 2121 has no branch in onActivityResult, so the returned
                            // result reaches only the default case.
                            startActivityForResult(intent, 2121);
                        } else {
                            if (mActivity instanceof MyChallengesActivity) {
                                ((MyChallengesActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                            }
                        }
                    }
                } else if (result.getIsAction() == 9) {
                    bundle = new Bundle();
                    // Same amount rules as action 7 (for example, "25" gives "$12.50"), but the
                    // payee is the receiver's NGO and the receiver's id.
                    if (result.isHalfPayment()) {
                        String strDonationAmount = result.getChallengeAmount();
                        String val = Double.parseDouble(result.getChallengeAmount().trim()) % 2.0 == 0.0 ? String.format("%.0f", Float.valueOf(strDonationAmount) / 2) : String.format("%.2f", Float.valueOf(strDonationAmount) / 2);
                        bundle.putString("donation_amount", "$" + ((int) (Double.parseDouble(result.getChallengeAmount().trim()) / 2.0) <= 0 ? "1" : val));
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
                        // Unlike the other branches, action 9 hands the dialog to HomeActivity or
                        // OtherUserProfileActivity. In a MyChallengesActivity host, only the
                        // DonatePaymentActivity path does anything.
                        if (mActivity instanceof HomeActivity) {
                            ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);

                        } else if (mActivity instanceof OtherUserProfileActivity) {
                            ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);

                        }
                    } else {
                        if (result.getIsChallengeDonate().equalsIgnoreCase("0")) {
                            Intent intent = new Intent(mActivity, DonatePaymentActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 2121);
                        } else {
                            if (mActivity instanceof HomeActivity) {
                                ((HomeActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                            } else if (mActivity instanceof OtherUserProfileActivity) {
                                ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                            }
                        }
                    }

                } else if (result.getIsAction() == 4) {
                    bundle = new Bundle();
                    bundle.putString("ngo_id", "" + mList.get(position).getReceiverNgoId());
                    bundle.putString("ngo_name", "" + mList.get(position).getReceiverNgoName());
                    bundle.putString("challenge_id", "" + mList.get(position).getChallengeId());
                    if (mActivity instanceof MyChallengesActivity) {
                        ((MyChallengesActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                    }
                } else if (result.getIsAction() == 5) {
                    bundle = new Bundle();
                    bundle.putString("sender_ngo_id", "" + mList.get(position).getSenderNgoId());
                    bundle.putString("sender_ngo_name", "" + mList.get(position).getSenderNgoName());
                    bundle.putString("receiver_ngo_id", "" + mList.get(position).getReceiverNgoId());
                    bundle.putString("receiver_ngo_name", "" + mList.get(position).getReceiverNgoName());
                    bundle.putString("sender_ngo_name", "" + mList.get(position).getSenderNgoName());
                    bundle.putString("ngo_name", "" + mList.get(position).getNgoName());
                    bundle.putString("sender_id", "" + mList.get(position).getSenderId());
                    bundle.putString("receiver_id", "" + mList.get(position).getReceiverId());
                    bundle.putString("receiver_name", "" + mList.get(position).getReceiverName());
                    bundle.putString("sender_name", "" + mList.get(position).getSenderName());
                    bundle.putString("challenge_id", mList.get(position).getChallengeId());
                    bundle.putInt("position", position);
                    // This screen is started through the host activity, so its result goes to the
                    // host activity's onActivityResult and not through this fragment's own start
                    // call. The row position travels inside the intent_extra bundle.
                    mActivity.startActivityForResult(new Intent(mActivity, PledgeDonationActivity.class).putExtra("intent_extra", bundle), REQ_PLEDGE_DONATION);
                } else if (result.getIsAction() == 6) {
                    if (mActivity != null && mActivity instanceof MyChallengesActivity) {
                        ((MyChallengesActivity) mActivity).openCompleteChallengeActivity(result, position);
                    }
                }
                break;

            case R.id.iv_comment:
            case R.id.rl_comment:
                // Comments open only for rows that isAccept allows; otherwise a snackbar explains
                // that the challenge has not started.
                if (isAccept(position)) {
                    // Started through the activity, so REQ_DONATION_COMMENT results reach the host
                    // activity first. The position extra is what onActivityResult later uses to
                    // find the row whose comment count changed.
                    mActivity.startActivityForResult(new Intent(mActivity, CommentsActivity.class)
                            .putExtra("position", position).putExtra(AppConstant.DONATION_ID, "" + result.getDonationId()), REQ_DONATION_COMMENT);
                }
                break;
            case R.id.tv_comment:
                if (isAccept(position)) {
                    mActivity.startActivityForResult(new Intent(mActivity, CommentsActivity.class)
                            .putExtra("position", position).putExtra("challenge_id", "" + result.getChallengeId()), REQ_DONATION_COMMENT);
                }
                break;
            case R.id.iv_overflow:
                String user_id = AppSharedPreference.getInstance().getString(mActivity, "user_id");
                // Participants, meaning the stored user id equals either the sender or the
                // receiver id (ignoring case), get popup type 1. Everyone else gets type 2.
                if (user_id.equalsIgnoreCase(mList.get(position).getSenderId()) || user_id.equalsIgnoreCase(mList.get(position).getReceiverId())) {
                    initiatePopupWindow(view, position, 1);
                } else {
                    initiatePopupWindow(view, position, 2);
                }
                break;
            case R.id.iv_post_profile_img:
                if (mActivity instanceof MyChallengesActivity) {
                    ((MyChallengesActivity) mActivity).openOtherUserProfile(result);
                }
                break;

            case R.id.iv_profile_img1:
                if (mActivity instanceof MyChallengesActivity) {
                    ((MyChallengesActivity) mActivity).openSenderProfile(result);
                }
                break;
            case R.id.iv_profile_img2:
                if (mActivity instanceof MyChallengesActivity) {
                    ((MyChallengesActivity) mActivity).openReceiverProfile(result);
                }
                break;
            default:
                break;
        }

    }

    private boolean isAccept(int position) {
        // True for any accept state other than "0" and "2", including an unknown value. For those
        // two states it shows the not-started message and returns false.
        if (!mList.get(position).getIsAccept().equalsIgnoreCase("0") && !mList.get(position).getIsAccept().equalsIgnoreCase("2"))
            return true;
        else {
            AppUtils.showSnackBar(mActivity.findViewById(android.R.id.content), mActivity, getString(R.string.text_challenge_not_started));
            return false;
        }
    }

    //This method hit services for vote challenge
    private void voteChallenge(String challenge_id, String strType, String userID, int position) {
        // Only the request is sent from here. The vote's success or error response is not used to
        // change the row.
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiCall = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            map.put("challenge_id", challenge_id);
            map.put("type", strType);
            map.put("to_user_id", userID);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("type", strType);

            Call<ResponseBody> call = apiCall.challengeVote(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_VOTE_CHALLENGE, bundle);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
            // When offline, this undoes the change made in onItemClicked: the vote flag returns to
            // "0" and the count drops by one, for example "5" back to "4". The refresh spinner is
            // also stopped.
            Result result = mList.get(position);
            if (strType.equals("1")) {
                result.setIsSenderVote("0");
                result.setSenderLikeCount("" + (Integer.parseInt(result.getSenderLikeCount()) - 1));
            } else {
                result.setIsReceiverVote("0");
                result.setReceiverLikeCount("" + (Integer.parseInt(result.getReceiverLikeCount()) - 1));
            }
            feedAdapter.notifyItemChanged(position);
            swipeRefreshLayout.setRefreshing(false);

        }
    }

    //This method shows Alert dialog for declare challenge winner.
    public void showAlertDialog(final Result result) {

        // Lets the user pick a winning side and passes that side's NGO to the host's payment
        // dialog. Nothing is sent unless the host is MyChallengesActivity.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        LayoutInflater layoutInflater = getLayoutInflater();
        final View dialogView = layoutInflater.inflate(R.layout.dialog_challenge_donation, null);
        alertDialog.setView(dialogView);
        final AlertDialog dialog = alertDialog.create();
        // Only the cancel and OK buttons close the dialog. Touching outside it does not.
        dialog.setCanceledOnTouchOutside(false);

        RadioButton mRadioButton1, mRadioButton2;
        final RadioGroup mRadioGroup;
        final TextView tvNgoName;

        mRadioButton1 = (RadioButton) dialogView.findViewById(R.id.radio1);
        mRadioButton2 = (RadioButton) dialogView.findViewById(R.id.radio2);
        mRadioGroup = (RadioGroup) dialogView.findViewById(R.id.radio_group);
        tvNgoName = (TextView) dialogView.findViewById(R.id.tv_ngo_name);
        // Radio labels are the two participants' names, and the NGO label starts with the sender's
        // NGO before any choice is made.
        if (result != null) {
            mRadioButton1.setText(result.getSenderName());
            mRadioButton2.setText(result.getReceiverName());
            tvNgoName.setText(result.getSenderNgoName());
        }

        // A radio choice updates the NGO label and selectedNgoId/selectedNgoName; the OK handler
        // below takes the NGO from the checked radio button, or from result.isSenderWinner() if none is.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio1:
                        if (((RadioButton) group.findViewById(checkedId)).isChecked()) {
                            selectedNgoId = result.getSenderNgoId();
                            selectedNgoName = result.getSenderNgoName();
                            tvNgoName.setText(result.getSenderNgoName());
                        }
                        break;

                    case R.id.radio2:
                        if (((RadioButton) group.findViewById(checkedId)).isChecked()) {
                            selectedNgoId = result.getReceiverNgoId();
                            selectedNgoName = result.getReceiverNgoName();
                            tvNgoName.setText(result.getReceiverNgoName());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnOk = (Button) dialogView.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Sender's NGO when the sender is picked, or none is picked and the sender won;
                // otherwise the receiver's.
                int checkedId = mRadioGroup.getCheckedRadioButtonId();
                // Example: with no button checked and isSenderWinner() false, the receiver's NGO
                // is sent.
                if (checkedId == R.id.radio1 || (checkedId != R.id.radio2 && result.isSenderWinner())) {
                    bundle.putString("ngo_id", "" + result.getSenderNgoId());
                    bundle.putString("ngo_name", "" + result.getSenderNgoName());
                } else {
                    bundle.putString("ngo_id", "" + result.getReceiverNgoId());
                    bundle.putString("ngo_name", "" + result.getReceiverNgoName());
                }

                bundle.putString("challenge_id", "" + result.getChallengeId());
                // The dialog is dismissed even when the host is not MyChallengesActivity and
                // nothing is passed on.
                if (mActivity instanceof MyChallengesActivity) {
                    ((MyChallengesActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);

                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //This method shows the popup menu for a feed item; type 1 shows the share menu, any other the options menu.
    private void initiatePopupWindow(View view, Object object, int cursorType) {

        ContextThemeWrapper ctw = new ContextThemeWrapper(mActivity, R.style.MyPopupMenu);
        final PopupMenu popup = new PopupMenu(ctw, view);
        // Type 1 (participants) inflates the share menu; any other type inflates the options menu.
        if (cursorType == 1) {
            popup.getMenuInflater().inflate(R.menu.menu_share, popup.getMenu());
        } else {
            popup.getMenuInflater().inflate(R.menu.menu_my_options, popup.getMenu());

        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                             public boolean onMenuItemClick(MenuItem item) {

                                                 switch (item.getItemId()) {
                                                     // Only the share item has an action. It opens a
                                                     // system chooser with fixed plain text. The listener
                                                     // returns true for every item, so each click counts
                                                     // as handled.
                                                     case R.id.share:
                                                         Intent intent = new Intent();
                                                         intent.setAction(Intent.ACTION_SEND);
                                                         intent.putExtra(Intent.EXTRA_TEXT, "This is my feeds.");
                                                         intent.setType("text/plain");
                                                         startActivity(Intent.createChooser(intent, getString(R.string.share)));
                                                         popup.dismiss();
                                                         break;
                                                     default:
                                                         break;

                                                 }
                                                 return true;
                                             }
                                         }

        );

        popup.show();
    }

    @Override
    public void onSuccess(int apiMode, String response, int requestCode, Bundle bundle) throws IOException {
        // Responses that arrive after the activity has started finishing, or after the fragment
        // has been detached, are dropped before any view is touched.
        if (!mActivity.isFinishing() && isAdded()) {
            pbLoader.setVisibility(View.GONE);
            pbSenderReceiverLoader.setVisibility(View.GONE);

            switch (requestCode) {
                case REQUEST_CODE:
                    // On a refresh response, the old rows are removed and the spinner is stopped
                    // before the new page is parsed. swipe goes back to -1, so later page loads
                    // show their loaders again.
                    if (swipe == 1) {
                        mList.clear();
                        feedAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                        swipe = -1;
                    }
                    ObjectMapper objectMapper = new ObjectMapper();
                    // Jackson maps the whole body to FeedModel; a parse failure throws IOException
                    // out of this method.
                    FeedModel feedModel = objectMapper.readValue(response, FeedModel.class);
                    if (feedModel.getCode() == 200) {
                        // The cursor moves only on code 200, so any other code leaves nextCount
                        // unchanged.
                        nextCount = feedModel.getNextCount();
                    }
                    // Set back to true after every parsed list response, whatever its code, so
                    // scrolling can request again.
                    isServiceComplete = true;
                    // A first-page response replaces the whole list; later pages are appended.
                    if (bundle == null || bundle.getInt("next_count") == 0) {
                        mList.clear();
                    }
                    // New rows go after the existing ones. A first-page response has already been
                    // cleared just above.
                    mList.addAll(feedModel.getResult());

                    // The empty-state text depends on the combined list, so a later page that adds
                    // nothing still leaves it hidden.
                    if (mList.size() == 0) {
                        tvNoDataFound.setVisibility(View.VISIBLE);
                    } else {
                        tvNoDataFound.setVisibility(View.GONE);
                    }
                    feedAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onError(String response, int requestCode) throws IOException {
        // Loaders and the refresh spinner are reset on errors, but isServiceComplete is not, so
        // scroll paging stays blocked until a later successful list response.
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            pbSenderReceiverLoader.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);

            // The server's error text is shown only when it is present.
            if (response != null)
                AppUtils.showSnackBar(frameContainer, mActivity, response);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            pbSenderReceiverLoader.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // Transport failures show a generic retry message instead of any details.
            AppUtils.showSnackBar(frameContainer, mActivity, getString(R.string.please_try_again));
        }
    }

    @Override
    public void onRefresh() {
        // Marks the load as a refresh and rewinds to the first page. onSuccess then clears the old
        // rows when the reply arrives.
        swipe = 1;
        nextCount = 0;
        getMyBetList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_DONATION_COMMENT:
                if (data != null) {
                    // A reply without a position extra falls back to row 0, and a missing
                    // total_count sets that row's comment count to "0".
                    int position = data.getIntExtra("position", 0);
                    mList.get(position).setChallengeCommentCount("" + data.getIntExtra("total_count", 0));
                    feedAdapter.notifyItemChanged(position);
                }
                break;
            case 1:
                // Only RESULT_OK is acted on. The list reload is started first, and then the
                // remembered row is patched, so the change shows right away until the new first
                // page replaces the list.
                if (resultCode == Activity.RESULT_OK) {
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                    if (data != null) {
                        Result result = mList.get(selectionPosition);
                        // The receiver's NGO is replaced only when the accept screen returned one.
                        // The status extra is always copied into the accept state.
                        if (data.hasExtra("ngo_id")) {
                            result.setReceiverNgoId(data.getStringExtra("ngo_id"));
                            result.setReceiverNgoName(data.getStringExtra("ngo_name"));
                        }

                        result.setIsAccept(data.getStringExtra("status"));
                        feedAdapter.notifyDataSetChanged();
                    }

                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. After this, the isAdded and isFinishing guards in the network
        // callbacks keep late responses from touching them.
        unbinder.unbind();
    }
}
