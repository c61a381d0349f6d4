/*
 * A submit tap runs checkValidation and then hitResetPasswordApi, which sends the user_id and
 * otpcode arguments together with the new password. btnClicked blocks a second request while one
 * is pending. It is cleared in each of onSuccess, onError and onFailure, and also when the device
 * is offline. Every callback hides the loader only while the fragment is added and the activity is
 * not finishing.
 */
package com.raldelin.fragment.forgotPassword;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.forgotPassword.ForgotFlowActivity;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.ResponseModel;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppUtils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * New-password step of the forgot flow, after the code was accepted. Its arguments are the ones
 * ForgotPasswordFragment built (user_id, otpcode). On success the flow moves to ConfirmResetFragment.
 */
public class ResetPasswordFragment extends Fragment implements NetworkListener, View.OnClickListener {

    /**
     * Passed to hitService; this fragment sends only this one request.
     */
    private static final int REQUEST_CODE = 108;

    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private View llContainer;
    private View pbLoader;
    private Activity mActivity;
    /**
     * True from submit until one of the callbacks arrives, or until the offline branch runs.
     */
    private boolean btnClicked = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because the callbacks use it after the network call.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        etNewPassword = view.findViewById(R.id.et_new_password);
        etConfirmPassword = view.findViewById(R.id.et_confirm_password);
        llContainer = view.findViewById(R.id.ll_container);
        pbLoader = view.findViewById(R.id.pb_loader);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Validation runs first, so an invalid form still shows its message while a
                // request is pending. A request goes out only when the form is valid and no
                // request is in flight.
                if (checkValidation() && !btnClicked) {
                    btnClicked = true;
                    hitResetPasswordApi();
                }
                break;
            case R.id.iv_back:
                // Goes through the host's back handling, which returns to the previous step or
                // closes the flow.
                mActivity.onBackPressed();
                break;
        }
    }

    /**
     * Checks run in a fixed order: new password empty, confirmation empty, trimmed new password of
     * 6 to 20 characters, then the two raw texts equal. Only the first failure shows its message.
     * For example, "abc" fails the length check, and "secret1" against "secret2" fails the match
     * check.
     */
    private boolean checkValidation() {
        String password = etNewPassword.getText().toString().trim();
        if (TextUtils.isEmpty(etNewPassword.getText())) {
            AppUtils.showSnackBar(llContainer, mActivity, getString(R.string.please_enter_new_password));
            return false;
        } else if (TextUtils.isEmpty(etConfirmPassword.getText())) {
            AppUtils.showSnackBar(llContainer, mActivity, getString(R.string.please_enter_confirm_password));
            return false;
        } else if (password.length() < 6 || password.length() > 20) {
            AppUtils.showSnackBar(llContainer, mActivity, getString(R.string.password_invalid_val));
            return false;
        } else if (!etConfirmPassword.getText().toString().equals(etNewPassword.getText().toString())) {
            AppUtils.showSnackBar(llContainer, mActivity, getString(R.string.password_donnot_match));
            return false;
        }
        return true;
    }

    /*
     hit the api for reset password
     */
    private void hitResetPasswordApi() {
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, "");
            // The arguments bundle must be set, because getString is called on it directly.
            map.put("user_id", getArguments().getString("user_id"));
            map.put("otpcode", getArguments().getString("otpcode"));
            map.put("password", etNewPassword.getText().toString().trim());
            pbLoader.setVisibility(View.VISIBLE);
            Call<ResponseBody> call = apiInterface.resetPassword(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, null);
        } else {
            // Clearing the flag while offline lets the user retry without leaving the screen.
            btnClicked = false;
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccess(int status, String result, int requestCode, Bundle extras) {
        // The flag is cleared before the isAdded check, so it is reset even when the response is
        // dropped.
        btnClicked = false;
        if (isAdded() && !mActivity.isFinishing()) {
            pbLoader.setVisibility(View.GONE);
            try {
                // A parse error is caught and printed, and the loader has already been hidden.
                ResponseModel model = new ObjectMapper().readValue(result, ResponseModel.class);
                if (model.getCode() == 200) {
                    ((ForgotFlowActivity) mActivity).changeFragment(7, null);
                } else if (model.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    AppUtils.showSnackBar(llContainer, mActivity, model.getMsg());
                    AppUtils.unAuthorizedUser(mActivity);
                } else {
                    // Concatenating with "" makes a null message show as the text null instead of
                    // passing null.
                    AppUtils.showSnackBar(llContainer, mActivity, model.getMsg() + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String error, int requestCode) {
        btnClicked = false;
        if (isAdded() && !mActivity.isFinishing()) {
            pbLoader.setVisibility(View.GONE);
            // A null error text shows nothing, but the loader is still hidden.
            if (error != null) {
                AppUtils.showSnackBar(llContainer, mActivity, error);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        btnClicked = false;
        if (isAdded() && !mActivity.isFinishing()) {
            pbLoader.setVisibility(View.GONE);
            // Any failure shows one generic retry message.
            AppUtils.showSnackBar(llContainer, mActivity, getString(R.string.please_try_again));
        }
    }
}
