/*
 * Shows a list of favourite non-profits, fetched from the server as soon as the view is created,
 * optionally for another user whose id arrives in the arguments. Requests go through ApiCall with
 * this fragment as the NetworkListener, and the request code picks the branch in onSuccess that
 * parses the reply. mList is shared with the adapter: a list reply replaces its contents, and a
 * successful favourite reply removes the row at positionSelected. Tapping a card opens
 * NgoDetailActivity for that row.
 */
package com.raldelin.fragment.ngoInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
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

public class FavoriteNgoFragment extends Fragment implements NetworkListener, RecyclerItemClickListener {

    @BindView(R.id.tv_no_data_found)
    TextView tvNoDataFound;
    @BindView(R.id.rv_fav_non_profit)
    RecyclerView rvFavNonProfit;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    Unbinder unbinder;

    /**
     * Captured in onCreate and used as the Context for network calls, toasts, snackbars and the
     * adapter.
     */
    private Activity mActivity;
    /**
     * Request codes are echoed back to onSuccess so it knows which model to parse the reply into.
     */
    private static final int REQUEST_CODE_GET_NGO_LIST = 100;
    private static final int REQUEST_CODE_FAVOURITE = 101;
    /**
     * The same list instance is handed to the adapter, so changes here show up after a notify
     * call.
     */
    private ArrayList<Result> mList = new ArrayList<>();
    private FavoriteNonProfitAdapter mFavoriteNonProfitAdapte;
    /**
     * Stays empty unless the arguments carry other_user_id, and is sent with the list request as
     * it stands.
     */
    private String otherUserId = "";
    /**
     * Written when a favourite request is sent and read when its reply arrives; only one pending
     * position is kept.
     */
    private int positionSelected;

    public FavoriteNgoFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorite_ngo, container, false);
        // Views must be bound before the request below, because it shows pbLoader.
        unbinder = ButterKnife.bind(this, rootView);

        // Arguments are read before the request so that other_user_id goes into its parameters.
        if (getArguments() != null) {
            otherUserId = getArguments().getString("other_user_id");
        }

        // The initial load uses an empty search value.
        hitGetFavrouteList("");
        return rootView;
    }

    private void hitGetFavrouteList(String searchValue) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            // The access token is read from shared preferences, and a service is created for every
            // request.
            ApiInterface ai = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            map.put("searchval", searchValue);
            map.put("next_count", "");
            map.put("other_user_id", otherUserId);
            Call<ResponseBody> call = ai.getNgoList(map);
            // The loader is shown only when a request is actually sent; each of the three
            // callbacks hides it.
            pbLoader.setVisibility(View.VISIBLE);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE_GET_NGO_LIST, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Runs after each successful list reply, building the spacing decoration, fall-down animation,
     * adapter over mList and a vertical layout manager.
     */
    private void setAdapter() {
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_10);
        rvFavNonProfit.addItemDecoration(new SpacesItemDecoration(spacing));
        rvFavNonProfit.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down));
        mFavoriteNonProfitAdapte = new FavoriteNonProfitAdapter(mActivity, mList, this);
        rvFavNonProfit.setAdapter(mFavoriteNonProfitAdapte);
        rvFavNonProfit.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }


    @Override
    public void onSuccess(int statusCode, String response, int requestCode, Bundle bundle) throws IOException {
        // The reply can arrive after the fragment is detached; the guard keeps views and resources
        // from being touched then.
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            NGOModel ngoMode;
            FollowModel model;
            switch (requestCode) {
                case REQUEST_CODE_GET_NGO_LIST:
                    ngoMode = new ObjectMapper().readValue(response, NGOModel.class);
                    // Code 200 is success; AppConstant.UNAUTHORIZED_USER shows the message and
                    // then calls unAuthorizedUser; any other code only shows the message.
                    if (ngoMode.getCode() == 200) {
                        // Results replace whatever mList already holds.
                        mList.clear();
                        mList.addAll(ngoMode.getResult());
                        // An empty result shows the no-data text, and the adapter is still set
                        // over the empty list.
                        if (mList.size() == 0) {
                            tvNoDataFound.setVisibility(View.VISIBLE);
                        }
                        setAdapter();

                    } else if (ngoMode.getCode() == AppConstant.UNAUTHORIZED_USER) {
                        AppUtils.showSnackBar(rlContainer, mActivity, ngoMode.getMsg());
                        AppUtils.unAuthorizedUser(mActivity);
                    } else {
                        AppUtils.showSnackBar(rlContainer, mActivity, ngoMode.getMsg());
                    }
                    break;

                case REQUEST_CODE_FAVOURITE:
                    model = new ObjectMapper().readValue(response, FollowModel.class);
                    if (model.getCode() == 200) {
                        // The row is removed by index. For example, with five rows and
                        // positionSelected 2, four rows remain and the former index 3 moves to 2.
                        mList.remove(positionSelected);
                        mFavoriteNonProfitAdapte.notifyDataSetChanged();
                        // Removing the last row switches to the no-data text.
                        if (mList.size() == 0) {
                            tvNoDataFound.setVisibility(View.VISIBLE);
                        }

                    } else if (model.getCode() == AppConstant.UNAUTHORIZED_USER) {
                        AppUtils.showSnackBar(rlContainer, mActivity, model.getMsg());
                        AppUtils.unAuthorizedUser(mActivity);
                    } else {
                        AppUtils.showSnackBar(rlContainer, mActivity, model.getMsg());
                    }
                    break;
            }
        }

    }

    @Override
    public void onError(String message, int requestCode) throws IOException {
        if (isAdded()) {
            // The loader is hidden only while the fragment is added, but a non-null message is
            // still shown in any case.
            pbLoader.setVisibility(View.GONE);
        }
        if (message != null)
            AppUtils.showSnackBar(rlContainer, mActivity, message);
    }

    @Override
    public void onFailure(Throwable t) {
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            // A transport failure shows a generic retry message rather than the exception.
            AppUtils.showSnackBar(rlContainer, mActivity, getString(R.string.please_try_again));
        }

    }

    @Override
    public void onItemClicked(View view, int position, Object object) {
        // Only the favourite card id is handled; clicks from any other view id are ignored.
        switch (view.getId()) {
            case R.id.card_favorite:
                // Both the ngo id and the row position go to the detail screen.
                mActivity.startActivity(new Intent(mActivity, NgoDetailActivity.class).putExtra("ngo_id", mList.get(position).getNgoId()).putExtra("position", position));
                break;
        }
    }

    /**
     * Sends the current user's id, the ngo id and the status. Unlike the list request, it does not
     * show the loader.
     */
    private void hitFavoriteApi(String ngoId, String status, int position) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            ApiInterface ai = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            map.put("user_id", AppSharedPreference.getInstance().getString(mActivity, "user_id"));
            map.put("ngo_id", ngoId);
            map.put("status", status);
            Call<ResponseBody> call = ai.ngoAction(map);
            // Recorded before the call so that the reply removes the row this request was made
            // for.
            positionSelected = position;
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE_FAVOURITE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null until the next onCreateView.
        unbinder.unbind();
    }
}
