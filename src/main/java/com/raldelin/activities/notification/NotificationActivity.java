/*
 * Shows the notifications for the user id stored in shared preferences in a paged, pull-to-refresh
 * list, and opens a matching screen when an item is tapped. onCreate sets up the header, the swipe
 * listener, the scroll listener and the adapter, then requests the first page. Each request goes
 * through ApiCall, which reports back through onSuccess, onError or onFailure. These callbacks
 * share state with the request path. nextCount holds the paging cursor, isServiceComplete blocks a
 * new scroll-triggered request while one is in flight, and swipe marks a pull-to-refresh so the
 * next success replaces the list instead of appending to it.
 */
package com.raldelin.activities.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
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
import com.raldelin.activities.acceptBetchallenge.AcceptBetActivity;
import com.raldelin.activities.comment.CommentsActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.adapter.NotificationAdapter;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.notification.Notification;
import com.raldelin.models.notification.Result;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NotificationActivity extends AppCompatActivity implements RecyclerItemClickListener, NetworkListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * ButterKnife fills these fields from activity_recent when bind runs in onCreate; before that
     * they are null.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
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
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    /**
     * Tags the list request so onSuccess and onError can match its response.
     */
    private static final int REQUEST_CODE = 100;
    private Activity mActivity;
    private NotificationAdapter mNotificationAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Accumulates every page received. It is handed to the adapter in setAdapter, and onSuccess
     * calls notifyDataSetChanged after changing it.
     */
    ArrayList<Result> mList;
    // Variable to check paging request to API
    private int nextCount = 0;
    /**
     * Starts false, and every response callback sets it true. The scroll listener loads the next
     * page only when it is true and clears it first, so a burst of scroll events sends a single
     * request. If the connection check then fails, nothing sets it back, and scroll paging stays
     * paused until a later request completes.
     */
    private boolean isServiceComplete = false;
    // Variable for swipe to refresh detection
    private int swipe = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent);
        // Binding must come before the view calls below, which would otherwise hit null fields.
        ButterKnife.bind(this);
        mActivity = this;
        ivBack.setVisibility(View.VISIBLE);
        flBack.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.VISIBLE);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        tvHeader.setText(getResources().getString(R.string.title_notifications));
        // The list has to exist before setAdapter hands it to the adapter.
        mList = new ArrayList<>();
        addScrollListener();
        setAdapter();
        // First page: nextCount is 0 and swipe is -1 here, so the full-screen pbLoader is shown.
        hitApitNotication();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so text views inflated by this activity use its
        // configured fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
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
                // Near-end test. For example, with 6 rows attached, the first visible row at
                // position 14 and 20 items in total, 6 + 14 >= 20, so the next page is requested.
                // An fvi of -1 (no rows laid out) skips the check, and a nextCount of -1 stops
                // further requests.
                int vCount = linearLayoutManager.getChildCount();
                int t = linearLayoutManager.getItemCount();
                int fvi = linearLayoutManager.findFirstVisibleItemPosition();
                if (((vCount + fvi) >= t && fvi >= 0
                        && nextCount != -1 && isServiceComplete)) {
                    // Cleared before the call so later scroll events cannot start a second request
                    // until this one answers.
                    isServiceComplete = false;
                    hitApitNotication();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.fl_back})
    public void onViewClicked(View view) {
        // The binding routes both back views here, and either one finishes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_back:
                finish();
                break;
        }
    }

    /**
     * Hit a API to getting notification list.
     */
    private void hitApitNotication() {
        if (AppUtils.isInternetAvailable(this)) {
            // Loaders are shown only outside pull-to-refresh, where the swipe spinner already
            // shows progress: pbLoader for the first page and progressBar for later pages.
            if (swipe == -1) {
                if (nextCount == 0) {
                    pbLoader.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            HashMap<String, String> params = new HashMap<>();
            ApiInterface apiService = RestApi.
                    createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(NotificationActivity.this, "access_token"));
            // The first page sends an empty next_count instead of 0. Later pages send the cursor
            // the previous response returned, so a returned 10 is sent as "10".
            params.put("next_count", nextCount == 0 ? "" : "" + nextCount);
            params.put("user_id", AppSharedPreference.getInstance().getString(mActivity,"user_id"));
            Call<ResponseBody> mDetailCall = apiService.notificationList(params);
            // The response arrives later through this activity's NetworkListener callbacks, tagged
            // with REQUEST_CODE.
            ApiCall.getInstance().hitService(mActivity, mDetailCall, this, REQUEST_CODE, null);
        } else {
            // No request is made here, so isServiceComplete keeps whatever value it had.
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * This method set the adapter to the recycler view.
     */
    private void setAdapter() {
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mNotificationAdapter = new NotificationAdapter(mActivity, mList, this);
        // The fall-down layout animation plays when the RecyclerView lays out its rows.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
        rvRecentActivity.setLayoutAnimation(controller);
        rvRecentActivity.setLayoutManager(linearLayoutManager);
        rvRecentActivity.setAdapter(mNotificationAdapter);
    }

    @Override
    public void onItemClicked(View view, int position, Object object) {
        // Branches on the tapped row's type string. Types 1 to 3 open the bet screen, 4 the
        // sender's profile, 5 and 6 the comments of a donation or a challenge, 7 the voter list,
        // and any other value does nothing.
        switch (mList.get(position).getNotificationType()) {
            case "1":
                openAcceptBetActivity(position);
                break;
            case "2":
                openAcceptBetActivity(position);
                break;
            case "3":
                openAcceptBetActivity(position);
                break;
            case "4":
                Intent intent = new Intent(this, OtherUserProfileActivity.class);
                // The profile screen gets the sender id plus name and image. The empty-string
                // concatenation turns a null name or image into the text "null" instead of passing
                // null.
                intent.putExtra("other_user_id", mList.get(position).getSenderId());
                intent.putExtra("position", position);
                intent.putExtra("full_name", "" + mList.get(position).getFullName());
                intent.putExtra("image", "" + mList.get(position).getImage());
                startActivity(intent);
                break;
            case "5":
                startActivity(new Intent(mActivity, CommentsActivity.class)
                        .putExtra("position", position)
                        .putExtra(AppConstant.DONATION_ID, "" + mList.get(position).getSubjectId()));
                break;
            case "6":
                startActivity(new Intent(mActivity, CommentsActivity.class)
                        .putExtra("position", position)
                        .putExtra("challenge_id", "" + mList.get(position).getSubjectId()));
                break;
            case "7":
                // The voter list is opened with the current user's own id from preferences as
                // to_user_id, with type 0.
                startActivity(new Intent(mActivity, VoterUserActivity.class)
                        .putExtra("challenge_id", "" + mList.get(position).getSubjectId())
                        .putExtra("to_user_id", AppSharedPreference.getInstance().getString(NotificationActivity.this,
                                "user_id"))
                        .putExtra("type", 0));
                break;
        }
    }

    /**
     * Passes the row's subject id as subjectId; position must be a valid index into mList.
     */
    public void openAcceptBetActivity(int position) {
        Intent intent = new Intent(mActivity, AcceptBetActivity.class);
        intent.putExtra("subjectId", mList.get(position).getSubjectId());
        startActivity(intent);
    }

    @Override
    public void onSuccess(int statusCode, String body, int requestCode, Bundle bundle) throws IOException {
        // Set first, so paging can resume even if the parsing below throws.
        isServiceComplete = true;
        // A refresh response clears the old rows only now, so they stay visible while the refresh
        // is in flight. swipe and nextCount return to their first-page values before the new page
        // is appended.
        if (swipe == 1) {
            mList.clear();
            swipeRefresh.setRefreshing(false);
            swipe = -1;
            nextCount = 0;
        } else {
            // Outside a refresh, both loaders are hidden, whichever one was shown.
            pbLoader.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        if (requestCode == REQUEST_CODE) {
            // Extract the data from json
            ObjectMapper objectMapper = new ObjectMapper();
            // Jackson maps the JSON body onto Notification; a malformed body throws an IOException
            // out of this callback.
            Notification notification = objectMapper.readValue(body, Notification.class);
            if (notification.getCode() == 200) {
                // The cursor for the next page comes from the server; a value of -1 makes the
                // scroll listener stop requesting.
                nextCount = notification.getNextCount();
                mList.addAll(notification.getResult());
                // Checks the whole accumulated list, so the empty message appears only when no
                // page has produced any row.
                if (mList.size() > 0) {
                    tvNoDataFound.setVisibility(View.GONE);
                    mNotificationAdapter.notifyDataSetChanged();
                } else {
                    mNotificationAdapter.notifyDataSetChanged();
                    tvNoDataFound.setVisibility(View.VISIBLE);
                    tvNoDataFound.setText(getResources().getString(R.string.no_notification_found));
                }
            } else if (notification.getCode() == AppConstant.UNAUTHORIZED_USER) {
                // An unauthorized code shows the server message and then hands off to
                // AppUtils.unAuthorizedUser.
                AppUtils.showSnackBar(llContainer, this, notification.getMsg());
                AppUtils.unAuthorizedUser(this);
            } else {
                AppUtils.showSnackBar(llContainer, this, notification.getMsg());
            }
        }
    }

    @Override
    public void onError(String error, int requestCode) throws IOException {
        // Resets every indicator, including the swipe spinner. swipe is not touched, so after a
        // failed refresh the next successful response still clears the list first.
        isServiceComplete = true;
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        if (requestCode == REQUEST_CODE) {
            AppUtils.showSnackBar(llContainer, this, error);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Unlike onError, this always shows a generic retry message, whichever request failed.
        isServiceComplete = true;
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        AppUtils.showSnackBar(llContainer, this, getString(R.string.please_try_again));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onRefresh() {
        // Without a connection the spinner is stopped at once and no state changes, so the current
        // list and cursor stay as they were.
        if (!AppUtils.isInternetAvailable(this)) {
            swipeRefresh.setRefreshing(false);
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
            return;
        }
        // Marks the request as a refresh and restarts from the first page; hitApitNotication then
        // skips both loaders because the swipe spinner is showing.
        swipe = 1;
        nextCount = 0;
        hitApitNotication();
    }
}
