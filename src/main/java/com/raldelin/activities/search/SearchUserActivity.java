/*
 * Lets the user search a paged list of users, follow or unfollow them, or pick one to return to
 * the calling screen. Typing three or more characters, clearing the field, or scrolling to the end
 * of the list all go through getUserListApi, which cancels any earlier list request before sending
 * a new one. Responses come back through the NetworkListener callbacks, where the request code
 * selects how userList is updated. The fields nextCount, isServiceComplete and searchLength carry
 * the paging and typing state shared by these paths.
 */
package com.raldelin.activities.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.raldelin.adapter.SearchFriendadapter;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.user.Result;
import com.raldelin.models.user.UserModel;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;
import com.raldelin.utils.SpacesItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * This class is used for searching users and following or unfollowing them.
 */
public class SearchUserActivity extends BaseActivity implements NetworkListener,
        RecyclerItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The three request codes are passed with each call and handed back to onSuccess, where they
     * pick whether the body is a list page, a follow or an unfollow result.
     */
    private static final int REQUEST_CODE = 200;
    private static final int REQUEST_FOLLOW_CODE = 201;
    private static final int REQUEST_UNFOLLOW_CODE = 202;
    @BindView(R.id.iv_cross)
    ImageView ivCross;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private SearchFriendadapter adapter;
    private ArrayList<Result> userList;
    private ArrayList<Result> userListDefault;
    private Result selectedUser;
    /**
     * Paging cursor sent as next_count: 0 asks for the first page, any other value comes from the
     * previous response, and -1 stops the scroll listener from asking for more.
     */
    private int nextCount = 0;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set to true in every callback except an ignored socket-closed failure, and cleared when the
     * scroll listener starts a request, so scrolling starts at most one page load at a time.
     */
    private boolean isServiceComplete = false;
    /**
     * While this stays at -1 a list request shows a loader and onSuccess hides them; the value 1
     * makes onSuccess reset the list and stop the refresh spinner instead.
     */
    private int swipe = -1;
    private String selectedNgo;
    private boolean isSearched = false;
    /**
     * Row index saved when a follow or unfollow request is sent, so onSuccess knows which item to
     * change.
     */
    private int selectedUserPosition = -1;
    /**
     * Only the list request is kept here so that a newer search can cancel it; follow requests use
     * a local call.
     */
    private Call<ResponseBody> call;
    /**
     * Text length used by the watcher to decide whether an edit should start a search.
     */
    private int searchLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ngo);
        // Views must be bound before the lines below touch swipeRefresh or the RecyclerView.
        ButterKnife.bind(this);

        userList = new ArrayList<>();
        // The lists must exist before setAdapter, because the adapter is built on userList and
        // later updates change that same list in place.
        userListDefault = new ArrayList<>();

        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);

        setAdapter();

        // Must come after setAdapter, because the scroll listener reads linearLayoutManager, which
        // setAdapter creates.
        addScrollListener();
        textChangeListener();
        // An empty search value loads the unfiltered list when the screen opens.
        getUserListApi("");
    }

    private void addScrollListener() {
        rvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem;
                // getChildCount gives the number of rows currently on screen, not a position.
                lastVisibleItem = linearLayoutManager
                        .getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisiblesItems = linearLayoutManager
                        .findFirstVisibleItemPosition();

                // Returns unless the end of the list is visible: with 10 items, 5 on screen and
                // the first at position 4, 5+4=9 is below 10, so nothing loads; at position 5 the
                // sum reaches 10 and loading continues.
                if (lastVisibleItem + pastVisiblesItems < totalItemCount)
                    return;


                if (pastVisiblesItems >= 0) {
                    if (nextCount == -1)
                        return;

                    if (isServiceComplete) {
                        isSearched = false;
                        isServiceComplete = false;

                        // Follows the same rule as the watcher: text shorter than three characters
                        // pages through the unfiltered list.
                        if (etSearch.getText().toString().trim().length() >= 3)
                            getUserListApi(etSearch.getText().toString().trim());
                        else
                            getUserListApi("");
                    }
                }
            }
        });
    }

    private void textChangeListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the length before the edit only while the field holds exactly three
                // characters.
                if (etSearch.getText().length() == 3) {
                    searchLength = charSequence.length();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                tvNoData.setVisibility(View.GONE);
                if (etSearch.getText().length() > 0) {
                    ivCross.setVisibility(View.VISIBLE);

                }

                // Searches when the text has not got shorter than searchLength and has at least
                // three characters: typing "abc" after "ab" searches; deleting "abcd" back to
                // "abc" does not, because searchLength is still 4.
                if ((etSearch.getText().length() >= searchLength) && (etSearch.getText().length() >= 3)) {
                    // A new search starts again from the first page, so onSuccess replaces the
                    // list.
                    nextCount = 0;
                    getUserListApi(etSearch.getText().toString().trim());
                }

                // Clearing the field resets both counters and reloads the unfiltered list.
                if (etSearch.getText().length() == 0) {
                    searchLength = 0;
                    nextCount = 0;
                    getUserListApi("");
                    tvNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // searchLength only moves upward here, so a deletion leaves it at the earlier,
                // longer length.
                if (etSearch.getText().length() >= searchLength) {
                    searchLength = editable.length();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_cross})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_cross:
                AppUtils.hideKeyboard(this);
                // Setting empty text goes through the watcher, which reloads the unfiltered list.
                etSearch.setText("");
                break;
        }
    }

    private void setAdapter() {
        linearLayoutManager = new LinearLayoutManager(this);
        rvSearch.setLayoutManager(linearLayoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_10);
        rvSearch.addItemDecoration(new SpacesItemDecoration(spacing));
        adapter = new SearchFriendadapter(this, userList, this);
        rvSearch.setAdapter(adapter);
    }

    /**
     * This is OnItemClick event of the user list
     */
    @Override
    public void onItemClicked(View view, int position, Object object) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ll_friends:
                // Picking a row sends that user back to the caller under the key "intent_extra"
                // and closes the screen.
                selectedUser = (Result) object;

                Intent intent = new Intent();
                intent.putExtra("intent_extra", selectedUser);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_follow:

                // An isFollowing value of "0" sends a follow request; any other value sends an
                // unfollow request.
                if (userList.get(position).getIsFollowing().matches("0")) {
                    hitUserFollowUserApi(position);
                } else {
                    hitUnFollowUserApi(position);
                }
                break;
        }
    }


    //API to unfollow user
    private void hitUnFollowUserApi(int position) {
        // Saved before the network check, so onSuccess can update this row once the server
        // answers.
        selectedUserPosition = position;

        if (AppUtils.isInternetAvailable(this)) {

            HashMap<String, String> requestBody = new HashMap<>();

            // Each request builds its service with the access token stored in shared preferences.
            ApiInterface msgInterface = RestApi.createService(
                    this, ApiInterface.class,
                    AppSharedPreference.getInstance().getString(SearchUserActivity.this, "access_token"));

            // The body pairs the signed-in user id as sender with the row's user id as receiver.
            requestBody.put("sender_id", AppSharedPreference.getInstance().getString(this, "user_id"));
            requestBody.put("receiver_id", userList.get(position).getUserId());
            Call<ResponseBody> call = msgInterface.unfollowUser(requestBody);
            ApiCall.getInstance().hitService(this, call, this, REQUEST_UNFOLLOW_CODE, null);
        } else {
            AppUtils.showToast(this, getString(R.string.no_internet));
            swipeRefresh.setRefreshing(false);
        }
    }


    //API to follow user
    private void hitUserFollowUserApi(int position) {
        selectedUserPosition = position;

        if (AppUtils.isInternetAvailable(this)) {

            HashMap<String, String> requestBody = new HashMap<>();

            ApiInterface msgInterface = RestApi.createService(
                    this, ApiInterface.class,
                    AppSharedPreference.getInstance().getString(SearchUserActivity.this, "access_token"));

            requestBody.put("sender_id", AppSharedPreference.getInstance().getString(this, "user_id"));
            requestBody.put("receiver_id", userList.get(position).getUserId());
            Call<ResponseBody> call = msgInterface.followUser(requestBody);
            ApiCall.getInstance().hitService(this, call, this, REQUEST_FOLLOW_CODE, null);
        } else {
            AppUtils.showToast(this, getString(R.string.no_internet));
            swipeRefresh.setRefreshing(false);
        }
    }


    //API to get the user list
    private void getUserListApi(String searchedText) {
        if (AppUtils.isInternetAvailable(this)) {
            if (swipe == -1) {
                if (nextCount == 0)
                    pbLoader.setVisibility(View.VISIBLE);
                else
                    progressBar.setVisibility(View.VISIBLE);
            }

            HashMap<String, String> requestBody = new HashMap<>();

            ApiInterface msgInterface = RestApi.createService(
                    this, ApiInterface.class,
                    AppSharedPreference.getInstance().getString(SearchUserActivity.this, "access_token"));

            requestBody.put("searchval", searchedText);
            // The first page is sent with an empty next_count rather than "0".
            requestBody.put("next_count", nextCount == 0 ? "" : nextCount + "");
            if (call != null) {
                // Cancelling the earlier list call keeps its late response from mixing into the
                // new results; the failure it raises is handled in onFailure.
                call.cancel();
            }
            call = msgInterface.getUserList(requestBody);

            ApiCall.getInstance().hitService(this, call, this, REQUEST_CODE, null);
        } else {
            AppUtils.showToast(this, getString(R.string.no_internet));
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onSuccess(int statusCode, String body, int requestCode, Bundle bundle) throws IOException {
        if (swipe == 1) {
            userList.clear();
            swipeRefresh.setRefreshing(false);
            swipe = -1;
            nextCount = 0;
        } else {
            pbLoader.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        // Unlocks the scroll listener for the next page.
        isServiceComplete = true;

        switch (requestCode) {

            case REQUEST_CODE:
                UserModel model = (new ObjectMapper()).readValue(body, UserModel.class);
                if (model.getCode() == 200) {
                    // A first page replaces the list; a later page is added to it.
                    if (nextCount == 0)
                        userList.clear();
                    // The server's next_count becomes the cursor for the following page request.
                    nextCount = model.getNextCount();
                    userList.addAll(model.getResult());
                    adapter.notifyDataSetChanged();

                    if (userList.size() == 0) {
                        tvNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getResources().getString(R.string.no_data_found));
                    } else {
                        tvNoData.setVisibility(View.GONE);
                    }
                } else {
                    AppUtils.showSnackBar(rlMain, this, model.getMsg());
                }
                break;
            case REQUEST_FOLLOW_CODE:

                // Only the local flag and that row are updated; the rest of the list is not
                // reloaded.
                userList.get(selectedUserPosition).setIsFollowing("1");
                adapter.notifyItemChanged(selectedUserPosition);
                break;
            case REQUEST_UNFOLLOW_CODE:

                userList.get(selectedUserPosition).setIsFollowing("0");
                adapter.notifyItemChanged(selectedUserPosition);
                break;
        }

    }

    @Override
    public void onError(String error, int responseCode) {
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // Errors also unlock paging, so scrolling to the end can retry.
        isServiceComplete = true;
        if (error != null)
            AppUtils.showSnackBar(rlMain, this, error);
    }

    @Override
    public void onFailure(Throwable t) {
        pbLoader.setVisibility(View.GONE);
        String message = t.getMessage();
        // A failure whose message matches the socket_closed string returns early, leaving
        // progressBar and isServiceComplete as they are and showing no message.
        if (message != null && message.equalsIgnoreCase(getString(R.string.socket_closed)))
            return;
        progressBar.setVisibility(View.GONE);
        isServiceComplete = true;
        AppUtils.showSnackBar(rlMain, this, getString(R.string.please_try_again));
    }

}
