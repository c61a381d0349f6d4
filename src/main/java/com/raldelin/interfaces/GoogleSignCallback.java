/*
 * Receives Google sign-in results: an account on success, with failures and sign-out outcomes
 * given as strings.
 */
package com.raldelin.interfaces;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface GoogleSignCallback {
    void googleSignInSuccessResult(GoogleSignInAccount acct);

    void googleSignInFailureResult(String result);

    void googleSignOutFailureResult(String s);

    void googleSignOutSussessResult(String s);

}
