/*
 * Shows a paged list of NGOs that can be searched, filtered by category and refreshed by pulling
 * down, and lets the user favourite entries. Every list fetch goes through getNgoList, which hands
 * a request to ApiCall with this fragment as listener; onSuccess then merges the page into mList.
 * How it merges depends on shared state: nextCount (the paging cursor the server returns),
 * isSearch, selectedCategory and swipe. The scroll listener asks for the next page only after
 * isServiceComplete is set by a response, error or failure. Favourite taps and results from the
 * detail screen update a single row in place.
 */
package com.raldelin.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.ngoinfo.NgoDetailActivity;
import com.raldelin.adapter.ExploreNgoAdapter;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ExploreNgoFragment extends Fragment implements NetworkListener, RecyclerItemClickListener, TextWatcher,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_cross)
    ImageView ivCross;
    private Unbinder unbinder;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.rv_ngo)
    RecyclerView rvNgo;
    @BindView(R.id.tv_no_data)
    TextView tvNoDataFound;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Tags sent with each request: REQUEST_CODE for list pages, REQUEST_CODE_FAVOURITE for
     * favourite toggles; onSuccess switches on the tag to pick the response model.
     */
    private static final int REQUEST_CODE = 101;
    private static final int REQUEST_CODE_FAVOURITE = 102;
    /**
     * True after a search of three or more characters is sent; together with selectedCategory it
     * decides whether a first page replaces the list or is appended.
     */
    private boolean isSearch = false;
    private String selectedCategory = "";
    private Activity mActivity;
    private ArrayList<Result> mList;
    /**
     * searchLength is the text length the watcher last recorded. It keeps a search from being sent
     * while characters are deleted. nextCount is the cursor sent as next_count: 0 means the first
     * page, and -1 stops scroll paging.
     */
    private int searchLength, nextCount = 0;
    private ExploreNgoAdapter exploreNgoAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Stays false until the first response arrives, so scrolling cannot ask for a page before the
     * first list loads; the scroll listener sets it false again when it starts a request.
     */
    private boolean isServiceComplete = false;
    /**
     * 1 while a pull-to-refresh request is pending, -1 otherwise; it suppresses the loaders in
     * getNgoList and makes onSuccess empty the list before adding.
     */
    private int swipe = -1;

    public ExploreNgoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept from onCreate and used as the context for requests, toasts, snackbars and starting
        // the detail screen.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_explore_ngo, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Created before setAdapter so the adapter and this fragment share one list; onSuccess
        // changes it and notifies the adapter.
        mList = new ArrayList<>();
        etSearch.addTextChangedListener(this);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        // setAdapter must run before addScrollListener, because the scroll callback reads
        // linearLayoutManager.
        setAdapter();
        addScrollListener();
        mList.clear();
        getNgoList("", selectedCategory);
        return view;
    }

    private void addScrollListener() {
        rvNgo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                // The last row is on screen when first visible position plus visible count reaches
                // the total. For example, with 10 rows shown starting at 40 and 50 in all, 40 + 10
                // >= 50 holds. A first position of -1 means nothing is laid out, and the next
                // check rejects it.
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    if (pastVisiblesItems >= 0) {
                        // Load the next page from the server
                        if (nextCount != -1 && isServiceComplete) {
                            isServiceComplete = false;
                            // A search term shorter than three characters is not sent, the same
                            // threshold the text watcher uses.
                            if (etSearch.getText().toString().trim().length() >=3) {
                                getNgoList(etSearch.getText().toString().trim(), selectedCategory);
                            } else {
                                getNgoList("", selectedCategory);
                            }
                        }
                    }
                }
            }
        });
    }

    private void setAdapter() {
        // The adapter gets this fragment as its click listener, so taps on a row come back to
        // onItemClicked with the row position and its item.
        exploreNgoAdapter = new ExploreNgoAdapter(mActivity, mList, this);
        rvNgo.setAdapter(exploreNgoAdapter);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvNgo.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onItemClicked(View view, int position, Object mData) {
        switch (view.getId()) {
            case R.id.card_ngo:
                // The position extra lets onActivityResult find the row to update when the detail
                // screen returns.
                mActivity.startActivityForResult(new Intent(mActivity, NgoDetailActivity.class)
                                .putExtra("ngo_id", mList.get(position).getNgoId())
                                .putExtra("position", position)
                        , 1113);
                break;
            case R.id.iv_non_profit_selector:
            case R.id.fl_like_container:
                // Sends status "2" when the item is not selected and "1" when it is. The row's
                // favourite value is flipped only in onSuccess, after the server answers with 200.
                if (!((Result) mData).isSelected()) {
                    hitFavoriteApi(mList.get(position).getNgoId(), "2", position);
                } else {
                    hitFavoriteApi(mList.get(position).getNgoId(), "1", position);
                }
                break;
        }
    }

    /**
     * Sends user id, ngo id and status with the stored access token. The row position travels in
     * the bundle under intent_extra, so onSuccess can find the row when the answer arrives.
     */
    private void hitFavoriteApi(String id, String s, int position) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiInterface = RestApi.
                    createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().
                            getString(mActivity, "access_token"));
            map.put("user_id", AppSharedPreference.getInstance().getString(mActivity, "user_id"));
            map.put("ngo_id", id);
            map.put("status", s);
            Call<ResponseBody> call = apiInterface.ngoAction(map);
            Bundle bundle = new Bundle();
            bundle.putInt("intent_extra", position);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE_FAVOURITE, bundle);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // When the text holds exactly three characters just before a change, searchLength drops to
        // 3. This lets a later return to three characters send a search again, for example
        // deleting "abc" to "ab" and typing "abx".
        if (etSearch.getText().length() == 3) {
            searchLength = charSequence.length();
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (etSearch.getText().length() > 0) {
            ivCross.setVisibility(View.VISIBLE);
        }

        // Searches only when the text has at least three characters and is no shorter than
        // searchLength. So deleting from "abcd" to "abc" sends nothing, because searchLength is
        // still 4. nextCount is reset, so the request is for a first page.
        if (etSearch.getText().length() >= searchLength && etSearch.getText().length() >= 3) {
            nextCount = 0;
            getNgoList(etSearch.getText().toString().trim(), selectedCategory);
            isSearch = true;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // searchLength only grows here; shrinking it happens in beforeTextChanged and on an empty
        // field.
        if (etSearch.getText().length() >= searchLength) {
            searchLength = editable.length();
        }

        // An empty field returns to browsing: state is reset, the list is emptied and the first
        // unfiltered page is requested.
        if (etSearch.getText().length() == 0) {
            ivCross.setVisibility(View.GONE);
            searchLength = 0;
            nextCount = 0;
            mList.clear();
            getNgoList("", selectedCategory);
            isSearch = false;
        }
    }

    @OnClick(R.id.iv_cross)
    public void onViewClicked() {
        AppUtils.hideKeyboard(mActivity);
        // setText("") runs afterTextChanged, which clears the list, requests the first page and
        // returns to append mode.
        etSearch.setText("");
    }

    /**
     * Sends the raw field text, untrimmed and of any length, unlike the scroll, watcher and
     * refresh paths. selectedCategory is set first because getNgoList reads the field.
     */
    public void filterNgoList(String filter) {
        nextCount = 0;
        selectedCategory = filter;
        getNgoList(etSearch.getText().toString(), selectedCategory);
    }

    public void clearFilter() {
        // The list is emptied here because, with no category and no search, onSuccess would
        // otherwise append the first page to the old rows.
        mList.clear();
        selectedCategory = "";
        nextCount = 0;
        getNgoList(etSearch.getText().toString(), selectedCategory);
    }


    /**
     * Requests one page. The category parameter is not read: the request takes the
     * selectedCategory field, so callers set the field before calling.
     */
    public void getNgoList(String searchData, String category) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            // During a pull-to-refresh no loader is shown. Otherwise a first page shows the
            // full-screen pbLoader, and later pages show the bottom progressBar.
            if (swipe == -1) {
                if (nextCount == 0) {
                    pbLoader.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            HashMap map = new HashMap();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class,
                    AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            map.put("searchval", searchData);
            map.put("type", "1");
            map.put("category", selectedCategory);
            // The first page sends an empty next_count; later pages send the cursor as text, for
            // example 20 becomes "20".
            map.put("next_count", "" + (nextCount == 0 ? "" : nextCount));
            Call<ResponseBody> getNgoList = apiInterface.getNgoList(map);
            Bundle bundle = new Bundle();
            // Records which page this response answers, so onSuccess can tell a first page from a
            // later one.
            bundle.putInt("next_count", nextCount);
            ApiCall.getInstance().hitService(mActivity, getNgoList, this, REQUEST_CODE, bundle);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccess(int statuscode, String response, int requestType, Bundle bundle) throws IOException {
        // Once the view is destroyed the bound fields are null, so a late response is dropped
        // here.
        if (getView() == null) {
            return;
        }
        // A refresh response empties the list and resets the cursor before the fresh first page is
        // added. The loaders are not touched because none was shown.
        if (swipe == 1 && requestType == REQUEST_CODE) {
            mList.clear();
            swipeRefresh.setRefreshing(false);
            swipe = -1;
            nextCount = 0;
        } else {
            pbLoader.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // Set before parsing, so paging can resume even when the response code is not 200.
        isServiceComplete = true;
        if (isAdded()) {
            switch (requestType) {
                case REQUEST_CODE:
                    NGOModel ngoModel = new ObjectMapper().readValue(response, NGOModel.class);
                    if (ngoModel.getCode() == 200) {
                        // The cursor for the next scroll load comes from the server's response.
                        nextCount = ngoModel.getNextCount();
                        // A first page of search or category results replaces the list, while
                        // later pages and plain browsing append.
                        if ((isSearch || !selectedCategory.equalsIgnoreCase(""))
                                && (bundle == null || bundle.getInt("next_count") == 0)) {
                            mList.clear();
                            mList.addAll(ngoModel.getResult());
                        } else {
                            mList.addAll(ngoModel.getResult());
                        }

                        // The no-data label follows the merged list, not the page just received.
                        if (mList.size() <= 0) {
                            tvNoDataFound.setVisibility(View.VISIBLE);
                        } else {
                            tvNoDataFound.setVisibility(View.GONE);
                        }
                        exploreNgoAdapter.notifyDataSetChanged();
                    } else if (ngoModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                        AppUtils.showSnackBar(rlContainer, mActivity, ngoModel.getMsg());
                        AppUtils.unAuthorizedUser(mActivity);
                    } else {
                        AppUtils.showSnackBar(rlContainer, mActivity, ngoModel.getMsg());
                    }
                    break;
                case REQUEST_CODE_FAVOURITE:
                    if (bundle != null) {
                        // The position saved by hitFavoriteApi identifies the row the answer
                        // belongs to.
                        int position = bundle.getInt("intent_extra");
                        FollowModel favouriteNgoModel = new ObjectMapper().readValue(response, FollowModel.class);
                        if (favouriteNgoModel.getCode() == 200) {
                            // The favourite value flips between "0" and "1" in place on a
                            // successful answer.
                            if (mList.get(position).getIsFavourites().equalsIgnoreCase("0")) {
                                mList.get(position).setIsFavourites("1");
                            } else {
                                mList.get(position).setIsFavourites("0");
                            }

                        } else if (favouriteNgoModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                            AppUtils.showSnackBar(rlContainer, mActivity, favouriteNgoModel.getMsg());
                            AppUtils.unAuthorizedUser(mActivity);
                        } else {
                            AppUtils.showSnackBar(rlContainer, mActivity, favouriteNgoModel.getMsg());
                        }
                    }

                    break;
            }
        }
    }


    @Override
    public void onError(String error, int requestCode) {
        if (isAdded()) {
            // Hides both loaders and lets the scroll listener page again; a null error shows no
            // message.
            pbLoader.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            isServiceComplete = true;
            if (error != null) {
                AppUtils.showSnackBar(rlContainer, mActivity, error);
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // A network failure gets the same reset as an error, with a generic retry message.
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            isServiceComplete = true;
            AppUtils.showSnackBar(rlContainer, mActivity, getString(R.string.please_try_again));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; responses that arrive afterwards are dropped by the
        // getView check in onSuccess.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The detail screen returns is_fav and the position it was given; a missing position
            // falls back to row 0.
            boolean isFav = data.getBooleanExtra("is_fav", false);
            int position = data.getIntExtra("position", 0);
            if (isFav) {
                mList.get(position).setIsFavourites("1");
            } else {
                mList.get(position).setIsFavourites("0");
            }

            // Only the changed row is redrawn.
            exploreNgoAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden at once; swipe = 1 marks the next list response as a refresh, and
        // getNgoList skips its loaders.
        swipeRefresh.setRefreshing(false);
        swipe = 1;
        nextCount = 0;
        if (etSearch.getText().toString().trim().length() >= 3) {
            getNgoList(etSearch.getText().toString().trim(), selectedCategory);
        } else {
            getNgoList("", selectedCategory);
            isSearch = false;
        }
    }
}
