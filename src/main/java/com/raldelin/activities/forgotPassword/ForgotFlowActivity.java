package com.raldelin.activities.forgotPassword;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.fragment.forgotPassword.ConfirmResetFragment;
import com.raldelin.fragment.forgotPassword.ForgotPasswordFragment;
import com.raldelin.fragment.forgotPassword.OTPFragment;
import com.raldelin.fragment.forgotPassword.ResetPasswordFragment;
import com.raldelin.utils.AppSharedPreference;

/**
 * Hosts the forgot-password steps and the code check of sign-up and verify. The "from" extra
 * picks the first step: login opens the forgot-password form, any other value (sign-up, verify)
 * opens the code entry for the stored user.
 */
public class ForgotFlowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_flow);
        if (savedInstanceState != null) {
            return;
        }
        String from = getIntent().getStringExtra("from");
        if (getString(R.string.login).equalsIgnoreCase(from)) {
            changeFragment(4, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("from", from);
            bundle.putString("user_id", AppSharedPreference.getInstance().getString(this, "user_id"));
            bundle.putString("email", AppSharedPreference.getInstance().getString(this, "email"));
            bundle.putString("phone", AppSharedPreference.getInstance().getString(this, "phone"));
            bundle.putString("country_code", AppSharedPreference.getInstance().getString(this, "country_code"));
            changeFragment(5, bundle);
        }
    }

    /**
     * Types 4 (forgot password), 5 (code entry), 6 (new password) and 7 (reset done). The bundle
     * becomes the fragment's arguments.
     */
    public void changeFragment(int fragmentType, Bundle bundle) {
        Fragment fragment;
        switch (fragmentType) {
            case 4:
                fragment = new ForgotPasswordFragment();
                break;
            case 5:
                fragment = new OTPFragment();
                break;
            case 6:
                fragment = new ResetPasswordFragment();
                break;
            default:
                fragment = new ConfirmResetFragment();
                break;
        }
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment)
                .addToBackStack(fragment.getClass().toString()).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The first step is never popped, so Back there closes the flow.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }
}
