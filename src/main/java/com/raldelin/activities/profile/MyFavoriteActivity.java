/*
 * Shows a paged, pull-to-refresh list of non-profits fetched with the user's access token, and
 * lets the user open one or send a status change for it. Pages are requested through getNgoList
 * and answered in onSuccess, onError or onFailure. The scroll listener asks for the next page only
 * while isServiceComplete is true, and each of those callbacks sets it back to true. nextCount
 * carries the server's page cursor between calls. swipe marks a refresh so that the next success
 * replaces mList instead of appending to it. Results from the detail screen come back through
 * onActivityResult and update or remove the selected row.
 */
package com.raldelin.activities.profile;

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
import com.raldelin.activities.ngoinfo.NgoDetailActivity;
import com.raldelin.adapter.FavoriteNonProfitAdapter;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.follow.FollowModel;
import com.raldelin.models.ngo.NGOModel;
import com.raldelin.models.ngo.Result;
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

public class MyFavoriteActivity extends BaseActivity implements NetworkListener, RecyclerItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request codes tag API calls so onSuccess knows which model to parse. REQUEST_CODE_FAVOURITE
     * is also the request code for the detail screen opened from a card.
     */
    private static final int REQUEST_CODE_GET_NGO_LIST = 100;
    private static final int REQUEST_CODE_FAVOURITE = 101;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_header)
    AppCompatTextView tvHeader;
    @BindView(R.id.rv_fav_non_profit)
    RecyclerView rvFavNonProfit;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_no_data_found)
    TextView tvNoDataFound;
    @BindView(R.id.iv_settings)
    ImageView ivSettings;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    private FavoriteNonProfitAdapter mFavoriteNonProfitAdapte;
    /**
     * Index of the row last tapped. onActivityResult edits this index, so it must still match
     * mList when the result arrives.
     */
    private int selectedPosition;
    /**
     * -1 for normal loads and 1 while a pull-to-refresh request is in flight; onSuccess resets it
     * to -1.
     */
    private int swipe = -1;
    private ArrayList<Result> mList = new ArrayList<>();
    /**
     * Starts false, so scrolling cannot start a second load before the first response arrives.
     * onSuccess, onError and onFailure all set it back to true.
     */
    private boolean isServiceComplete = false;
    /**
     * 0 requests the first page and selects the full-screen loader. After a success it holds the
     * server's next_count, and a value of -1 stops the scroll listener from loading more.
     */
    private int nextCount = 0;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite);
        ButterKnife.bind(this);
        swipeToRefresh.setOnRefreshListener(this);
        swipeToRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        ivBack.setVisibility(View.VISIBLE);
        flBack.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.VISIBLE);
        tvNoDataFound.setVisibility(View.GONE);
        tvHeader.setText(R.string.my_nonprofits);
        // setAdapter must come before addScrollListener, because onScrolled reads
        // linearLayoutManager and setAdapter is what creates it.
        setAdapter();
        addScrollListener();
        hitGetFavrouteList("");
    }

    private void addScrollListener() {
        rvFavNonProfit.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The end is reached when the first visible position plus the visible count covers
                // the item count. For example, with 20 items, first visible 16 and 4 on screen, 16
                // + 4 >= 20 loads the next page. pastVisibleItems is -1 when nothing is laid out,
                // and the second test excludes that case.
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                if (visibleItemCount + pastVisibleItems >= totalItemCount && pastVisibleItems >= 0 && nextCount != -1) {
                    if (isServiceComplete) { // check if no service is running
                        // Cleared before the call so that further scroll events during the request
                        // cannot start duplicate loads.
                        isServiceComplete = false;
                        hitGetFavrouteList("");
                    }
                }
            }
        });
    }


    private void hitGetFavrouteList(String searchValue) {
        if (AppUtils.isInternetAvailable(MyFavoriteActivity.this)) {

            // During a pull-to-refresh the swipe spinner is the only indicator. Otherwise the
            // first page uses the full-screen loader and later pages use the smaller progress bar.
            if (swipe == -1) {
                if (nextCount == 0) {
                    pbLoader.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            HashMap<String, String> param = new HashMap<>();
            ApiInterface mApiInterface = RestApi.createService(this, ApiInterface.class, AppSharedPreference.getInstance().getString(this, "access_token"));
            param.put("searchval", searchValue);
            // The first page sends an empty next_count. Later pages send the stored cursor as
            // text, so 20 becomes "20".
            param.put("next_count", nextCount == 0 ? "" : nextCount + "");
            Call<ResponseBody> call = mApiInterface.getNgoList(param);
            // The reply comes back to this activity's onSuccess, onError or onFailure, tagged
            // REQUEST_CODE_GET_NGO_LIST.
            ApiCall.getInstance().hitService(MyFavoriteActivity.this, call, MyFavoriteActivity.this, REQUEST_CODE_GET_NGO_LIST, null);
        } else {
            AppUtils.showToast(MyFavoriteActivity.this, getString(R.string.no_internet));
            // Stops the refresh spinner in case this call came from a pull-to-refresh.
            swipeToRefresh.setRefreshing(false);
        }
    }

    private void setAdapter() {
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        rvFavNonProfit.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
        rvFavNonProfit.setLayoutAnimation(controller);
        mFavoriteNonProfitAdapte = new FavoriteNonProfitAdapter(MyFavoriteActivity.this, mList, this);
        rvFavNonProfit.setAdapter(mFavoriteNonProfitAdapte);
        // The layout manager is kept in a field because the scroll listener reads its positions on
        // every scroll event.
        linearLayoutManager = new LinearLayoutManager(MyFavoriteActivity.this, RecyclerView.VERTICAL, false);
        rvFavNonProfit.setLayoutManager(linearLayoutManager);
    }


    /**
     * Both back views close the screen; the binding calls this with no argument.
     */
    @OnClick({R.id.iv_back, R.id.fl_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSuccess(int statusCode, String response, int requestCode, Bundle bundle) throws IOException {
        // A refresh empties the list before the new first page is appended and resets the swipe
        // state. The loaders are not touched on this path because hitGetFavrouteList never showed
        // them.
        if (swipe == 1) {
            mList.clear();
            swipeToRefresh.setRefreshing(false);
            swipe = -1;
            nextCount = 0;
        } else {
            pbLoader.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // Reopens scroll paging after any reply, whichever request it answers and whatever its
        // code.
        isServiceComplete = true;

        switch (requestCode) {
            case REQUEST_CODE_GET_NGO_LIST:
                ObjectMapper mapper = new ObjectMapper();
                NGOModel ngoModel = mapper.readValue(response, NGOModel.class);
                if (ngoModel.getCode() == 200) {
                    // The next-page cursor is taken from the response, so the next
                    // scroll-triggered load sends it.
                    nextCount = ngoModel.getNextCount();
                    mList.addAll(ngoModel.getResult());
                    // The empty message depends on the whole list, not just this page, so it shows
                    // only when no rows have loaded at all.
                    if (mList.size() == 0) {
                        tvNoDataFound.setText(getResources().getString(R.string.no_favourite_nonprofits_found));
                        tvNoDataFound.setVisibility(View.VISIBLE);
                    } else {
                        tvNoDataFound.setVisibility(View.GONE);
                    }
                    mFavoriteNonProfitAdapte.notifyDataSetChanged();
                } else if (ngoModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    AppUtils.showSnackBar(rlContainer, this, ngoModel.getMsg());
                    AppUtils.unAuthorizedUser(this);
                } else {
                    AppUtils.showSnackBar(rlContainer, this, ngoModel.getMsg());
                }
                break;
            case REQUEST_CODE_FAVOURITE:
                ObjectMapper objectMapper = new ObjectMapper();
                FollowModel followModel = objectMapper.readValue(response, FollowModel.class);
                Integer followModelCode = followModel.getCode();
                // A 200 leaves the screen as it is. Other codes only report the server message.
                if (followModelCode == 200) {
                } else if (followModelCode == AppConstant.UNAUTHORIZED_USER) {
                    AppUtils.showSnackBar(rlContainer, this, followModel.getMsg());
                    AppUtils.unAuthorizedUser(this);
                } else {
                    AppUtils.showSnackBar(rlContainer, this, followModel.getMsg());
                }
                break;

        }
    }

    /**
     * Shows the empty text exactly when mList has no rows.
     */
    public void tvNoDataFoundVisibilty() {
        if (mList.size() == 0) {
            tvNoDataFound.setVisibility(View.VISIBLE);
        } else {
            tvNoDataFound.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String message, int errorCode) throws IOException {
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeToRefresh.setRefreshing(false);
        isServiceComplete = true;
        if (message != null) {
            AppUtils.showSnackBar(rlContainer, this, message);
        }

    }

    @Override
    public void onFailure(Throwable t) {
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeToRefresh.setRefreshing(false);
        isServiceComplete = true;
        AppUtils.showSnackBar(rlContainer, this, getString(R.string.please_try_again));
    }

    @Override
    public void onItemClicked(View v, int position, Object object) {
        // Saved for onActivityResult, which edits this row once the detail screen returns.
        selectedPosition = position;

        switch (v.getId()) {
            case R.id.card_favorite:
                startActivityForResult(new Intent(MyFavoriteActivity.this, NgoDetailActivity.class)
                        .putExtra("ngo_id", mList.get(position).getNgoId()), REQUEST_CODE_FAVOURITE);
                break;
            case R.id.iv_non_profit_selector:
                // Sends status "2" with the tapped row's ngo_id; the reply is handled in onSuccess
                // under REQUEST_CODE_FAVOURITE.
                hitFavoriteApi(mList.get(position).getNgoId(), "2");
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FAVOURITE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // A missing extra counts as true, so the row is kept and marked with favourite
                    // flag "1" and selected.
                    boolean isFav = data.getBooleanExtra("is_fav", true);
                    if (isFav) {
                        mList.get(selectedPosition).setIsFavourites("1");
                        mList.get(selectedPosition).setSelected(isFav);
                        mFavoriteNonProfitAdapte.notifyDataSetChanged();
                    } else {
                        // Otherwise the row is removed, and the empty text appears if it was the
                        // last one.
                        mList.remove(selectedPosition);
                        mFavoriteNonProfitAdapte.notifyDataSetChanged();
                        if (mList.size() == 0)
                            tvNoDataFound.setVisibility(View.VISIBLE);
                    }

                }
            } else if (resultCode == 1113) {
                // For result code 1113, the detail screen's ngo_id and ngo_name are wrapped in a
                // Bundle under "intent_extra" and returned to this screen's caller with the same
                // code, and this screen closes.
                if (data != null) {
                    Intent intent = new Intent();
                    Bundle extras = new Bundle();
                    extras.putString("ngo_id", data.getStringExtra("ngo_id"));
                    extras.putString("ngo_name", data.getStringExtra("ngo_name"));
                    intent.putExtra("intent_extra", extras);
                    setResult(1113, intent);
                    finish();

                }
            }
        }
    }

    private void hitFavoriteApi(String ngoId, String status) {
        if (AppUtils.isInternetAvailable(this)) {
            HashMap<String, String> param = new HashMap<>();
            ApiInterface mApiInterface = RestApi.createService(this, ApiInterface.class, AppSharedPreference.getInstance().getString(this, "access_token"));//Passing only Access token to the api header
            // The user id from shared preferences goes in the request body, while the access token
            // goes in the header.
            param.put("user_id", AppSharedPreference.getInstance().getString(this, "user_id"));
            param.put("ngo_id", ngoId);
            param.put("status", status);
            Call<ResponseBody> call = mApiInterface.ngoAction(param);
            ApiCall.getInstance().hitService(this, call, this, REQUEST_CODE_FAVOURITE, null);
        } else {
            // Without a connection nothing is sent, and the snackbar attaches to the content root.
            AppUtils.showSnackBar(findViewById(android.R.id.content), this, getString(R.string.no_internet));
            swipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // swipe = 1 makes onSuccess clear mList before appending, and nextCount = 0 asks for the
        // first page again. No loader is shown because the swipe spinner is already visible.
        swipe = 1;
        nextCount = 0;
        hitGetFavrouteList("");
    }
}
