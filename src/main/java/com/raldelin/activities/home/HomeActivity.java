/*
 * Runs the signed-in home screen: a five-tab bar swaps feed, create-challenge, donation,
 * NGO-explore and profile fragments into one container, and a full-screen overlay shows a paged
 * list of completed challenges whenever the server returns any. A tab tap goes through
 * onTabSelected, which clears the back stack and calls changeFragment with code tab index + 11,
 * unless an unfinished donation or challenge makes it ask first. Replies for challenge pages and
 * NGO categories come back to onSuccess by request code. The scroll listener, pull-to-refresh and
 * result handlers share the paging state in nextCount, isServiceComplete and swipe. Activity
 * results and notification extras from onCreate or onNewIntent are turned into tab switches, list
 * removals or new screens, and each path resets the shared toolbar views (tvNext, ivEdit, search
 * bar, header) for what it shows.
 */
package com.raldelin.activities.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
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
import com.raldelin.activities.acceptBetchallenge.AcceptBetActivity;
import com.raldelin.activities.comment.CommentsActivity;
import com.raldelin.activities.donation.PreviewActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.activities.finalChallenge.CompleteChallengeActivity;
import com.raldelin.activities.forgotPassword.ForgotFlowActivity;
import com.raldelin.activities.notification.NotificationActivity;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.activities.paymetconfirmation.PaymentConfirmationActivity;
import com.raldelin.activities.profile.MyChallengesActivity;
import com.raldelin.activities.profile.RecentActivity;
import com.raldelin.activities.search.SearchActivity;
import com.raldelin.activities.setting.SettingsActivity;
import com.raldelin.activities.welcome.WelcomeScreenActivity;
import com.raldelin.adapter.CategoryAdapter;
import com.raldelin.adapter.CompleteChallengesAdapter;
import com.raldelin.fragment.challenge.ChallengeStep1Fragment;
import com.raldelin.fragment.challenge.ChallengeStep2Fragment;
import com.raldelin.fragment.challenge.ChallengeStep3Fragment;
import com.raldelin.fragment.challenge.CreateChallengeFragment;
import com.raldelin.fragment.donation.DonationFragment;
import com.raldelin.fragment.donation.DonationStep1Fragment;
import com.raldelin.fragment.donation.DonationStep2Fragment;
import com.raldelin.fragment.donation.DonationStep3Fragment;
import com.raldelin.fragment.home.ExploreNgoFragment;
import com.raldelin.fragment.home.FeedFragment;
import com.raldelin.fragment.profile.EditFragment;
import com.raldelin.fragment.profile.ProfileFragment;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.category.CategoryModel;
import com.raldelin.models.category.Result;
import com.raldelin.models.completeChallenges.CompleteChallengeModel;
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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as the network callback for both of its requests, the row-click target for the challenge
 * list and the refresh target for swipeRefresh, so each of these events ends up in a method of
 * this class.
 */
