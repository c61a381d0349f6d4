/*
 * Login screen that checks the email and password, sends an email login request, and also sends
 * the Facebook and Google requests that its WelcomeActivity host starts. Every request passes this
 * fragment as the listener with the same REQUEST_CODE, so onSuccess treats all replies alike and
 * branches on the code in the parsed LoginModel. Code 200 saves the user to shared preferences and
 * opens HomeActivity. Code 430 opens fragment 3 with the stored social details, and 431 sends a
 * Facebook signup built from those same details. The btnClicked flag blocks repeat email sign-ins
 * until a reply, an error or a failure clears it.
 */
package com.raldelin.fragment.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.forgotPassword.ForgotFlowActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.welcome.WelcomeActivity;
import com.raldelin.customviews.CustomEditText;
import com.raldelin.customviews.CustomTypefaceSpan;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.login.LoginModel;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Fragment for login.
 */

public class LoginFragment extends Fragment implements NetworkListener {

    /**
     * All four request methods share this code, so onSuccess cannot tell which request a reply
     * belongs to.
     */
    private static final int REQUEST_CODE = 102;
    @BindView(R.id.et_email)
    CustomEditText etEmail;
    @BindView(R.id.et_password)
    CustomEditText etPassword;
    @BindView(R.id.tv_sign_in)
    Button tvSignIn;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_forgot_password)
    TextView tvForgotPassword;
    @BindView(R.id.tv_or)
    TextView tvOr;
    @BindView(R.id.btn_facebook)
    ImageButton btnFacebook;
    @BindView(R.id.btn_google)
    ImageButton btnGoogle;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.fl_container)
    RelativeLayout flContainer;
    /**
     * Cached in onCreate and cast to WelcomeActivity in several places, so the host must be that
     * activity or those calls throw ClassCastException.
     */
    private Activity mActivity;
    private Unbinder unbinder;
    /**
     * socialId, name, email and image are written only by hitFBLogInApi and read by onSuccess for
     * codes 430 and 431. After a Google request they hold values from the last Facebook call, or
     * null if none was made.
     */
    private String socialId;
    private String name;
    private String email, image;
    /**
     * Set when an email sign-in starts. The reply, error or failure callbacks reset it, and so
     * does the offline branch of hitLogInApi.
     */
    private boolean btnClicked = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login, container, false);
        // The unbinder is released in onDestroy, not in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        // Must run after binding, because it writes to tvSignUp.
        setSpannableData();
        return v;
    }

    @OnClick({R.id.tv_forgot_password, R.id.iv_eye, R.id.tv_sign_in, R.id.btn_google, R.id.btn_facebook})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_facebook:
                ((WelcomeActivity) getActivity()).doLogout();
                ((WelcomeActivity) getActivity()).doLogin();
                break;
            case R.id.btn_google:
                ((WelcomeActivity) getActivity()).doGoogleLogin();
                break;
            case R.id.iv_eye:
                // The selected state of ivEye tracks whether the password is shown: a null
                // transformation shows plain text, and PasswordTransformationMethod masks it
                // again.
                if (ivEye.isSelected()) {
                    ivEye.setSelected(false);
                    etPassword.setTransformationMethod(new PasswordTransformationMethod());
                }
                else {
                    ivEye.setSelected(true);
                    etPassword.setTransformationMethod(null);
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                etPassword.setSelection(etPassword.getText().toString().length());
                break;
            case R.id.tv_forgot_password:
                intent = new Intent(getActivity(), ForgotFlowActivity.class);
                intent.putExtra("from", getString(R.string.login));
                startActivity(intent);
                break;
            case R.id.tv_sign_in:
                // checkValidation runs first, so a snackbar for invalid input still appears while
                // a request is pending; the flag only stops a second request.
                if (checkValidation() && !btnClicked) {
                    pbLoader.setVisibility(View.VISIBLE);
                    btnClicked = true;
                    // The login_type is "1" for email, while the Facebook methods send "2" and
                    // Google sends "3".
                    hitLogInApi("1");
                }
                break;
        }
    }

    private void hitLogInApi(String loginType) {
        // When offline, the loader is hidden and btnClicked is cleared so the user can try again.
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> hashMap = new HashMap<>();
            /*create an instance of APIInterface*/
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, "");
            hashMap.put("email", etEmail.getText().toString().trim());
            hashMap.put("password", etPassword.getText().toString().trim());
            hashMap.put("device_type", "1");
            hashMap.put("login_type", loginType);
            hashMap.put("device_type", "1");
            // getToken can return null before Firebase has issued a token, and HashMap accepts
            // that null value.
            hashMap.put("device_token", FirebaseInstanceId.getInstance().getToken());
            pbLoader.setVisibility(View.VISIBLE);
            /*call interface method for getting call object*/
            Call<ResponseBody> call = apiInterface.logIn(hashMap);
            // The fragment is the NetworkListener, and the callbacks below act only on
            // REQUEST_CODE.
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, null);
        }
        else {
            pbLoader.setVisibility(View.GONE);
            btnClicked = false;
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Facebook signup request, sent from onSuccess on code 431 with the fields stored by
     * hitFBLogInApi. Its offline branch shows a toast but leaves pbLoader and btnClicked as they
     * are.
     */
    public void hitFBApi(String fullName, String email, String fbId, String image) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> hashMap = new HashMap<>();
            /*create an instance of APIInterface*/
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, "");
            hashMap.put("full_name", fullName);
            hashMap.put("email", email);
            hashMap.put("fb_id", fbId);
            hashMap.put("image", image);
            hashMap.put("login_type", "2");
            hashMap.put("device_type", "1");
            hashMap.put("device_token", FirebaseInstanceId.getInstance().getToken());
            pbLoader.setVisibility(View.VISIBLE);
            /*call interface method for getting call object*/
            Call<ResponseBody> call = apiInterface.facebookSignup(hashMap);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, null);
        }
        else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Checks whether a Facebook user exists. The four fields are stored before the connectivity
     * check, so they keep these values even when no request is sent.
     */
    public void hitFBLogInApi(String name, String email, String socialId, String image) {
        this.name = name;
        this.email = email;
        this.socialId = socialId;
        this.image = image;
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> hashMap = new HashMap<>();
            /*create an instance of APIInterface*/
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, "");
            hashMap.put("full_name", name);
            hashMap.put("email", email);
            hashMap.put("fb_id", socialId);
            hashMap.put("login_type", "2");
            hashMap.put("image", image);
            hashMap.put("device_type", "1");
            hashMap.put("device_token", FirebaseInstanceId.getInstance().getToken());
            pbLoader.setVisibility(View.VISIBLE);
            /*call interface method for getting call object*/
            Call<ResponseBody> call = apiInterface.fbUserExist(hashMap);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, null);
        }
        else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Google signup request. Unlike hitFBLogInApi it stores none of its arguments, so a 430 or 431
     * reply afterwards uses whatever Facebook details are stored.
     */
    public void hitGoogleLogInApi(String fullName, String email, String gplusId, String image) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> hashMap = new HashMap<>();
            /*create an instance of APIInterface*/
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, "");
            hashMap.put("full_name", fullName);
            hashMap.put("email", email);
            hashMap.put("gplus_id", gplusId);
            hashMap.put("login_type", "3");
            hashMap.put("image", image);
            hashMap.put("device_type", "1");
            hashMap.put("device_token", FirebaseInstanceId.getInstance().getToken());
            pbLoader.setVisibility(View.VISIBLE);
            /*call interface method for getting call object*/
            Call<ResponseBody> call = apiInterface.googleSignup(hashMap);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, null);
        }
        else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Check validation for email and password.
     */
    private boolean checkValidation() {
        // The checks run in order and the first one that fails shows its snackbar and returns
        // false. The empty checks use the raw text, while the pattern and length checks use
        // trimmed text. For example, an email of "   " passes the empty check but fails the
        // pattern once trimmed to "".
        if (TextUtils.isEmpty(etEmail.getText())) {
            AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.msg_blank_email));
            return false;
        }
        else if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString().trim()).matches()) {
            AppUtils.showSnackBar(flContainer, mActivity, getResources().getString(R.string.email_invalid_val));
            return false;
        }
        else if (TextUtils.isEmpty(etPassword.getText())) {
            AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.msg_blank_password));
            return false;
        }
        else if (etPassword.getText().toString().trim().length() < 6 || etPassword.getText().toString().trim().length() > 20) {
            AppUtils.showSnackBar(flContainer, mActivity, getResources().getString(R.string.password_invalid_val));
            return false;
        }
        return true;
    }

    /**
     * Set the styled, clickable sign-up text.
     */
    private void setSpannableData() {
        // The span offsets below are fixed: 0 to 22 for the first string and 23 to the end for the
        // sign-up word. They assume the first string is 22 characters long, so index 22 is the
        // joining space. A string of another length moves the coloured, clickable and bold ranges.
        String str = getString(R.string.donnt_have_account) + " " + getString(R.string.signUp);
        SpannableString ss = new SpannableString(str);
        // Removes the default link underline. A click opens fragment 3 with a null bundle, which
        // is the same index that code 430 opens with social details.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ((WelcomeActivity) mActivity).changeFragment(3, null);
            }
        };
        // The first two spans colour the prefix grey and the sign-up word in the primary colour.
        // They use flag 0, whereas the typeface spans use EXCLUSIVE_INCLUSIVE.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorGrey)), 0, 22, 0);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary)), 23, str.length(), 0);
        ss.setSpan(clickableSpan, 23, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Typeface mFace = Typeface.createFromAsset(mActivity.getAssets(), mActivity.getString(R.string.font_nunito_light));
        CustomTypefaceSpan finalFontSpan = new CustomTypefaceSpan("", mFace);
        Typeface mFace1 = Typeface.createFromAsset(mActivity.getAssets(), mActivity.getString(R.string.font_nunito_bold));
        CustomTypefaceSpan finalFontSpan1 = new CustomTypefaceSpan("", mFace1);
        ss.setSpan(finalFontSpan, 0, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(finalFontSpan1, 23, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan never receives touches. A highlight colour
        // of 0 is fully transparent, so pressing the link shows no highlight box.
        tvSignUp.setMovementMethod(LinkMovementMethod.getInstance());
        tvSignUp.setHighlightColor(0);
        tvSignUp.setText(ss);
    }

    @Override
    public void onDestroyView() {
        // The bound views stay referenced until onDestroy calls unbind.
        super.onDestroyView();

    }

    @Override
    public void onSuccess(int code, String response, int requestCode, Bundle headers) {
        // A reply may arrive after the fragment is detached or the activity is finishing; in that
        // case it is ignored, leaving the loader and btnClicked as they are.
        if (isAdded() && !mActivity.isFinishing()) {
            if (requestCode == REQUEST_CODE) {
                try {
                    // The loader is hidden before parsing, so a reply that Jackson cannot read
                    // still hides it; the exception is only printed.
                    pbLoader.setVisibility(View.GONE);
                    ObjectMapper mapper = new ObjectMapper();
                    LoginModel loginModel = mapper.readValue(response, LoginModel.class);
                    if (loginModel.getCode() == 200) {
                        // Code 200 saves the result and leaves the screen; btnClicked is not reset
                        // because the activity finishes.
                        setDataInPrefrence(loginModel);
                    }
                    else if (loginModel.getCode() == 430) {
                        Bundle bundle = new Bundle();
                        bundle.putString("email", email);
                        bundle.putString("full_name", name);
                        bundle.putString("social_id", socialId);
                        bundle.putString("image", image);
                        ((WelcomeActivity) mActivity).changeFragment(3, bundle);
                    }
                    else if (loginModel.getCode() == 431) {
                        // This sends a second request with the same REQUEST_CODE, so its reply
                        // comes back through this method as well.
                        hitFBApi(name, email, socialId, image);
                    }
                    else if (loginModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                        AppUtils.showSnackBar(flContainer, mActivity, loginModel.getMsg());
                        btnClicked = false;
                    }
                    else if (loginModel.getCode() == AppConstant.INACTIVE_USER) {
                        AppUtils.showSnackBar(flContainer, mActivity, loginModel.getMsg());
                        btnClicked = false;
                    }
                    else {
                        // Any other code clears the password field before showing the server
                        // message.
                        btnClicked = false;
                        etPassword.setText("");
                        AppUtils.showSnackBar(flContainer, mActivity, loginModel.getMsg());
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * function to set data in shared preferences
     **/
    private void setDataInPrefrence(LoginModel loginModel) {
        // The null check only guards the writes; the notification dot reset, the start of
        // HomeActivity and finish still run. Optional fields are written only when not null, so
        // any value saved earlier under that key stays in place.
        if (loginModel != null) {
            AppSharedPreference.getInstance().putString(mActivity, "user_id", loginModel.getResult().getUserId());
            AppSharedPreference.getInstance().putString(mActivity, "access_token", loginModel.getResult().getAccessToken());
            AppSharedPreference.getInstance().putString(mActivity, "full_name", loginModel.getResult().getFullName());
            AppSharedPreference.getInstance().putString(mActivity, "email", loginModel.getResult().getEmail());
            AppSharedPreference.getInstance().putString(mActivity, "notification_status", loginModel.getResult().getNotificationStatus());
            AppSharedPreference.getInstance().putString(mActivity, "followers_count", loginModel.getResult().getFollowersCount());
            AppSharedPreference.getInstance().putString(mActivity, "following_count", loginModel.getResult().getFollowingCount());

            if (loginModel.getResult().getPhone() != null)
                AppSharedPreference.getInstance().putString(mActivity, "phone", loginModel.getResult().getPhone());
            if (loginModel.getResult().getCountryCode() != null)
                AppSharedPreference.getInstance().putString(mActivity, "country_code", loginModel.getResult().getCountryCode());
            if (loginModel.getResult().getImage() != null)
                AppSharedPreference.getInstance().putString(mActivity, "image", loginModel.getResult().getImage());

            if (loginModel.getResult().getIsVerified() != null)
                AppSharedPreference.getInstance().putString(mActivity, "is_verfied", loginModel.getResult().getIsVerified());
        }
        // The notification_dot preference is set to 0 on every login.
        AppSharedPreference.getInstance().putInt(mActivity, "notification_dot", 0);
        startActivity(new Intent(mActivity, HomeActivity.class));
        // RESULT_OK is set before finish, so the calling activity receives it.
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }


    @Override
    public void onError(String error, int code) {
        // Unlike onSuccess, this clears the loader and btnClicked for any request code. A null
        // error message shows no snackbar.
        if (isAdded() && !mActivity.isFinishing()) {
            pbLoader.setVisibility(View.GONE);
            btnClicked = false;
            if (error != null) {
                AppUtils.showSnackBar(flContainer, mActivity, error);
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // Only isAdded is checked here, not whether the activity is finishing.
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            btnClicked = false;
            AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.please_try_again));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is assigned only in onCreateView, so this assumes the view was created.
        unbinder.unbind();
    }
}
