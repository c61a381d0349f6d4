/*
 * Shows another user's profile. The header (name, photo, follower count, follow button) is filled
 * first from the launching intent, then refreshed from the profile request whose reply arrives in
 * onSuccess. Follow and unfollow taps change isFollowing and followerCount at once and send the
 * request afterwards, and an error reply or onError rolls both back through revertFollow. The two
 * tabs, an activity feed and a favourites list, are built in onCreate but attached to the pager
 * only once the profile loads and is neither blocked nor deleted. On back, the list position and a
 * follow status are handed back to the caller as the result.
 */
package com.raldelin.activities.otherProfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.PopupMenu;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.adapter.ViewPagerAdapter;
import com.raldelin.customviews.CustomTypefaceSpan;
import com.raldelin.fragment.home.AllFeedFragment;
import com.raldelin.fragment.ngoInfo.FavoriteNgoFragment;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.ResponseModel;
import com.raldelin.models.profile.ViewProfileModel;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OtherUserProfileActivity extends BaseActivity implements NetworkListener, RecyclerItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_profile_img)
    CircularImageView ivProfileImg;
    @BindView(R.id.iv_overflow)
    ImageView ivOverflow;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_followers)
    TextView tvFollowers;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    /**
     * Id of the profile being shown, read from the "other_user_id" extra and passed to both tab
     * fragments, the follow calls and the report dialog.
     */
    public String userId;
    private Activity mActivity;
    private ViewPagerAdapter adapter;
    private AllFeedFragment feedFragment;
    /**
     * Stays -1 when the launch intent has no "type" extra; onBackPressed treats -1 and 1 alike
     * when choosing which follow status to return.
     */
    private int type = -1;
    private String name = "";
    private String image = "";
    /**
     * The follow button treats "0" as not following and any other value as following, while
     * setFollowStatus shows the following label only for "1".
     */
    private String isFollowing = "";
    private String followerCount = "";
    /**
     * Status as first received in the launch intent, compared in onBackPressed to tell whether it
     * changed on this screen.
     */
    private String preFollowingStatus = "";
    /**
     * Request codes passed to ApiCall so onSuccess and onError can tell the profile, follow and
     * unfollow replies apart.
     */
    private static final int REQUEST_CODE = 101;
    private static final int REQUEST_FOLLOW_CODE = 102;
    private static final int REQUEST_UNFOLLOW_CODE = 103;
    /**
     * Results with this request code are forwarded to the feed fragment in onActivityResult.
     */
    private static final int REQ_DONATION_COMMENT = 301;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_profile);
        // Views must be bound before getIntet, because setData writes into the name text, the
        // image and the follow button.
        ButterKnife.bind(this);
        // Set before getIntet because setData passes it to Glide.
        mActivity = this;
        getIntet(getIntent());
        // setViewPager must come after getIntet, since it copies userId into the fragments'
        // arguments at that moment.
        setTabLayout();
        setViewPager();
        viewProfile();
    }

    /**
     * Copies launch extras into fields and paints the header. getStringExtra gives null for an
     * absent name or image, and a null name is later filled from the profile reply; a present
     * "type" that is not an int falls back to 0.
     */
    private void getIntet(Intent intent) {
        if (intent != null) {
            userId = intent.getStringExtra("other_user_id");
            name = intent.getStringExtra("full_name");
            image = intent.getStringExtra("image");
            if (intent.hasExtra("type"))
                type = intent.getIntExtra("type", 0);
            if (intent.hasExtra("is_following")) {
                isFollowing = intent.getStringExtra("is_following");
                // Kept apart from isFollowing, which is later overwritten by taps and by the
                // profile reply.
                preFollowingStatus = isFollowing;
            }

            setData();
        }
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(baseContext));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the extras and the header are refreshed; the fragments and the profile request made
        // in onCreate are not redone, so they keep the earlier user id.
        getIntet(intent);
    }

    private void setTabLayout() {
        tabLayout.addTab(tabLayout.newTab().setText(R.string.activity));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.favorites));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Walks TabLayout's own view tree: child 0 is the strip of tab views, and child 1 of each
        // tab view is its title TextView; a different structure breaks these casts.
        LinearLayout tabsContainer = (LinearLayout) tabLayout.getChildAt(0);
        TextView tabTitle;
        tabTitle = (TextView) ((LinearLayout) tabsContainer.getChildAt(0)).getChildAt(1);
        // A scaleY of -1 mirrors the title vertically; both titles get it.
        tabTitle.setScaleY(-1);
        tabTitle.setTypeface(tabTitle.getTypeface(), Typeface.BOLD);
        tabTitle = (TextView) ((LinearLayout) tabsContainer.getChildAt(1)).getChildAt(1);
        tabTitle.setScaleY(-1);
        changeFontInViewGroup();
    }

    /**
     * Sets the regular font on every TextView in every tab view. onSuccess calls it again after
     * setupWithViewPager, because that call rebuilds the tabs from the adapter titles.
     */
    private void changeFontInViewGroup() {
        Typeface font = Typeface.createFromAsset(mActivity.getAssets(), mActivity.getString(R.string.font_nunito_regular));
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(font);
                }
            }
        }
    }

    private void setViewPager() {

        // Both fragments receive this same Bundle holding the profile's id.
        Bundle bundle = new Bundle();
        bundle.putString("other_user_id", userId);

        FavoriteNgoFragment favoriteNgoFragment = new FavoriteNgoFragment();
        favoriteNgoFragment.setArguments(bundle);

        feedFragment = new AllFeedFragment();
        feedFragment.setArguments(bundle);
        // The adapter is only filled here; onSuccess attaches it to the pager, so a blocked or
        // deleted profile never shows the tabs.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(feedFragment, getString(R.string.activity));
        adapter.addFrag(favoriteNgoFragment, getResources().getString(R.string.favorites));

    }

    @OnClick({R.id.tv_followers, R.id.fl_back, R.id.iv_back, R.id.iv_overflow, R.id.btn_follow, R.id.iv_profile_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_overflow:

                initiatePopupWindow(view);
                break;
            // Opens the follower list for this profile, passing type 3 on to VoterUserActivity.
            case R.id.tv_followers:
                Intent intent = new Intent(this, VoterUserActivity.class);
                intent.putExtra("to_user_id", userId);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.btn_follow:
                // The change is shown before the request is sent, and the error paths of the
                // request undo it through revertFollow. followerCount must hold a number here; the
                // profile reply sets it before the button is made visible. Example: 10 followers
                // with status "0" become 11 with "1" at once.
                if (AppUtils.isInternetAvailable(this)) {
                    if (isFollowing.equalsIgnoreCase("0")) {
                        isFollowing = "1";
                        int count = Integer.parseInt(followerCount) + 1;
                        followerCount = String.valueOf(count);
                        setFollowerData(followerCount);
                        setFollowStatus();
                        folllowUser();
                    } else {
                        isFollowing = "0";
                        int count = Integer.parseInt(followerCount) - 1;
                        followerCount = String.valueOf(count);
                        setFollowerData(followerCount);
                        setFollowStatus();
                        unfolllowUser();
                    }
                } else
                    AppUtils.showToast(mActivity, getString(R.string.no_internet));
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Returns the launch position plus a follow status. The live status goes back when it is
        // unchanged or type is 1 or -1; otherwise the status from the launch intent is returned.
        // Example: opened with "0" and type 2, then followed, the caller still gets "0".
        if (isFollowing.equalsIgnoreCase(preFollowingStatus) || type == 1 || type == -1) {
            Intent homeIntent = new Intent();
            // The position is 0 when the caller passed none.
            int position = getIntent().getIntExtra("position", 0);
            homeIntent.putExtra("position", position);
            homeIntent.putExtra("is_following", isFollowing);
            setResult(RESULT_OK, homeIntent);
            finish();
        } else {
            Intent homeIntent = new Intent();
            int position = getIntent().getIntExtra("position", 0);
            homeIntent.putExtra("position", position);
            homeIntent.putExtra("is_following", getIntent().getStringExtra("is_following"));
            setResult(RESULT_OK, homeIntent);
            finish();
        }
    }

    /**
     * Shows a one-item overflow menu that reuses the share menu with its title changed to the
     * report text; choosing it opens the report dialog for this user.
     */
    private void initiatePopupWindow(View view) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.MyPopupMenu);
        final PopupMenu popup = new PopupMenu(ctw, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_share, popup.getMenu());
        popup.getMenu().findItem(R.id.share).setTitle(getString(R.string.report));
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share:
                        AppUtils.openReportDialog(mActivity,OtherUserProfileActivity.this,null,userId,userId,"3","2","","","");

                        popup.dismiss();
                        break;

                }
                return true;
            }
        });
        popup.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need feedFragment, which setViewPager creates in onCreate; code 2121 only
        // makes the feed reload.
        if (requestCode == REQ_DONATION_COMMENT && feedFragment != null)
            feedFragment.onActivityResult(requestCode, resultCode, data);
        else if (requestCode == 2121 && feedFragment != null) {
            feedFragment.onRefresh();
        }
    }

    /**
     * Posts sender_id, the signed-in user from shared preferences, and receiver_id, this profile,
     * with the stored access token; the reply returns through onSuccess or onError under
     * REQUEST_FOLLOW_CODE.
     */
    private void folllowUser() {
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> postParams = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            postParams.put("sender_id", AppSharedPreference.getInstance().getString(mActivity, "user_id"));
            postParams.put("receiver_id", userId);
            Call<ResponseBody> call = apiInterface.followUser(postParams);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_FOLLOW_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Same request shape as folllowUser, sent to the unfollow endpoint under
     * REQUEST_UNFOLLOW_CODE.
     */
    private void unfolllowUser() {
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> postParams = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            postParams.put("sender_id", AppSharedPreference.getInstance().getString(mActivity, "user_id"));
            postParams.put("receiver_id", userId);
            Call<ResponseBody> call = apiInterface.unfollowUser(postParams);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_UNFOLLOW_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Fills the header from the fields. Glide loads the photo only for a non-empty url, showing a
     * half-size thumbnail first, and the count is drawn only when followerCount is non-empty,
     * which it is not on first launch.
     */
    private void setData() {
        tvName.setText(name);

        if (!TextUtils.isEmpty(image)) {
            Glide.with(mActivity)
                    .load(image)
                    .thumbnail(0.5f)
                    .into(ivProfileImg);
        }

        setFollowStatus();

        if (!TextUtils.isEmpty(followerCount)) {
            setFollowerData(followerCount);
        }

    }

    /**
     * Builds "<count> <followers label>" with the count in bold and the label in light font,
     * leaving the space between them without a span. Example: "12" gives bold over 0 to 2 and
     * light from 3 to the end.
     */
    private void setFollowerData(String followerCount) {
        String fullValue = followerCount.concat(" " + getString(R.string.followers));
        SpannableString termsCondition = new SpannableString(fullValue);
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), getString(R.string.font_nunito_bold));
        Typeface typefaceRegular = Typeface.createFromAsset(getAssets(), getString(R.string.font_nunito_light));
        termsCondition.setSpan(new CustomTypefaceSpan("", typefaceBold), 0, followerCount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        termsCondition.setSpan(new CustomTypefaceSpan("", typefaceRegular), followerCount.length() + 1, fullValue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvFollowers.setText(termsCondition);
    }

    /**
     * Undoes a tap that was shown before its request. wasFollow true means a follow failed, so
     * status returns to "0" and the count drops by one, e.g. 11 to 10; false restores "1" and adds
     * one back.
     */
    private void revertFollow(boolean wasFollow) {
        isFollowing = wasFollow ? "0" : "1";
        int count = Integer.parseInt(followerCount) + (wasFollow ? -1 : 1);
        followerCount = String.valueOf(count);
        setFollowerData(followerCount);
        setFollowStatus();
    }

    private void setFollowStatus() {
        if (isFollowing.equalsIgnoreCase("1")) {
            btnFollow.setText(getString(R.string.following));
        } else {
            btnFollow.setText(getString(R.string.follow));
        }
    }

    /**
     * Requests the profile by other_user_id; without a connection only a toast is shown and the
     * tabs stay unattached.
     */
    private void viewProfile() {
        if (AppUtils.isInternetAvailable(mActivity)) {

            HashMap<String, String> postParams = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            postParams.put("other_user_id", userId);
            Call<ResponseBody> call = apiInterface.otherUserProfile(postParams);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, null);

        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccess(int statusCode, String result, int requestCode, Bundle extras) throws IOException {
        switch (requestCode) {
            case REQUEST_CODE:

                // ObjectMapper.readValue throws an IOException on unreadable JSON, which leaves
                // onSuccess through its throws clause.
                ViewProfileModel viewProfileModel = new ObjectMapper().readValue(result, ViewProfileModel.class);
                if (viewProfileModel.getCode() == 200) {


                    // Status "2" and "3" open the blocked and deleted dialogs in place of the
                    // profile.
                    if (viewProfileModel.getResult().getStatus().equalsIgnoreCase("2")) {
                        openDialog(getString(R.string.text_block_by_admin));
                    } else if (viewProfileModel.getResult().getStatus().equalsIgnoreCase("3")) {
                        openDialog(getString(R.string.text_delete_by_admin));
                    } else {

                        // setupWithViewPager replaces the two tabs added in setTabLayout with the
                        // adapter's titles.
                        viewpager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewpager);
                        isFollowing = viewProfileModel.getResult().getIsFollowing();
                        followerCount = viewProfileModel.getResult().getFollowersCount();
                        // A name passed in the launch intent takes precedence over the server's.
                        if (name == null) {
                            name = viewProfileModel.getResult().getFullName();
                            tvName.setText(name);
                        }

                        // followerCount is stored above even when empty, but the label is drawn
                        // only for a non-empty value.
                        if (!TextUtils.isEmpty(viewProfileModel.getResult().getFollowersCount())) {
                            setFollowerData(viewProfileModel.getResult().getFollowersCount());
                        }
                        tvFollowers.setVisibility(View.VISIBLE);
                        tvName.setVisibility(View.VISIBLE);
                        btnFollow.setVisibility(View.VISIBLE);
                        setFollowStatus();
                        changeFontInViewGroup();

                    }


                } else if (viewProfileModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    AppUtils.showSnackBar(llMain, this, viewProfileModel.getMsg());
                    AppUtils.unAuthorizedUser(this);
                } else {
                    AppUtils.showSnackBar(llMain, mActivity, viewProfileModel.getMsg());
                }
                break;
            // A success needs no action because the screen already changed before sending; any
            // other code except unauthorized rolls the follow back.
            case REQUEST_FOLLOW_CODE:
                ResponseModel responseModel = new ObjectMapper().readValue(result, ResponseModel.class);
                if (responseModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    AppUtils.showSnackBar(llMain, this, responseModel.getMsg());
                    AppUtils.unAuthorizedUser(this);
                } else if (responseModel.getCode() != 200) {
                    AppUtils.showSnackBar(llMain, this, responseModel.getMsg());
                    revertFollow(true);
                }
                break;
            case REQUEST_UNFOLLOW_CODE:
                ResponseModel response = new ObjectMapper().readValue(result, ResponseModel.class);
                // The unauthorized check alone decides this branch; other non-200 codes roll the
                // unfollow back.
                if (response.getCode() != 200 && response.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    AppUtils.showSnackBar(llMain, this, response.getMsg());
                    AppUtils.unAuthorizedUser(this);
                } else if (response.getCode() != 200) {
                    AppUtils.showSnackBar(llMain, this, response.getMsg());
                    revertFollow(false);
                }
                break;
            // A parseable JSON object without an error code reports success and finishes with
            // RESULT_OK. A missing "msg" throws JSONException, and the screen stays open.
            case 0:
                // Response to the report dialog
                try {
                    JSONObject reportobject = new JSONObject(result);
                    String msg = reportobject.getString("msg");
                    if (reportobject.optInt("code", 200) != 200) {
                        AppUtils.showSnackBar(llMain, mActivity, msg);
                        break;
                    }
                    AppUtils.showToast(mActivity, "User reported");
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }



    /**
     * Shows the message when one is given and rolls back the pending follow or unfollow; a failed
     * profile request gets only the message.
     */
    @Override
    public void onError(String errorMessage, int requestCode) throws IOException {
        if (errorMessage != null) {
            AppUtils.showSnackBar(llMain, mActivity, errorMessage);
        }
        if (requestCode == REQUEST_FOLLOW_CODE)
            revertFollow(true);
        else if (requestCode == REQUEST_UNFOLLOW_CODE)
            revertFollow(false);
    }

    @Override
    public void onFailure(Throwable t) {

        // The throwable's message is compared with the timeout text to choose between the
        // connection hint and a generic retry message.
        if (getString(R.string.timeout).equalsIgnoreCase(t.getMessage()))
            AppUtils.showSnackBar(llMain, mActivity, getString(R.string.please_check_your_internet_connection));
        else
            AppUtils.showSnackBar(llMain, mActivity, getString(R.string.please_try_again));
    }

    @Override
    public void onItemClicked(View view, int position, Object contact) {
        switch (view.getId()) {
        }
    }
}
