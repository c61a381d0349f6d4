/*
 * Runs Google account sign-in and sign-out for one host activity and reports each outcome to a
 * GoogleSignCallback. Call the three setters first, then setUpGoogleClientForGoogleLogin, because
 * doSignIn and doSignout use the client it builds and the activity set earlier. The host then
 * passes the data of the matching activity result to onActivityResult.
 */
package com.raldelin.social;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.raldelin.interfaces.GoogleSignCallback;

/**
 * Google sign-in for an activity. setUpGoogleClientForGoogleLogin builds the client; doSignIn
 * starts Google's picker under the request code, and the host hands that result's data to
 * onActivityResult.
 */
public class GoogleSignInAI {

    private Activity mActivity;
    private GoogleSignCallback mCallback;
    private int mRequestCode;
    private GoogleSignInClient mGoogleSignInClient;

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setCallback(GoogleSignCallback callback) {
        mCallback = callback;
    }

    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    public void setUpGoogleClientForGoogleLogin() {
        // Default sign-in with the email address requested, so the returned account carries it.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(mActivity, options);
    }

    public void doSignIn() {
        // The picker's answer comes back to the host's own onActivityResult under mRequestCode,
        // and the host must check that code before it forwards the data here.
        mActivity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), mRequestCode);
    }

    public void doSignout() {
        // The activity-scoped listener runs on the main thread and is dropped once the activity
        // stops.
        mGoogleSignInClient.signOut().addOnCompleteListener(mActivity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    mCallback.googleSignOutSussessResult("signed out");
                } else {
                    mCallback.googleSignOutFailureResult(String.valueOf(task.getException()));
                }
            }
        });
    }

    public void onActivityResult(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, so only a
            // resolved account reaches the success callback.
            mCallback.googleSignInSuccessResult(task.getResult(ApiException.class));
        } catch (ApiException e) {
            mCallback.googleSignInFailureResult(e.getMessage());
        }
    }
}
