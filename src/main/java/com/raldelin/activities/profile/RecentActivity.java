/*
 * Shows the signed-in user's activity log as a list that loads from the server one page at a time,
 * with pull-to-refresh and taps that open a related screen. onCreate sets up the list, its scroll
 * listener and pull-to-refresh, then asks for the first page. hitApitActiviyLog sends each request
 * with the stored access token and the current next_count cursor, and onSuccess, onError or
 * onFailure gets the result. Three fields coordinate the flow: nextCount is the page cursor,
 * isServiceComplete blocks a new request while one is outstanding, and swipe marks a refresh in
 * progress.
 */
package com.raldelin.activities.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.activities.acceptBetchallenge.AcceptBetActivity;
import com.raldelin.activities.donationviewactivity.DonationViewActivity;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.adapter.RecentActivityLogAdapter;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.activitylog.ActivityLogModel;
import com.raldelin.models.activitylog.Result;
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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RecentActivity extends BaseActivity implements RecyclerItemClickListener, NetworkListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Passed to ApiCall and checked in onSuccess and onError, so only a response to this request
     * is parsed as an activity log.
     */
    private static final int REQUEST_CODE = 100;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_header)
    AppCompatTextView tvHeader;
    @BindView(R.id.rv_recent_activity)
    RecyclerView rvRecentActivity;
    @BindView(R.id.ll_container)
    RelativeLayout llContainer;
    @BindView(R.id.tv_no_data_found)
    TextView tvNoDataFound;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeToRefresh;
    /**
     * The same list object is handed to the adapter in setAdapter, so adding to it or clearing it
     * here, then calling notifyDataSetChanged, updates the screen.
     */
    ArrayList<Result> mList;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    private Activity mActivity;
    private LinearLayoutManager linearLayoutManager;
    private RecentActivityLogAdapter mRecentActivityLogAdapter;
    /**
     * Page cursor. 0 asks for the first page, any other value is sent as it is, and -1 stops the
     * scroll listener from loading more.
     */
    private int nextCount = 0;
    /**
     * False from the moment a request is sent until a callback arrives. It starts false, so
     * scrolling cannot trigger a load before the first response.
     */
    private boolean isServiceComplete = false;
    /**
     * 1 while a pull-to-refresh is in progress. onSuccess then replaces the list instead of
     * appending to it and sets this back to -1.
     */
    private int swipe = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent);
        ButterKnife.bind(this);
        mActivity = this;
        ivBack.setVisibility(View.VISIBLE);
        flBack.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.VISIBLE);
        tvHeader.setText(getResources().getString(R.string.recent_activity));
        mList = new ArrayList<>();
        swipeToRefresh.setOnRefreshListener(this);
        swipeToRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        // The listener is added before setAdapter creates linearLayoutManager. This is fine
        // because the manager is read only inside onScrolled, which runs after the layout manager
        // is set.
        addScrollListener();
        setAdapter();
        hitApitActiviyLog();
    }

    private void hitApitActiviyLog() {
        if (AppUtils.isInternetAvailable(this)) {
            // During a refresh the swipe spinner is already showing, so no other loader appears.
            // The first page uses the full pbLoader and later pages use the smaller progressBar.
            if (swipe == -1) {
                if (nextCount == 0) {
                    pbLoader.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            HashMap<String, String> params = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(this, ApiInterface.class,
                    AppSharedPreference.getInstance().getString(this, "access_token"));
            // For example, nextCount 0 is sent as "" and nextCount 20 is sent as "20".
            params.put("next_count", nextCount == 0 ? "" : "" + nextCount);
            Call<ResponseBody> call = apiInterface.activityLog(params);
            // This is also reset here, not only in the scroll listener, so a refresh also blocks
            // paging until its callback arrives.
            isServiceComplete = false;
            ApiCall.getInstance().hitService(this, call, this, REQUEST_CODE, null);
        } else {
            AppUtils.showSnackBar(mActivity.findViewById(android.R.id.content), this, getString(R.string.no_internet));
            // With no connection the spinner is stopped so a pull-to-refresh does not spin
            // forever.
            swipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void setAdapter() {
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecentActivityLogAdapter = new RecentActivityLogAdapter(this, mList, this);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
        rvRecentActivity.setLayoutAnimation(controller);
        rvRecentActivity.setLayoutManager(linearLayoutManager);
        rvRecentActivity.setAdapter(mRecentActivityLogAdapter);
    }

    private void addScrollListener() {
        rvRecentActivity.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                // The bottom has been reached when the visible count plus the first visible index
                // reaches the total. For example, 5 visible from index 15 with 20 items gives 20
                // >= 20, so the next page is loaded.
                if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                    // On an empty list findFirstVisibleItemPosition returns -1, which makes 0 + -1
                    // >= 0 true. This check stops that case from loading.
                    if (pastVisibleItems >= 0) {
                        if (nextCount != -1 && isServiceComplete) {
                            isServiceComplete = false;
                            hitApitActiviyLog();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onItemClicked(View view, int pos, Object item) {
        // Types "1", "2" and "3" open the bet screen with the subject id, "4" opens the donation
        // view and "5" opens the followed user's profile. Any other type ignores the tap.
        switch (mList.get(pos).getType()) {
            case "1":
                openAcceptBetActivity(pos);
                break;
            case "2":
                openAcceptBetActivity(pos);
                break;
            case "3":
                openAcceptBetActivity(pos);
                break;
            case "4":
                Intent donationIntent = new Intent(mActivity, DonationViewActivity.class);
                donationIntent.putExtra(AppConstant.DONATION_ID, mList.get(pos).getSubjectId());
                startActivity(donationIntent);
                break;
            case "5":
                Intent followIntent = new Intent(mActivity, OtherUserProfileActivity.class);
                followIntent.putExtra("other_user_id", mList.get(pos).getFollowingId());
                followIntent.putExtra("position", pos);
                startActivity(followIntent);
                break;
        }
    }

    /**
     * Passes only the entry's subject id, under the key "subjectId".
     */
    public void openAcceptBetActivity(int pos) {
        Intent intent = new Intent(this, AcceptBetActivity.class);
        intent.putExtra("subjectId", mList.get(pos).getSubjectId());
        startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.fl_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Setting nextCount to 0 fetches the first page again, and swipe = 1 tells onSuccess to
        // replace the old entries rather than add to them.
        swipe = 1;
        nextCount = 0;
        hitApitActiviyLog();
    }

    @Override
    public void onSuccess(int statusCode, String result, int requestCode, Bundle bundle) throws IOException {
        // Paging is turned back on first, so it is on even if parsing below throws.
        isServiceComplete = true;
        if (swipe == 1) {
            // Old entries are cleared only when the fresh response arrives, so the list stays
            // visible during the refresh. The nextCount reset is then replaced by the server's
            // value when the code is 200.
            mList.clear();
            mRecentActivityLogAdapter.notifyDataSetChanged();
            swipeToRefresh.setRefreshing(false);
            swipe = -1;
            nextCount = 0;
        } else {
            pbLoader.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        if (requestCode == REQUEST_CODE) {
            ObjectMapper objectMapper = new ObjectMapper();
            // Jackson's readValue throws IOException on malformed JSON, and onSuccess's throws
            // clause passes it on to the caller.
            ActivityLogModel activityLogModel = objectMapper.readValue(result, ActivityLogModel.class);
            if (activityLogModel.getCode() == 200) {
                // The server's value becomes the cursor for the next scroll-triggered load.
                nextCount = activityLogModel.getNextCount();
                mList.addAll(activityLogModel.getResult());
                // The empty message appears only when no entries exist after appending, such as a
                // first page with zero results.
                if (mList.size() > 0) {
                    tvNoDataFound.setVisibility(View.GONE);
                    mRecentActivityLogAdapter.notifyDataSetChanged();
                } else {
                    tvNoDataFound.setVisibility(View.VISIBLE);
                    tvNoDataFound.setText(getResources().getString(R.string.no_activity_found));
                }
            } else if (activityLogModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                AppUtils.showSnackBar(llContainer, this, activityLogModel.getMsg());
                // After the server's message is shown, handling of a signed-out user is passed to
                // AppUtils.unAuthorizedUser.
                AppUtils.unAuthorizedUser(this);
            } else {
                AppUtils.showSnackBar(llContainer, this, activityLogModel.getMsg());
            }
        }
    }

    @Override
    public void onError(String error, int requestCode) throws IOException {
        isServiceComplete = true;
        // Each loader is hidden because any one of them might be showing. The message is shown
        // only for this screen's request code.
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeToRefresh.setRefreshing(false);
        if (requestCode == REQUEST_CODE)
            AppUtils.showSnackBar(llContainer, this, error);
    }

    @Override
    public void onFailure(Throwable message) {
        // A failure at the transport level gets a generic retry message whatever the request was.
        isServiceComplete = true;
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeToRefresh.setRefreshing(false);
        AppUtils.showSnackBar(llContainer, this, getString(R.string.please_try_again));
    }
}
