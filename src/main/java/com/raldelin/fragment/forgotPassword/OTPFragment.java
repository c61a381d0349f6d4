/*
 * Runs the code-entry screen of the account flows: four single-box inputs collect a code, which is
 * sent to the server for checking, while a one-minute countdown controls when the resend link is
 * shown. The arguments bundle drives everything: its "from" value picks the sign-up/verify path or
 * the forgot-password path, and its "email" value picks email or phone mode. Each request goes
 * through ApiCall with its own request code, and the NetworkListener callbacks dispatch on that
 * code. The bundle is also updated in place after a contact change, so later resends use the new
 * address or number.
 */
package com.raldelin.fragment.forgotPassword;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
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
import com.raldelin.activities.forgotPassword.ForgotFlowActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.ResponseModel;
import com.raldelin.models.forgotPassword.ForgetPasswordModel;
import com.raldelin.models.otp.OTPModel;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Acts as its own NetworkListener, so every request started here reports back to onSuccess,
 * onError or onFailure on this same instance.
 */
public class OTPFragment extends Fragment implements NetworkListener {

    /**
     * These request codes only tag outgoing calls so that onSuccess can tell the responses apart.
     * They must stay distinct from one another.
     */
    private static final int REQUEST_CODE_FORGOT_PASSWORD = 105;
    private static final int REQUEST_CODE_OTP = 104;
    private static final int REQUEST_CODE_RESEND = 107;
    private static final int REQUEST_CODE_UPDATE = 106;
    /**
     * Set in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Captured in onCreate and used throughout as the Context for drawables, colours, preferences
     * and network checks.
     */
    private Activity mActivity;
    @BindView(R.id.tv_otp_lbl)
    TextView tvOtpLbl;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.tv_selection)
    TextView tvSelection;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.tv_resend)
    TextView tvResend;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.et_otp_1)
    EditText etOtp1;
    @BindView(R.id.et_otp_2)
    EditText etOtp2;
    @BindView(R.id.et_otp_3)
    EditText etOtp3;
    @BindView(R.id.et_otp_4)
    EditText etOtp4;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Updated by the shared focus listener and read by the shared TextWatcher. The watcher acts on
     * this box rather than on the Editable it is handed.
     */
    private EditText mCurrentFocusedView;
    /**
     * Holds the arguments, and after a successful update it also holds the new contact data merged
     * in. Every later resend, edit and verify call reads its keys.
     */
    private Bundle bundle;
    /**
     * Non-null only while a countdown exists. initializeTimer uses it as a guard, so at most one
     * countdown runs at a time.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Fixed by preFilleddata from whether an email was passed. A contact update does not change
     * it.
     */
    private boolean isEmail = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The "from" key is read right after this without a null check, so the screen expects
        // arguments to be supplied.
        if (getArguments() != null) {
            bundle = getArguments();
        }
        // On the verify path a code is requested as soon as the screen opens. Only the email is
        // passed, so with no email the request carries an empty phone and country code instead.
        if (bundle.getString("from").equalsIgnoreCase(getString(R.string.verify))) {
            resendOtp(bundle.getString("email"), "", "");
        }
        // Labels come first, then the countdown, then the listeners. The listeners are attached
        // last so that no watcher fires while the screen is being set up.
        preFilleddata();
        initializeTimer();
        setListener();
        return view;
    }

    private void preFilleddata() {
        // An empty or missing email switches to phone mode, where the selection reads as the
        // country code and the number separated by one space.
        if (!TextUtils.isEmpty(bundle.getString("email"))) {
            isEmail = true;
            tvSelection.setText(bundle.getString("email"));
            tvOtpLbl.setText(getString(R.string.we_have_sent_you_an_access_code_via_email));
        } else {
            isEmail = false;
            tvSelection.setText(bundle.getString("country_code") + " " + bundle.getString("phone"));
            tvOtpLbl.setText(getString(R.string.we_have_sent_you_an_access_code_via_mobile));
        }
    }

    private boolean checkValidation() {
        // All four boxes must hold text. If any one is empty, a snackbar appears and no request is
        // made.
        if (!TextUtils.isEmpty(etOtp1.getText()) &&
                !TextUtils.isEmpty(etOtp2.getText()) &&
                !TextUtils.isEmpty(etOtp3.getText()) &&
                !TextUtils.isEmpty(etOtp4.getText())) {
            return true;
        }
        AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.msg_otp));
        return false;
    }

    private void initializeTimer() {
        // If a countdown is already running, for example when an update succeeds mid-count, this
        // returns and the existing countdown carries on unchanged.
        if (mCountDownTimer != null) {
            return;
        }
        // Sixty seconds in one-second ticks. While it runs, the resend link stays hidden, so a
        // resend can only be triggered after it finishes.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                tvResend.setVisibility(View.GONE);
                tvTimer.setVisibility(View.VISIBLE);
                // Milliseconds become minutes and seconds. For example, 45000 ms gives 45 s, shown
                // as "0:45" in the primary colour, and 9000 ms gives "0:09", padded and shown in
                // red.
                long totalSec = millisUntilFinished / 1000;
                long min = totalSec / 60;
                long sec = totalSec % 60;
                if (sec < 10) {
                    tvTimer.setTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));
                    tvTimer.setText(min + ":0" + sec);
                } else {
                    tvTimer.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    tvTimer.setText(min + ":" + sec);
                }
            }

            @SuppressLint("SetTextI18n")
            public void onFinish() {
                // Clearing the field lets the next initializeTimer call, after a successful
                // resend, start a fresh countdown.
                mCountDownTimer = null;
                tvTimer.setText("");
                tvTimer.setVisibility(View.GONE);
                tvResend.setVisibility(View.VISIBLE);
                tvTimer.setText(R.string.resend_code);
                tvTimer.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
            }
        };
        mCountDownTimer.start();
    }


    private void setListener() {
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cast relies on the boxes being AppCompatEditText at runtime. The listener
                // runs on both gaining and losing focus, and each time it moves the cursor to the
                // end of the text.
                mCurrentFocusedView = (AppCompatEditText) v;
                mCurrentFocusedView.setSelection(mCurrentFocusedView.getText().length());
            }
        };

        // A single watcher instance is shared by all four boxes. It branches on which box has
        // focus and how much text that box holds.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A character typed in boxes one to three advances focus to the box on the right,
                // so the code is typed left to right without tapping each box.
                if (mCurrentFocusedView.getText().length() >= 1 && mCurrentFocusedView != etOtp4) {
                    btnContinue.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_rectangle_blue_button));
                    mCurrentFocusedView.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_rectangle_blue));
                    // No neighbour is found while the boxes are restored, before layout (back from the next step).
                    View view = mCurrentFocusedView.focusSearch(View.FOCUS_RIGHT);
                    if (view != null) view.requestFocus();
                } else if (mCurrentFocusedView.getText().length() >= 1 && mCurrentFocusedView == etOtp4) {
                    btnContinue.setEnabled(true);
                    AppUtils.hideKeyboard(mActivity);
                    mCurrentFocusedView.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_rectangle_blue));
                    btnContinue.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_rectangle_blue_button));
                } else {
                    // Reached when the focused box becomes empty. Continue stays enabled here, and
                    // checkValidation still blocks any empty box when continue is pressed.
                    String newFirst = mCurrentFocusedView.getText().toString();
                    mCurrentFocusedView.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_rectangle_blue));
                    btnContinue.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_rectangle_blue_button));
                    btnContinue.setEnabled(true);
                    // Cleared field: move focus back to the previous digit
                    if (newFirst.length() <= 0 && mCurrentFocusedView.getSelectionStart() <= 0 && mCurrentFocusedView != etOtp1) {
                        View view = mCurrentFocusedView.focusSearch(View.FOCUS_LEFT);
                        view.requestFocus();
                    }
                }
            }
        };
        // The same two listeners go on all four boxes. The watcher's branches rely on the focus
        // listener having set mCurrentFocusedView first.
        etOtp1.setOnFocusChangeListener(focusChangeListener);
        etOtp2.setOnFocusChangeListener(focusChangeListener);
        etOtp3.setOnFocusChangeListener(focusChangeListener);
        etOtp4.setOnFocusChangeListener(focusChangeListener);
        etOtp1.addTextChangedListener(textWatcher);
        etOtp2.addTextChangedListener(textWatcher);
        etOtp3.addTextChangedListener(textWatcher);
        etOtp4.addTextChangedListener(textWatcher);
    }


    @OnClick({R.id.btn_continue, R.id.tv_edit, R.id.tv_resend, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_continue:
                if (checkValidation()) {
                    // The boxes are joined in order, so "1", "2", "3" and "4" send "1234".
                    String code = etOtp1.getText().toString() + etOtp2.getText().toString() + etOtp3.getText().toString() + etOtp4.getText().toString();
                    hitOtpService(code);
                }
                break;

            case R.id.tv_edit:
                // On the sign-up and verify paths, the contact is edited in a dialog on this
                // screen. Any other path hands control back to ForgotFlowActivity.
                if (bundle.getString("from").equalsIgnoreCase(getString(R.string.sign_up)) ||
                        bundle.getString("from").equalsIgnoreCase(getString(R.string.verify))) {
                    if (isEmail) {
                        showAlertDialog(tvSelection.getText().toString(), "", "");
                    } else {
                        showAlertDialog("", bundle.getString("phone"), bundle.getString("country_code"));
                    }
                } else {
                    ((ForgotFlowActivity) mActivity).changeFragment(4, null);
                }
                break;

            case R.id.tv_resend:
                // Sign-up and verify use the resend endpoint with the stored access token. The
                // forgot-password path instead repeats the forgot-password request for the same
                // contact.
                if (bundle.getString("from").equalsIgnoreCase(getString(R.string.sign_up)) || bundle.getString("from").equalsIgnoreCase(getString(R.string.verify))) {
                    if (isEmail) {
                        resendOtp(bundle.getString("email"), "", "");
                    } else {
                        resendOtp("", bundle.getString("phone"), bundle.getString("country_code"));
                    }
                } else {
                    hitForgotPassword();
                }
                break;
            case R.id.iv_back:
                mActivity.onBackPressed();
                break;
        }
    }

    private void updateEmailOrPhone(String email, String phone, String countryCode) {
        // Every request method follows the same pattern: check connectivity, show the loader,
        // build a form map, then hit the service. With no connection, only a snackbar appears.
        if (AppUtils.isInternetAvailable(mActivity)) {
            pbLoader.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            // Authorised with the access token stored in preferences, unlike the forgot-password
            // and verify calls, which pass an empty token.
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            if (!TextUtils.isEmpty(email)) {
                map.put("email", email);
            } else {
                map.put("phone", phone);
                map.put("country_code", countryCode);
            }
            // The user id comes from preferences here, whereas hitOtpService takes it from the
            // arguments bundle.
            map.put("user_id", AppSharedPreference.getInstance().getString(mActivity, "user_id"));
            Call<ResponseBody> call = apiInterface.update(map);
            // The new contact travels with the call, so the REQUEST_CODE_UPDATE branch of
            // onSuccess can merge it into bundle and refresh the label.
            Bundle dataBundle = new Bundle();
            dataBundle.putString("email", email);
            dataBundle.putString("phone", phone);
            dataBundle.putString("country_code", countryCode);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE_UPDATE, dataBundle);
        } else {
            AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.no_internet));
        }
    }


    private void resendOtp(String email, String phone, String countryCode) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            pbLoader.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            // When email is non-empty it is the only contact sent. Otherwise phone and country
            // code are sent together.
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            if (!TextUtils.isEmpty(email)) {
                map.put("email", email);
            } else {
                map.put("phone", phone);
                map.put("country_code", countryCode);
            }
            Call<ResponseBody> call = apiInterface.resendOtp(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE_RESEND, null);
        } else {
            AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.no_internet));
        }
    }

    private void hitForgotPassword() {
        if (AppUtils.isInternetAvailable(mActivity)) {
            pbLoader.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            // The contact is read from bundle, so after an update the forgot-password resend goes
            // to the new contact.
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, "");
            if (!TextUtils.isEmpty(bundle.getString("email"))) {
                map.put("email", bundle.getString("email"));
            } else {
                map.put("phone", bundle.getString("phone"));
                map.put("country_code", bundle.getString("country_code"));
            }
            Call<ResponseBody> call = apiInterface.forgotPassword(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE_FORGOT_PASSWORD, null);
        } else {
            AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.no_internet));
        }
    }

    private void hitOtpService(String otpcode) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            pbLoader.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            // Only the code and the user id are posted. The user id must be present in the
            // arguments bundle.
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, "");
            map.put("otpcode", otpcode);
            map.put("user_id", bundle.getString("user_id"));
            Call<ResponseBody> call = apiInterface.verifyOtp(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE_OTP, null);
        } else {
            AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccess(int code, String response, int requestCode, Bundle data) {
        // Responses can arrive after the fragment has left its activity. These checks keep views
        // and resources from being touched then. The loader is hidden before parsing, so it also
        // goes away when parsing throws.
        if (isAdded()) {
            if (!mActivity.isFinishing()) {
                pbLoader.setVisibility(View.GONE);
                switch (requestCode) {
                    case REQUEST_CODE_OTP:
                        try {
                            OTPModel otpModel = new ObjectMapper().readValue(response, OTPModel.class);
                            // Success is judged by the code field in the parsed body, not by the
                            // code parameter passed to this method.
                            if (otpModel.getCode() == 200) {
                                if (bundle != null) {
                                    // The forgot-password path moves on within ForgotFlowActivity
                                    // and carries the same bundle. Every other path signs the user
                                    // in.
                                    if (bundle.getString("from").equalsIgnoreCase(getString(R.string.intent_forgot))) {
                                        ((ForgotFlowActivity) mActivity).changeFragment(6, bundle);
                                    } else {
                                        // The session is stored before HomeActivity starts, and
                                        // this activity reports RESULT_OK and finishes, so back
                                        // navigation does not return to this screen.
                                        setDataInPrefrence(otpModel);
                                        Intent intent = new Intent(mActivity, HomeActivity.class);
                                        startActivity(intent);
                                        mActivity.setResult(Activity.RESULT_OK);
                                        mActivity.finish();
                                    }
                                } else {
                                    // When bundle is null, all four boxes are cleared and reset to
                                    // the white background, focus returns to the first box, and
                                    // the server message is shown.
                                    etOtp1.setText("");
                                    etOtp2.setText("");
                                    etOtp3.setText("");
                                    etOtp4.setText("");
                                    etOtp1.requestFocus();
                                    etOtp1.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_white_rectangle));
                                    etOtp2.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_white_rectangle));
                                    etOtp3.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_white_rectangle));
                                    etOtp4.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_white_rectangle));
                                    AppUtils.showSnackBar(flContainer, mActivity, otpModel.getMsg() + "");
                                }
                            } else {
                                AppUtils.showSnackBar(flContainer, mActivity, otpModel.getMsg() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case REQUEST_CODE_FORGOT_PASSWORD:
                        try {
                            ForgetPasswordModel forgetPasswordModel = new ObjectMapper().readValue(response, ForgetPasswordModel.class);
                            // A successful re-request tells the user and starts a new countdown.
                            // The timer is null at this point, because the resend link is only
                            // visible after onFinish.
                            if (forgetPasswordModel.getCode() == 200) {
                                AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.resend_otp));
                                tvTimer.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                                initializeTimer();
                            } else {
                                AppUtils.showSnackBar(flContainer, mActivity, forgetPasswordModel.getMsg() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case REQUEST_CODE_UPDATE:
                        try {
                            ResponseModel responseModel = new ObjectMapper().readValue(response, ResponseModel.class);
                            if (responseModel.getCode() == 200) {
                                // data is the bundle built in updateEmailOrPhone; a resend goes to
                                // the new contact. isEmail never changes on update, so the label
                                // keeps the same contact type.
                                if (data != null) {
                                    bundle.putAll(data);
                                    // The colour is reset because the last tick before the
                                    // countdown ended may have left it red.
                                    tvTimer.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                                    initializeTimer();
                                    if (isEmail) {
                                        tvSelection.setText(data.getString("email"));
                                    } else {
                                        tvSelection.setText(data.getString("country_code") + " " + data.getString("phone"));
                                    }
                                }
                            } else {
                                AppUtils.showSnackBar(flContainer, mActivity, responseModel.getMsg() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case REQUEST_CODE_RESEND:
                        try {
                            ResponseModel responseModel = new ObjectMapper().readValue(response, ResponseModel.class);
                            if (responseModel.getCode() == 200) {
                                // Any non-200 body shows the server message. Parse failures are
                                // only printed to the log.
                                AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.resend_otp));
                                tvTimer.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                                initializeTimer();
                            } else {
                                AppUtils.showSnackBar(flContainer, mActivity, responseModel.getMsg() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onError(String mssg, int requestCode) {
        if (isAdded()) {
            if (!mActivity.isFinishing()) {
                pbLoader.setVisibility(View.GONE);
                // The loader is always hidden, but a null message shows nothing.
                if (mssg != null) {
                    AppUtils.showSnackBar(flContainer, mActivity, mssg);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Unlike the other callbacks, this one does not check whether the activity is finishing
        // before it touches views.
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.please_try_again));
        }
    }

    private void setDataInPrefrence(OTPModel otpModel) {
        if (otpModel != null) {
            // Seven fields are written on every sign-in. Each value read here goes through
            // getResult, so the parsed result must be present.
            AppSharedPreference.getInstance().putString(mActivity, "user_id", otpModel.getResult().getUserId());
            AppSharedPreference.getInstance().putString(mActivity, "access_token", otpModel.getResult().getAccessToken());
            AppSharedPreference.getInstance().putString(mActivity, "full_name", otpModel.getResult().getFullName());
            AppSharedPreference.getInstance().putString(mActivity, "email", otpModel.getResult().getEmail());
            AppSharedPreference.getInstance().putString(mActivity, "notification_status", otpModel.getResult().getNotificationStatus());
            AppSharedPreference.getInstance().putString(mActivity, "followers_count", otpModel.getResult().getFollowersCount());
            AppSharedPreference.getInstance().putString(mActivity, "following_count", otpModel.getResult().getFollowingCount());
            // These four fields are written only when they are non-null, so any value already
            // stored under the key is left as it was.
            if (otpModel.getResult().getPhone() != null) {
                AppSharedPreference.getInstance().putString(mActivity, "phone", otpModel.getResult().getPhone());
            }
            if (otpModel.getResult().getCountryCode() != null) {
                AppSharedPreference.getInstance().putString(mActivity, "country_code", otpModel.getResult().getCountryCode());
            }
            if (otpModel.getResult().getImage() != null) {
                AppSharedPreference.getInstance().putString(mActivity, "image", otpModel.getResult().getImage());
            }
            if (otpModel.getResult().getIsVerified() != null) {
                // The key is written exactly as it stands, and it must match whatever reads it.
                AppSharedPreference.getInstance().putString(mActivity, "is_verfied", otpModel.getResult().getIsVerified());
            }
        }
    }

    private void showAlertDialog(String email, String phone, String countryCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = getLayoutInflater().inflate(R.layout.dialog_update, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        FrameLayout frameLayout = view.findViewById(R.id.frame_phone_number);
        final EditText etEmail = view.findViewById(R.id.et_email);
        final EditText etMobile = view.findViewById(R.id.et_mobile_number);
        final CountryCodePicker countryCodePicker = view.findViewById(R.id.country_code);
        // The dialog shows either the email field or the phone frame, never both, following
        // isEmail. The current value is pre-filled in that field.
        if (isEmail) {
            etEmail.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_label)).setText(getString(R.string.enter_your_email));
            etEmail.setText(email);
        } else {
            etEmail.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_label)).setText(getString(R.string.enter_your_mobile));
            // Integer.parseInt accepts a leading plus sign, so a code stored with a plus, such as
            // "+44" from an earlier update, becomes 44 for the picker.
            countryCodePicker.setCountryForPhoneCode(Integer.parseInt(countryCode));
            etMobile.setText(phone);
        }
        Button btnEdit = view.findViewById(R.id.btn_edit);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEmail) {
                    // The text is trimmed before both validation and sending, so surrounding
                    // spaces never reach the server. For phones, the picker's code is sent with
                    // its plus sign.
                    if (checkEmailValidation(etEmail.getText().toString().trim())) {
                        updateEmailOrPhone(etEmail.getText().toString().trim(), "", "");
                    }
                } else {
                    if (checkMobileValidation(etMobile.getText().toString().trim())) {
                        updateEmailOrPhone("", etMobile.getText().toString().trim(), countryCodePicker.getSelectedCountryCodeWithPlus());
                    }
                }
                // The dialog closes after the click whether or not validation passed. Validation
                // messages appear on the fragment's own container.
                alertDialog.dismiss();
            }
        });

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onDestroyOptionsMenu() {
        // cancel does not call onFinish, so mCountDownTimer keeps the cancelled instance and
        // initializeTimer returns early until the fragment is created again.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroyOptionsMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view bindings are released here, at fragment destruction, rather than in
        // onDestroyView.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        // Stops any remaining ticks so they no longer update views once the fragment has left its
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private boolean checkEmailValidation(String emailstr) {
        if (TextUtils.isEmpty(emailstr)) {
            AppUtils.showSnackBar(flContainer, mActivity, getString(R.string.msg_blank_email));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailstr.toString().trim()).matches()) {
            AppUtils.showSnackBar(flContainer, mActivity, getResources().getString(R.string.email_invalid_val));
            return false;
        } else {
            return true;
        }
    }

    private boolean checkMobileValidation(String number) {
        // The number passes when it is 10 to 13 characters inclusive: empty and 9 are rejected and
        // 13 accepted. Only length is checked.
        if (number.length() >= 10 && number.length() <= 13) {
            return true;
        } else {
            AppUtils.showSnackBar(flContainer, mActivity, getResources().getString(R.string.phone_invalid_val));
            return false;
        }
    }
}
