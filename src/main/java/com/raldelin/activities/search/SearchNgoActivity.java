/*
 * Lists NGOs from the server, filters them by the text typed in the search field, loads further
 * pages as the list is scrolled to its end, supports pull-to-refresh and toggles an NGO's
 * favourite flag. Every list request goes through getNgoList, which cancels the previous call;
 * results come back through onSuccess, onError and onFailure, told apart by request id. Shared
 * fields steer that path: nextCount is the paging cursor, isSearched decides whether a result
 * replaces or extends mList, swipe marks a refresh and isServiceComplete holds back paging while a
 * request is pending. Tapping an NGO card returns it to the calling activity as the result.
 */
package com.raldelin.activities.search;

import android.app.Activity;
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
import com.raldelin.adapter.SearchNgoAdapter;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.interfaces.RecyclerItemClickListener;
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

public class SearchNgoActivity extends BaseActivity implements NetworkListener, RecyclerItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request ids passed to ApiCall and handed back as apiId, so onSuccess can tell a list
     * response from a favourite-status response.
     */
    private static final int REQUEST_CODE = 200;
    private static final int REQUEST_CODE_CHANGE_STATUS = 201;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_cross)
    ImageView ivCross;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager linearLayoutManager;
    private SearchNgoAdapter adapter;
    private Activity mActivity;
    private ArrayList<Result> mList = new ArrayList<>();
    /**
     * Row whose favourite selector was tapped, remembered so the status response can update that
     * row; -1 until the first tap.
     */
    private int statusChangePosition = -1;

    /**
     * Paging cursor sent as next_count: 0 asks for the first page, later values come from the
     * server, and -1 stops the scroll listener from asking for more.
     */
    private int nextCount = 0;
    /**
     * False from the moment a request is sent until its response, error or failure arrives; the
     * scroll listener pages only while it is true, so a burst of scroll events yields one request.
     */
    private boolean isServiceComplete = false;
    private Call call;
    /**
     * Text length the watcher last recorded; a search fires only when the current length reaches
     * it, so deleting characters does not search.
     */
    private int searchLength;
    /**
     * 1 while a pull-to-refresh request is pending, -1 otherwise; during a refresh the swipe
     * spinner stands in for the other loaders.
     */
    private int swipe = -1;
    /**
     * True when the next list response replaces mList, false when it is appended, as for a further
     * page.
     */
    private boolean isSearched = false;
    private String selectedCategory = "";
    private Result selectedNgo;
    /**
     * Search term of the last list request, which the paging cursor belongs to.
     */
    private String pagedSearchVal = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ngo);
        ButterKnife.bind(this);
        mActivity = this;
        textChangeListener();
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        setAdapter();
        addScrollListener();
        // The first load replaces the empty list with the unfiltered first page.
        isSearched = true;
        getNgoList("");
    }

    /**
     * This method add scroll listener to recycler view
     **/

    private void addScrollListener() {
        rvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // True once the last item is on screen: 6 visible rows starting at position 4 of
                // 10 give 6 + 4 >= 10. firstVisibleItem is -1 while the list is empty, which keeps
                // an empty list from paging.
                if ((visibleItemCount + firstVisibleItem >= totalItemCount) && firstVisibleItem >= 0 && nextCount != -1) {
                    if (isServiceComplete) {
                        // The next page is appended, and clearing isServiceComplete at once keeps
                        // the following scroll events from sending another request.
                        isSearched = false;
                        isServiceComplete = false;

                        // Paging continues with the term of the last request, since the cursor
                        // belongs to it even if the field was edited without a new search.
                        if (pagedSearchVal.length() >= 3) {
                            getNgoList(pagedSearchVal);
                        } else {
                            getNgoList("");
                        }
                    }

                }
            }
        });
    }

    /*
     * This method set and initialize the adapter
     * */
    private void setAdapter() {
        // mList is shared with the adapter, so changes to it appear once notifyDataSetChanged is
        // called.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        int space = getResources().getDimensionPixelSize(R.dimen.dp_10);
        rvSearch.addItemDecoration(new SpacesItemDecoration(space));
        rvSearch.setLayoutManager(linearLayoutManager);
        adapter = new SearchNgoAdapter(this, mList, this);
        rvSearch.setAdapter(adapter);
    }


    /*
     * This method attach the text change listener to search field*/


    private void textChangeListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // At exactly 3 characters searchLength drops back to 3, so after shrinking "abcd"
                // to "ab", typing "abx" searches again (3 >= 3).
                if (etSearch.getText().length() == 3) {
                    searchLength = s.length();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvNoData.setVisibility(View.GONE);
                if (etSearch.getText().length() > 0) {
                    ivCross.setVisibility(View.VISIBLE);
                }

                // Typing "abc" then "abcd" sends two searches, while deleting back to "abc" sends
                // none because 3 < 4. The length test uses the untrimmed text, the term is
                // trimmed, and nextCount restarts the paging for the new term.
                if (etSearch.getText().length() >= searchLength && etSearch.getText().length() >= 3) {
                    isSearched = true;
                    nextCount=0;
                    getNgoList(etSearch.getText().toString().trim());
                }


                // Emptying the field reloads the unfiltered list; lengths 1 and 2 send no request.
                if (etSearch.getText().length() == 0) {
                    isSearched = true;
                    nextCount=0;
                    getNgoList("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Records the new length only when it has not shrunk, so searchLength stays at the
                // longest length since the last reset to 3.
                if (etSearch.getText().length() >= searchLength) {
                    searchLength = s.length();
                }
            }
        });
    }

    @Override
    public void onItemClicked(View view, int position, Object items) {

        switch (view.getId()) {
            case R.id.card_favorite:
                selectedNgo = (Result) items;
                Intent intent = new Intent();
                intent.putExtra("intent_extra", selectedNgo);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.iv_non_profit_selector:
                // Kept for onSuccess, which flips this row's flag once the server answers; "1" is
                // sent when the selector view is selected, "2" otherwise.
                statusChangePosition = position;
                if (view.isSelected()) {
                    hitFavoriteNgo("1", mList.get(position).getNgoId());
                } else {
                    hitFavoriteNgo("2", mList.get(position).getNgoId());
                }
                break;
        }
    }


    /**
     * This method call the web service to change the favourite status of this ngo*/

    private void hitFavoriteNgo(String status, String ngoId) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            Call<ResponseBody> call;
            HashMap<String, String> hashMap = new HashMap<>();
            // The service carries the stored access token, and the stored user id says whose
            // favourites change.
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            hashMap.put("user_id", AppSharedPreference.getInstance().getString(mActivity, "user_id"));
            hashMap.put("ngo_id", ngoId);
            hashMap.put("status", status);


            call = apiInterface.ngoAction(hashMap);
            ApiCall.getInstance().hitService(this, call, this, REQUEST_CODE_CHANGE_STATUS, null);
        } else {
            AppUtils.showSnackBar(mActivity.findViewById(android.R.id.content), mActivity, getString(R.string.no_internet));
            swipeRefresh.setRefreshing(false);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_cross})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_cross:
                AppUtils.hideKeyboard(mActivity);
                // setText("") itself runs onTextChanged, whose empty-text branch already requests
                // the unfiltered list; the call below cancels that request in getNgoList and sends
                // it again.
                etSearch.setText("");
                nextCount=0;
                isSearched = true;
                getNgoList("");
                ivCross.setVisibility(View.GONE);
                break;
        }
    }


    private void getNgoList(String searchVal) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            // During a refresh neither loader appears; otherwise the first page shows the full
            // pbLoader and later pages the smaller progressBar.
            if (swipe == -1) {
                if (nextCount == 0) {
                    pbLoader.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            HashMap<String, String> map = new HashMap<>();
            ApiInterface restApi = RestApi.createService(mActivity, ApiInterface.class,
                    AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            map.put("searchval", searchVal);
            pagedSearchVal = searchVal;
            map.put("type", "2");
            map.put("category", "0");
            // The first page is requested with an empty next_count; later pages send the cursor
            // from the last response.
            map.put("next_count", nextCount == 0 ? "" : nextCount + "");
            if (call != null) {
                call.cancel();
            }

            call = restApi.getNgoList(map);
            isServiceComplete = false;
            ApiCall.getInstance().hitService(this, call, this, REQUEST_CODE, null);
        } else {
            AppUtils.showSnackBar(mActivity.findViewById(android.R.id.content), mActivity, getString(R.string.no_internet));
            // No request goes out, so the refresh state is cleared here rather than in the
            // callbacks.
            swipeRefresh.setRefreshing(false);
            swipe = -1;
        }

    }

    @Override
    public void onSuccess(int code, String response, int apiId, Bundle bundle) throws IOException {
        // A refresh response replaces the whole list even though isSearched is false, and
        // nextCount restarts before the server's value is read below. The other loaders are hidden
        // only in the else branch, since getNgoList showed none during a refresh.
        if (swipe == 1 && apiId == REQUEST_CODE) {
            mList.clear();
            swipeRefresh.setRefreshing(false);
            swipe = -1;
            nextCount = 0;
        } else {
            pbLoader.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // A response of either type re-enables scroll paging.
        isServiceComplete = true;
        switch (apiId) {
            case REQUEST_CODE:
                // Jackson maps the JSON body onto NGOModel; a parse failure throws IOException out
                // of this method.
                NGOModel ngoModel = new ObjectMapper().readValue(response, NGOModel.class);
                if (ngoModel.getCode() == 200) {

                    if (isSearched) {
                        mList.clear();
                    }
                    // The server's cursor replaces the local one; if it is -1 the scroll listener
                    // stops paging.
                    nextCount = ngoModel.getNextCount();
                    mList.addAll(ngoModel.getResult());
                    adapter.notifyDataSetChanged();

                    // The no-data message appears only for a term of at least 3 characters; an
                    // empty unfiltered list shows nothing.
                    if (mList.size() == 0 && etSearch.getText().toString().length() >= 3) {
                        tvNoData.setText(mActivity.getString(R.string.no_data_found));
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        tvNoData.setVisibility(View.GONE);
                    }

                } else if (ngoModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    //  show un authorized user
                    AppUtils.showSnackBar(rlMain, this, ngoModel.getMsg());
                    AppUtils.unAuthorizedUser(mActivity);
                } else if (ngoModel.getCode() == AppConstant.NOT_VERIFIED_CODE.intValue()) {
                    AppUtils.showCustomAlertDialog(this, getString(R.string.please_verify_your_account));
                } else {
                    AppUtils.showSnackBar(rlMain, this, ngoModel.getMsg());
                }
                break;

            case REQUEST_CODE_CHANGE_STATUS:
                // matches tests the whole string, so only exactly "1" becomes "0" and any other
                // value becomes "1".
                if (mList.get(statusChangePosition).getIsFavourites().matches("1")) {
                    mList.get(statusChangePosition).setIsFavourites("0");
                } else {
                    mList.get(statusChangePosition).setIsFavourites("1");
                }
                break;
        }
    }

    @Override
    public void onError(String error, int requestCode) {
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        // Only a failed list request clears the refresh state.
        if (requestCode == REQUEST_CODE) {
            swipe = -1;
        }
        // Re-enabled on error too, so a later scroll can request the page again.
        isServiceComplete = true;

        if (error != null) {
            AppUtils.showSnackBar(rlMain, this, error);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // A failure clears all loading state but shows no message.
        isServiceComplete = true;
        swipeRefresh.setRefreshing(false);
        swipe = -1;
    }

    @Override
    public void onRefresh() {
        isSearched = false;
        // swipe = 1 makes onSuccess clear mList for this response and keeps getNgoList from
        // showing the other loaders.
        swipe = 1;
        nextCount = 0;

        // Refreshes with the typed term when it has at least 3 characters after trimming, else
        // with the unfiltered list.
        if(etSearch.getText().toString().trim().length() >= 3){
            getNgoList(etSearch.getText().toString().trim());
        }else {
            getNgoList("");
        }



    }
}
