/*
 * Shows a welcome screen with login and sign-up entries; tapping either one starts WelcomeActivity
 * for a result. The Intent carries the chosen entry's localized label under the "intent_extra"
 * key. The views are bound in onCreateView, and the host activity captured in onCreate serves as
 * the Intent's context.
 */
package com.raldelin.fragment.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldelin.R;
import com.raldelin.activities.welcome.WelcomeActivity;

public class WelcomeFragment extends Fragment {
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    /**
     * Captured in onCreate and used as the Intent context; clicks arrive only after the view
     * exists, which comes after onCreate, so it is set by then.
     */
    private Activity mActivity = null;
    /**
     * The same code is used for both launches, so only the extra string tells the login path from
     * the sign-up path.
     */
    private static final int REQ_CODE = 101;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welcome, container, false);
        // Fills tvLogin and tvSignUp and routes their clicks to onViewClicked through
        // WelcomeFragment_ViewBinding.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @OnClick({R.id.tv_login, R.id.tv_sign_up})
    public void onViewClicked(View view) {
        // Ids other than the two bound ones fall through and do nothing.
        switch (view.getId()) {
            case R.id.tv_login:
                // The extra holds the localized text of the login string resource, so its value
                // changes with the device language.
                startActivityForResult(new Intent(mActivity, WelcomeActivity.class).putExtra("intent_extra", getString(R.string.login)), REQ_CODE);
                break;
            case R.id.tv_sign_up:
                startActivityForResult(new Intent(mActivity, WelcomeActivity.class).putExtra("intent_extra", getString(R.string.sign_up)), REQ_CODE);
                break;
        }
    }
}
