/*
 * Receives Facebook sign-in outcomes: profile JSON on success, a friends JSON array, cancellation,
 * sign-out, or a FacebookException.
 */
package com.raldelin.interfaces;

import com.facebook.FacebookException;

import org.json.JSONArray;
import org.json.JSONObject;

public interface FBSignCallback {
    void fbSignInSuccessResult(JSONObject object);

    void fbFriends(JSONArray friendsArray);

    void fbSignInCancel();

    void fbSignOutSuccessResult();

    void fbSignInFailure(FacebookException exception);
}
