/*
 * Lets a user ask for a password-reset code by email address or by phone number with country code,
 * then moves the host ForgotFlowActivity to its next screen. Two text watchers clear one field
 * whenever the other gets text, so a user typing can keep only one filled. Submit runs
 * checkValidation, hitForgotPaswordApi sends the filled value through ApiCall, and the
 * NetworkListener callbacks parse the reply. On code 200 a dialog opens whose OK button passes the
 * user id, OTP code and contact details to changeFragment. btnClicked blocks a second request
 * until a callback or the offline branch resets it.
 */
package com.raldelin.fragment.forgotPassword;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.forgotPassword.ForgotFlowActivity;
import com.raldelin.customviews.CustomTypefaceSpan;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.forgotPassword.ForgetPasswordModel;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppUtils;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ForgotPasswordFragment extends Fragment implements NetworkListener {

    /**
     * Passed with the request and checked in onSuccess, so only the reply to this request is
     * parsed.
     */
    private static final int REQUEST_CODE = 103;


    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_back_to_login)
    TextView tvBackLogin;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.country_code)
    CountryCodePicker countryCode;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    private Unbinder unbinder;
    private Activity mActivity;


    /**
     * Set when a request starts; reset by onSuccess, onError, onFailure and the no-internet
     * branch, so a submit tap while a request is pending sends nothing.
     */
    private boolean btnClicked = false;

    /**
     * These three hold what the last request sent, captured in hitForgotPaswordApi, and the
     * success dialog forwards them even if the fields have changed since; whichever of email and
     * phoneNumber was not sent is reset to an empty string, while countryCd keeps its last value.
     */
    private String phoneNumber = "";
    private String countryCd = "";
    private String email = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because updateView, run from onCreateView, needs it for colors, assets and
        // fonts.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        unbinder = ButterKnife.bind(this, view);

        updateView();

        textChangeListener();

        return view;
    }

    private void textChangeListener() {

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the other field fires that field's watcher with empty text, which does
                // nothing, so the two watchers do not loop.
                if(s.length()>0){
                    etMobileNumber.setText("");
                }
            }
        });

        etMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    etEmail.setText("");
                }

            }
        });
    }

    private void updateView() {

        // Preselects the country whose phone code is 1.
        countryCode.setCountryForPhoneCode(1);
        String login = getString(R.string.back_to)+" "+getString(R.string.login);

        SpannableString spannable1 = new SpannableString(login);

        // Offsets are fixed, not taken from the string lengths: characters 0 to 6 get the grey and
        // 7 to 12 the primary color, and setSpan throws if the joined text is shorter than 13
        // characters.
        spannable1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity,R.color.colorDarkGreyishBlack)),0,7,0);
        spannable1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity,R.color.colorPrimary)),7,13,0);

        // Tapping the login part finishes the host activity; the underline a ClickableSpan draws
        // by default is turned off.
        ClickableSpan clickableSpan = new ClickableSpan() {

            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }


            @Override
            public void onClick(View widget) {

                // for login
                getActivity().finish();
            }
        };

        String fontNunitoBold = mActivity.getString(R.string.font_nunito_bold);
        Typeface tfRagular = Typeface.createFromAsset(mActivity.getAssets(),
                fontNunitoBold);

        // From index 7 to the end the text is both clickable and set in the bold font, so the
        // tappable area starts at the same fixed offset as the color.
        spannable1.setSpan(clickableSpan,7,spannable1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable1.setSpan( new CustomTypefaceSpan("", tfRagular),7, spannable1.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvBackLogin.setMovementMethod(LinkMovementMethod.getInstance());
        tvBackLogin.setText(spannable1);


    }


    /**
     * Opens a non-cancelable info dialog; its OK button is the only way out and hands the reply's
     * user id and OTP code, with the sent contact details, to ForgotFlowActivity.
     */
    private void showCustomAlertDialog(final ForgetPasswordModel model, final String phoneNo,
                                       final String countryCode, final String emailString) {


        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // Get the layout inflater
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View dialogLayout = inflater.inflate(R.layout.dialog_info, null);
        TextView tvMsg = dialogLayout.findViewById(R.id.tv_msg);

        // A phone request stores the trimmed number, so the phone message shows; an email request
        // stores an empty phone number, so the email message shows.
        if(!TextUtils.isEmpty(phoneNo)) {
            tvMsg.setText(R.string.otp_has_been_sent_to_your_registered_phone_number);
        }else {
            tvMsg.setText(R.string.otp_has_been_sent_to_your_registered_email_address);
        }

        builder.setView(dialogLayout);
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        dialog.show();

        Button btn = (Button) dialogLayout.findViewById(R.id.btn_ok);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("user_id" ,model.getResult().getUserId());
                bundle.putString("otpcode",model.getResult().getOtpcode());
                bundle.putString("country_code",countryCode);
                bundle.putString("phone",phoneNo);
                bundle.putString("email",emailString);
                bundle.putString("from",getString(R.string.intent_forgot));

                ((ForgotFlowActivity)mActivity).changeFragment(5,bundle);
                dialog.dismiss();

            }
        });
    }


    @OnClick({R.id.btn_submit, R.id.iv_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_submit:

                if(checkValidation()) {
                    // The loader is shown on every valid tap, even one the btnClicked guard below
                    // ignores.
                    pbLoader.setVisibility(View.VISIBLE);

                    if(!btnClicked) {
                        btnClicked = true;

                        // checkValidation has already made sure one of the two fields has text, so
                        // one of these branches runs.
                        if(!TextUtils.isEmpty(etEmail.getText())){
                            hitForgotPaswordApi();
                        }else if(!TextUtils.isEmpty(etMobileNumber.getText())){
                            hitForgotPaswordApi();
                        }

                    }
                }

                break;
            case R.id.iv_back:
                mActivity.onBackPressed();
                break;
        }
    }

    /*
     hit the api for forgot password
     */
    private void hitForgotPaswordApi() {

        if (AppUtils.isInternetAvailable(mActivity)) {

            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, "");

            // Email takes precedence if both fields have text; the phone number is trimmed, while
            // the email is sent as typed.
            if(!TextUtils.isEmpty(etEmail.getText())){
                email = etEmail.getText().toString();
                phoneNumber = "";
                map.put("email", email);
            }
            else if(!TextUtils.isEmpty(etMobileNumber.getText())){
                phoneNumber = etMobileNumber.getText().toString().trim();
                email = "";
                // The picker gives the code with a leading plus, for example +1 for the default
                // set in updateView.
                countryCd = countryCode.getSelectedCountryCodeWithPlus();
                map.put("phone", phoneNumber);
                map.put("country_code", countryCd);
            }


            pbLoader.setVisibility(View.VISIBLE);

            Call<ResponseBody> call = apiInterface.forgotPassword(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, null);
        }
        else {
            // Offline no request is made, so the loader and the guard are reset here instead of in
            // a callback.
            pbLoader.setVisibility(View.GONE);
            btnClicked = false;
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Checks in order: both fields empty fails; a filled email must match Patterns.EMAIL_ADDRESS
     * after trimming; with no email, the phone text must be 10 to 13 characters long. A 9-digit
     * number fails and a 10-digit one passes; the length counts raw characters, spaces included.
     */
    private boolean checkValidation() {

        if (TextUtils.isEmpty(etEmail.getText()) && TextUtils.isEmpty(etMobileNumber.getText())) {

            AppUtils.showSnackBar(llContainer,mActivity, getString(R.string.msg_blank_email_mobile));
            return false;
        }
        else if (!TextUtils.isEmpty(etEmail.getText()) && !Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString().trim()).matches()) {

            AppUtils.showSnackBar(llContainer,mActivity, getString(R.string.email_invalid_val));
            return false;

        }else if (TextUtils.isEmpty(etEmail.getText()) && (etMobileNumber.getText().length() < 10 || etMobileNumber.getText().length() > 13)) {

            AppUtils.showSnackBar(llContainer,mActivity, getResources().getString(R.string.mobile_invalid_val));
            return false;

        }
        return true;
    }


    @Override
    public void onSuccess(int status, String result, int requestCode, Bundle extras) {

        // Reset before the isAdded check so the guard is cleared even when the fragment is no
        // longer attached.
        btnClicked = false;
        // Views and resources are touched only while the fragment is attached and the activity is
        // not finishing.
        if (isAdded() && !mActivity.isFinishing()) {
            pbLoader.setVisibility(View.GONE);

            if (requestCode == REQUEST_CODE) {

                try {
                    ForgetPasswordModel model = new ObjectMapper().readValue(result, ForgetPasswordModel.class);
                    // Code 200 opens the dialog; AppConstant.UNAUTHORIZED_USER shows the message
                    // and calls unAuthorizedUser; anything else shows the message, where appending
                    // an empty string turns a null message into the text null.
                    if (model.getCode()==200) {
                        showCustomAlertDialog(model,phoneNumber,countryCd,email);

                    } else if(model.getCode()== AppConstant.UNAUTHORIZED_USER) {
                        AppUtils.showSnackBar(llContainer,mActivity, model.getMsg());
                        AppUtils.unAuthorizedUser(mActivity);
                    }else{
                        AppUtils.showSnackBar(llContainer,mActivity, model.getMsg()+"");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showSnackBar(llContainer,mActivity, getString(R.string.please_try_again));
                }
            }
        }
    }

    @Override
    public void onError(String error, int requestCode) {

        if (isAdded() && !mActivity.isFinishing()) {

            pbLoader.setVisibility(View.GONE);
            btnClicked = false;
            // A null error only hides the loader and clears the guard.
            if (error != null) {
                AppUtils.showSnackBar(llContainer,mActivity, error);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

        if (isAdded() && !mActivity.isFinishing()) {
            pbLoader.setVisibility(View.GONE);
            btnClicked = false;
            AppUtils.showSnackBar(llContainer,mActivity, getString(R.string.please_try_again));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the bind in onCreateView, so each new view gets a fresh binding.
        unbinder.unbind();

    }

}
