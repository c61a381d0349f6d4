/*
 * Lets the user reject a challenge with an optional note. onCreateView binds the views and keeps a
 * live character counter under the message box. The submit click sends a challenge action request
 * with is_accept set to "2" through ApiCall, with this fragment as the NetworkListener. The reply
 * arrives in onSuccess, onError or onFailure, and each of them hides the loader shown before the
 * call. On a code-200 reply the host activity is finished with RESULT_OK and a "status" extra of
 * "2"; other codes show the server message in a snackbar.
 */
package com.raldelin.fragment.acceptchallenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.follow.FollowModel;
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

public class AcceptRejectBetFragment extends Fragment implements NetworkListener {
    /**
     * Tag sent with the request and checked in onSuccess, so only the reply to this fragment's
     * reject call is parsed.
     */
    private static final int REQUEST_CODE = 101;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields can be used only
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.tv_text_number)
    TextView tvTextNumber;
    @BindView(R.id.view_center)
    View viewCenter;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private Activity mActivity;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.v_center)
    View vCenter;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.pb_loader)
    View pbLoader;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accept_bet, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Cached host activity, used as the context for the network call, for reading the intent
        // extra and for setting the result.
        mActivity = getActivity();
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and shows the typed length before a slash, then the
                // hundred string resource, so 12 typed characters show as "12/" followed by that
                // text.
                tvTextNumber.setText(s.length() + "/" + getString(R.string.hundred));
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        hitApiToRejectChallenge();
    }

    /**
     * used to hit an api to reject challenge
     */
    private void hitApiToRejectChallenge() {
        // The loader is shown before the connectivity check and hidden again in the offline
        // branch, so it stays up only while a request is in flight.
        pbLoader.setVisibility(View.VISIBLE);
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The service is built with the access token read from shared preferences under
            // "access_token".
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().
                    getString(mActivity, "access_token"));
            // challenge_id comes from the host activity's "subjectId" intent extra and is left out
            // of the body when that extra is absent.
            if (mActivity.getIntent().getStringExtra("subjectId") != null) {
                hashMap.put("challenge_id", mActivity.getIntent().getStringExtra("subjectId"));
            }
            // An empty message is left out of the request entirely rather than sent as an empty
            // field.
            if (!TextUtils.isEmpty(etMessage.getText().toString())) {
                hashMap.put("receiver_challenge_message", etMessage.getText().toString());
            }
            // "2" is the is_accept value this screen sends, and the same value is returned as the
            // "status" result extra on success.
            hashMap.put("is_accept", "2");
            Call<ResponseBody> call = apiInterface.challengeAction(hashMap);
            ApiCall.getInstance().hitService(mActivity, call, AcceptRejectBetFragment.this, REQUEST_CODE, null);
        } else {
            pbLoader.setVisibility(View.GONE);
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccess(int responseCode, String response, int requestCode, Bundle bundle) throws IOException {
        // A null loader means onDestroyView has already cleared the bindings, so a reply that
        // arrives after the view is gone is dropped.
        if (pbLoader == null) {
            return;
        }
        pbLoader.setVisibility(View.GONE);
        if (requestCode == REQUEST_CODE) {
            ObjectMapper objectMapper = new ObjectMapper();
            FollowModel resModel = objectMapper.readValue(response, FollowModel.class);
            // The 200 check reads the code parsed from the response body, not the responseCode
            // argument.
            if (resModel.getCode() == 200) {
                Intent intent = new Intent();
                intent.putExtra("status", "2");
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            } else {
                // An unauthorized reply shows the message and then hands off to
                // AppUtils.unAuthorizedUser; any other non-200 code only shows the message.
                if (resModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    AppUtils.showSnackBar(flContainer, mActivity, resModel.getMsg());
                    AppUtils.unAuthorizedUser(mActivity);
                } else {
                    AppUtils.showSnackBar(flContainer, mActivity, resModel.getMsg());
                }
            }
        }
    }

    @Override
    public void onError(String response, int requestCode) throws IOException {
        pbLoader.setVisibility(View.GONE);
        // The snackbar appears only while the fragment is attached and a message exists; a null
        // response just hides the loader.
        if (isAdded()) {
            if (response != null) {
                AppUtils.showSnackBar(flContainer, mActivity, response);
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        pbLoader.setVisibility(View.GONE);
        // A failure of the call itself shows a generic retry message instead of server text.
        AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.please_try_again));
    }
}
