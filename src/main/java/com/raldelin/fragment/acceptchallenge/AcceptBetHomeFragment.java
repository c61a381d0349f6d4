/*
 * Shows one challenge's details inside the host activity and lets the user accept it with a chosen
 * NGO, or hand rejection to the host activity. onCreateView binds the views and requests the
 * challenge detail using the intent's subjectId extra. onSuccess, chosen by request code, fills
 * the card from the parsed response and decides which controls to show from the is_accept code and
 * whether the logged-in user id matches the sender or the receiver. An NGO is picked through
 * SearchNgoActivity and onActivityResult, which stores selectedUser. Accepting posts
 * challengeAction and, on code 200, returns the NGO id and name to the host activity and finishes
 * it.
 */
package com.raldelin.fragment.acceptchallenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;
import com.raldelin.activities.acceptBetchallenge.AcceptBetActivity;
import com.raldelin.activities.search.SearchNgoActivity;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.challengedetail.ChallengeDetail;
import com.raldelin.models.follow.FollowModel;
import com.raldelin.models.ngo.Result;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AcceptBetHomeFragment extends Fragment implements NetworkListener {
    /**
     * REQUEST_CODE serves two roles: it is the network request code for the detail call and the
     * activity request code for the NGO search. They do not clash because their results arrive
     * through different callbacks (onSuccess and onActivityResult).
     */
    private static final int REQUEST_CODE = 100, REQUEST_CODE_ACCPT_CHALLENGE = 101;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, after which every
     * bound view field is null.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_bet_question)
    TextView tvBetQuestion;
    @BindView(R.id.iv_profile_img1)
    CircularImageView ivProfileImg1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_option1)
    TextView tvOption1;
    @BindView(R.id.tv_ngo_name1)
    TextView tvNgoName1;
    @BindView(R.id.iv_profile_img2)
    CircularImageView ivProfileImg2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_option2)
    TextView tvOption2;
    @BindView(R.id.tv_ngo_name2)
    TextView tvNgoName2;
    @BindView(R.id.tv_ngo_name2_detail)
    TextView tvNgoName2Detail;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_contain)
    LinearLayout llContain;
    @BindView(R.id.btn_reject)
    Button btnReject;
    @BindView(R.id.btn_accept)
    Button btnAccept;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.cv_data)
    CardView cvData;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    @BindView(R.id.v_center)
    View vCenter;
    @BindView(R.id.tv_challenge_question)
    TextView tvChallengeQuestion;
    @BindView(R.id.tv_amt_donation)
    TextView tvAmtDonation;
    @BindView(R.id.iv_overflow)
    ImageView ivOverflow;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.ll_accept_reject)
    LinearLayout llAcceptReject;
    /**
     * Filled only by onActivityResult and read by hitAcceptBetApi for the NGO id and name.
     */
    Result selectedUser;
    private Activity mActivity;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accept_bet_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();

        // Both branches request the same detail. Only the branch without an "isFrom" extra also
        // starts with the NGO picker visible and the detail label hidden. When the response code
        // is 200, onSuccess sets these two visibilities again in every is_accept branch.
        if (mActivity.getIntent().getStringExtra("isFrom") != null) {
            getData(mActivity.getIntent().getStringExtra("subjectId"));
        } else {

            getData(mActivity.getIntent().getStringExtra("subjectId"));
            tvNgoName2.setVisibility(View.VISIBLE);
            tvNgoName2Detail.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * When offline, no request is sent and only a toast appears. Otherwise it builds a service
     * with the stored access_token, sends challenge_id, and the reply comes back to onSuccess,
     * onError or onFailure under REQUEST_CODE.
     */
    private void getData(String subjecId) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            pbLoader.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            map.put("challenge_id", subjecId);
            Call<ResponseBody> call = apiInterface.challengeDetail(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_ngo_name2, R.id.btn_reject, R.id.btn_accept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ngo_name2:
                startActivityForResult(new Intent(mActivity, SearchNgoActivity.class), REQUEST_CODE);
                break;
            case R.id.btn_reject:
                ((AcceptBetActivity) mActivity).changeFragment(2);
                break;
            case R.id.btn_accept:
                // A non-empty picker label is taken to mean an NGO was chosen, and hitAcceptBetApi
                // then reads selectedUser.
                if (!TextUtils.isEmpty(tvNgoName2.getText()))
                    hitAcceptBetApi();
                else {
                    AppUtils.showSnackBar(mActivity.findViewById(android.R.id.content), mActivity, mActivity.getResources().getString(R.string.please_select_ngo));
                }
                break;
        }
    }

    private void hitAcceptBetApi() {
        if (AppUtils.isInternetAvailable(mActivity)) {
            pbLoader.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            // challenge_id and receiver_ngo_id are left out of the form map when null, rather than
            // being sent as null entries.
            if (mActivity.getIntent().getStringExtra("subjectId") != null) {
                map.put("challenge_id", mActivity.getIntent().getStringExtra("subjectId"));
            }
            if (selectedUser.getNgoId() != null) {
                map.put("receiver_ngo_id", selectedUser.getNgoId());
            }
            map.put("is_accept", "1");

            // The bundle is handed to hitService with REQUEST_CODE_ACCPT_CHALLENGE. onSuccess
            // reads ngo_id and ngo_name from the bundle it receives to build the result intent for
            // the host activity.
            Bundle bundle = new Bundle();
            bundle.putString("ngo_id", selectedUser.getNgoId());
            bundle.putString("ngo_name", selectedUser.getNgoName());
            Call<ResponseBody> call = apiInterface.challengeAction(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE_ACCPT_CHALLENGE, bundle);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent that is non-null is read, whatever the request or result code. Its
        // intent_extra parcelable becomes selectedUser, and its NGO name fills the picker label
        // that the accept click checks.
        if (data != null) {
            selectedUser = data.getParcelableExtra("intent_extra");
            tvNgoName2.setText(selectedUser.getNgoName());
        }
    }

    @Override
    public void onSuccess(int statusCode, String response, int requestCode, Bundle bundle) throws IOException {
        // The null check is needed because unbind nulls the views after onDestroyView. The isAdded
        // gate skips all later UI work once the fragment is detached.
        if (pbLoader != null) pbLoader.setVisibility(View.GONE);
        if (isAdded()) {
            switch (requestCode) {
                case REQUEST_CODE:
                    ObjectMapper mapper = new ObjectMapper();
                    // readValue throws IOException on malformed JSON, and that exception
                    // propagates out of onSuccess through its throws clause.
                    ChallengeDetail challengeDetail = mapper.readValue(response, ChallengeDetail.class);
                    cvData.setVisibility(View.VISIBLE);
                    String role = "";
                    String loggedUserId = AppSharedPreference.getInstance().getString(mActivity, "user_id");
                    if (challengeDetail.getCode() == 200) {
                        String isAccept = challengeDetail.getResult().getIsAccept();
                        // Only the date label is guarded. A ParseException from
                        // AppUtils.formatString is logged, and tvDateTime keeps its previous text.
                        try {

                            String time = challengeDetail.getResult().getChallengeEndDateTime();

                            String date = AppUtils.formatString(time);
                            String[] serverDate = date.split(" ");

                            String finalDate = customSplitString(time, serverDate, isAccept);
                            tvDateTime.setText(finalDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        String senderId = challengeDetail.getResult().getSenderId();
                        String receiverId = challengeDetail.getResult().getReceiverId();
                        // The "you challenged" or "challenged you" sentence is built only when the
                        // logged-in user is the sender or the receiver. Otherwise tvBetQuestion is
                        // left unchanged.
                        if (loggedUserId.equalsIgnoreCase(senderId) || loggedUserId.equalsIgnoreCase(receiverId)) {
                            String challengeMessage = "";
                            if (senderId.equalsIgnoreCase(loggedUserId)) {

                                challengeMessage = getString(R.string.text_you_challenege) + " " + challengeDetail.getResult().getReceiverName();

                            } else {
                                challengeMessage = challengeDetail.getResult().getSenderName() + " " + getString(R.string.text_challenge_you);
                            }
                            tvBetQuestion.setText("" + challengeMessage);

                        }

                        // When is_accept is "2" and the logged-in user is the sender, the host
                        // activity gets the result through isEditableOrNot. The receiver's message
                        // is then shown prefixed by the receiver name, or hidden when it is empty.
                        if (challengeDetail.getResult().getIsAccept().equalsIgnoreCase("2") && challengeDetail.getResult().getSenderId().equalsIgnoreCase(loggedUserId)) {

                            if (mActivity instanceof AcceptBetActivity) {

                                ((AcceptBetActivity) mActivity).isEditableOrNot(challengeDetail.getResult());
                            }
                            String message = challengeDetail.getResult().getReceiverChallengeMessage();
                            if (message.equalsIgnoreCase("")) {
                                tvMessage.setVisibility(View.GONE);
                            } else {
                                tvMessage.setVisibility(View.VISIBLE);
                                tvMessage.setText(challengeDetail.getResult().getReceiverName() + ": " + message);
                            }

                        }

                        // role holds the same user_id value already read into loggedUserId.
                        role = AppSharedPreference.getInstance().getString(mActivity, "user_id");

                        // Only is_accept "0" with the logged-in user as receiver leaves Accept,
                        // Reject and the NGO picker visible. "0" as sender ends showing the
                        // pending string, because the second setView overwrites the first. "1"
                        // shows the receiver NGO in grey, "2" shows the rejected string in red,
                        // and any other value shows the receiver NGO with the controls hidden.
                        if (isAccept.matches("0") && role.equalsIgnoreCase(challengeDetail.getResult().getReceiverId())) {
                            setView(challengeDetail.getResult().getReceiverNgoName());
                            btnAccept.setVisibility(View.VISIBLE);
                            btnReject.setVisibility(View.VISIBLE);
                            tvNgoName2.setVisibility(View.VISIBLE);
                            tvNgoName2Detail.setVisibility(View.GONE);
                            tvNgoName2Detail.setTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));

                        } else if (isAccept.matches("0") && role.equalsIgnoreCase(challengeDetail.getResult().getSenderId())) {
                            setView(challengeDetail.getResult().getReceiverNgoName());
                            setView(mActivity.getResources().getString(R.string.pending));

                        } else if (isAccept.matches("1")) {
                            setView(challengeDetail.getResult().getReceiverNgoName());
                            tvNgoName2Detail.setTextColor(ContextCompat.getColor(mActivity, R.color.warm_grey));

                        } else if (isAccept.matches("2")) {

                            setView(mActivity.getResources().getString(R.string.rejected));
                            tvNgoName2Detail.setTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));
                        } else {

                            setView(challengeDetail.getResult().getReceiverNgoName());
                            btnAccept.setVisibility(View.GONE);
                            btnReject.setVisibility(View.GONE);
                            tvNgoName2.setVisibility(View.GONE);
                            tvNgoName2Detail.setVisibility(View.VISIBLE);
                        }

                        // The amount becomes text, then a Double, then is reformatted by AppUtils.
                        // Commas are stripped and the result is printed with two decimals if a dot
                        // remains, or none otherwise. For example, "1,234.5" becomes " $1234.50"
                        // and "1,000" becomes " $1000". The Float parse and String.format both use
                        // the default locale.
                        String originalString = challengeDetail.getResult().getChallengeAmount() + "";
                        Double valueToBeFormat = Double.parseDouble(originalString);
                        String output = AppUtils.formatDecilalPointers(valueToBeFormat);
                        String challengeAmount = "";
                        if (output.contains(".")) {
                            output = output.replace(",", "");
                            challengeAmount = " $" + String.format("%.2f", Float.valueOf(output));
                        } else
                            challengeAmount = " $" + String.format("%.0f", Float.valueOf(output.replace(",", "")));
                        tvAmtDonation.setText(TextUtils.concat(challengeAmount));

                        // The left column always holds the sender and the right column the
                        // receiver. Glide falls back to user_placeholder while loading and on
                        // error.
                        tvChallengeQuestion.setText(challengeDetail.getResult().getChallengeQuestion());
                        tvName1.setText(challengeDetail.getResult().getSenderName());
                        Glide.with(mActivity).load(challengeDetail.getResult().getSenderImage())
                                .apply(new RequestOptions().placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder)).into(ivProfileImg1);
                        tvOption1.setText(challengeDetail.getResult().getOption1());
                        tvNgoName1.setText(challengeDetail.getResult().getSenderNgoName());
                        tvName2.setText(challengeDetail.getResult().getReceiverName());
                        Glide.with(mActivity).load(challengeDetail.getResult().getReceiverImage())
                                .apply(new RequestOptions().placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder)).into(ivProfileImg2);
                        tvOption2.setText(challengeDetail.getResult().getOption2());
                        // After layout, give both columns the same line count so they stay aligned
                        tvOption2.post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: option texts of 3 and 1 lines both become setLines(3).
                                // The NGO rows then compare the sender NGO with the detail label,
                                // not with the picker label.
                                int mLineCount1 = tvOption1.getLineCount();
                                int mLineCount2 = tvOption2.getLineCount();
                                if (mLineCount1 > mLineCount2) {
                                    tvOption2.setLines(mLineCount1);
                                    tvOption1.setLines(mLineCount1);
                                } else if (mLineCount1 < mLineCount2) {
                                    tvOption1.setLines(mLineCount2);
                                    tvOption2.setLines(mLineCount2);
                                } else {
                                    tvOption1.setLines(mLineCount1);
                                    tvOption2.setLines(mLineCount2);
                                }

                                int mNgoCount1 = tvNgoName1.getLineCount();
                                int mNgoCount2 = tvNgoName2Detail.getLineCount();
                                if (mNgoCount1 > mNgoCount2) {
                                    tvNgoName2Detail.setLines(mNgoCount1);
                                    tvNgoName1.setLines(mNgoCount1);
                                } else if (mNgoCount1 < mNgoCount2) {
                                    tvNgoName1.setLines(mNgoCount2);
                                    tvNgoName2Detail.setLines(mNgoCount2);
                                } else {
                                    tvNgoName1.setLines(mNgoCount1);
                                    tvNgoName2Detail.setLines(mNgoCount2);
                                }

                            }
                        });
                    } else if (challengeDetail.getCode() == AppConstant.UNAUTHORIZED_USER) {
                        // An unauthorized code shows the server message on the content root, then
                        // passes control to AppUtils.unAuthorizedUser.
                        AppUtils.showSnackBar(getActivity().findViewById(android.R.id.content), mActivity, challengeDetail.getMsg());
                        AppUtils.unAuthorizedUser(mActivity);
                    } else {
                        AppUtils.showSnackBar(llContain, mActivity, challengeDetail.getMsg());
                    }
                    break;
                case REQUEST_CODE_ACCPT_CHALLENGE:
                    ObjectMapper mapper1 = new ObjectMapper();
                    // The accept reply is parsed as FollowModel, and only its code and msg are
                    // used.
                    FollowModel follow = mapper1.readValue(response, FollowModel.class);
                    if (follow.getCode() == 200) {
                        // The result intent is set only when the bundle came back. On code 200 the
                        // activity finishes either way, with status "1" marking acceptance for the
                        // caller.
                        if (bundle != null) {

                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("ngo_id", bundle.getString("ngo_id"));
                            returnIntent.putExtra("ngo_name", bundle.getString("ngo_name"));
                            returnIntent.putExtra("status", "1");
                            mActivity.setResult(Activity.RESULT_OK, returnIntent);
                        }
                        mActivity.finish();
                    } else if (follow.getCode() == AppConstant.UNAUTHORIZED_USER) {
                        AppUtils.showSnackBar(llContain, mActivity, follow.getMsg());
                        AppUtils.unAuthorizedUser(mActivity);
                    } else {
                        AppUtils.showSnackBar(llContain, mActivity, follow.getMsg());
                    }
                    break;
            }
        }

    }

    /**
     * setView switches the card to read-only mode: Accept, Reject and the picker are hidden, and
     * the detail label shows the given text.
     */
    public void setView(String text) {
        btnAccept.setVisibility(View.GONE);
        btnReject.setVisibility(View.GONE);
        tvNgoName2.setVisibility(View.GONE);
        tvNgoName2Detail.setVisibility(View.VISIBLE);
        tvNgoName2Detail.setText(text);
    }

    /**
     * Builds the date label from the raw end time and its formatted tokens. serverDate must hold
     * at least two space-separated tokens; tokens after the second are dropped. If the raw time
     * cannot be parsed, the prefix stays empty.
     */
    private String customSplitString(String input, String[] serverDate, String isAccept) {
        String addedString = "";
        // This changes the time zone of the shared AppUtils.serverDateFormat, so the raw end time
        // is read as UTC here and by any other code that uses that formatter afterwards.
        AppUtils.serverDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {

            Date date = AppUtils.serverDateFormat.parse(input);
            long inputTime = date.getTime();
            // The ended prefix is used only when the end time is in the past and is_accept is not
            // "2". A challenge with is_accept "2" always gets the ends prefix.
            if (System.currentTimeMillis() > inputTime && !isAccept.equalsIgnoreCase("2")) {
                addedString = mActivity.getString(R.string.text_ended) + " ";

            } else {
                addedString = mActivity.getString(R.string.text_ends) + " ";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Example: tokens "d" and "T" produce the chosen prefix, then "d at t", with the time
        // token lowercased.
        String finalDate = addedString + serverDate[0] + " at " + serverDate[1].toLowerCase();
        return finalDate;
    }

    @Override
    public void onError(String errorMessage, int requestCode) throws IOException {
        // The loader is hidden for either request code, and the message is shown only when the
        // fragment is still added and the message is non-null.
        if (pbLoader != null) pbLoader.setVisibility(View.GONE);
        if (isAdded()) {
            if (errorMessage != null) {
                AppUtils.showSnackBar(llContain, mActivity, errorMessage);
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // The same generic retry snackbar is shown whichever request failed. Unlike onError, this
        // callback gets no request code.
        if (isAdded()) {
            AppUtils.showSnackBar(llContain, mActivity, getString(R.string.please_try_again));
            pbLoader.setVisibility(View.GONE);
        }
    }

}
