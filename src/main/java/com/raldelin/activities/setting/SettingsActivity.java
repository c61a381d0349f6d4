/*
 * Runs the settings screen: a notification switch backed by the stored notification_status
 * preference, cards that open web pages in SettingInfoActivity or the change-password screen, back
 * controls, and a logout confirmation. Toggling the switch and confirming logout each send a
 * request through ApiCall with this activity as the NetworkListener. Each request is tagged with
 * its own request code so onSuccess can tell the replies apart. The notification request records
 * the value it sent in pendingNotificationStatus, which onSuccess later copies into preferences.
 * The logout request shows pbLoader, which every callback hides, and a successful logout wipes
 * preferences and restarts the task at WelcomeScreenActivity.
 */
package com.raldelin.activities.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.activities.welcome.WelcomeScreenActivity;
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

public class SettingsActivity extends BaseActivity implements NetworkListener {


    /**
     * Bound by SettingsActivity_ViewBinding when ButterKnife.bind runs in onCreate; these fields
     * are null before that call and again after unbinding.
     */
    @BindView(R.id.switch_notification)
    Switch swNotification;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.cv_abt_us)
    CardView cvAbtUs;
    @BindView(R.id.cv_t_c)
    CardView cvTC;
    @BindView(R.id.cv_privacy_policy)
    CardView cvPrivacyPolicy;
    @BindView(R.id.cv_change_password)
    CardView cvChangePassword;
    @BindView(R.id.cv_faqs)
    CardView cvFaqs;
    @BindView(R.id.tv_header)
    AppCompatTextView tvHeader;
    @BindView(R.id.cv_logout)
    CardView cvLogout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Typed as a plain View because only its visibility changes: hitLogoutApi shows it, and
     * onSuccess, onError and onFailure hide it.
     */
    @BindView(R.id.pb_loader)
    View pbLoader;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    private Activity mActivity;
    /**
     * Read once in onCreate to set the switch's starting state; later toggles do not update this
     * field.
     */
    private String notificationStatus;
    /**
     * Value sent by the latest online notification request; it stays null until the first online
     * toggle, and onSuccess writes it only when it is non-null.
     */
    private String pendingNotificationStatus;
    /**
     * Request codes passed to ApiCall and handed back to onSuccess: 100 tags logout and 101 tags
     * the notification toggle.
     */
    private static final int REQUEST_CODE = 100;
    private static final int REQUEST_CODE_NOTIFICATION = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must come after setContentView and before any use of the annotated fields below.
        ButterKnife.bind(this);
        mActivity = this;
        tvHeader.setVisibility(View.VISIBLE);
        tvHeader.setText(getString(R.string.settings));
        ivBack.setVisibility(View.VISIBLE);
        flBack.setVisibility(View.VISIBLE);

        notificationStatus = AppSharedPreference.getInstance().getString(mActivity, "notification_status");
        // Only the text "1", compared ignoring case, checks the switch; any other stored value
        // leaves it off.
        if (notificationStatus.equalsIgnoreCase("1")) {
            swNotification.setChecked(true);
        } else {
            swNotification.setChecked(false);
        }
        // The listener is attached after the initial setChecked, so restoring the stored state
        // sends no request; only later changes to the switch do.
        swNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppUtils.hideKeyboard(mActivity);
                // The preference is written only once the server reply arrives in onSuccess.
                if (b) {
                    // True sends "1" and false sends "0", the same values onCreate reads back from
                    // preferences.
                    hitNotificationApi("1");
                } else {
                    hitNotificationApi("0");
                }
            }
        });
    }

    /**
     * Opens SettingInfoActivity with the screen title under the "title" extra and the URL under
     * "link".
     */
    private void changeScreen(String title, String str) {
        Intent intent = new Intent(mActivity, SettingInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", str);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so back always closes this screen.
        finish();


    }

    /**
     * Both the back image and its frame finish the activity; iv_back is also bound to the
     * no-argument onViewClicked, so one tap on it runs both methods.
     */
    @OnClick({R.id.cv_abt_us, R.id.cv_t_c, R.id.cv_privacy_policy, R.id.cv_change_password, R.id.cv_faqs, R.id.iv_back, R.id.cv_logout, R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_abt_us:
                changeScreen(
                        getString(R.string.about_us), "https://www.sample-donations.example/about"
                );

                break;
            case R.id.cv_t_c:
                changeScreen(
                        getString(R.string.terms_conditions), "https://www.sample-donations.example/terms"
                );
                break;
            case R.id.cv_privacy_policy:
                changeScreen(
                        getString(R.string.privacy_policy), "https://www.sample-donations.example/privacypolicy"
                );
                break;
            // Change password opens its own activity directly, while the other cards pass a title
            // and URL to changeScreen.
            case R.id.cv_change_password:
                startActivity(new Intent(SettingsActivity.this, SettingChangePasswordActivity.class));
                break;
            case R.id.cv_faqs:
                changeScreen(
                        getString(R.string.faq_s), "https://www.sample-donations.example/faq"
                );
                break;
            case R.id.iv_back:
            case R.id.fl_back:
                finish();
                break;
            case R.id.cv_logout:
                showDialog();
                break;

        }
    }

    private void showDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getString(R.string.msg_logout));
        // The positive slot carries the cancel label and only dismisses the dialog.
        alertDialogBuilder.setPositiveButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // The negative slot carries the ok label and is the one that starts logout.
        alertDialogBuilder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                hitLogoutApi();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Sends "1" or "0" under notification_status with the stored access token. The loader is not
     * shown here, and onSuccess stores the sent value in preferences when this reply arrives.
     */
    private void hitNotificationApi(String active) {
        // When offline, only a toast appears: pendingNotificationStatus and the preference stay
        // unchanged, and the switch keeps the position the user gave it.
        if (AppUtils.isInternetAvailable(mActivity)) {
            // Set before the request is sent so that onSuccess knows which value to store when the
            // reply for code 101 arrives.
            pendingNotificationStatus = active;
            HashMap<String, String> requestMap = new HashMap<>();
            // A new service is created for each call, built with the stored access_token.
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            requestMap.put("notification_status", active);
            Call<ResponseBody> call = apiInterface.notificationstatus(requestMap);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE_NOTIFICATION, null);
        } else
            AppUtils.showToast(mActivity, getString(R.string.no_internet));


    }

    /**
     * Sends the stored user_id to the logout endpoint; the service is created with an empty token
     * argument here.
     */
    private void hitLogoutApi() {
        if (AppUtils.isInternetAvailable(SettingsActivity.this)) {
            HashMap<String, String> requestMap = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(SettingsActivity.this, ApiInterface.class, "");
            requestMap.put("user_id", AppSharedPreference.getInstance().getString(SettingsActivity.this, "user_id"));
            // The loader becomes visible before the call, and each NetworkListener callback hides
            // it again.
            pbLoader.setVisibility(View.VISIBLE);
            Call<ResponseBody> call = apiInterface.logOut(requestMap);
            ApiCall.getInstance().hitService(SettingsActivity.this, call, this, REQUEST_CODE, null);
        } else
            AppUtils.showToast(SettingsActivity.this, getString(R.string.no_internet));


    }


    /**
     * Bound to iv_back alongside onViewClicked(View), so both run for one tap.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSuccess(int responseCode, String response, int requestCode, Bundle bundle) throws IOException {
        // Hides the loader for every request code, including the notification reply, whose request
        // never showed it.
        pbLoader.setVisibility(View.GONE);
        if (requestCode == REQUEST_CODE) {
            ObjectMapper objectMapper = new ObjectMapper();
            // readValue throws IOException on malformed JSON; the exception leaves this method
            // through its throws clause after the loader is already hidden.
            FollowModel userDataModel = objectMapper.readValue(response, FollowModel.class);

            // Code 200 means logout succeeded; UNAUTHORIZED_USER shows the server message and then
            // hands off to AppUtils.unAuthorizedUser; any other code only shows the message.
            if (userDataModel.getCode().intValue() == 200) {
                // Preferences are cleared before walkthrough_status is written below; in the
                // reverse order the clear would wipe that flag.
                AppSharedPreference.getInstance().clearAllPrefs(SettingsActivity.this);
                Intent in = new Intent(SettingsActivity.this, WelcomeScreenActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                // pressing back on the welcome screen cannot return here.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                // the walkthrough must not be shown again after logout
                AppSharedPreference.getInstance().putBoolean(SettingsActivity.this, "walkthrough_status", true);
                finish();
            } else if (userDataModel.getCode().intValue() == AppConstant.UNAUTHORIZED_USER) {
                AppUtils.showSnackBar(flContainer, SettingsActivity.this, userDataModel.getMsg());
                AppUtils.unAuthorizedUser(this);
            } else {
                AppUtils.showSnackBar(flContainer, SettingsActivity.this, userDataModel.getMsg());
            }
        } else if (requestCode == REQUEST_CODE_NOTIFICATION && pendingNotificationStatus != null) {
            // Stores the most recently sent value, not necessarily the one this reply answers:
            // toggling on and then off before the first reply sets pending to "0", so both replies
            // write "0".
            AppSharedPreference.getInstance().putString(mActivity, "notification_status", pendingNotificationStatus);
        }
    }


    @Override
    public void onError(String error, int serviceCode) throws IOException {
        pbLoader.setVisibility(View.GONE);
        // A null error only hides the loader, with no snackbar.
        if (error != null)
            AppUtils.showSnackBar(flContainer, SettingsActivity.this, error);
    }


    @Override
    public void onFailure(Throwable e) {
        pbLoader.setVisibility(View.GONE);
        // Failures show a fixed please-try-again message rather than the throwable's text.
        AppUtils.showSnackBar(flContainer, SettingsActivity.this, getString(R.string.please_try_again));
    }


}
