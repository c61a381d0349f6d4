/*
 * Lets the user change their password through three password fields, each with an eye icon that
 * switches between masked and plain text, plus a submit button. On submit, checkValidation runs
 * first. If it passes and no request is pending, hitChangePassword posts the old and new passwords
 * through ApiCall, and the reply comes back through onSuccess, onError or onFailure. The
 * isbtnClicked flag is the shared state: it is set before a request is sent and cleared in the
 * no-connection branch and in every callback, so repeated taps send one request. The loader view
 * is shown just before the call and hidden again in each callback.
 */
package com.raldelin.activities.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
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

public class SettingChangePasswordActivity extends BaseActivity implements
        NetworkListener {

    /**
     * Request code handed to ApiCall with the change-password call; the callbacks in this class do
     * not branch on it.
     */
    private static final int REQUEST_CHANGE_PASSWORD_CODE = 200;
    @BindView(R.id.tv_header)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.iv_eye_old)
    ImageView ivEyeOld;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.iv_eye_new)
    ImageView ivEyeNew;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.iv_eye_confirm)
    ImageView ivEyeConfirm;
    @BindView(R.id.btn_donate)
    Button btnDonate;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.pb_loader)
    View pbLoader;
    /**
     * True from the moment a change-password request is sent until one of the callbacks or the
     * no-connection branch clears it.
     */
    private boolean isbtnClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_change_password);
        ButterKnife.bind(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.change_password));
        ivBack.setVisibility(View.VISIBLE);
        flBack.setVisibility(View.VISIBLE);

    }

    /**
     * Single click handler for all six bound controls; the binding class passes in the tapped view
     * and the switch picks the action by its id. Both back controls just go back.
     */
    @OnClick({R.id.iv_back, R.id.fl_back, R.id.iv_eye_old, R.id.iv_eye_new, R.id.iv_eye_confirm, R.id.btn_donate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                onBackPressed();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_eye_old:
                setPasswordTranformation(ivEyeOld, etOldPassword);
                break;
            case R.id.iv_eye_new:
                setPasswordTranformation(ivEyeNew, etNewPassword);
                break;
            case R.id.iv_eye_confirm:
                setPasswordTranformation(ivEyeConfirm, etConfirmPassword);
                break;
            case R.id.btn_donate:
                // Validation runs before the flag is tested, so a tap while a request is pending
                // still shows validation snack bars but sends nothing.
                if (checkValidation() && !isbtnClicked) {
                    isbtnClicked = true;
                    hitChangePassword();
                }
                break;
        }
    }

    /**
     * Sends the stored user id and the trimmed new and old passwords, using the stored access
     * token. With no connection it shows a toast and frees the button.
     */
    private void hitChangePassword() {
        if (AppUtils.isInternetAvailable(this)) {
            HashMap<String, String> map = new HashMap<>();
            // The service is built with the stored access token, and user_id comes from the same
            // stored preferences.
            ApiInterface apiInterface = RestApi.createService(this, ApiInterface.class, AppSharedPreference.getInstance().getString(this, "access_token"));
            map.put("user_id", AppSharedPreference.getInstance().getString(this, "user_id"));
            map.put("new_password", etNewPassword.getText().toString().trim());
            map.put("old_password", etOldPassword.getText().toString().trim());
            Call<ResponseBody> call = apiInterface.changePassword(map);
            // Shown only after the request is built; each callback hides it again.
            pbLoader.setVisibility(View.VISIBLE);
            ApiCall.getInstance().hitService(this, call, this, REQUEST_CHANGE_PASSWORD_CODE, null);
        } else {
            isbtnClicked = false;
            AppUtils.showToast(this, getString(R.string.no_internet));
        }
    }

    /**
     * Returns true only when all three fields are filled, the trimmed old, new and confirm
     * passwords are each 6 to 20 characters, and confirm equals new. Checks stop at the first
     * failure and show one snack bar for it. The empty checks use the raw text, so a field of only
     * spaces passes them and then fails the length rule, since "   " trims to length 0.
     */
    private boolean checkValidation() {

        if (TextUtils.isEmpty(etOldPassword.getText())) {
            AppUtils.showSnackBar(rlContainer, this, getResources().getString(R.string.please_enter_old_password));
            return false;
        } else if (TextUtils.isEmpty(etNewPassword.getText())) {
            AppUtils.showSnackBar(rlContainer, this, getResources().getString(R.string.please_enter_new_password));
            return false;
        } else if (TextUtils.isEmpty(etConfirmPassword.getText())) {
            AppUtils.showSnackBar(rlContainer, this, getResources().getString(R.string.please_enter_confirm_password));
            return false;
        } else if ((etOldPassword.getText().toString().trim().length() >= 6 && etOldPassword.getText().toString().trim().length() <= 20) && (etOldPassword.getText().toString().trim().length() >= 6 && etOldPassword.getText().toString().trim().length() <= 20)) {
            // Length rule for the new password; the old-password part of this test is already
            // known to be true at this point.
            if (!((etNewPassword.getText().toString().trim().length() >= 6 && etNewPassword.getText().toString().trim().length() <= 20) && (etOldPassword.getText().toString().trim().length() >= 6 && etOldPassword.getText().toString().trim().length() <= 20))) {
                AppUtils.showSnackBar(rlContainer, this, getResources().getString(R.string.password_invalid_val));
                return false;
            }

            if (!((etConfirmPassword.getText().toString().trim().length() >= 6 && etConfirmPassword.getText().toString().trim().length() <= 20) && (etOldPassword.getText().toString().trim().length() >= 6 && etOldPassword.getText().toString().trim().length() <= 20))) {
                AppUtils.showSnackBar(rlContainer, this, getResources().getString(R.string.password_invalid_val));
                return false;
            }

            // Compares untrimmed text while the length checks used trimmed text, so "secret1 " and
            // "secret1" both pass the lengths but fail here.
            if (!etConfirmPassword.getText().toString().equals(etNewPassword.getText().toString())) {
                AppUtils.showSnackBar(rlContainer, this, getResources().getString(R.string.password_donnot_match));
                return false;
            }

            return true;
        } else {
            AppUtils.showSnackBar(rlContainer, this, getResources().getString(R.string.password_invalid_val));
            return false;
        }

    }


    /**
     * The icon's selected state records whether the field shows plain text, with selected meaning
     * visible. Each tap flips it: a null transformation reveals the text and a
     * PasswordTransformationMethod masks it again.
     */
    private void setPasswordTranformation(ImageView imageView, EditText editText) {
        if (imageView.isSelected()) {
            imageView.setSelected(false);
            editText.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            imageView.setSelected(true);
            editText.setTransformationMethod(null);
        }

        // Puts the cursor back after the last character once the display mode has changed.
        editText.setSelection(editText.getText().toString().length());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSuccess(int statusCode, String response, int requestCode, Bundle extras) throws IOException {
        isbtnClicked = false;
        pbLoader.setVisibility(View.GONE);
        ObjectMapper objectMapper = new ObjectMapper();
        FollowModel followModel = objectMapper.readValue(response, FollowModel.class);
        if (followModel.getCode() == 200) {
            AppUtils.showSnackBar(rlContainer, this, followModel.getMsg());
            finish();
        } else if (followModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
            AppUtils.showSnackBar(rlContainer, this, followModel.getMsg());
            AppUtils.unAuthorizedUser(this);
        } else {
            AppUtils.showSnackBar(rlContainer, this, followModel.getMsg());
        }
    }

    @Override
    public void onError(String response, int errorCode) {
        isbtnClicked = false;
        pbLoader.setVisibility(View.GONE);
        if (response != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                FollowModel followModel = objectMapper.readValue(response, FollowModel.class);
                AppUtils.showSnackBar(rlContainer, this, followModel.getMsg());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        pbLoader.setVisibility(View.GONE);
        isbtnClicked = false;
        AppUtils.showSnackBar(rlContainer, this, getString(R.string.please_try_again));
    }

}
