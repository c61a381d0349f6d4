/*
 * Shows one NGO's details, fetched by the id passed in the starting intent, and lets the user
 * toggle it as a favourite or go on to donate. onCreate starts the detail request; its reply,
 * delivered through the NetworkListener callbacks under request code 101, fills the header views
 * and builds a two-page description and info pager. Tapping the bookmark flips the icon at once
 * and records the action sent in favouriteAction; a successful reply writes that action into the
 * model, while errors and failures put the icon back from the model's flag. Leaving the screen
 * returns the icon's state and the list position to the caller.
 */
package com.raldelin.activities.ngoinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.adapter.ViewPagerAdapter;
import com.raldelin.fragment.ngoInfo.InfoFragment;
import com.raldelin.fragment.ngoInfo.NgoDescriptionFragment;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.follow.FollowModel;
import com.raldelin.models.ngodetail.NGODetailModel;
import com.raldelin.models.ngodetail.Result;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * <h1>NgoDetailActivity</h1>
 * Activity to show the NGO details
 */

public class NgoDetailActivity extends BaseActivity implements NetworkListener {
    /**
     * Both replies arrive in the same onSuccess callback, and these codes are how it tells the
     * detail reply from the favourite reply.
     */
    private static final int REQUEST_CODE_NGO_DETAIL = 101;
    private static final int REQUEST_CODE_FAVOURITE = 201;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_ngo_name)
    TextView tvNgoName;
    @BindView(R.id.tv_ngo_category)
    TextView tvNgoCategory;
    @BindView(R.id.btn_donate)
    Button btnDonate;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_ngo_description)
    TabLayout tabNgoDescription;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.coordinator)
    RelativeLayout coordinator;
    @BindView(R.id.pb_loader)
    FrameLayout pbLoader;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.iv_bookmark)
    ImageView ivBookmark;
    @BindView(R.id.iv_profile_ngo)
    CircularImageView ivProfileNgo;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    /**
     * Set to this in onCreate and used as the Context for requests, toasts, preferences and the
     * font asset.
     */
    private Activity mActivity;
    /**
     * Result of the detail request, null until a reply with code 200 arrives, so bookmark taps are
     * ignored before then.
     */
    private Result detailModel;
    /**
     * The whole parsed detail reply, stored even when its code is not 200; the donate handler
     * therefore checks both it and its result.
     */
    private NGODetailModel ngoDetailModel;
    /**
     * Action of the last favourite request sent, "1" to add or "2" to remove.
     */
    private String favouriteAction;
    /**
     * Position of this NGO in the caller's list; read from the intent, kept at 0 when the extra is
     * missing, and returned unchanged in onBackPressed.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ngo_detail);
        ButterKnife.bind(this);
        mActivity = this;
        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", position);
            // A missing ngo_id extra is passed on as null and sent as the request's ngo_id value.
            getNgoDetail(getIntent().getStringExtra("ngo_id"));
        }
    }

    /**
     * Both back views go through the overridden onBackPressed, so the result intent is set before
     * the activity finishes.
     */
    @OnClick({R.id.fl_back, R.id.iv_bookmark, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.fl_back:
                onBackPressed();
                break;

            case R.id.iv_bookmark:
                if (detailModel != null) {
                    // The icon flips before the request so the tap shows at once, while
                    // detailModel's flag stays unchanged until the server confirms; that untouched
                    // flag is what restoreBookmark uses to undo the flip. Action "2" removes the
                    // favourite, "1" adds it.
                    if (detailModel.getIsFavourites().equalsIgnoreCase("1")) {
                        ivBookmark.setSelected(false);
                        hitFavoriteApi(detailModel.getNgoId(), "2");

                    } else {
                        ivBookmark.setSelected(true);
                        hitFavoriteApi(detailModel.getNgoId(), "1");
                    }
                }

                break;
        }
    }

    /***
     * This method is used to set the viewpager
     */
    private void setViewPager() {
        // Builds the pager only once detail data exists; both fragments get the same bundle
        // holding detailModel under "intent_extra".
        if (detailModel != null) {
            tabNgoDescription.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            // Add two static tabs
            tabNgoDescription.addTab(tabNgoDescription.newTab());
            tabNgoDescription.addTab(tabNgoDescription.newTab());
            tabNgoDescription.setTabGravity(TabLayout.GRAVITY_FILL);
            ((TextView) ((LinearLayout) ((LinearLayout) tabNgoDescription.getChildAt
                    (0)).getChildAt(0)).getChildAt(1)).setScaleY(-1);
            ((TextView) ((LinearLayout) ((LinearLayout) tabNgoDescription.getChildAt
                    (0)).getChildAt(1)).getChildAt(1)).setScaleY(-1);
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            Bundle bundle = new Bundle();
            bundle.putParcelable("intent_extra", detailModel);
            Fragment fragment = new NgoDescriptionFragment();
            fragment.setArguments(bundle);
            adapter.addFrag(fragment, getResources().getString(R.string.description));
            fragment = new InfoFragment();
            fragment.setArguments(bundle);
            adapter.addFrag(fragment, getResources().getString(R.string.info));
            viewPager.setAdapter(adapter);
            tabNgoDescription.setupWithViewPager(viewPager);
            // Called after setupWithViewPager so the font lands on the tab views that exist at the
            // end.
            changeFontInViewGroup();
        }
    }


    /**
     * set font
     */
    private void changeFontInViewGroup() {
        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), mActivity.getString(R.string.font_nunito_regular));
        // The tab strip is the TabLayout's first child; only each tab view's direct children are
        // checked, and every TextView among them gets the font, while deeper descendants are not
        // visited.
        ViewGroup vg = (ViewGroup) tabNgoDescription.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Marks or unmarks the NGO as favourite
     *
     * @param ngoId id of the ngo
     * @param action "1" to add, "2" to remove
     */
    private void hitFavoriteApi(String ngoId, String action) {
        // With no connection nothing is sent, and the icon the click already flipped is put back
        // from the model.
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> params = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class,
                    AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            params.put("user_id", AppSharedPreference.getInstance().getString(mActivity, "user_id"));
            params.put("ngo_id", ngoId);
            params.put("status", action);
            // Recorded just before sending so the success branch knows whether the reply confirms
            // an add or a removal; a second tap before the reply overwrites it.
            favouriteAction = action;
            Call<ResponseBody> repoCall = apiInterface.ngoAction(params);
            ApiCall.getInstance().hitService(mActivity, repoCall, this, REQUEST_CODE_FAVOURITE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
            restoreBookmark();
        }
    }

    /**
     * Sets the bookmark icon back to the model's stored favourite flag.
     */
    private void restoreBookmark() {
        if (detailModel != null) {
            // Calling equalsIgnoreCase on the literal keeps a null flag from throwing and leaves
            // the icon unselected in that case.
            ivBookmark.setSelected("1".equalsIgnoreCase(detailModel.getIsFavourites()));
        }
    }

    /***
     * This method is used to showing ngo detail in a screen
     */
    private void setData() {
        // A null or empty image URL loads the placeholder drawable; otherwise the placeholder
        // shows while loading and a half-size thumbnail is drawn before the full image.
        if (!TextUtils.isEmpty(detailModel.getImage())) {
            Glide.with(mActivity)
                    .load(detailModel.getImage())
                    .thumbnail(0.5f)
                    .apply(new RequestOptions().placeholder(R.drawable.user_placeholder))
                    .into(ivProfileNgo);
        } else {
            Glide.with(mActivity).load(R.drawable.user_placeholder).into(ivProfileNgo);
        }
        tvNgoName.setText(detailModel.getNgoName());
        tvNgoCategory.setText(detailModel.getCategoryName());
        if (detailModel.getIsFavourites().equalsIgnoreCase("1")) {
            ivBookmark.setSelected(true);
        } else {
            ivBookmark.setSelected(false);

        }
    }

    /***
     * This method is used to get the ngo detail.
     * @param ngoId will be ngo id of ngo.
     */
    private void getNgoDetail(String ngoId) {
        // The loader is shown only when a request is actually sent; onSuccess, onError and
        // onFailure each hide it.
        if (AppUtils.isInternetAvailable(this)) {
            HashMap<String, String> params = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(this, ApiInterface.class,
                    AppSharedPreference.getInstance().getString(this, "access_token"));
            params.put("ngo_id", ngoId);
            Call<ResponseBody> repoCall = apiInterface.getNgoDetail(params);
            pbLoader.setVisibility(View.VISIBLE);
            ApiCall.getInstance().hitService(this, repoCall, this,
                    REQUEST_CODE_NGO_DETAIL, null);
        } else {
            AppUtils.showToast(this, getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccess(int apiType, String response, int requestCode, Bundle bundle) throws IOException {
        // Hidden for both request codes, although only the detail request shows it.
        pbLoader.setVisibility(View.GONE);
        switch (requestCode) {
            case REQUEST_CODE_NGO_DETAIL:
                ngoDetailModel = new ObjectMapper().readValue(response, NGODetailModel.class);
                // Code 200 fills the header and then the pager, in that order; the unauthorized
                // code shows the message and hands off to AppUtils.unAuthorizedUser; any other
                // code only shows the message and leaves the screen unfilled.
                if (ngoDetailModel.getCode() == 200) {
                    detailModel = ngoDetailModel.getResult();
                    setData();
                    setViewPager();
                } else if (ngoDetailModel.getCode()==AppConstant.UNAUTHORIZED_USER){
                    AppUtils.showSnackBar(coordinator, this, ngoDetailModel.getMsg());
                    AppUtils.unAuthorizedUser(NgoDetailActivity.this);
                }else {
                    AppUtils.showSnackBar(coordinator, mActivity, ngoDetailModel.getMsg());
                }
                break;
            case REQUEST_CODE_FAVOURITE:
                FollowModel model = new ObjectMapper().readValue(response, FollowModel.class);
                if (model.getCode() == 200) {
                    // Stores the action sent: "1" sets the flag to "1", and any other action sets
                    // it to "0". The icon then matches the model.
                    if ("1".equals(favouriteAction)) {
                        detailModel.setIsFavourites("1");
                        ivBookmark.setSelected(true);
                    } else {
                        detailModel.setIsFavourites("0");
                        ivBookmark.setSelected(false);
                    }
                }else if (model.getCode()==AppConstant.UNAUTHORIZED_USER){
                    // On a rejected favourite request the model flag is unchanged, so restoring
                    // from it undoes the optimistic flip.
                    restoreBookmark();
                    AppUtils.showSnackBar(coordinator, this, model.getMsg());
                    AppUtils.unAuthorizedUser(NgoDetailActivity.this);
                } else {
                    restoreBookmark();
                    AppUtils.showSnackBar(coordinator, mActivity, model.getMsg());
                }

                break;
        }
    }

    @Override
    public void onError(String error, int requestCode) throws IOException {
        // These callbacks get no request code that says which request failed, so both restore the
        // bookmark; after a failed detail request detailModel is null and restoreBookmark does
        // nothing.
        pbLoader.setVisibility(View.GONE);
        restoreBookmark();
        AppUtils.showSnackBar(coordinator, this, error);
    }

    @Override
    public void onFailure(Throwable t) {
        pbLoader.setVisibility(View.GONE);
        restoreBookmark();
        AppUtils.showSnackBar(coordinator, this, getString(R.string.please_try_again));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // is_fav is read from the icon rather than the model; once a change is confirmed or
        // restored, the two agree.
        intent.putExtra("is_fav",ivBookmark.isSelected());
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.btn_donate)
    public void onViewClicked() {
        // Detail not loaded yet
        if (ngoDetailModel == null || ngoDetailModel.getResult() == null) {
            return;
        }
        Intent intent = new Intent(this, HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing HomeActivity in the
        // task, this one included, before the intent reaches it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("skip", "skip");
        intent.putExtra("ngo_name", ngoDetailModel.getResult().getNgoName());
        intent.putExtra("ngo_id", ngoDetailModel.getResult().getNgoId());
        startActivity(intent);
    }
}