public class HomeActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, NetworkListener, RecyclerItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * REQ_PAYMENT matches the 1101 case in onActivityResult, where the preview screen's reply
     * arrives. REQUEST_CODE_CHALLENGE and REQUEST_CODE_CATEGORY tell the two network replies apart
     * in onSuccess.
     */
    private static final int REQUEST_CODE_CHALLENGE = 1001, REQ_PAYMENT = 1101;
    private static final int REQUEST_CODE_CATEGORY = 101;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.fl_back)
    public FrameLayout flBack;
    @BindView(R.id.iv_notification_red)
    public ImageView ivNotificationDot;
    @BindView(R.id.toolbar_layout)
    RelativeLayout toolBarLayout;
    @BindView(R.id.tab_home)
    TabLayout tabHome;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.ll_tabbar)
    LinearLayout llTabbar;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_settings)
    ImageView ivSettings;
    @BindView(R.id.iv_explore_close)
    ImageView ivExploreClose;
    /**
     * Category filter panel for the explore tab. It is kept hidden by moving it up by its own
     * height, and slideView animates it in and out.
     */
    @BindView(R.id.dialog_ngo)
    View dialogNgo;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_challenges)
    public RelativeLayout rlChallenges;
    @BindView(R.id.rv_challenges)
    RecyclerView rvChallenges;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rl_home_container)
    RelativeLayout rlHomeContainer;
    @BindView(R.id.pb_loader)
    ProgressBar pbLoader;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_my_feeds)
    ImageView ivMyFeeds;
    private Activity mActivity;
    /**
     * Passed to CategoryAdapter by reference. It is cleared and refilled in place, never
     * reassigned, so the adapter always draws the current contents.
     */
    private ArrayList<Result> categoryList = new ArrayList<>();
    /**
     * Backing list of CompleteChallengesAdapter. Pages are appended here and entries removed by
     * position when a challenge screen returns.
     */
    private ArrayList<com.raldelin.models.completeChallenges.Result> challengesList = new ArrayList<>();
    /**
     * Kept as a field because the scroll listener reads its child count and first visible position
     * to decide when to load the next page.
     */
    private LinearLayoutManager linearLayoutManager;
    private CategoryAdapter categoryAdapter;
    private CompleteChallengesAdapter completeChallengesAdapter;
    /**
     * Paging cursor sent as next_count. 0 means the first page (sent empty), -1 means no further
     * page, and any other value is whatever the last reply returned.
     */
    private int nextCount = 0;
    /**
     * Set false just before a scroll-triggered request and true only when a challenge reply with a
     * result arrives, so one scroll burst cannot start several page loads.
     */
    private boolean isServiceComplete;
    /**
     * 1 while a pull-to-refresh is waiting for its reply, -1 otherwise. It decides whether
     * onSuccess wipes the lists first and whether the page spinner is shown.
     */
    private int swipe = -1;
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every later step needs user_id in preferences. Without it the user is sent through
        // AppUtils.unAuthorizedUser and nothing else is set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mActivity = this;
        ButterKnife.bind(this);
        if (AppSharedPreference.getInstance().getString(mActivity, "user_id") != null) {
            // The tab listener is attached before the tabs are added. TabLayout selects the first
            // tab it receives and reports that selection, so onTabSelected fires for tab 0 and
            // loads the feed during setUpTabBar.
            addListner();
            setUpTabBar();
            // Both adapters and the layout manager must exist before the requests below, because
            // the replies write into their lists and the scroll listener reads
            // linearLayoutManager.
            setCategoryAdapter();
            setChallengesAdapter();
            getNgoCategories();
            addScrollListener();
            // An unverified account gets the blocking verify dialog on top of the normal setup.
            if (!AppSharedPreference.getInstance().getString(mActivity, "is_verfied").equalsIgnoreCase("1"))
                showAlertDialog();
            // A launch from a notification carrying "type" is routed by openNotificationData
            // instead of loading the first challenge page. Only type 8 there fetches the challenge
            // list.
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("type") != null) {
                openNotificationData(getIntent().getExtras());
            } else {
                getChallengeList();
            }
        } else {
            AppUtils.unAuthorizedUser(mActivity);
        }
        // The receiver listens for local "payment" broadcasts and is unregistered in onDestroy, so
        // registration and removal stay paired over the activity's life.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("payment"));
    }

    /**
     * An already running home screen gets later notification taps here. Any extras are routed the
     * same way as at launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            openNotificationData(intent.getExtras());
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Infinite paging for the challenge overlay: reaching the end of the list asks for the page
     * named by nextCount.
     */
    private void addScrollListener() {
        rvChallenges.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                // The end is reached when the visible rows plus the rows scrolled past cover the
                // whole list. Example: 5 visible rows starting at position 15 of 20 gives 20 >=
                // 20, so a load is attempted.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    // pastVisibleItems is -1 while the list has no rows. nextCount -1 stops paging
                    // once the server reports no more, and isServiceComplete blocks a second
                    // request while one is running.
                    if (pastVisibleItems >= 0 && nextCount != -1 && isServiceComplete) {
                        isServiceComplete = false;
                        getChallengeList();
                    }
                }
            }
        });
    }

    /**
     * Extras with "type" are notification payloads routed by notificationType. Extras without it
     * are checked for the donation "skip" hand-off.
     */
    private void openNotificationData(Bundle extras) {
        if (extras.getString("type") != null) {
            // The presence check reads "type" as a string, but routing uses the int
            // "notificationType", which falls back to 0 and so to AcceptBetActivity when missing.
            int type = extras.getInt("notificationType", 0);
            if (type == 9) {
                extras.getString("challenge_id");
            }
            String sub_id = extras.getString("subjectId");
            // to reduce notification dot
            int count = AppSharedPreference.getInstance().getInt(HomeActivity.this, "notification_dot") - 1;
            AppSharedPreference.getInstance().putInt(this, "notification_dot", count);
            // The int is compared as text. Types not listed, such as 10 to 12, only lower the dot
            // count and open nothing. subjectId is used as whichever id the target screen expects.
            switch (String.valueOf(type)) {
                case "0":
                    openAcceptBetActivity(sub_id, type);
                    break;
                case "1":
                    openAcceptBetActivity(sub_id, type);
                    break;
                case "2":
                    openAcceptBetActivity(sub_id, type);
                    break;
                case "3":
                    openAcceptBetActivity(sub_id, type);
                    break;
                case "4":
                    Intent subIntent = new Intent(mActivity, OtherUserProfileActivity.class);
                    subIntent.putExtra("other_user_id", sub_id);
                    startActivity(subIntent);
                    break;
                case "7":
                    startActivity(new Intent(mActivity, VoterUserActivity.class).putExtra("challenge_id", "" + sub_id)
                            .putExtra("to_user_id", AppSharedPreference.getInstance().getString(this, "user_id"))
                            .putExtra("type", 0));
                    break;
                case "15":
                    startActivity(new Intent(mActivity, VoterUserActivity.class).putExtra("challenge_id", "" + sub_id)
                            .putExtra("to_user_id", AppSharedPreference.getInstance().getString(this, "user_id"))
                            .putExtra("type", 1));
                    break;
                case "13":
                    startActivity(new Intent(mActivity, VoterUserActivity.class).putExtra(AppConstant.DONATION_ID, "" + sub_id)
                            .putExtra("to_user_id", AppSharedPreference.getInstance().getString(this, "user_id"))
                            .putExtra("type", 2));
                    break;
                case "5":
                    startActivity(new Intent(mActivity, CommentsActivity.class).putExtra(AppConstant.DONATION_ID, "" + sub_id));
                    break;
                case "6":
                    startActivity(new Intent(mActivity, CommentsActivity.class).putExtra("challenge_id", "" + sub_id));
                    break;
                case "14":
                    startActivity(new Intent(mActivity, VoterUserActivity.class).putExtra("challenge_id", "" + sub_id)
                            .putExtra("to_user_id", AppSharedPreference.getInstance().getString(this, "user_id"))
                            .putExtra("type", 5));
                    break;
                case "9":
                    startActivity(new Intent(this, MyChallengesActivity.class));
                    break;
                case "8":
                    // Restarting from the first page makes the reply rebuild the challenge
                    // overlay.
                    nextCount = 0;
                    getChallengeList();
                    break;
            }
        } else {
            // A "skip" value opens the donation tab prefilled with the NGO name and id from the
            // same extras.
            if (extras.getString("skip") != null && extras.getString("skip").equalsIgnoreCase("skip")) {
                setDonationtabWithSetData(extras.getString("ngo_name"), extras.getString("ngo_id"));
            }
        }
    }

    /**
     * Passes the subject id and notification type on unchanged, so AcceptBetActivity can tell the
     * four notification kinds (0 to 3) apart.
     */
    public void openAcceptBetActivity(String sub_id, int type) {
        Intent subIntent = new Intent(mActivity, AcceptBetActivity.class);
        subIntent.putExtra("subjectId", sub_id);
        subIntent.putExtra("notificationType", type);
        startActivity(subIntent);
    }

    /**
     * Builds the five tabs. Their positions 0 to 4 are what onTabSelected and the result handlers
     * turn into changeFragment codes 11 to 15.
     */
    private void setUpTabBar() {
        // Icon resources are added in the order 1, 2, 4, 3, 5, so tab position and drawable number
        // differ for the middle tabs.
        tabHome.addTab(tabHome.newTab().setIcon(R.drawable.selector_tab_1));
        tabHome.setSelectedTabIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.dp_3));
        tabHome.addTab(tabHome.newTab().setIcon(R.drawable.selector_tab_2));
        tabHome.addTab(tabHome.newTab().setIcon(R.drawable.selector_tab_4));
        tabHome.addTab(tabHome.newTab().setIcon(R.drawable.selector_tab_3));
        tabHome.addTab(tabHome.newTab().setIcon(R.drawable.selector_tab_5));
        tabHome.setTabGravity(TabLayout.GRAVITY_FILL);

        // mirror the tab views; the middle tabs are also turned upside down
        LinearLayout vg = (LinearLayout) tabHome.getChildAt(0);
        // The first child of the TabLayout is cast to LinearLayout and so is each tab view in it.
        // Any other view type there would throw ClassCastException.
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            LinearLayout tab = (LinearLayout) vg.getChildAt(j);
            if (j == 2 || j == 3) {
                tab.setRotation(180);
                tab.setRotationY(180);
            } else {
                tab.setRotationY(180);
            }
        }
    }

    /**
     * Registers this activity for tab selection and pull-to-refresh. onCreate calls it before the
     * tabs exist so the first tab's selection is delivered.
     */
    private void addListner() {
        tabHome.addOnTabSelectedListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * The category list gets a fall-down layout animation and a vertical layout. It starts empty
     * and fills when the category reply arrives.
     */
    private void setCategoryAdapter() {
        categoryAdapter = new CategoryAdapter(categoryList);
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(categoryAdapter);
    }

    /**
     * The challenge list gets a 10dp item spacing, the same fall-down animation, and this activity
     * as row-click listener, so btn_winner taps reach onItemClicked.
     */
    private void setChallengesAdapter() {
        completeChallengesAdapter = new CompleteChallengesAdapter(mActivity, challengesList, this);
        rvChallenges.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10)));
        rvChallenges.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down));
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvChallenges.setLayoutManager(linearLayoutManager);
        rvChallenges.setAdapter(completeChallengesAdapter);
    }

    /**
     * Shows the content for a code and resets the toolbar for it: 11 feed, 12 create challenge, 13
     * donation (the only one given the bundle), 14 explore, 15 profile, 16 edit profile. Any other
     * code only shows the toolbar and closes the filter panel.
     */
    public void changeFragment(int position, Bundle bundle) {
        toolBarLayout.setVisibility(View.VISIBLE);
        // Whatever screen comes next, an open filter panel is slid away so it does not stay over
        // the new content.
        if (dialogNgo.getVisibility() == View.VISIBLE) {
            slideView(getString(R.string.up));
        }
        Fragment fragment = null;
        switch (position) {
            case 11:
                ivMyFeeds.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                tvHeader.setVisibility(View.GONE);
                ivEdit.setVisibility(View.VISIBLE);
                // On the feed, ivEdit becomes the notifications button. The same view is the
                // filter button on explore and the edit button on profile, and onViewClicked picks
                // the action by the current fragment.
                ivEdit.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_feeds_notification));
                ivSettings.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                ivBack.setVisibility(View.GONE);
                tvTitleLeft.setVisibility(View.GONE);
                fragment = new FeedFragment();
                break;
            case 12:
                ivMyFeeds.setVisibility(View.GONE);
                tvHeader.setText(getString(R.string.title_create_bet));
                tvHeader.setVisibility(View.VISIBLE);
                ivEdit.setVisibility(View.GONE);
                ivSettings.setVisibility(View.GONE);
                llSearch.setVisibility(View.GONE);
                tvTitleLeft.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
                fragment = new CreateChallengeFragment();
                break;
            case 13:
                ivMyFeeds.setVisibility(View.GONE);
                tvHeader.setText(getString(R.string.title_donate));
                tvHeader.setVisibility(View.VISIBLE);
                ivEdit.setVisibility(View.GONE);
                ivSettings.setVisibility(View.GONE);
                llSearch.setVisibility(View.GONE);
                tvTitleLeft.setVisibility(View.GONE);
                tvNext.setText(getString(R.string.next));
                tvNext.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                fragment = new DonationFragment();
                fragment.setArguments(bundle);
                break;
            case 14:
                ivMyFeeds.setVisibility(View.GONE);
                tvHeader.setText(getString(R.string.title_search));
                tvHeader.setVisibility(View.GONE);
                ivBack.setVisibility(View.GONE);
                ivEdit.setVisibility(View.VISIBLE);
                ivEdit.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_explore_filter));
                ivSettings.setVisibility(View.GONE);
                llSearch.setVisibility(View.GONE);
                tvTitleLeft.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.GONE);
                fragment = new ExploreNgoFragment();
                break;
            case 15:
                ivMyFeeds.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                ivEdit.setVisibility(View.VISIBLE);
                ivEdit.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_my_profile_edit));
                ivSettings.setVisibility(View.VISIBLE);
                tvHeader.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                llSearch.setVisibility(View.GONE);
                tvTitleLeft.setVisibility(View.GONE);
                fragment = new ProfileFragment();
                break;
            case 16:
                ivMyFeeds.setVisibility(View.GONE);
                tvHeader.setText(getString(R.string.edit_profile));
                ivBack.setVisibility(View.VISIBLE);
                tvHeader.setVisibility(View.VISIBLE);
                ivEdit.setVisibility(View.GONE);
                ivSettings.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                llSearch.setVisibility(View.GONE);
                tvTitleLeft.setVisibility(View.GONE);
                fragment = new EditFragment();
                break;
        }

        // Each change is pushed onto the back stack under the fragment's class name. Tab switches
        // clear the stack first, so a tab root sits alone and edit profile sits above profile.
        if (fragment != null) {
            // commitAllowingStateLoss lets delayed result handlers switch content even after the
            // state may have been saved, at the cost of the change possibly not being restored.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.fl_container, fragment)
                    .addToBackStack(fragment.getClass().toString())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Fragment now in fl_container, or null before the first transaction.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * "down" slides the filter panel into place and makes it clickable at the end; "up" slides it
     * above by its own height and hides it with GONE at the end. Any other value does nothing.
     */
    private void slideView(String type) {
        // matches treats the resource string as a regular expression. Both sides come from the
        // same resources, so this holds as long as those strings have no pattern characters.
        if (type.matches(getString(R.string.down))) {
            dialogNgo.animate()
                    .translationY(0f)
                    .alpha(1.0f)
                    .setDuration(800)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dialogNgo.setClickable(true);
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            super.onAnimationEnd(animator);
                            dialogNgo.setVisibility(View.VISIBLE);
                        }
                    });

        } else if (type.matches(getString(R.string.up))) {
            // Moving by minus the current height puts the panel just above its resting place, the
            // same spot the category reply and clearFilter set directly.
            dialogNgo.animate()
                    .translationY(-dialogNgo.getHeight())
                    .alpha(1.0f)
                    .setDuration(800)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            dialogNgo.setVisibility(View.GONE);
                        }
                    });

        }
    }

    /**
     * Permission replies go to whatever fragment is in fl_container. That fragment must exist, or
     * the call fails with a null reference.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Codes handled here do not reach the current fragment. Only 1113 with another result code and
     * unlisted codes are passed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        switch (requestCode) {
            // Reply from CompleteChallengeActivity. "position" is the row index that was sent
            // there, 0 when missing.
            case 121:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        int pos = data.getIntExtra("position", 0);
                        if (challengesList.size() > 0) {
                            // nextCount -1 means every page is loaded. The row is dropped and the
                            // overlay closes once it is empty. Otherwise the row is dropped and
                            // the next page is asked for, so the list keeps filling.
                            if (nextCount == -1) {
                                challengesList.remove(pos);
                                completeChallengesAdapter.notifyDataSetChanged();
                                if (challengesList.size() == 0) {
                                    challenegLayoutGone();
                                }
                            } else if (nextCount > -1) {
                                challengesList.remove(pos);
                                completeChallengesAdapter.notifyDataSetChanged();
                                getChallengeList();
                            }
                        }
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancel with no data closes the home screen. "skip" closes the overlay, and
                    // "back" only hides the notification dot.
                    if (data == null) {
                        finish();
                    } else if (data.getStringExtra("skip") != null && data.getStringExtra("skip").equalsIgnoreCase("skip")) {
                        challenegLayoutGone();
                    } else if (data.getStringExtra("skip") != null && data.getStringExtra("skip").equalsIgnoreCase("back")) {
                        ((HomeActivity) mActivity).ivNotificationDot.setVisibility(View.GONE);
                    }
                }
                break;

            // Reply from the verify flow started by showAlertDialog. The stored flag is read
            // again: still unverified shows the dialog again, verified refreshes the feed if it is
            // showing.
            case 150:
                if (!AppSharedPreference.getInstance().getString(mActivity, "is_verfied").equalsIgnoreCase("1"))
                    showAlertDialog();
                else {
                    if (getCurrentFragment() != null && getCurrentFragment() instanceof FeedFragment) {
                        ((FeedFragment) getCurrentFragment()).onRefresh();
                    }
                }
                break;

            // Search was started with 601, and an OK result opens the donation tab.
            case 601:
                if (resultCode == Activity.RESULT_OK) {
                    setDonationtab();
                }
                break;

            // An OK result reloads the card list only while edit profile is showing.
            case 111:
                if (getCurrentFragment() instanceof EditFragment) {
                    if (resultCode == Activity.RESULT_OK) {
                        ((EditFragment) getCurrentFragment()).getCardList();
                    }
                }
                break;

            case 701:
                if (resultCode == Activity.RESULT_OK) {
                    // The switch runs 50 ms later on the main thread, after this callback returns.
                    // It empties the back stack and opens the create-challenge tab.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeAllFragment();
                            tabHome.getTabAt(1).select();
                            changeFragment(12, null);
                        }
                    }, 50);
                }
                break;
            // Reply from the preview screen started with REQ_PAYMENT.
            case 1101:
                // With data, the payment-choice dialog opens and "user" and "amount" from the
                // reply are kept in preferences.
                if (data != null) {
                    openPaymentSelectionDialog();
                    AppSharedPreference.getInstance().putString(HomeActivity.this, "user", data.getStringExtra("user"));
                    AppSharedPreference.getInstance().putString(HomeActivity.this, "amount", data.getStringExtra("amount"));
                } else {
                    // Without data and only while donating, OK lands on the feed tab (0, code 11)
                    // and cancel lands on the profile tab (4, code 15).
                    if (fragment != null && fragment instanceof DonationFragment) {
                        if (resultCode == RESULT_OK) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    removeAllFragment();
                                    tabHome.getTabAt(0).select();
                                    changeFragment(11, null);
                                }
                            }, 50);
                        } else if (resultCode == RESULT_CANCELED) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    removeAllFragment();
                                    tabHome.getTabAt(4).select();
                                    changeFragment(15, null);
                                }
                            }, 50);
                        }
                    }
                }

                break;
            // Any result for this code resets to the feed tab after 50 ms.
            case 1112:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeAllFragment();
                        tabHome.getTabAt(0).select();
                        changeFragment(11, null);
                    }
                }, 50);
                break;

            case 1113:
                if (data != null) {
                    // Only a result code equal to the request code opens the donation tab, with
                    // the bundle from "intent_extra" as its arguments. Any other result goes to
                    // the fragment.
                    if (resultCode == 1113) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                removeAllFragment();
                                tabHome.getTabAt(2).select();
                                changeFragment(13, data.getBundleExtra("intent_extra"));
                            }
                        }, 10);
                    } else {
                        if (fragment != null) {
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                }
                break;

            // 1005 and 1501 both close the home screen whatever the result.
            case 1005:
                finish();
                break;
            // Refreshes the feed only if it is the current content.
            case 2121:
                if (getCurrentFragment() != null && getCurrentFragment() instanceof FeedFragment) {
                    ((FeedFragment) getCurrentFragment()).onRefresh();
                }
                break;

            case 1501:
                finish();
                break;
            // Unlisted codes go to the fragment in fl_container, since fragments start activities
            // through this host.
            default:
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
        }
    }


    /**
     * Lets the user pick card or account payment after the preview. Each choice opens
     * PaymentConfirmationActivity with "payment_mode" set to "card" or "account", and cancel only
     * closes the dialog.
     */
    private void openPaymentSelectionDialog() {
        final Dialog pickerDialog = new Dialog(this, R.style.picPickerDialog);
        pickerDialog.setContentView(R.layout.dialog_payment_selection);
        AppUtils.dimDialogBackground(pickerDialog);
        TextView card, account, cancel;
        card = pickerDialog.findViewById(R.id.tv_card);
        account = pickerDialog.findViewById(R.id.tv_account_payment);
        cancel = pickerDialog.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerDialog.dismiss();
            }
        });

        account.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, PaymentConfirmationActivity.class);
                intent.putExtra("payment_mode", "account");
                startActivity(intent);
                pickerDialog.dismiss();
                pickerDialog.dismiss();

            }
        });

        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, PaymentConfirmationActivity.class);
                intent.putExtra("payment_mode", "card");
                startActivity(intent);
                pickerDialog.dismiss();
            }
        });
        pickerDialog.show();
    }

    /**
     * Opens the donation tab from a clean back stack after 50 ms, with no prefilled NGO.
     */
    private void setDonationtab() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeAllFragment();
                tabHome.getTabAt(2).select();
                changeFragment(13, null);
            }
        }, 50);
    }

    /**
     * Same switch as setDonationtab, but DonationFragment gets "ngo_name" and "ngo_id" as
     * arguments so the chosen NGO is already filled in.
     */
    private void setDonationtabWithSetData(String ngoName, String ngoId) {
        Bundle bundle = new Bundle();
        bundle.putString("ngo_name", ngoName);
        bundle.putString("ngo_id", ngoId);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeAllFragment();
                tabHome.getTabAt(2).select();
                changeFragment(13, bundle);
            }
        }, 50);
    }

    /**
     * Closes the challenge overlay and brings back the container and tab bar. tvNext is hidden and
     * its label reset from "skip" to "next" so later wizards show the right text.
     */
    private void challenegLayoutGone() {
        rlChallenges.setVisibility(View.GONE);
        tvHeader.setVisibility(View.GONE);
        flContainer.setVisibility(View.VISIBLE);
        llTabbar.setVisibility(View.VISIBLE);
        tvNext.setVisibility(View.GONE);
        tvNext.setText(getString(R.string.next));
        // The feed's search bar, notification button and dot were hidden while the overlay covered
        // it, so they are restored only when the feed is underneath.
        if (getCurrentFragment() != null && getCurrentFragment() instanceof FeedFragment) {
            ((FeedFragment) getCurrentFragment()).showNotificationDot();
            llSearch.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pops the whole back stack at once so the next changeFragment starts a fresh stack. Any
     * exception from popping is ignored and leaves the remaining entries in place.
     */
    public void removeAllFragment() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            // popBackStackImmediate runs each pop synchronously, so the count falls on every pass
            // and the loop ends at zero.
            while (fm.getBackStackEntryCount() != 0) {
                fm.popBackStackImmediate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * With more than one entry, pops one level. Otherwise it steps back through the challenge or
     * donation wizard, or asks before closing the app.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Read before popping, so the EditFragment check below is about the screen being left.
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        tvNext.setText(getString(R.string.next));
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
            if (fm.getBackStackEntryCount() == 0) {
                showDialog(true, 0, -1, getString(R.string.msg_exit), -1);
            } else {
                // Leaving edit profile returns to profile, whose toolbar shows edit and settings,
                // so those views are restored by hand.
                if (fragment != null && fragment instanceof EditFragment) {
                    ivBack.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.VISIBLE);
                    ivSettings.setVisibility(View.VISIBLE);
                    tvHeader.setVisibility(View.GONE);
                    tvNext.setVisibility(View.GONE);
                    llSearch.setVisibility(View.GONE);
                    tvTitleLeft.setVisibility(View.GONE);
                }
            }
        } else {
            if (fragment != null && fragment instanceof CreateChallengeFragment) {
                // The wizard hosts its steps in a child container with the same id. Example: from
                // step 3, back calls changeFragment(2). From step 1 the exit prompt appears.
                if (fragment.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof ChallengeStep1Fragment) {
                    showDialog(true, 0, -1, getString(R.string.msg_exit), -1);
                } else if (fragment.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof ChallengeStep2Fragment) {
                    ((CreateChallengeFragment) fragment).changeFragment(1);
                } else if (fragment.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof ChallengeStep3Fragment) {
                    ((CreateChallengeFragment) fragment).changeFragment(2);
                }
            } else if (fragment != null && fragment instanceof DonationFragment) {
                if (fragment.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof DonationStep1Fragment) {
                    showDialog(true, 0, -1, getString(R.string.msg_exit), -1);
                } else if (fragment.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof DonationStep2Fragment) {
                    ((DonationFragment) fragment).changeFragment(1);
                } else if (fragment.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof DonationStep3Fragment) {
                    ((DonationFragment) fragment).changeFragment(2);
                }
            } else {
                showDialog(true, 0, -1, getString(R.string.msg_exit), -1);
            }
        }
    }

    /**
     * Handles every toolbar and filter-panel tap. Several buttons act differently depending on the
     * fragment in fl_container.
     */
    @OnClick({R.id.et_search, R.id.iv_back, R.id.iv_settings, R.id.tv_next, R.id.tv_clear, R.id.iv_edit, R.id.iv_explore_close, R.id.tv_apply, R.id.iv_my_feeds})
    public void onViewClicked(View view) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        switch (view.getId()) {
            case R.id.et_search:
                startActivityForResult(new Intent(this, SearchActivity.class), 601);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_settings:
                startActivity(new Intent(mActivity, SettingsActivity.class));
                break;
            case R.id.tv_next:
                // tvNext has two roles. While the challenge overlay shows it reads "skip" and
                // closes the overlay; otherwise it moves the active wizard forward.
                if (rlChallenges.getVisibility() == View.GONE) {
                    tvNext.setVisibility(View.VISIBLE);
                    // Challenge step 1 goes to 2, and step 2 goes to 3 with the back arrow shown.
                    // On step 3 this button does nothing here.
                    if (fragment instanceof CreateChallengeFragment) {
                        if (fragment.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof ChallengeStep1Fragment) {
                            ivBack.setVisibility(View.VISIBLE);
                            ((CreateChallengeFragment) fragment).changeFragment(2);
                        } else if (fragment.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof ChallengeStep2Fragment) {
                            ivBack.setVisibility(View.VISIBLE);
                            ((CreateChallengeFragment) fragment).changeFragment(3);
                        }
                    }
                    if (fragment instanceof DonationFragment) {
                        if (fragment.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof DonationStep1Fragment) {
                            ((DonationFragment) fragment).changeFragment(2);
                        } else if (fragment.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof DonationStep2Fragment) {
                            DonationFragment donationFragment = ((DonationFragment) fragment);
                            // The preview opens only with an amount and a message, and a message
                            // of exactly one space counts as missing. The step's checkValidation
                            // tells of a missing or erased ("$") amount.
                            boolean hasAmount = ((DonationStep2Fragment) fragment.getChildFragmentManager().findFragmentById(R.id.fl_container)).checkValidation();
                            if (hasAmount && donationFragment.createDonationReqModel.getMessage() != null && !donationFragment.createDonationReqModel.getMessage().equals(" ")) {
                                startActivityForResult(new Intent(mActivity, PreviewActivity.class)
                                        .putExtra("intent_extra", donationFragment.createDonationReqModel), REQ_PAYMENT
                                );
                            } else {
                                if (hasAmount)
                                    AppUtils.showSnackBar(rlHomeContainer, mActivity, "Please enter message");

                            }
                        } else if (fragment.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof DonationStep3Fragment) {
                            // The last donation step needs a selected card id before the preview
                            // opens. Its reply comes back under REQ_PAYMENT.
                            if (!TextUtils.isEmpty(((DonationFragment) fragment).createDonationReqModel.getCardId())) {
                                startActivityForResult(new Intent(mActivity, PreviewActivity.class)
                                        .putExtra("intent_extra", ((DonationFragment) fragment).createDonationReqModel), REQ_PAYMENT
                                );
                            } else
                                AppUtils.showSnackBar(rlHomeContainer, mActivity, getString(R.string.text_please_select_payment_option));
                        }
                    }
                } else {
                    challenegLayoutGone();
                }
                break;

            // Clear acts only on explore. Fragment filtering is reset only when the adapter still
            // reports a selection, and the panel closes either way.
            case R.id.tv_clear:
                if (fragment instanceof ExploreNgoFragment) {
                    categoryAdapter.clearList();
                    if (categoryAdapter.getSelectedList().size() > 0) {
                        clearFilter();
                        ((ExploreNgoFragment) fragment).clearFilter();
                    }
                    slideView(getString(R.string.up));
                }
                break;
            // The panel closes on any apply in explore, but the NGO list is filtered only when the
            // adapter returns a non-empty category string.
            case R.id.tv_apply:
                String selectedCategories = categoryAdapter.getSelectedCategories();
                if (fragment instanceof ExploreNgoFragment) {
                    slideView(getString(R.string.up));
                }
                if (!selectedCategories.equalsIgnoreCase("") && fragment instanceof ExploreNgoFragment) {
                    ((ExploreNgoFragment) fragment).filterNgoList(selectedCategories);
                }
                break;
            // ivEdit acts by content: profile opens edit profile (16), explore opens the filter
            // panel, and the feed opens notifications.
            case R.id.iv_edit:
                if (fragment instanceof ProfileFragment) {
                    changeFragment(16, null);
                } else if (fragment instanceof ExploreNgoFragment) {
                    // The panel opens only when categories are loaded. Otherwise this tap only
                    // asks for them again, and a later tap opens it.
                    if (categoryList != null && categoryList.size() > 0) {
                        dialogNgo.setTranslationY(-dialogNgo.getHeight());
                        categoryAdapter.notifyDataSetChanged();
                        slideView(getString(R.string.down));
                    } else {
                        getNgoCategories();
                    }

                } else if (fragment instanceof FeedFragment) {
                    // Opening notifications sets the stored dot count back to 0.
                    startActivity(new Intent(mActivity, NotificationActivity.class));
                    AppSharedPreference.getInstance().putInt(mActivity, "notification_dot", 0);
                }
                break;

            // Recent activity is open only to verified accounts. Others get a snackbar.
            case R.id.iv_my_feeds:
                if (AppSharedPreference.getInstance().getString(mActivity, "is_verfied").equalsIgnoreCase("1")) {
                    startActivity(new Intent(mActivity, RecentActivity.class));
                } else {
                    AppUtils.showSnackBar(rlHomeContainer, mActivity, getString(R.string.please_verify_your_account_first));
                }
                break;

            // Closing the panel with the cross calls getUnselectedList on the adapter and slides
            // the panel away.
            case R.id.iv_explore_close:
                categoryAdapter.getUnselectedList();
                slideView(getString(R.string.up));
                break;
        }
    }


    /**
     * Fires after TabLayout has already moved the selection. The guards below only move the
     * indicator back and ask, so the content stays the same until the dialog is answered.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Fragment fragment = getCurrentFragment();
        // A donation with an NGO id counts as unfinished. Example: tapping profile (4) calls
        // showDialog with position 4, index 15 and tabPos 2.
        if (fragment instanceof DonationFragment && !TextUtils.isEmpty(((DonationFragment) fragment).createDonationReqModel.getNgoId())) {
            if (tab.getPosition() != 2) {
                showDialog(false, tab.getPosition(), tab.getPosition() + 11, getString(R.string.discard_donation), 2);
                // Moves only the indicator back to the donation tab while the dialog is open.
                tabHome.setScrollPosition(2, 0, true);
            }
        } else {
            // A challenge with an email or user id set counts as unfinished, and its home tab is
            // 1.
            if (fragment instanceof CreateChallengeFragment && (!TextUtils.isEmpty(((CreateChallengeFragment) fragment).createBetReqModel.getEmail()) || !TextUtils.isEmpty(((CreateChallengeFragment) fragment).createBetReqModel.getUserId()))) {
                if (tab.getPosition() != 1) {
                    showDialog(false, tab.getPosition(), tab.getPosition() + 11, getString(R.string.discard_challenge), 1);
                    tabHome.setScrollPosition(1, 0, true);
                }
            } else {
                // No unfinished work: the stack is emptied and tab index i opens code i + 11, for
                // example explore (3) opens 14.
                switch (tab.getPosition()) {
                    case 0:
                        removeAllFragment();
                        changeFragment(11, null);
                        break;
                    case 1:
                        removeAllFragment();
                        changeFragment(12, null);
                        break;
                    case 2:
                        removeAllFragment();
                        changeFragment(13, null);
                        break;
                    case 3:
                        removeAllFragment();
                        changeFragment(14, null);
                        break;
                    case 4:
                        removeAllFragment();
                        changeFragment(15, null);
                        break;
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Only the winner button on a challenge row does anything. Other clicked views fall through.
     */
    @Override
    public void onItemClicked(View view, int pos, Object obj) {
        switch (view.getId()) {
            case R.id.btn_winner:
                openCompleteChallengeActivity(pos);
                break;
        }
    }

    /**
     * Sends the row's challenge fields plus its position and the list size. The result under 121
     * returns "position" so the row can be removed.
     */
    public void openCompleteChallengeActivity(int position) {
        Intent intent = new Intent(mActivity, CompleteChallengeActivity.class);
        intent.putExtra("challenge_question", challengesList.get(position).getChallengeQuestion());
        intent.putExtra("sender_id", challengesList.get(position).getSenderId());
        intent.putExtra("sender_name", challengesList.get(position).getSenderName());
        intent.putExtra("receiver_id", challengesList.get(position).getReceiverId());
        intent.putExtra("receiver_name", challengesList.get(position).getReceiverName());
        intent.putExtra("challenge_id", challengesList.get(position).getChallengeId());
        intent.putExtra("size", challengesList.size());
        intent.putExtra("position", position);
        startActivityForResult(intent, 121);
    }

    /**
     * Selecting a tab goes through onTabSelected, so the discard guard and fragment switch apply
     * as for a user tap.
     */
    public void setSelection(int position) {
        tabHome.getTabAt(position).select();
    }

    /**
     * Asks for NGO categories with the stored access token. The reply comes to onSuccess as
     * REQUEST_CODE_CATEGORY. Without internet it shows a toast and stops the refresh spinner.
     */
    public void getNgoCategories() {
        if (AppUtils.isInternetAvailable(mActivity)) {
            Call<ResponseBody> call = RestApi.createService(this, ApiInterface.class, AppSharedPreference.getInstance().getString(this, "access_token")).getCategoryList();
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE_CATEGORY, null);
        } else {
            AppUtils.showToast(this, getString(R.string.no_internet));
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Wraps the base context with Calligraphy so its font handling applies to this activity's
     * views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Loads the challenge page named by nextCount. The reply arrives in onSuccess as
     * REQUEST_CODE_CHALLENGE.
     */
    public void getChallengeList() {
        if (AppUtils.isInternetAvailable(this)) {
            // The spinner shows only for a later page outside a pull-to-refresh. The first page
            // and refreshes rely on other indicators.
            if (swipe == -1 && nextCount != 0) {
                progressBar.setVisibility(View.VISIBLE);
            }
            HashMap<String, String> hashMap = new HashMap<>();
            // Example: nextCount 0 sends next_count "" for the first page, and 20 sends "20".
            hashMap.put("next_count", nextCount == 0 ? "" : "" + nextCount);
            Call<ResponseBody> call = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(this, "access_token")).getCompleteChallengeList(hashMap);
            ApiCall.getInstance().hitService(this, call, this, REQUEST_CODE_CHALLENGE, null);
        } else {
            AppUtils.showToast(this, getString(R.string.no_internet));
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Both request types pass through here. Loaders are hidden first, whichever request finished.
     */
    @Override
    public void onSuccess(int statusCode, String response, int requestCode, Bundle bundle) throws IOException {
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // A pending refresh wipes both lists before this reply's rows are added, so the new first
        // page replaces the old one. Categories are fetched again and the refresh state ends.
        if (swipe == 1) {
            challengesList.clear();
            categoryList.clear();
            categoryAdapter.notifyDataSetChanged();
            getNgoCategories();
            swipeRefresh.setRefreshing(false);
            swipe = -1;
        }
        switch (requestCode) {
            case REQUEST_CODE_CHALLENGE:
                // Jackson maps the raw body to the model. A parse failure throws IOException to
                // the caller.
                CompleteChallengeModel completeChallengeModel = new ObjectMapper().readValue(response, CompleteChallengeModel.class);
                if (completeChallengeModel.getCode() == 200) {
                    if (completeChallengeModel.getResult() != null) {
                        // The server's next count, -1 at the end, drives both the scroll listener
                        // and the result handler.
                        nextCount = completeChallengeModel.getNextCount();
                        isServiceComplete = true;
                        // A non-empty page shows the overlay over the tabs, hides the container,
                        // tab bar and dot, and turns tvNext into "skip".
                        if (completeChallengeModel.getResult().size() > 0) {
                            rlChallenges.setVisibility(View.VISIBLE);
                            ivNotificationDot.setVisibility(View.GONE);
                            flContainer.setVisibility(View.GONE);
                            llTabbar.setVisibility(View.GONE);
                            challengesList.addAll(completeChallengeModel.getResult());
                            if (challengesList.size() > 0) {
                                tvNext.setVisibility(View.VISIBLE);
                                tvNext.setText(R.string.text_skip);
                            }
                            completeChallengesAdapter.notifyDataSetChanged();
                            llSearch.setVisibility(View.GONE);
                            tvHeader.setVisibility(View.VISIBLE);
                            tvHeader.setText(getString(R.string.complete_challenges));
                            ivEdit.setVisibility(View.GONE);
                        } else {
                            // Any page that comes back empty closes the overlay.
                            challenegLayoutGone();
                        }
                    }
                } else if (completeChallengeModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    // An unauthorized code shows the message and hands the user to
                    // AppUtils.unAuthorizedUser.
                    AppUtils.showSnackBar(rlHomeContainer, this, completeChallengeModel.getMsg());
                    AppUtils.unAuthorizedUser(this);
                } else {
                    AppUtils.showSnackBar(rlHomeContainer, mActivity, completeChallengeModel.getMsg());
                }
                break;

            case REQUEST_CODE_CATEGORY:
                // The category list is replaced only when a result is present. The adapter is
                // notified later, when iv_edit opens the panel.
                CategoryModel categoryModel = new ObjectMapper().readValue(response, CategoryModel.class);
                if (categoryModel.getCode() == 200) {
                    if (categoryModel.getResult() != null) {
                        categoryList.clear();
                        categoryList.addAll(categoryModel.getResult());
                        // Keeps the panel just above view, now that its height may have changed
                        // with the new rows.
                        dialogNgo.setTranslationY(-dialogNgo.getHeight());
                    }
                } else {
                    AppUtils.showSnackBar(rlHomeContainer, mActivity, categoryModel.getMsg());
                }
                break;
        }
    }

    /**
     * Clears every loader and any pending refresh, so a later pull can start fresh. The server
     * message shows only when one is given.
     */
    @Override
    public void onError(String message, int requestCode) throws IOException {
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        swipe = -1;
        if (message != null)
            AppUtils.showSnackBar(rlHomeContainer, this, message);
    }

    /**
     * Same reset as onError, with a generic retry message because no server message exists.
     */
    @Override
    public void onFailure(Throwable t) {
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        swipe = -1;
        AppUtils.showSnackBar(rlHomeContainer, this, getString(R.string.please_try_again));
    }

    /**
     * Unselects every category, puts the panel back above view and redraws the list.
     */
    private void clearFilter() {
        for (int i = 0; i < categoryList.size(); i++) {
            categoryList.get(i).setSelected(false);
        }
        dialogNgo.setTranslationY(-dialogNgo.getHeight());
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * isFinish true makes OK close the activity. Otherwise OK selects tab position, empties the
     * stack and opens code index, and cancel selects tabPos again unless it is -1.
     */
    private void showDialog(final boolean isFinish, final int position, final int index, final String message, final int tabPos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(message);
        builder.setCancelable(false);
        // The positive slot carries the cancel label. Selecting tabPos runs onTabSelected on the
        // tab whose unfinished work is still there, so its guard skips the prompt and the content
        // stays.
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (tabPos != -1) {
                    tabHome.getTabAt(tabPos).select();
                    tabHome.setScrollPosition(tabPos, 0, true);
                }
                dialogInterface.dismiss();
            }
        });

        // The negative slot carries the OK label. The target tab is already selected, so select()
        // here does not switch content and changeFragment is called directly.
        builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (isFinish) {
                    finish();
                } else {
                    tabHome.getTabAt(position).select();
                    tabHome.setScrollPosition(position, 0, true);
                    removeAllFragment();
                    changeFragment(index, null);
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Cannot be dismissed by back or outside taps. The user must either verify or log out.
     */
    public void showAlertDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mActivity);
        View view = getLayoutInflater().inflate(R.layout.dialog_verify, null);
        builder.setView(view);
        final android.support.v7.app.AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        (view.findViewById(R.id.btn_verify)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, ForgotFlowActivity.class);
                intent.putExtra("from", getString(R.string.verify));
                // The verify flow's result comes back under 150, which checks the flag again.
                startActivityForResult(intent, 150);
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // walkthrough_status is written after all preferences are cleared, so it is the
                // one value kept. The welcome screen starts in a new task that replaces this one.
                AppSharedPreference.getInstance().clearAllPrefs(mActivity);
                Intent intent = new Intent(mActivity, WelcomeScreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                AppSharedPreference.getInstance().putBoolean(mActivity, "walkthrough_status", true);
                finish();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Refresh applies only while the challenge list is visible: swipe is marked and paging
     * restarts from the first page. Otherwise the spinner is not stopped here.
     */
    @Override
    public void onRefresh() {
        if (rvChallenges.getVisibility() == View.VISIBLE) {
            swipe = 1;
            nextCount = 0;
            getChallengeList();
        }
    }
}
