/*
 * Shows a paged, pull-to-refresh list of users in one of several modes chosen by the int extra
 * "type": 0 loads voters, 1, 2 and 5 load pledge or donation lists, and 3 and 4 load followers or
 * followed users. Every load sends a next_count cursor through ApiCall, and the result comes back
 * to onSuccess, onError or onFailure. Those callbacks append rows to mList, which is shared with
 * UserListAdapter, and store the next cursor. The scroll listener asks for the next page only
 * after a response has arrived and while the cursor is not -1. A refresh resets the cursor and
 * marks swipe so the next response clears the list first; a refresh started while a page is
 * loading is deferred until that page is handled. Row taps either toggle follow state on the row
 * at once or open another user's profile.
 */
package com.raldelin.activities.feeds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.adapter.UserListAdapter;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.followersList.FollowersUserListModel;
import com.raldelin.models.followersList.Result;
import com.raldelin.models.userlist.VoterUserListModel;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class VoterUserActivity extends BaseActivity implements NetworkListener, RecyclerItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_settings)
    ImageView ivSettings;
    @BindView(R.id.tv_header)
    AppCompatTextView tvHeader;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.pb_loader)
    FrameLayout pbLoader;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.tv_private_donation)
    TextView tvPrivateDonation;

    /**
     * Voter requests and pledge/donation requests share this code, so onSuccess parses both as
     * VoterUserListModel.
     */
    private static final int REQUEST_VOTER_CODE = 101;
    private static final int REQUEST_FOLLOW_LIST = 102;
    /**
     * Responses for the unfollow and follow codes match no case in onSuccess's switch, so only the
     * shared loader, flag and pending-refresh handling runs for them.
     */
    private static final int REQUEST_UNFOLLOW_CODE = 103;
    private static final int REQUEST_FOLLOW_CODE = 104;

    private Activity mActivity;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts false and becomes true once any response, error or failure is handled; the scroll
     * listener sets it false again before each page request so that repeated scroll events send
     * only one request.
     */
    private boolean isServiceComplete = false;
    /**
     * Paging cursor. 0 means the first page and is sent as an empty string; the value returned by
     * the server replaces it after each successful load, and -1 stops scroll paging.
     */
    private int nextCount = 0;
    /**
     * Raw list handed to the adapter. It holds either followers Result rows or userlist Result
     * rows, depending on type.
     */
    private ArrayList mList = new ArrayList();
    private UserListAdapter adapter;
    private String toUserId = "";
    private String challengeId = "";
    private String donationId = "";
    /**
     * Read from the intent before setAdapter, because the adapter is built with it; it defaults to
     * 0, the voter list.
     */
    private int type = 0;
    /**
     * -1 means a normal load; 1 means a refresh is in progress, and the next successful response
     * clears mList before adding its rows.
     */
    private int swipe = -1;
    /**
     * True while a next-page request started by scrolling is in flight. A refresh asked for in
     * that time is held in refreshPending and started once the page response is handled.
     */
    private boolean isPageLoading = false;
    private boolean refreshPending = false;
    /**
     * Holds the private-donation count from the last voter-code response and may be null if the
     * server omits it.
     */
    public String donationPrivateCount = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voter_user);
        // Must run before any bound field is used below.
        ButterKnife.bind(this);
        mActivity = this;

        swipeRefresh.setOnRefreshListener(this);

        if (getIntent() != null) {
            if (getIntent().hasExtra("to_user_id")) {
                toUserId = getIntent().getStringExtra("to_user_id");
            }

            if (getIntent().hasExtra("challenge_id")) {
                challengeId = getIntent().getStringExtra("challenge_id");
            }

            type = getIntent().getIntExtra("type", 0);

            if (getIntent().hasExtra(AppConstant.DONATION_ID)) {
                donationId = getIntent().getStringExtra(AppConstant.DONATION_ID);
            }
        }

        // addScrollListener reads linearLayoutManager only when the list scrolls, so the listener
        // can be added before setAdapter creates it.
        addScrollListener();

        setAdapter();

        // setToolbar starts the first request, so it runs last, after the adapter exists for the
        // response handler to notify.
        setToolbar();
    }

    private void setToolbar() {
        ivBack.setVisibility(View.VISIBLE);
        flBack.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.VISIBLE);

        // Types 2 and 5 share a header; a type outside 0 to 5 sets no header and starts no
        // request.
        if (type == 0) {
            tvHeader.setText(getString(R.string.voter));
            getVoterUserList();
        } else if (type == 1) {
            tvHeader.setText(getString(R.string.pledged_user));
            getPledgeUserList();
        } else if (type == 5) {
            tvHeader.setText(getString(R.string.donated_user));
            getPledgeUserList();
        } else if (type == 2) {
            tvHeader.setText(getString(R.string.donated_user));
            getPledgeUserList();
        } else if (type == 3) {
            tvHeader.setText(getString(R.string.followers));
            getFollowersList();
        } else if (type == 4) {
            tvHeader.setText(getString(R.string.following));
            getFollowersList();
        }
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                // Fires when the last item is on screen. For example, with 10 items, 4 visible
                // children and the first visible at position 6, 4 + 6 >= 10 triggers a load. An
                // empty list reports position -1 and is filtered out on the next check.
                if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                    if (pastVisibleItems >= 0) {
                        if (nextCount != -1) {
                            if (isServiceComplete) {
                                // Cleared before the request so that further onScrolled calls do
                                // nothing until a callback sets it true again.
                                isServiceComplete = false;

                                if (type == 0) {
                                    getVoterUserList();
                                } else if (type == 1 || type == 2 || type == 5) {
                                    getPledgeUserList();
                                } else if (type == 3 || type == 4) {
                                    getFollowersList();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void setAdapter() {
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new UserListAdapter(mActivity, mList, this, type);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onItemClicked(View v, int position, Object object) {
        // Follower and following rows use followers Result; voter and donor rows use userlist
        // Result.
        if (object instanceof Result) {
            Result model = (Result) object;
            if (v.getId() == R.id.btn_follow) {
                // Reported, admin-blocked (status "2") and admin-deleted (status "3") users get an
                // explanatory dialog, and the follow button does nothing else for them.
                if (model.getIsReported().equalsIgnoreCase("1")) {
                    openDialog(getString(R.string.text_report));
                } else if (model.getStatus().equalsIgnoreCase("2")) {
                    openDialog(getString(R.string.text_block_by_admin));
                } else if (model.getStatus().equalsIgnoreCase("3")) {
                    openDialog(getString(R.string.text_delete_by_admin));
                } else if (model.getIsFollowing().matches("0")) {
                    // The flag and the row change before the request is sent, so the button shows
                    // the new state at once; onSuccess has no follow or unfollow case that changes
                    // it back.
                    model.setIsFollowing("1");
                    adapter.notifyItemChanged(position);
                    folllowUser(model.getUserId());
                } else if (model.getIsFollowing().matches("1")) {
                    model.setIsFollowing("0");
                    adapter.notifyItemChanged(position);
                    unfollowUser(model.getUserId());
                }
            } else {
                if (model.getIsReported().equalsIgnoreCase("1")) {
                    openDialog(getString(R.string.text_report));
                } else if (model.getStatus().equalsIgnoreCase("2")) {
                    openDialog(getString(R.string.text_block_by_admin));
                } else if (model.getStatus().equalsIgnoreCase("3")) {
                    openDialog(getString(R.string.text_delete_by_admin));
                } else if (!model.getUserId().equalsIgnoreCase(AppSharedPreference.getInstance().getString(mActivity, "user_id"))) {
                    Intent intent = new Intent(VoterUserActivity.this, OtherUserProfileActivity.class);
                    intent.putExtra("other_user_id", model.getUserId());
                    intent.putExtra("full_name", model.getFullName() + "");
                    intent.putExtra("image", model.getImage() + "");
                    startActivityForResult(intent, 0);
                }
            }
        } else if (object instanceof com.raldelin.models.userlist.Result) {
            com.raldelin.models.userlist.Result model = (com.raldelin.models.userlist.Result) object;
            if (model.getIsReported().equalsIgnoreCase("1")) {
                openDialog(getString(R.string.text_report));
            } else if (model.getStatus().equalsIgnoreCase("2")) {
                openDialog(getString(R.string.text_block_by_admin));
            } else if (model.getStatus().equalsIgnoreCase("3")) {
                openDialog(getString(R.string.text_delete_by_admin));
            } else if (!model.getUserId().equalsIgnoreCase(AppSharedPreference.getInstance().getString(mActivity, "user_id")) && model.getDonationPrivacy().matches("0")) {
                Intent intent = new Intent(this, OtherUserProfileActivity.class);
                intent.putExtra("other_user_id", model.getUserId());
                intent.putExtra("full_name", model.getFullName() + "");
                intent.putExtra("image", model.getImage() + "");
                startActivity(intent);
            }
        }
    }

    private void unfollowUser(String userId) {
        // With no connection only a toast is shown, and the row keeps the follow state it was just
        // given.
        if (AppUtils.isInternetAvailable(this)) {
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiService = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            map.put("sender_id", AppSharedPreference.getInstance().getString(mActivity, "user_id"));
            map.put("receiver_id", userId);

            Call<ResponseBody> call = apiService.unfollowUser(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_UNFOLLOW_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    private void folllowUser(String userId) {
        if (AppUtils.isInternetAvailable(this)) {
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiService = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            map.put("sender_id", AppSharedPreference.getInstance().getString(mActivity, "user_id"));
            map.put("receiver_id", userId);
            Call<ResponseBody> call = apiService.followUser(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_FOLLOW_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void getVoterUserList() {
        if (AppUtils.isInternetAvailable(mActivity)) {
            // During a refresh (swipe is 1) the SwipeRefreshLayout spinner is the indicator, so
            // neither loader is shown. Otherwise the first page shows the full-screen loader, and
            // later pages show the bottom progress bar and mark a page load so that onRefresh
            // defers.
            if (swipe == -1) {
                if (nextCount == 0) {
                    pbLoader.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    isPageLoading = true;
                }
            }

            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiService = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));

            map.put("to_user_id", toUserId);
            map.put("challenge_id", challengeId);
            // The first page sends an empty next_count rather than "0".
            map.put("next_count", nextCount == 0 ? "" : nextCount + "");
            Call<ResponseBody> call = apiService.getVotersList(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_VOTER_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    private void getPledgeUserList() {
        if (AppUtils.isInternetAvailable(mActivity)) {
            if (swipe == -1) {
                if (nextCount == 0) {
                    pbLoader.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    isPageLoading = true;
                }
            }

            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiService = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));

            // Type 1 filters by user and challenge, type 5 by challenge only, and type 2 by
            // donation id; next_count is added for every type.
            if (type == 1) {
                map.put("to_user_id", toUserId);
                map.put("challenge_id", challengeId);
            } else if (type == 5) {
                map.put("challenge_id", challengeId);
            } else if (type == 2) {
                map.put(AppConstant.DONATION_ID, donationId);
            }

            map.put("next_count", nextCount == 0 ? "" : nextCount + "");
            Call<ResponseBody> call = apiService.getDonateUserList(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_VOTER_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 0 is the profile opened from a follower row; the spinner is shown by hand
            // because onRefresh is called directly here, not by a pull.
            if (requestCode == 0) {
                swipeRefresh.setRefreshing(true);
                onRefresh();
            }
        }
    }

    private void getFollowersList() {
        if (AppUtils.isInternetAvailable(mActivity)) {
            if (swipe == -1) {
                if (nextCount == 0) {
                    pbLoader.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    isPageLoading = true;
                }
            }

            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiService = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));

            map.put("user_id", toUserId);

            // Type 3 (followers) sends "2" and type 4 (following) sends "1"; user_id is the
            // profile whose list is shown.
            if (type == 3) {
                map.put("type", "2");
            } else if (type == 4) {
                map.put("type", "1");
            }

            map.put("next_count", nextCount == 0 ? "" : nextCount + "");
            Call<ResponseBody> call = apiService.getFollowersList(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_FOLLOW_LIST, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccess(int statusCode, String response, int requestCode, Bundle bundle) throws IOException {
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // allow the scroll listener to request the next page
        isServiceComplete = true;
        if (requestCode == REQUEST_VOTER_CODE || requestCode == REQUEST_FOLLOW_LIST) {
            isPageLoading = false;
        }

        // A refresh clears the old rows before the new first page is appended, so rows are not
        // duplicated; swipe then returns to -1 so later pages append normally.
        if (swipe == 1) {
            mList.clear();
            adapter.notifyDataSetChanged();
            swipeRefresh.setRefreshing(false);
            swipe = -1;
        }

        switch (requestCode) {
            case REQUEST_VOTER_CODE:
                VoterUserListModel model = new ObjectMapper().readValue(response, VoterUserListModel.class);
                if (model.getCode() == 200) {
                    donationPrivateCount = model.getTotal_donation_amount_private();
                    // Only the pledge and donation types (1, 2, 5) build the private-donation
                    // text, using singular wording for "1" and plural wording for other non-zero
                    // counts; every branch leaves the view GONE.
                    if (type != 0 && type != 3 && type != 4) {
                        if (donationPrivateCount != null && donationPrivateCount.equalsIgnoreCase("1")) {
                            tvPrivateDonation.setText(getString(R.string.text_there_is_total) + " " + donationPrivateCount +
                                    " " + getString(R.string.text_private_donation));
                            tvPrivateDonation.setVisibility(View.GONE);
                        } else if (donationPrivateCount != null && donationPrivateCount.equalsIgnoreCase("0")) {
                            tvPrivateDonation.setVisibility(View.GONE);
                        } else {
                            tvPrivateDonation.setText(getString(R.string.text_there_are_total) + " " + donationPrivateCount +
                                    " " + getString(R.string.text_private_donations));
                            tvPrivateDonation.setVisibility(View.GONE);
                        }
                    }else {
                        tvPrivateDonation.setVisibility(View.GONE);
                    }

                    // The server's cursor replaces the local one; -1 ends paging through the check
                    // in the scroll listener.
                    nextCount = model.getNextCount();
                    mList.addAll(model.getResult());

                    // The size is checked after appending, so an empty later page does not show
                    // the no-data text while earlier rows remain.
                    if (mList.size() > 0) {
                        tvNoData.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        setNoDataText();
                    }
                } else if (model.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    AppUtils.showSnackBar(rlMain, this, model.getMsg());
                    // The snackbar is shown before the unauthorized-user handling runs.
                    AppUtils.unAuthorizedUser(this);
                } else if (model.getCode() == AppConstant.NOT_VERIFIED_CODE) {
                    AppUtils.showCustomAlertDialog(mActivity, getString(R.string.please_verify_your_account));
                } else {
                    AppUtils.showSnackBar(rlMain, this, model.getMsg());
                }
                swipeRefresh.setRefreshing(false);
                break;

            case REQUEST_FOLLOW_LIST:
                FollowersUserListModel followersModel = new ObjectMapper().readValue(response, FollowersUserListModel.class);
                if (followersModel.getCode() == 200) {
                    nextCount = followersModel.getNextCount();
                    mList.addAll(followersModel.getResult());

                    if (mList.size() > 0) {
                        tvNoData.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        setNoDataText();
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else if (followersModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    AppUtils.showSnackBar(rlMain, this, followersModel.getMsg());
                    AppUtils.unAuthorizedUser(this);
                } else if (followersModel.getCode() == AppConstant.NOT_VERIFIED_CODE) {
                    AppUtils.showCustomAlertDialog(mActivity, getString(R.string.please_verify_your_account));
                } else {
                    AppUtils.showSnackBar(rlMain, this, followersModel.getMsg());
                }
                swipeRefresh.setRefreshing(false);
                break;
        }
        // Runs after the page has been handled, so a refresh deferred during that page load starts
        // only once its rows are in the list.
        runPendingRefresh();
    }

    @Override
    public void onError(String error, int requestCode) {
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        isServiceComplete = true;
        // Only list requests clear the page-load mark; a follow or unfollow error leaves it as it
        // is.
        if (requestCode == REQUEST_VOTER_CODE || requestCode == REQUEST_FOLLOW_LIST) {
            isPageLoading = false;
        }
        // A null error message clears the loaders and flags but shows no snackbar.
        if (error != null) {
            AppUtils.showSnackBar(rlMain, mActivity, error);
        }
        runPendingRefresh();
    }

    @Override
    public void onFailure(Throwable throwable) {
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        isServiceComplete = true;
        // Cleared here for any request code, because a failure carries no request code.
        isPageLoading = false;
        swipeRefresh.setRefreshing(false);
        String message = throwable.getMessage();
        // A failure whose message equals the socket-closed string is not shown. A null message, or
        // any other message, shows the generic retry snackbar.
        if (message == null || !message.equalsIgnoreCase(getString(R.string.socket_closed))) {
            AppUtils.showSnackBar(rlMain, mActivity, getString(R.string.please_try_again));
        }
        runPendingRefresh();
    }

    @Override
    public void onRefresh() {
        // Example: page 2 is loading and the user pulls down. refreshPending is set and this
        // returns; when page 2's response is handled, runPendingRefresh calls back in, and the
        // fresh first page then replaces the list.
        if (isPageLoading) {
            refreshPending = true;
            return;
        }
        // swipe = 1 keeps the request methods from showing the full-screen or bottom loader, and
        // nextCount = 0 makes them request the first page.
        swipe = 1;
        nextCount = 0;

        if (type == 0) {
            tvHeader.setText(getString(R.string.voter));
            getVoterUserList();
        } else if (type == 1) {
            tvHeader.setText(getString(R.string.pledged_user));
            getPledgeUserList();
        } else if (type == 5) {
            tvHeader.setText(getString(R.string.donated_user));
            getPledgeUserList();
        } else if (type == 2) {
            tvHeader.setText(getString(R.string.donated_user));
            getPledgeUserList();
        } else if (type == 3) {
            tvHeader.setText(getString(R.string.followers));
            getFollowersList();
        } else if (type == 4) {
            tvHeader.setText(getString(R.string.following));
            getFollowersList();
        }
    }

    private void runPendingRefresh() {
        // Only starts the refresh when no page load is still marked, so it cannot run between a
        // page request and its response.
        if (refreshPending && !isPageLoading) {
            refreshPending = false;
            // The spinner is turned back on because the request callback that ran just before this
            // has already hidden it.
            swipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }

    private void setNoDataText() {
        tvNoData.setText(getString(R.string.no_data_found));
        tvNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
