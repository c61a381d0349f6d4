/*
 * Hosts the login and sign-up fragments and runs the Facebook and Google sign-in helpers for them.
 * onCreate picks the first fragment from the intent extra, or reuses the restored one, and then
 * sets up both helpers. onActivityResult forwards each sign-in result to its helper, whose
 * callbacks hand the profile data to whichever of LoginFragment or SignUpFragment is currently
 * held in fragment. changeFragment keeps that field in step with the container, and onStart signs
 * out of Google each time the screen starts.
 */
package com.raldelin.activities.welcome;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.facebook.FacebookException;
import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.fragment.login.LoginFragment;
import com.raldelin.fragment.signup.SignUpFragment;
import com.raldelin.fragment.welcome.WelcomeFragment;
import com.raldelin.interfaces.FBSignCallback;
import com.raldelin.social.FBSignInAI;
import com.raldelin.interfaces.GoogleSignCallback;
import com.raldelin.social.GoogleSignInAI;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity implements FBSignCallback,GoogleSignCallback {

    /**
     * Matched in onActivityResult to pass the result to the Facebook helper.
     */
    private final int FB_LOGIN_REQUEST_CODE= 64206;
    /**
     * Passed to the Google helper as its request code and matched in onActivityResult.
     */
    private  final int GOOGLE_LOGIN_REQUEST_CODE=1001;


    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    private FBSignInAI mFBSignInAI;
    /**
     * The fragment last placed in the container; sign-in callbacks call into it by type, so it
     * must be kept in step with the container.
     */
    private Fragment fragment=null;
    private GoogleSignInAI mGoogleSignInAI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // After recreation the fragment manager has restored the container, so the existing
        // fragment is looked up rather than replaced.
        if(savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        } else if(getIntent()!=null) {
            // An intent_extra equal, ignoring case, to the login string opens the login fragment;
            // any other value opens sign-up.
            if (getIntent().getStringExtra("intent_extra").equalsIgnoreCase(getString(R.string.login))) {
                changeFragment(2, null);
            } else {
                changeFragment(3, null);
            }


        }
        initializeFB();
        initializeGoogle();
    }



    private void initializeFB() {
        mFBSignInAI = new FBSignInAI();
        mFBSignInAI.setActivity(this);
        mFBSignInAI.setCallback(this);
    }

    public void doLogin() {
        if (mFBSignInAI != null) {
            mFBSignInAI.doSignIn();
        }
    }

    public void doGoogleLogin() {
        // No null check, so this depends on initializeGoogle having run in onCreate.
        mGoogleSignInAI.doSignIn();
    }
    public void doGoogleLogout(){
        if(mGoogleSignInAI!=null)
        mGoogleSignInAI.doSignout();
    }
    private void initializeGoogle() {
        mGoogleSignInAI = new GoogleSignInAI();
        mGoogleSignInAI.setActivity(this);
        mGoogleSignInAI.setCallback(this);
        mGoogleSignInAI.setRequestCode(GOOGLE_LOGIN_REQUEST_CODE);
        // Client setup happens here, before any doGoogleLogin call can use the helper.
        mGoogleSignInAI.setUpGoogleClientForGoogleLogin();
    }
    public void doLogout(){
        if (mFBSignInAI != null) {
            mFBSignInAI.doSignOut();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FB_LOGIN_REQUEST_CODE:
                mFBSignInAI.setActivityResult(requestCode, resultCode, data);
                break;

            case GOOGLE_LOGIN_REQUEST_CODE:
                mGoogleSignInAI.onActivityResult(data);
                break;

            // A RESULT_OK from request 150 is passed back to this activity's caller and the screen
            // closes; other results leave it open.
            case 150:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }


    @Override
    public void fbSignInSuccessResult(JSONObject object) {

        try {
            // name and id are required: if either is missing getString throws, the exception is
            // caught and no fragment is called.
            String fb_name = object.getString("name");
            String fb_email = object.has("email")
                    ? object.getString("email")
                    : null;
            String fb_user_id = object.getString("id");
            String fb_gender = object.has("gender")
                    ? object.getString("gender")
                    : null;
            String fb_picture = null;
            if (object.has("picture")) {
                // The picture field's own content is not used; the URL is built from the user id
                // with width=2000.
                fb_picture = "https://graph.facebook.com/" + object.getString("id") + "/picture?width=2000";
            }
            // The two branches differ only in the email: a missing or empty email is passed as "".
            // Any fragment other than sign-up or login receives nothing.
            if (!TextUtils.isEmpty(fb_email)) {
                if (fragment != null && fragment instanceof SignUpFragment) {
                    ((SignUpFragment) fragment).hitFBUserExitApi(fb_name, fb_email, fb_user_id, fb_picture);
                }
                if (fragment != null && fragment instanceof LoginFragment) {
                    ((LoginFragment) fragment).hitFBLogInApi(fb_name, fb_email, fb_user_id, fb_picture);
                }
            } else {
                if (fragment != null && fragment instanceof SignUpFragment) {
                    ((SignUpFragment) fragment).hitFBUserExitApi(fb_name, "", fb_user_id, fb_picture);
                }
                if (fragment != null && fragment instanceof LoginFragment) {
                    ((LoginFragment) fragment).hitFBLogInApi(fb_name, "", fb_user_id, fb_picture);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    @Override
    public void fbSignInCancel() {

    }

    @Override
    public void fbSignInFailure(FacebookException e) {
        Log.e("exception",e.toString());
    }

    @Override
    public void fbSignOutSuccessResult() {

    }

    @Override
    public void fbFriends(JSONArray friends) {

    }

    @Override
    public void onBackPressed() {
        // The first fragment is also on the back stack, so popping is allowed only with more than
        // one entry; popping the last would leave the container empty, so the activity finishes
        // instead.
        if( getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        else {
            finish();
        }
    }

    /**
     * Sets the status bar color.
     */
    public void updateStatusBarColor(int colorCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// Status bar color can only be changed on Lollipop or above
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorCode);
        }
    }


    /**
     * Types 1, 2 and 3 map to welcome, login and sign-up; only sign-up receives the bundle as
     * arguments.
     */
    public void changeFragment(int fragmentType, Bundle bundle) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        switch (fragmentType) {

            case 1:
                fragment = new WelcomeFragment();
                break;

            case 2:

                fragment = new LoginFragment();
                break;

            case 3:
                fragment = new SignUpFragment();
                fragment.setArguments(bundle);
                break;

        }

        // commitAllowingStateLoss lets the replace go through even after state was saved, for
        // example from onActivityResult, at the cost of the change being lost if the activity is
        // then restored. The class name is used as the back stack entry name.
        fragmentManager.beginTransaction().replace(R.id.fl_container, fragment).addToBackStack(fragment.getClass().toString()).commitAllowingStateLoss();

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity starts, asking the helper to end any Google session left
        // from before.
        if(mGoogleSignInAI!=null)
        mGoogleSignInAI.doSignout();
    }

    @Override
    public void googleSignInSuccessResult(GoogleSignInAccount googleProfile) {
        if (googleProfile != null) {
            // Null profile values become "", so the fragments never receive null. The account id
            // is passed in the idToken slot.
            final String firstName = googleProfile.getDisplayName() != null ? googleProfile.getDisplayName() : "";
            final String idToken =  googleProfile.getId() != null ? googleProfile.getId() : "";
            final String email =googleProfile.getEmail() != null ? googleProfile.getEmail() : "";
            final String profilePicPath =  googleProfile.getPhotoUrl() != null ? googleProfile.getPhotoUrl().toString() : "";
            // Only a login or sign-up fragment reacts; with any other fragment the result is
            // dropped.
            if(fragment!=null&&fragment instanceof LoginFragment){
                ((LoginFragment) fragment).hitGoogleLogInApi(firstName,email,idToken,profilePicPath);
            }
            if (fragment != null && fragment instanceof SignUpFragment) {
                ((SignUpFragment) fragment).hitGoogleLogInApi(firstName, email, idToken, profilePicPath);
            }


        }
    }

    @Override
    public void googleSignInFailureResult(String message) {
        // Failure and sign-out messages are only logged.
        if (message != null) {
            Log.e("message",message);
        }
    }

    @Override
    public void googleSignOutSussessResult(String message) {
        if (message != null) {
            Log.e("message",message);
        }
    }

    @Override
    public void googleSignOutFailureResult(String message) {
        if (message != null) {
            Log.e("message",message);
        }
    }
}
