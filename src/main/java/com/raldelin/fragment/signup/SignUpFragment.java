/*
 * Runs a sign-up screen: it validates a form of name, email, password, optional phone and a terms
 * checkbox, then posts it to a signup endpoint through ApiCall, which answers through the
 * NetworkListener callbacks tagged with a request code. hitFBUserExitApi, hitFBLogInApi and
 * hitGoogleLogInApi are public entry points for social accounts. A Facebook existence check either
 * prefills the form through setData or signs up directly. socialId, fbImg and bundle carry the
 * social account data between these steps and decide which signup the form posts. On success the
 * user is saved to AppSharedPreference, and the screen either shows an OTP dialog or opens
 * HomeActivity.
 */
package com.raldelin.fragment.signup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.forgotPassword.ForgotFlowActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.setting.SettingInfoActivity;
import com.raldelin.activities.welcome.WelcomeActivity;
import com.raldelin.customviews.CustomTypefaceSpan;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.signup.SignupModel;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SignUpFragment extends Fragment implements NetworkListener {

    @BindView(R.id.fl_container)
    RelativeLayout flContainer;
    @BindView(R.id.tv_sign_good)
    TextView tvSignGood;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_facebook)
    ImageButton btnFacebook;
    @BindView(R.id.btn_google)
    ImageButton btnGoogle;
    @BindView(R.id.tv_or)
    TextView tvOr;
    @BindView(R.id.et_fullname)
    EditText etFullname;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.country_code)
    CountryCodePicker spinnerCountryCode;
    @BindView(R.id.v_center)
    View vCenter;
    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;
    @BindView(R.id.tv_terms_conditions)
    AppCompatTextView tvTermsConditions;
    @BindView(R.id.cb_term_services)
    CheckBox cbTermServices;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.btn_sign_up)
    Button btnSignUp;
    @BindView(R.id.ll_container_form)
    LinearLayout llContainerForm;
    /**
     * Tags both the form signup and the direct Facebook signup, so both responses take the same
     * branch in onSuccess and both end in the OTP dialog.
     */
    private static final int REQUEST_CODE = 101;
    /**
     * Tags only the Facebook existence check, whose response codes decide between prefilling the
     * form and signing up at once.
     */
    private static final int FB_REQUEST_CODE = 102;
    private static final int GOOGLE_REQUEST_CODE = 201;
    private Activity mActivity;
    /**
     * Stays empty for a plain signup; once setData stores a social id here, the sign-up button
     * posts the Facebook signup instead of the normal one.
     */
    private String socialId = "";
    private String fbImg = "";
    /**
     * Holds the social account fields (full_name, email, social_id, image) so the FB_REQUEST_CODE
     * response can reuse them after the network round trip.
     */
    private Bundle bundle = new Bundle();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_sign_up, container, false);
        // Binding must come before the argument check, because setData writes into the bound
        // views.
        ButterKnife.bind(this, rootView);
        // Cached before setSpannableData, which needs it for colours, fonts and intents.
        mActivity = getActivity();
        // Arguments carrying social data open the screen already in social mode, with the password
        // hidden and the form prefilled.
        if (getArguments() != null) {
            bundle =getArguments();
            setData(getArguments().getString("full_name"), getArguments().getString("email"), getArguments().getString("social_id"), getArguments().getString("image"));
        }
        setSpannableData();
        return rootView;
    }

    /**
     * Switches the form to social mode. Hiding the password and eye icon makes
     * etPassword.isShown() false, so checkValidation skips both password rules. A non-empty id
     * makes the sign-up button send type 2.
     */
    public void setData(String data, String email, String id, String image) {
        etPassword.setVisibility(View.GONE);
        ivEye.setVisibility(View.GONE);
        etFullname.setText(data);
        etEmail.setText(email);
        socialId = id;
        fbImg = image;
    }
    private void setSpannableData() {
        // Presets the phone country picker to calling code 1, so a number entered without touching
        // the picker is sent with that code.
        spinnerCountryCode.setCountryForPhoneCode(1);
        String source = getString(R.string.I_agree_to);

        SpannableString spannableString = new SpannableString(source);
        // The fixed offsets expect the agreement string to hold four runs: plain 0–14, terms link
        // 15–27, plain 28–31, privacy link 32 to the end. The single characters at 14, 27 and 31
        // get no span. A string shorter than 32 characters makes setSpan throw.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorGrey)), 0, 14, 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorDarkGreyishBlack)), 15, 27, 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorGrey)), 28, 31, 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorDarkGreyishBlack)), 32, source.length(), 0);
        Typeface utrafont = Typeface.createFromAsset(mActivity.getAssets(), mActivity.getString(R.string.font_nunito_light));
        Typeface bold = Typeface.createFromAsset(mActivity.getAssets(), mActivity.getString(R.string.font_nunito_bold));
        // Each run gets a typeface on top of its colour: light for the plain runs, bold for the
        // two link runs, matching the colour spans.
        spannableString.setSpan(new CustomTypefaceSpan("", utrafont), 0, 14, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", bold), 15, 27, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", utrafont), 28, 31, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", bold), 32, source.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Opens the terms page in SettingInfoActivity, passing a title and link as extras.
        // updateDrawState drops the usual underline so the bold colour alone marks the link.
        ClickableSpan termSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, SettingInfoActivity.class).putExtra("title", getString(R.string.terms_conditions)).putExtra("link", "https://app.example/terms"));

            }
        };
        // Works like termSpan but opens the privacy policy page.
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, SettingInfoActivity.class).putExtra("title", getString(R.string.privacy_policy)).putExtra("link", "https://app.example/privacypolicy"));

            }
        };
        spannableString.setSpan(termSpan, 15, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 32, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans and
        // neither link would respond.
        tvTermsConditions.setMovementMethod(LinkMovementMethod.getInstance());
        tvTermsConditions.setText(spannableString);
    }
    /**
     * Every branch that casts the activity needs the fragment to be hosted by WelcomeActivity; any
     * other host throws ClassCastException on these taps.
     */
    @OnClick({R.id.iv_back, R.id.btn_facebook, R.id.btn_google, R.id.btn_sign_up, R.id.iv_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ((WelcomeActivity) mActivity).onBackPressed();
                break;
            // Logging out before logging in drops any earlier Facebook session, so the user can
            // pick an account again.
            case R.id.btn_facebook:
                ((WelcomeActivity) mActivity).doLogout();
                ((WelcomeActivity) mActivity).doLogin();
                break;
            case R.id.btn_google:
                ((WelcomeActivity) getActivity()).doGoogleLogin();
                break;
            case R.id.btn_sign_up:
                // An empty socialId means the user typed the form directly. A stored id, set by
                // setData from arguments or a 430 reply, means the form holds Facebook data.
                if (checkValidation()) {
                    // 1: normal signup, 2: signup with the facebook account data
                    if (TextUtils.isEmpty(socialId)) {
                        hitSigupApi(1);
                    } else {
                        hitSigupApi(2);
                    }
                }
                break;
            // The eye icon's selected state means the password is visible. Selecting it removes
            // the transformation; deselecting it masks the text again.
            case R.id.iv_eye:
                if (ivEye.isSelected()) {
                    ivEye.setSelected(false);
                    etPassword.setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    ivEye.setSelected(true);
                    etPassword.setTransformationMethod(null);
                }
                // Moves the cursor back to the end of the text after the transformation method is
                // swapped.
                etPassword.setSelection(etPassword.getText().toString().length());
                break;
        }
    }

    /**
     * Checks the rules in order and stops at the first failure, showing one snackbar. Passwords
     * must be 6 to 20 characters after trimming, so "  abc12  " trims to 5 and fails. A phone is
     * optional, but if given it must be 10 to 13 characters.
     */
    private boolean checkValidation() {
        if (TextUtils.isEmpty(etFullname.getText())) {
            AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.msg_blank_full_name));
            return false;
        } else if (TextUtils.isEmpty(etEmail.getText())) {
            AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.msg_blank_email));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString().trim()).matches()) {
            AppUtils.showSnackBar(flContainer, mActivity, getResources().getString(R.string.email_invalid_val));
            return false;
        } else if (etPassword.isShown() && TextUtils.isEmpty(etPassword.getText())) {
            AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.msg_blank_password));
            return false;
        } else if (etPassword.isShown() && (etPassword.getText().toString().trim().length() < 6 || etPassword.getText().toString().trim().length() > 20)) {
            AppUtils.showSnackBar(flContainer, mActivity, getResources().getString(R.string.password_invalid_val));
            return false;
        } else if (!TextUtils.isEmpty(etMobileNumber.getText().toString().trim()) && (etMobileNumber.getText().toString().trim().length() < 10 || etMobileNumber.getText().toString().trim().length() > 13)) {
            AppUtils.showSnackBar(flContainer, mActivity, getResources().getString(R.string.phone_invalid_val));
            return false;
        } else if (!cbTermServices.isChecked()) {
            AppUtils.showSnackBar(flContainer, mActivity, getResources().getString(R.string.msg_check_terms));
            return false;
        }
        return true;
    }


    /**
     * The dialog cannot be cancelled, so OK is its only exit. OK opens ForgotFlowActivity marked
     * as coming from signup, then reports RESULT_OK and finishes the host activity.
     */
    private void showCustomAlertDialog(String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_info, null);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, ForgotFlowActivity.class);
                intent.putExtra("from", getString(R.string.signup));
                startActivity(intent);
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();

                dialog.dismiss();

            }
        });
    }

    /**
     * Builds the shared form fields, then adds login_type and any Facebook-specific fields by
     * type. Type 1 posts normalSignup; type 2 adds fb_id and image and posts facebookSignup. The
     * password field's text is always sent, even in type 2 while the field is hidden. Any other
     * type leaves call null.
     */
    private void hitSigupApi(int type) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, "");
            map.put("full_name", etFullname.getText().toString().trim());
            map.put("password", etPassword.getText().toString().trim());
            map.put("email", etEmail.getText().toString().trim());
            // Phone and country code are sent together or not at all, so the code is omitted when
            // no number was typed.
            if (!TextUtils.isEmpty(etMobileNumber.getText())) {
                map.put("phone", etMobileNumber.getText().toString().trim());
                map.put("country_code", spinnerCountryCode.getSelectedCountryCodeWithPlus());
            }
            map.put("device_type", "1");
            // The Firebase registration token goes with every signup variant, paired with
            // device_type.
            map.put("device_token", FirebaseInstanceId.getInstance().getToken());
            Call<ResponseBody> call = null;
            if (type == 1) {
                map.put("login_type", "1");
                call = apiInterface.normalSignup(map);
            } else if (type == 2) {
                map.put("login_type", "2");
                map.put("fb_id", socialId);
                map.put("image", fbImg);
                call = apiInterface.facebookSignup(map);
            }
            // The loader stays up until one of onSuccess, onError or onFailure hides it.
            pbLoader.setVisibility(View.VISIBLE);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Signs up straight from Facebook account data with no form involved. It is reached from the
     * 431 reply, and it shares REQUEST_CODE with the form signup, so success leads to the OTP
     * dialog.
     */
    public void hitFBLogInApi(String fullname, String email, String id, String image) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, "");
            map.put("full_name", fullname);
            map.put("email", email);
            map.put("fb_id", id);
            map.put("image", image);
            map.put("login_type", "2");
            map.put("device_type", "1");
            map.put("device_token", FirebaseInstanceId.getInstance().getToken());
            pbLoader.setVisibility(View.VISIBLE);
            Call<ResponseBody> call = apiInterface.facebookSignup(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Sends Google account data with login_type 3 and a gplus_id field, tagged
     * GOOGLE_REQUEST_CODE, so success opens HomeActivity directly.
     */
    public void hitGoogleLogInApi(String fullname, String email, String id, String img) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, "");
            map.put("full_name", fullname);
            map.put("email", email);
            map.put("gplus_id", id);
            map.put("login_type", "3");
            map.put("image", img);
            map.put("device_type", "1");
            map.put("device_token", FirebaseInstanceId.getInstance().getToken());
            pbLoader.setVisibility(View.VISIBLE);
            Call<ResponseBody> call = apiInterface.googleSignup(map);
            ApiCall.getInstance().hitService(mActivity, call, this, GOOGLE_REQUEST_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Stores the account data in bundle before the connectivity check, so it is in place when the
     * FB_REQUEST_CODE reply arrives. It then asks the fbUserExist endpoint how to proceed.
     */
    public void hitFBUserExitApi(String fullname, String email, String id, String img) {
        bundle.putString("full_name", fullname);
        bundle.putString("email", email);
        bundle.putString("social_id", id);
        bundle.putString("image", img);
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, "");
            map.put("full_name", fullname);
            map.put("email", email);
            map.put("fb_id", id);
            map.put("image", img);
            map.put("login_type", "2");
            map.put("device_type", "1");
            map.put("device_token", FirebaseInstanceId.getInstance().getToken());
            pbLoader.setVisibility(View.VISIBLE);
            Call<ResponseBody> call = apiInterface.fbUserExist(map);
            ApiCall.getInstance().hitService(mActivity, call, this, FB_REQUEST_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccess(int statusCode, String response, int requestCode, Bundle data) {
        SignupModel model;
        // Skips all view and dialog work once the fragment is detached or the host is finishing,
        // because the bound views and mActivity may no longer be usable.
        if (isAdded() && !mActivity.isFinishing()) {
            pbLoader.setVisibility(View.GONE);
            switch (requestCode) {
                case REQUEST_CODE:
                    // A parse failure or a missing field is caught and only printed, so the user
                    // sees the loader vanish with no message.
                    try {
                        model = new ObjectMapper()
                                .readValue(response, SignupModel.class);
                        // Code 200 saves the session and shows the OTP notice. Every other code,
                        // including the unauthorised and inactive cases, shows the server's own
                        // message in a snackbar.
                        if (model.getCode() == 200) {
                            if (model != null) {
                                setDataInPrefrence(model);
                                showCustomAlertDialog(getString(R.string.otp_has_been_sent_to_your_registered_email_address));
                            }
                        } else if (model.getCode() == AppConstant.UNAUTHORIZED_USER) {
                            AppUtils.showSnackBar(flContainer, mActivity, model.getMsg());
                        } else if (model.getCode() == AppConstant.INACTIVE_USER) {
                            AppUtils.showSnackBar(flContainer, mActivity, model.getMsg());
                        } else {
                            AppUtils.showSnackBar(flContainer, mActivity, model.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Answers the existence check. 200 logs straight in to HomeActivity, 430 fills the
                // form from bundle, and 431 starts hitFBLogInApi, whose reply then comes back
                // under REQUEST_CODE.
                case FB_REQUEST_CODE:
                    try {
                        model = new ObjectMapper()
                                .readValue(response, SignupModel.class);
                        if (model.getCode() == 200) {
                            if (model != null) {
                                setDataInPrefrence(model);
                                startActivity(new Intent(mActivity, HomeActivity.class));
                                mActivity.setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        } else if (model.getCode() == 430) {
                            // fill the form with the facebook account data
                            if (bundle != null && bundle.containsKey("full_name"))
                                setData(bundle.getString("full_name"), bundle.getString("email"), bundle.getString("social_id"), bundle.getString("image"));
                        } else if (model.getCode() == 431) {
                            // sign up directly with the facebook account data
                            if (bundle != null)
                                hitFBLogInApi(bundle.getString("full_name"), bundle.getString("email"), bundle.getString("social_id"), bundle.getString("image"));
                        } else if (model.getCode() == AppConstant.UNAUTHORIZED_USER) {
                            // Each remaining code shows the server message, the same as the other
                            // request codes do.
                            AppUtils.showSnackBar(flContainer, mActivity, model.getMsg());
                        } else if (model.getCode() == AppConstant.INACTIVE_USER) {
                            AppUtils.showSnackBar(flContainer, mActivity, model.getMsg());
                        } else {
                            AppUtils.showSnackBar(flContainer, mActivity, model.getMsg());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Google signups skip the OTP dialog. Code 200 saves the session, opens
                // HomeActivity and finishes the host with RESULT_OK.
                case GOOGLE_REQUEST_CODE:
                    try {
                        model = new ObjectMapper()
                                .readValue(response, SignupModel.class);
                        if (model.getCode() == 200) {
                            if (model != null) {
                                setDataInPrefrence(model);
                                startActivity(new Intent(mActivity, HomeActivity.class));
                                mActivity.setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        } else if (model.getCode() == AppConstant.UNAUTHORIZED_USER) {
                            AppUtils.showSnackBar(flContainer, mActivity, model.getMsg());
                        } else if (model.getCode() == AppConstant.INACTIVE_USER) {
                            AppUtils.showSnackBar(flContainer, mActivity, model.getMsg());
                        } else {
                            AppUtils.showSnackBar(flContainer, mActivity, model.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Writes the required user fields every time. The optional ones (phone, country_code, image,
     * is_verfied) are written only when non-null, so a null leaves any earlier stored value
     * untouched. A null getResult() throws here, which the callers' catch blocks absorb.
     */
    private void setDataInPrefrence(SignupModel model) {
        if (model != null) {
            AppSharedPreference.getInstance().putString(mActivity, "user_id", model.getResult().getUserId());
            AppSharedPreference.getInstance().putString(mActivity, "access_token", model.getResult().getAccessToken());
            AppSharedPreference.getInstance().putString(mActivity, "full_name", model.getResult().getFullName());
            AppSharedPreference.getInstance().putString(mActivity, "email", model.getResult().getEmail());
            AppSharedPreference.getInstance().putString(mActivity, "notification_status", model.getResult().getNotificationStatus());
            AppSharedPreference.getInstance().putString(mActivity, "followers_count", model.getResult().getFollowersCount());
            AppSharedPreference.getInstance().putString(mActivity, "following_count", model.getResult().getFollowingCount());
            if (model.getResult().getPhone() != null)
                AppSharedPreference.getInstance().putString(mActivity, "phone", model.getResult().getPhone());
            if (model.getResult().getCountryCode() != null)
                AppSharedPreference.getInstance().putString(mActivity, "country_code", model.getResult().getCountryCode());
            if (model.getResult().getImage() != null)
                AppSharedPreference.getInstance().putString(mActivity, "image", model.getResult().getImage());
            if (model.getResult().getIsVerified() != null)
                AppSharedPreference.getInstance().putString(mActivity, "is_verfied", model.getResult().getIsVerified());
        }

    }

    /**
     * Hides the loader and shows the error text as a toast. A null error only hides the loader.
     */
    @Override
    public void onError(String error, int requestCode) {
        if (isAdded() && !mActivity.isFinishing()) {
            pbLoader.setVisibility(View.GONE);
            if (error != null)
                AppUtils.showToast(mActivity, error);
        }
    }

    /**
     * Checks only isAdded, not whether the host is finishing, before hiding the loader and showing
     * a generic retry snackbar.
     */
    @Override
    public void onFailure(Throwable e) {
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.please_try_again));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
