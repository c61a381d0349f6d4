/*
 * Implements a search screen that sends one search request after the user stops typing. That
 * happens only once the text is at least three characters long, and only after a 600 ms pause. The
 * reply fills three lists (users, posts, NGOs). A single RecyclerView shows one list at a time,
 * picked by VIEW_TYPE, which the three tab buttons set. Taps on rows arrive in onItemClicked. It
 * updates the row at once and sends follow, vote or favourite requests, or opens other screens;
 * onActivityResult then patches the affected row by position. Every network reply comes back
 * through onSuccess, onError or onFailure, and the integer request code picks how it is handled.
 */
package com.raldelin.activities.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.activities.acceptBetchallenge.AcceptBetActivity;
import com.raldelin.activities.comment.CommentsActivity;
import com.raldelin.activities.donate.DonatePaymentActivity;
import com.raldelin.activities.donation.PledgeDonationActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.adapter.SearchAdapter;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.ResponseModel;
import com.raldelin.models.follow.FollowModel;
import com.raldelin.models.search.Ngolist;
import com.raldelin.models.search.Postdatum;
import com.raldelin.models.search.SearchModel;
import com.raldelin.models.search.Userlist;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SearchActivity extends BaseActivity implements NetworkListener, RecyclerItemClickListener {
    /**
     * Rebuilt on each setAdapter call. notifyItemChanged calls elsewhere always go to whichever
     * adapter was built last.
     */
    private SearchAdapter searchAdapter;
    private int searchLength;
    /**
     * Cleared on every text change and set when the delayed task sends a search. A burst of edits
     * therefore sends at most one request once it settles.
     */
    private boolean isApiHit;
    /**
     * Holds the latest timer from the text watcher, so onDestroy can cancel a search that is still
     * pending.
     */
    private Timer searchTimer;
    /**
     * Set to this in onCreate. The instanceof SearchActivity checks in the click handlers
     * therefore always pass.
     */
    private Activity mActivity;
    /**
     * User results. onSuccess replaces the list object itself rather than filling it, so the
     * adapter must be rebuilt to see new results.
     */
    private ArrayList<Userlist> list = new ArrayList<>();
    private ArrayList<Ngolist> ngoList = new ArrayList<>();
    private ArrayList<Postdatum> postList = new ArrayList<>();
    /**
     * Selects the visible list: 0 shows users, 1 shows posts, 2 shows NGOs. Both setData and the
     * tab buttons use this mapping.
     */
    private int VIEW_TYPE = 0;


    /**
     * Tab buttons. changeView styles the one that is selected.
     */
    @BindView(R.id.btn_user)
    Button btnUser;
    @BindView(R.id.btn_ngo)
    Button btnNgo;
    @BindView(R.id.btn_post)
    Button btnPost;
    /**
     * Network request codes. They are handed to ApiCall.hitService and come back as requestCode in
     * onSuccess to choose the parser.
     */
    private static final int REQUEST_CODE = 101;
    private static final int REQUEST_CODE_FAVOURITE = 102;
    private static final int REQUEST_FOLLOW_CODE = 102;
    private static final int REQUEST_UNFOLLOW_CODE = 103;
    /**
     * The search input. Its text drives both the delayed search and the no-data decision in
     * setData.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_cross)
    ImageView ivCross;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    /**
     * Loader shown while a search is running. Any success, error or failure callback hides it.
     */
    @BindView(R.id.pb_loader)
    View pbLoader;
    /**
     * Request codes for startActivityForResult and for voting. onActivityResult and onSuccess read
     * them back.
     */
    private static final int REQ_DONATION_COMMENT = 301;
    private static final int REQ_CHALLENGE_COMMENT = 401;
    private static final int REQUEST_VOTE_CHALLENGE = 201;
    private static final int REQ_PLEDGE_DONATION = 501;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Shown in place of the list when the selected list is empty while search text is present. Its
     * wording changes between "no data" and "try again".
     */
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be bound before initView, because initView and the listener it installs use
        // the bound fields.
        ButterKnife.bind(this);
        mActivity = this;
        initView();
        if (getWindow() != null) {
            // Opens the soft keyboard with the screen, ready for typing.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private void initView() {
        setEditTextListener();
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // Starts on the users tab with empty lists until the first search reply.
        setAdapter(VIEW_TYPE);
    }

    private void setEditTextListener() {
        // The search is only sent once typing has paused for DELAY
        etSearch.addTextChangedListener(new TextWatcher() {

            // One timer per watcher. It is replaced on every edit because a cancelled
            // java.util.Timer cannot schedule again.
            private Timer timer = new Timer();
            private final long DELAY = 600; // milliseconds

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Any edit allows the next timer run to send a search again.
                isApiHit = false;
                if (etSearch.getText().length() > 0) {
                    ivCross.setVisibility(View.VISIBLE);
                }
                // Emptying the field clears all three lists. setData then shows the empty list
                // rather than the no-data text, because the text is empty.
                if (etSearch.getText().length() == 0) {
                    ivCross.setVisibility(View.INVISIBLE);
                    list.clear();
                    ngoList.clear();
                    postList.clear();
                    setData();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Cancels the task scheduled by the previous keystroke before scheduling a new
                // one. For example, typing "abc" quickly cancels the tasks from "a" and "ab"; only
                // the task from "c" runs, 600 ms later.
                timer.cancel();
                timer = new Timer();
                // Keeps a reference to the live timer so onDestroy can cancel it.
                searchTimer = timer;
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs on the timer's background thread. Touching views
                                // and starting the request has to happen on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isApiHit) {
                                            // Length is checked before trimming, but the request
                                            // sends trimmed text. For example, "ab " passes the
                                            // three-character check and sends "ab".
                                            if (s.toString().length() >= 3) {
                                                isApiHit = true;
                                                hitSearchApi(etSearch.getText().toString().trim());

                                            }

                                        }
                                    }
                                });
                            }
                        },
                        DELAY
                );
            }
        });

    }

    private void setAdapter(int viewType) {
        // Passes the current list references along with this activity as the click listener. It
        // must run after onSuccess swaps in new lists.
        searchAdapter = new SearchAdapter(this, list, ngoList, postList, viewType, this);
        rvSearch.setAdapter(searchAdapter);
    }

    @OnClick({R.id.btn_user, R.id.btn_ngo, R.id.btn_post, R.id.iv_back, R.id.iv_cross})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each tab sets its VIEW_TYPE: NGOs become 2, posts 1, users 0. changeView restyles
            // the buttons and setData redraws with the chosen list.
            case R.id.btn_ngo:
                changeView(btnNgo);
                VIEW_TYPE = 2;
                setData();
                break;
            case R.id.btn_post:
                changeView(btnPost);
                VIEW_TYPE = 1;
                setData();
                break;
            case R.id.btn_user:
                changeView(btnUser);
                VIEW_TYPE = 0;
                setData();
                break;

            case R.id.iv_back:
                onBackPressed();


                break;
            case R.id.iv_cross:
                // Clearing the text fires onTextChanged with length 0, which empties the lists and
                // refreshes the view.
                etSearch.setText("");
                break;

        }
    }

    private void changeView(Button btn) {
        // Resets all three buttons to the unselected style first, then styles btn. Reversing the
        // order would leave no button highlighted.
        btnNgo.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
        btnNgo.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_rectangle));

        btnUser.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
        btnUser.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_rectangle));

        btnPost.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
        btnPost.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_rectangle));

        btn.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        btn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_blue_button));
    }

    /**
     * Shows either tvNoData or the list for the current VIEW_TYPE. For example, with VIEW_TYPE 1,
     * an empty postList and text "abc", the no-data text is shown. With empty text, the list is
     * always shown, even if it is empty.
     */
    private void setData() {
        if (VIEW_TYPE == 0) {
            if (list.size() <= 0 && !TextUtils.isEmpty(etSearch.getText().toString())) {
                tvNoData.setVisibility(View.VISIBLE);
                rvSearch.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);
                // Rebuilding the adapter with the view type picks up the latest list objects and
                // row layout.
                setAdapter(0);
            }
        } else if (VIEW_TYPE == 1) {
            if (postList.size() <= 0 && !TextUtils.isEmpty(etSearch.getText().toString())) {
                tvNoData.setVisibility(View.VISIBLE);
                rvSearch.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);
                setAdapter(1);
            }
        } else if (VIEW_TYPE == 2) {
            if (ngoList.size() <= 0 && !TextUtils.isEmpty(etSearch.getText().toString())) {
                tvNoData.setVisibility(View.VISIBLE);
                rvSearch.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);
                setAdapter(2);
            }
        }
    }


    private void hitSearchApi(String nameTerm) {

        // When there is no connectivity, only a toast appears. The loader stays hidden and
        // isApiHit stays true until the next edit.
        if (AppUtils.isInternetAvailable(this)) {

            HashMap<String, String> hashMap = new HashMap<>();
            // Each call builds a service carrying the saved access token. The single form field
            // "searchval" holds the term.
            ApiInterface apiInterface = RestApi.createService(this, ApiInterface.class, AppSharedPreference.getInstance().getString(this, "access_token"));
            hashMap.put("searchval", nameTerm);
            Call<ResponseBody> call = apiInterface.getSearchResult(hashMap);
            pbLoader.setVisibility(View.VISIBLE);
            // The reply arrives in onSuccess under REQUEST_CODE, with no extras.
            ApiCall.getInstance().hitService(this, call, this, REQUEST_CODE, null);

        } else {
            AppUtils.showToast(this, getString(R.string.no_internet));
        }
    }


    /**
     * Sends a follow request from the saved user id to the given id. No position goes with it,
     * because the row was already updated by the caller.
     */
    private void folllowUser(String id) {
        if (AppUtils.isInternetAvailable(this)) {
            HashMap<String, String> hashMap = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(this, ApiInterface.class,
                    AppSharedPreference.getInstance().getString(this, "access_token"));
            hashMap.put("sender_id", AppSharedPreference.getInstance().getString(this, "user_id"));
            hashMap.put("receiver_id", id);
            retrofit2.Call<ResponseBody> call = apiInterface.followUser(hashMap);
            ApiCall.getInstance().hitService(this, call, this, REQUEST_FOLLOW_CODE, null);

        } else {
            AppUtils.showToast(this, getString(R.string.no_internet));
        }


    }

    @Override
    public void onSuccess(int code, String successModel, int requestCode, Bundle extraParams) throws IOException {
        // Hides the loader for every reply, whatever its request code.
        pbLoader.setVisibility(View.GONE);
        // A request code of 0 is handled on its own: it shows the "msg" field from the JSON and
        // returns before the switch. Parse errors are only logged.
        if (requestCode == 0) {
            String message = null;
            try {
                message = new JSONObject(successModel).getString("msg");
                AppUtils.showToast(mActivity, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                // Jackson's readValue may throw IOException on a malformed body. This method
                // declares it and passes it on to the caller.
                SearchModel searchModel = new ObjectMapper().readValue(successModel, SearchModel.class);
                // On code 200, replaces all three lists with the reply's lists. It resets the
                // no-data text, which error paths set to "try again", and redraws the current tab.
                if (searchModel.getCode() == 200) {
                    list = (ArrayList<Userlist>) searchModel.getResult().getUserlist();
                    ngoList = (ArrayList<Ngolist>) searchModel.getResult().getNgolist();
                    postList = (ArrayList<Postdatum>) searchModel.getResult().getPostdata();
                    tvNoData.setText(getString(R.string.no_data_found));
                    setData();

                } else if (searchModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    AppUtils.showSnackBar(llContainer, this, searchModel.getMsg());
                    AppUtils.unAuthorizedUser(this);
                }

                break;

            // The vote count was already raised in onItemClicked. The reply is checked only for an
            // unauthorized code.
            case REQUEST_VOTE_CHALLENGE:
                if (successModel != null) {
                    ResponseModel model = new ObjectMapper().readValue(successModel, ResponseModel.class);

                    if (model.getCode() == AppConstant.UNAUTHORIZED_USER) {
                        AppUtils.showSnackBar(llContainer, this, model.getMsg());
                        AppUtils.unAuthorizedUser(this);
                    }
                }


                break;

            // Follow and unfollow replies are checked only for an unauthorized code. The row's
            // follow state was already flipped locally.
            case REQUEST_FOLLOW_CODE:

                FollowModel followModel1 = new ObjectMapper().readValue(successModel, FollowModel.class);
                if (followModel1.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    AppUtils.showSnackBar(llContainer, this, followModel1.getMsg());
                    AppUtils.unAuthorizedUser(this);
                }

                break;

            case REQUEST_UNFOLLOW_CODE:
                FollowModel followModel = new ObjectMapper().readValue(successModel, FollowModel.class);

                if (followModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    AppUtils.showSnackBar(llContainer, this, followModel.getMsg());
                    AppUtils.unAuthorizedUser(this);
                }



                break;


        }
    }

    @Override
    public void onError(String errorModel, int requestCode) {

        // Changes the no-data wording to "try again", so an empty list now reads as a failed
        // request. Also hides the keyboard and shows any error text.
        pbLoader.setVisibility(View.GONE);
        tvNoData.setText(getString(R.string.please_try_again));
        AppUtils.hideKeyboard(this);
        if (errorModel != null)
            AppUtils.showSnackBar(llContainer, this, errorModel);

    }

    @Override
    public void onFailure(Throwable t) {

        // The same as onError, but the message is always the fixed "try again" string.
        pbLoader.setVisibility(View.GONE);
        tvNoData.setText(getString(R.string.please_try_again));
        AppUtils.hideKeyboard(this);
        AppUtils.showSnackBar(llContainer, this, getString(R.string.please_try_again));
    }


    @Override
    public void onItemClicked(View view, int position, final Object object) {

        // Post rows pass a Postdatum, so post actions use it directly. User and NGO actions read
        // list or ngoList by position instead.
        Postdatum postdatum = object instanceof Postdatum ? (Postdatum) object : null;

        switch (view.getId()) {
            case R.id.tv_sender_vote_voted:

                // A vote counts only when the user has voted for neither side. The count string is
                // raised by one (for example "7" becomes "8") and the row is redrawn. Then type
                // "1" is sent with the sender's id.
                if (postdatum.getIsReceiverVote().equalsIgnoreCase("0") && postdatum.getIsSenderVote().equalsIgnoreCase("0")) {

                    postdatum.setIsSenderVote("1");
                    postdatum.setSenderLikeCount(Integer.parseInt(postdatum.getSenderLikeCount()) + 1 + "");
                    searchAdapter.notifyItemChanged(position);
                    voteChallenge(postdatum.getChallengeId(), "1", postdatum.getSenderId(), position);
                }

                break;

            case R.id.tv_receiver_vote_voted:

                // Mirrors the sender vote for the receiver side. It sends type "2" with the
                // receiver's id.
                if (postdatum.getIsSenderVote().equalsIgnoreCase("0") && postdatum.getIsReceiverVote().equalsIgnoreCase("0")) {

                    postdatum.setIsReceiverVote("1");
                    postdatum.setReceiverLikeCount(Integer.parseInt(postdatum.getReceiverLikeCount()) + 1 + "");
                    searchAdapter.notifyItemChanged(position);

                    voteChallenge(postdatum.getChallengeId(), "2", postdatum.getReceiverId(), position);
                }
                break;


            case R.id.iv_post_profile_img:

                // mActivity is always this, so this check and the ones below always pass.
                if (mActivity instanceof SearchActivity)
                    openOtherUserProfile(postdatum);

                break;

            case R.id.iv_profile_img1:
                if (mActivity instanceof SearchActivity) {
                    ((SearchActivity) mActivity).openSenderProfile(postdatum);
                }

                break;

            case R.id.iv_profile_img2:
                if (mActivity instanceof SearchActivity) {
                    ((SearchActivity) mActivity).openReceiverProfile(postdatum);
                }

                break;

            case R.id.tv_comment:

                // The comment screen gets the challenge id. On return, REQ_CHALLENGE_COMMENT
                // updates this row's comment count.
                Intent intent = new Intent(this, CommentsActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("challenge_id", postdatum.getChallengeId() + "");
                startActivityForResult(intent, REQ_CHALLENGE_COMMENT);

                break;
            // Builds the payment extras from the post at position, then opens the payment dialog.
            case R.id.btn_donation: {

                Bundle bundle = new Bundle();
                bundle.putString("ngo_id", "" + postList.get(position).getNgoId());
                bundle.putString("ngo_name", "" + postList.get(position).getNgoName());
                bundle.putString(AppConstant.DONATION_ID, "" + postList.get(position).getDonationId());
                bundle.putString("userId", "" + postList.get(position).getUserId());
                openDialogeForEnterPayment(mActivity, bundle);
                break;
            }


            case R.id.rl_donate_amount:
                // Opens the voter list for this donation with type 2.
                startActivity(new Intent(this, VoterUserActivity.class).putExtra(AppConstant.DONATION_ID, postList.get(position).getDonationId() + "").putExtra("type", 2));

                break;

            // Donation comments use REQ_DONATION_COMMENT, so the returned count goes to the
            // donation comment field.
            case R.id.iv_comment:
                startActivityForResult(new Intent(this, CommentsActivity.class).putExtra("position", position).putExtra(AppConstant.DONATION_ID, postdatum.getDonationId() + ""), REQ_DONATION_COMMENT);

                break;
            case R.id.iv_overflow:

                // Menu type 1 (share only) is used when the current user is the post's sender or
                // receiver. Any other user gets type 2, the options menu with report.
                String userId = AppSharedPreference.getInstance().getString(mActivity, "user_id");
                if (userId.equalsIgnoreCase(postList.get(position).getSenderId()) || userId.equalsIgnoreCase(postList.get(position).getReceiverId())) {
                    initiatePopupWindow(view, position, 1);
                } else {
                    initiatePopupWindow(view, position, 2);
                }

                break;
            case R.id.iv_overflow_donation:
                // For donation posts, ownership is decided by the post's user id instead of sender
                // or receiver.
                if (AppSharedPreference.getInstance().getString(mActivity, "user_id").equalsIgnoreCase(postList.get(position).getUserId())) {
                    initiatePopupWindow(view, position, 1);
                } else {
                    initiatePopupWindow(view, position, 2);
                }

                break;
            case R.id.btn_pledge_donation:

                // Branches on the post's action number. 2 opens the side-picking dialog. 0 opens
                // AcceptBetActivity with request 1. 3 and 4 open payment for the sender or
                // receiver NGO. 7 and 9 are the sender and receiver donation flows. 5 opens pledge
                // donation. 6 opens challenge completion.
                if (postdatum.getIsAction() == 2) {
                    showDialogForDonationToAnyOne(postdatum);

                } else if (postdatum.getIsAction() == 0) {
                    Intent i = new Intent(mActivity, AcceptBetActivity.class);
                    i.putExtra("subjectId", postList.get(position).getChallengeId());
                    startActivityForResult(i, 1);
                } else if (postdatum.getIsAction() == 3) {

                    Bundle b = new Bundle();
                    b.putString("ngo_id", "" + postList.get(position).getSenderNgoId());
                    b.putString("ngo_name", "" + postList.get(position).getSenderNgoName());
                    b.putString("userId", "" + postList.get(position).getUserId());
                    b.putString("challenge_id", "" + postList.get(position).getChallengeId());
                    if (mActivity instanceof SearchActivity)
                        ((SearchActivity) mActivity).openDialogeForEnterPayment(mActivity, b);
                } else if (postdatum.getIsAction() == 4) {

                    Bundle b = new Bundle();
                    b.putString("ngo_id", "" + postList.get(position).getReceiverNgoId());
                    b.putString("ngo_name", "" + postList.get(position).getReceiverNgoName());
                    b.putString("userId", "" + postList.get(position).getUserId());
                    b.putString("challenge_id", "" + postList.get(position).getChallengeId());
                    if (mActivity instanceof SearchActivity)
                        ((SearchActivity) mActivity).openDialogeForEnterPayment(mActivity, b);

                } else if (postdatum.getIsAction() == 7) {
                    Bundle bundle = new Bundle();
                    if (postdatum.isHalfPayment()) {
                        String challengeAmount = postdatum.getChallengeAmount();

                        // Halves the challenge amount and shows whole dollars when the original is
                        // even. For example, "50" becomes "$25" and "25" becomes "$12.50".
                        // Integer.parseInt requires a whole-number string.
                        boolean isEven = Integer.parseInt(postdatum.getChallengeAmount().trim()) % 2 == 0;

                        float amount = Float.valueOf(challengeAmount) / 2f;
                        String value = isEven ? String.format("%.0f", amount) : String.format("%.2f", amount);

                        bundle.putString("donation_amount", "$" + value);

                    } else {
                        bundle.putString("donation_amount", "$" + postdatum.getChallengeAmount());
                    }
                    // Both privacy flags are always true in this flow.
                    bundle.putBoolean("donation_privacy", true);
                    bundle.putBoolean("donation_amount_privacy", true);
                    bundle.putString("ngo_name", "" + postdatum.getSenderNgoName());
                    bundle.putString("challenge_id", "" + postdatum.getChallengeId());
                    bundle.putString("ngo_id", "" + postdatum.getSenderNgoId());
                    bundle.putString("userId", "" + postdatum.getSenderId());

                    // Half payments always go to the payment dialog marked is_half "1". Full
                    // payments go to DonatePaymentActivity when IsChallengeDonate is "0", and to
                    // the dialog otherwise.
                    if (postdatum.isHalfPayment()) {
                        bundle.putString("is_half", "1");
                        if (mActivity instanceof SearchActivity)
                            ((SearchActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);

                    } else {
                        if (postdatum.getIsChallengeDonate().equalsIgnoreCase("0")) {
                            Intent intent1 = new Intent(mActivity, DonatePaymentActivity.class);
                            intent1.putExtras(bundle);
                            // Request 2121 makes onActivityResult run the search again when a
                            // result comes back.
                            startActivityForResult(intent1, 2121);

                        } else {
                            if (mActivity instanceof SearchActivity)
                                ((SearchActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);

                        }
                    }
                } else if (postdatum.getIsAction() == 9) {
                    // Matches the action-7 branch, except the receiver's NGO and id go into the
                    // bundle.
                    Bundle bundle = new Bundle();
                    if (postdatum.isHalfPayment()) {
                        String challengeAmount = postdatum.getChallengeAmount();

                        boolean isEven = Integer.parseInt(postdatum.getChallengeAmount().trim()) % 2 == 0;

                        float amount = Float.valueOf(challengeAmount) / 2f;
                        String value = isEven ? String.format("%.0f", amount) : String.format("%.2f", amount);

                        bundle.putString("donation_amount", "$" + value);


                    } else {
                        bundle.putString("donation_amount", "$" + postdatum.getChallengeAmount());
                    }
                    bundle.putBoolean("donation_privacy", true);
                    bundle.putBoolean("donation_amount_privacy", true);
                    bundle.putString("ngo_name", "" + postdatum.getReceiverNgoName());
                    bundle.putString("challenge_id", "" + postdatum.getChallengeId());
                    bundle.putString("ngo_id", "" + postdatum.getReceiverNgoId());
                    bundle.putString("userId", "" + postdatum.getReceiverId());
                    if (postdatum.isHalfPayment()) {
                        bundle.putString("is_half", "1");
                        if (mActivity instanceof SearchActivity)
                            ((SearchActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                        else if (mActivity instanceof OtherUserProfileActivity)
                            ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);

                    } else {
                        if (postdatum.getIsChallengeDonate().equalsIgnoreCase("0")) {
                            Intent intent1 = new Intent(mActivity, DonatePaymentActivity.class);
                            intent1.putExtras(bundle);
                            startActivityForResult(intent1, 2121);

                        } else {
                            if (mActivity instanceof SearchActivity)
                                ((SearchActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                            else if (mActivity instanceof OtherUserProfileActivity)
                                ((OtherUserProfileActivity) mActivity).openDialogeForEnterPayment(mActivity, bundle);
                        }
                    }
                } else if (postdatum.getIsAction() == 5) {
                    // Passes both sides' NGO and user details plus the row position.
                    // PledgeDonationActivity returns the position inside "intent_extra", and
                    // REQ_PLEDGE_DONATION uses it to find the row.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("sender_ngo_id", "" + postList.get(position).getSenderNgoId());
                    bundle1.putString("sender_ngo_name", "" + postList.get(position).getSenderNgoName());
                    bundle1.putString("receiver_ngo_id", "" + postList.get(position).getReceiverNgoId());
                    bundle1.putString("receiver_ngo_name", "" + postList.get(position).getReceiverNgoName());
                    bundle1.putString("sender_ngo_name", "" + postList.get(position).getSenderNgoName());
                    bundle1.putString("ngo_name", "" + postList.get(position).getNgoName());
                    bundle1.putString("sender_id", "" + postList.get(position).getSenderId());
                    bundle1.putString("receiver_id", "" + postList.get(position).getReceiverId());

                    bundle1.putString("receiver_name", "" + postList.get(position).getReceiverName());
                    bundle1.putString("sender_name", "" + postList.get(position).getSenderName());
                    bundle1.putString("challenge_id", postList.get(position).getChallengeId());
                    bundle1.putInt("position", position);

                    mActivity.startActivityForResult(new Intent(mActivity, PledgeDonationActivity.class)
                                    .putExtra("intent_extra", bundle1),
                            REQ_PLEDGE_DONATION);
                } else if (postdatum.getIsAction() == 6) {
                    if (mActivity != null && mActivity instanceof SearchActivity)
                        ((SearchActivity) mActivity).openCompleteChallengeActivity(postdatum, position);
                }
                break;
            case R.id.btn_follow:


                // Status "2" and "3" show admin dialogs instead of acting. Otherwise the follow
                // flag toggles: "0" sends follow and sets "1"; "1" sends unfollow and sets "0".
                // The row is redrawn before the server replies.
                if (list.get(position).getStatus().equalsIgnoreCase("2")) {
                    openDialog(getString(R.string.text_block_by_admin));
                } else if (list.get(position).getStatus().equalsIgnoreCase("3")) {
                    openDialog(getString(R.string.text_delete_by_admin));
                } else {
                    if (list.get(position).getIsFollowing().matches("0")) {
                        folllowUser(list.get(position).getUserId());

                        if (position != -1) {
                            list.get(position).setIsFollowing("1");
                            searchAdapter.notifyItemChanged(position);
                        }


                    } else if (list.get(position).getIsFollowing().matches("1")) {

                        unfollowUser(list.get(position).getUserId());
                        if (position != -1) {
                            list.get(position).setIsFollowing("0");
                            searchAdapter.notifyItemChanged(position);
                        }


                    }
                }


                break;

            case R.id.iv_non_profit_selector:
                // Sends status "2" when the NGO is not a favourite and "1" when it is, passing the
                // row position as an extra. The row itself is not changed here.
                if (ngoList.get(position).getIsFavourites().equalsIgnoreCase("0")) {
                    hitFavoriteApi(ngoList.get(position).getNgoId(), "2", position);

                } else {
                    hitFavoriteApi(ngoList.get(position).getNgoId(), "1", position);
                }

                break;

            case R.id.rl_search:


                // Applies the same admin-status checks as following, then opens the profile with
                // request 4. Case 4 in onActivityResult applies the returned follow state.
                if (list.get(position).getStatus().equalsIgnoreCase("2")) {
                    openDialog(getString(R.string.text_block_by_admin));

                } else if (list.get(position).getStatus().equalsIgnoreCase("3")) {
                    openDialog(getString(R.string.text_delete_by_admin));

                } else {
                    Intent intent1 = new Intent(mActivity, OtherUserProfileActivity.class);
                    intent1.putExtra("other_user_id", list.get(position).getUserId());
                    intent1.putExtra("position", position);
                    intent1.putExtra("full_name", "" + list.get(position).getFullName());
                    intent1.putExtra("image", "" + list.get(position).getImage());
                    startActivityForResult(intent1, 4);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Sends user id, NGO id and status. The position goes in "intent_extra" so the reply can name
     * the row.
     */
    private void hitFavoriteApi(String ngoId, String status, int pos) {
        if (AppUtils.isInternetAvailable(mActivity)) {

            HashMap<String, String> hashMap = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            hashMap.put("user_id", AppSharedPreference.getInstance().getString(mActivity, "user_id"));
            hashMap.put("ngo_id", ngoId);
            hashMap.put("status", status);

            Call<ResponseBody> call = apiInterface.ngoAction(hashMap);
            Bundle b = new Bundle();
            b.putInt("intent_extra", pos);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE_FAVOURITE, b);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Shows a dialog with radio buttons named after the sender and receiver. The label shows the
     * NGO of the checked side and starts on the sender's NGO.
     */
    public void showDialogForDonationToAnyOne(final Postdatum result) {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.dialog_challenge_donation, null);
        builder.setView(view);

        final android.support.v7.app.AlertDialog alertDialog = builder.create();
        // Touching outside does not dismiss it; only the cancel and OK buttons close it.
        alertDialog.setCanceledOnTouchOutside(false);
        final RadioButton radio1 = (RadioButton) view.findViewById(R.id.radio1);
        final RadioButton radio2 = (RadioButton) view.findViewById(R.id.radio2);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);

        final TextView tvNgoName = (TextView) view.findViewById(R.id.tv_ngo_name);
        if (result != null) {
            radio1.setText(result.getSenderName());
            radio2.setText(result.getReceiverName());
            tvNgoName.setText(result.getSenderNgoName());
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only changes the label text. The OK handler does not read which radio button is
                // checked.
                switch (checkedId) {
                    case R.id.radio1:
                        if (((RadioButton) group.findViewById(checkedId)).isChecked()) {
                            if (result != null) {
                                tvNgoName.setText(result.getSenderNgoName());
                            }
                        }
                        break;
                    case R.id.radio2:
                        if (((RadioButton) group.findViewById(checkedId)).isChecked()) {
                            if (result != null) {
                                tvNgoName.setText(result.getReceiverNgoName());
                            }
                        }
                        break;
                }
            }
        });


        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // OK chooses the NGO from result.isSenderWinner(), then opens the payment dialog with the
        // challenge id and closes this dialog.
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle b = new Bundle();
                if (result.isSenderWinner()) {
                    b.putString("ngo_id", "" + result.getSenderNgoId());
                    b.putString("ngo_name", "" + result.getSenderNgoName());
                } else {
                    b.putString("ngo_id", "" + result.getReceiverNgoId());
                    b.putString("ngo_name", "" + result.getReceiverNgoName());
                }
                b.putString("challenge_id", "" + result.getChallengeId());
                if (mActivity instanceof SearchActivity)
                    ((SearchActivity) mActivity).openDialogeForEnterPayment(mActivity, b);
                alertDialog.dismiss();
            }
        });


        alertDialog.show();
    }


    private void initiatePopupWindow(View view, final int position, int type) { // type 1 shows the share menu, any other the options menu
        ContextThemeWrapper ctw;
        // Wraps the context in the popup style so the menu uses that theme.
        ctw = new ContextThemeWrapper(this, R.style.MyPopupMenu);
        PopupMenu popup = new PopupMenu(ctw, view);
        if (type == 1) {
            popup.getMenuInflater().inflate(R.menu.menu_share, popup.getMenu());

        } else {
            popup.getMenuInflater().inflate(R.menu.menu_my_options, popup.getMenu());
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Share sends fixed plain text through the system chooser.
                    case R.id.share:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my feeds.");
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
                        popup.dismiss();

                        break;
                    case R.id.report:
                        // Type "1" posts are reported by challenge id and sender id. Type "2"
                        // posts are reported by donation id and user id. Any other type leaves the
                        // menu without reporting.
                        if (postList.get(position).getType().equalsIgnoreCase("1")) {
                            AppUtils.openReportDialog(mActivity, SearchActivity.this, null, postList.get(position).getChallengeId(), postList.get(position).getSenderId(), postList.get(position).getType(), "1", "", "", "");
                        } else if (postList.get(position).getType().equalsIgnoreCase("2")) {
                            AppUtils.openReportDialog(mActivity, SearchActivity.this, null, postList.get(position).getDonationId(), postList.get(position).getUserId(), postList.get(position).getType(), "1", "", "", "");
                        }
                        popup.dismiss();
                        break;


                }
                // Returns true for every item, so the click is consumed.
                return true;
            }
        });
        popup.show();
    }

    private void voteChallenge(String challengeId, String type, String toUserId, int position) {
        if (AppUtils.isInternetAvailable(this)) {


            // Sends the challenge, the side type and the voted user. Position and type also ride
            // along as extras to the REQUEST_VOTE_CHALLENGE reply.
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(this, ApiInterface.class, AppSharedPreference.getInstance().getString(this, "access_token"));
            map.put("challenge_id", challengeId);
            map.put("type", type);
            map.put("to_user_id", toUserId);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("type", type);

            Call<ResponseBody> call = apiInterface.challengeVote(map);
            ApiCall.getInstance().hitService(this, call, this, REQUEST_VOTE_CHALLENGE, bundle);
        } else {
            AppUtils.showToast(this, getString(R.string.no_internet));
        }
    }

    /**
     * Matches folllowUser but calls the unfollow endpoint, and the reply arrives under
     * REQUEST_UNFOLLOW_CODE.
     */
    private void unfollowUser(String id) {
        if (AppUtils.isInternetAvailable(this)) {
            HashMap<String, String> hashMap = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(this, ApiInterface.class,
                    AppSharedPreference.getInstance().getString(this, "access_token"));
            hashMap.put("sender_id", AppSharedPreference.getInstance().getString(this, "user_id"));
            hashMap.put("receiver_id", id);
            retrofit2.Call<ResponseBody> call = apiInterface.unfollowUser(hashMap);
            ApiCall.getInstance().hitService(this, call, this, REQUEST_UNFOLLOW_CODE, null);

        } else {
            AppUtils.showToast(this, getString(R.string.no_internet));
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data Intent are ignored for every request code, including results from
        // request 2121.
        if (data != null) {
            switch (requestCode) {

                case 2121:
                    // Runs the search again with the current text. Unlike the typing path, this
                    // text is not trimmed.
                    hitSearchApi(etSearch.getText().toString());
                    break;
                case REQ_PLEDGE_DONATION:
                    if (resultCode == RESULT_OK) {

                        Bundle b = data.getBundleExtra("intent_extra");
                        if (b != null) {
                            // Position comes from the returned bundle and defaults to 0 if it is
                            // missing.
                            int pos = b.getInt("position", 0);

                            Postdatum challengeResult = postList.get(pos);
                            String pledgeAmount;
                            // "status" true adds the pledge to the sender's total and false to the
                            // receiver's. For example, "20" plus "5" gives "25". An empty existing
                            // total takes the pledged amount.
                            if (b.getBoolean("status", false)) {
                                if (!TextUtils.isEmpty(challengeResult.getSenderPladgeAmount())) {
                                    pledgeAmount = b.getString("pledge_amount");
                                    int i1 = Integer.parseInt(pledgeAmount);
                                    int i = Integer.parseInt(challengeResult.getSenderPladgeAmount());
                                    challengeResult.setSenderPladgeAmount((i + i1) + "");
                                } else {
                                    challengeResult.setSenderPladgeAmount(b.getString("pledge_amount"));
                                }
                            } else {
                                if (!TextUtils.isEmpty(challengeResult.getReceiverPladgeAmount())) {
                                    pledgeAmount = b.getString("pledge_amount");
                                    int i1 = Integer.parseInt(pledgeAmount);
                                    int i = Integer.parseInt(challengeResult.getReceiverPladgeAmount());
                                    challengeResult.setReceiverPladgeAmount((i + i1) + "");
                                } else {
                                    challengeResult.setReceiverPladgeAmount(b.getString("pledge_amount"));
                                }

                            }

                            searchAdapter.notifyItemChanged(pos);

                        }


                    }
                    break;


                case REQ_CHALLENGE_COMMENT:
                    // Overwrites the challenge comment count with the total the comment screen
                    // sent back.
                    int pos = data.getIntExtra("position", 0);
                    int total = data.getIntExtra("total_count", 0);
                    postList.get(pos).setChallengeCommentCount(total + "");
                    searchAdapter.notifyItemChanged(pos);

                    break;

                case REQ_DONATION_COMMENT:
                    // Same as the challenge case, but it sets the donation comment count.
                    pos = data.getIntExtra("position", 0);
                    total = data.getIntExtra("total_count", 0);
                    postList.get(pos).setDonationCommentCount(total + "");
                    searchAdapter.notifyItemChanged(pos);

                    break;
                case 1113:
                    // RESULT_OK sets the NGO's favourite flag to "1" or "0" from "is_fav". A
                    // result code of 1113 instead sends RESULT_OK to this screen's caller and
                    // closes the screen.
                    if (resultCode == RESULT_OK) {
                        boolean isFav = data.getBooleanExtra("is_fav", false);
                        int finalPosition2 = data.getIntExtra("position", 0);
                        if (isFav) {
                            ngoList.get(finalPosition2).setIsFavourites("1");
                        } else {
                            ngoList.get(finalPosition2).setIsFavourites("0");
                        }
                        searchAdapter.notifyItemChanged(finalPosition2);
                    } else if (resultCode == 1113) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                    break;

                case 223:

                    // Copies the returned challenge fields (ids, winners, draw, completion and
                    // accept flags) into the post at the returned position, then redraws that row.
                    if (resultCode == RESULT_OK) {

                        int finalPosition = data.getIntExtra("position", 0);
                        String senderId = data.getStringExtra("sender_id");
                        String receiverId = data.getStringExtra("receiver_id");
                        String senderwinnerId = data.getStringExtra("sender_winner_id");
                        String receiverWinnerId = data.getStringExtra("receiver_winner_id");
                        String completed_by_sender = data.getStringExtra("complete_by_sender");
                        String completed_by_receiver = data.getStringExtra("complete_by_receiver");
                        String isAccept = data.getStringExtra("is_accept");
                        String receiverIsDraw = data.getStringExtra("receiver_is_draw");
                        String senderIsDraw = data.getStringExtra("sender_is_draw");
                        postList.get(finalPosition).setSenderId(senderId);
                        postList.get(finalPosition).setReceiverIsDraw(receiverIsDraw);
                        postList.get(finalPosition).setSenderIsDraw(senderIsDraw);
                        postList.get(finalPosition).setReceiverWinnerId(receiverWinnerId);
                        postList.get(finalPosition).setSenderWinnerId(senderwinnerId);
                        postList.get(finalPosition).setReceiverId(receiverId);
                        postList.get(finalPosition).setCompletedByReceiver(completed_by_receiver);
                        postList.get(finalPosition).setCompletedBySender(completed_by_sender);
                        postList.get(finalPosition).setIsAccept(isAccept);
                        searchAdapter.notifyItemChanged(finalPosition);


                    }
                    break;
                case 4:
                    // When "is_following" comes back, it is applied to the user row at the
                    // returned position. Otherwise the whole search runs again.
                    if (resultCode == RESULT_OK) {
                        if (data.getStringExtra("is_following") != null) {
                            String isFollowing = data.getStringExtra("is_following");
                            pos = data.getIntExtra("position", 0);
                            list.get(pos).setIsFollowing(isFollowing);
                            searchAdapter.notifyItemChanged(pos);
                        } else {
                            hitSearchApi(etSearch.getText().toString());
                        }

                    }

                    break;
            }

        }

    }

    @Override
    protected void onDestroy() {
        // Cancels any pending delayed search, so it cannot fire after the screen is gone.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Calls finish after the default back handling.
        super.onBackPressed();
        finish();
    }


}
