/*
 * setActivity and setCallback must run before doSignIn or doSignOut, because both read the stored
 * fields with no null check. The CallbackManager made with each instance links the login outcome
 * to the handlers doSignIn registers. A successful login then starts an asynchronous Graph request
 * whose outcome also goes to the callback.
 */
package com.raldelin.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.raldelin.interfaces.FBSignCallback;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Facebook login for an activity. The SDK is only touched on sign-in or sign-out; the host hands
 * its activity result to setActivityResult, and the profile (id, name, email, gender, picture)
 * reaches the callback's fbSignInSuccessResult.
 */
public class FBSignInAI {

    private Activity mActivity;
    private FBSignCallback mCallback;
    /**
     * Created once per instance; setActivityResult must feed this same manager for the handlers
     * registered in doSignIn to fire.
     */
    private final CallbackManager mCallbackManager = CallbackManager.Factory.create();

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setCallback(FBSignCallback callback) {
        mCallback = callback;
    }

    public void doSignIn() {
        // Registered on the shared LoginManager each time doSignIn runs, and before the login
        // starts, so this login's outcome reaches these handlers.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A null object means the profile request failed, so the response's error
                        // message becomes the failure.
                        if (object != null) {
                            mCallback.fbSignInSuccessResult(object);
                        } else {
                            mCallback.fbSignInFailure(new FacebookException(response.getError().getErrorMessage()));
                        }
                    }
                });
                Bundle parameters = new Bundle();
                // Limits the Graph reply to the listed fields; without this the request returns
                // only the default fields.
                parameters.putString("fields", "id,name,email,gender,picture");
                request.setParameters(parameters);
                // Returns at once; onCompleted runs later, so the success or failure callback
                // arrives after onSuccess has returned.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                mCallback.fbSignInCancel();
            }

            @Override
            public void onError(FacebookException error) {
                mCallback.fbSignInFailure(error);
            }
        });
        // Starts the login only after the handlers are registered.
        LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile", "email"));
    }

    public void doSignOut() {
        LoginManager.getInstance().logOut();
        // Reports success straight after logOut, without waiting on any reply.
        mCallback.fbSignOutSuccessResult();
    }

    public void setActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
