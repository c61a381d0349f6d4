package com.raldelin.activities.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.fragment.welcome.WelcomeFragment;

/**
 * Entry screen for signed-out users. It only hosts WelcomeFragment, whose login and sign-up links
 * open WelcomeActivity.
 */
public class WelcomeScreenActivity extends BaseActivity {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);
        ButterKnife.bind(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new WelcomeFragment()).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WelcomeActivity returns RESULT_OK once the user is signed in and home is open, so this
        // screen is closed and Back from home does not come back to it.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
