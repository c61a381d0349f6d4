/*
 * Tests Facebook and Google sign-in from the welcome screen's login and sign-up forms. form opens
 * one of the two forms. signIn clicks a social button, checks which SDK screen it started for a
 * result, and takes away the plain activity start that comes with it. The test then gives the app
 * the SDK's answer: for Facebook it calls fbSignInSuccessResult with a profile, and for Google it
 * delivers an activity result carrying an account and a status. arrivesHome checks that home
 * opened and that the saved user_id matches the server's user for that social id. Ids are built
 * from System.nanoTime, so each run signs up a new user.
 */
package com.raldelin.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.forgotPassword.ForgotFlowActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.welcome.WelcomeActivity;
import com.raldelin.fragment.login.LoginFragment;
import com.raldelin.fragment.signup.SignUpFragment;
import com.raldelin.utils.AppSharedPreference;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The served Facebook and Google SDKs start their sign-in; their services can't be had, so
 * the tests hand over what the SDKs answer, and from there on the app signs in at the stand-in.
 */
public class SocialSignInTest extends AppTest {

    /** The welcome screen's login or sign-up form, the Facebook SDK's provider started as the system does. */
    private static WelcomeActivity form(int link) {
        // Registers the SDK's init provider under this authority before any activity starts.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.raldelin.FacebookInitProvider");
        // The walkthrough is marked as done before launch; the link is then clicked on the first
        // screen.
        AppSharedPreference.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "walkthrough_status", true);
        Activity welcome = launch();
        click(welcome, link);
        return next(welcome);
    }

    /** Clicks a sign-in button; returns the SDK screen it started for a result. */
    private static ShadowActivity.IntentForResult signIn(WelcomeActivity form, int button, Class<?> sdkScreen) {
        click(form, button);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(sdkScreen.getName(), started.intent.getComponent().getClassName());
        // The click also makes a plain activity start; reading it here keeps it out of later
        // checks, and cancelledOrFailedSignInLeavesTheFormAsItWas relies on that when it expects
        // no start at all.
        shadowOf(form).getNextStartedActivity();
        return started;
    }

    /** The profile that the Graph API's me request gives FBSignInAI. */
    private static JSONObject profile(String id, String name, boolean withEmail) throws Exception {
        JSONObject me = new JSONObject().put("id", id).put("name", name).put("picture", new JSONObject());
        // The email is built from the id; without it the key is left out, which is what the
        // sign-up test needs.
        return withEmail ? me.put("email", id + "@mail.example") : me;
    }

    private static Fragment shown(WelcomeActivity form) {
        return form.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Home opens with the session of the stand-in's user for this social id. */
    @SuppressWarnings("unchecked")
    private static void arrivesHome(Activity form, String idKey, String id) {
        waitFor("home", form::isFinishing);
        assertEquals(HomeActivity.class, next(form).getClass());
        // The server is queried with an empty token, using fbuserexists for fb_id and google for
        // gplus_id; its user_id must equal the one the app saved, and is_verfied must be "1".
        Map<String, Object> user = (Map<String, Object>) api("", idKey.equals("fb_id") ? "fbuserexists" : "google", idKey, id).get("result");
        assertEquals(user.get("user_id"), pref("user_id"));
        assertEquals("1", pref("is_verfied"));
    }

    @Test
    public void facebookLoginCreatesTheUserAndGoesHome() throws Exception {
        String id = "fb" + System.nanoTime();
        WelcomeActivity form = form(R.id.tv_login);
        signIn(form, R.id.btn_facebook, FacebookActivity.class);
        // The SDK's success callback is called directly on the activity with the profile.
        form.fbSignInSuccessResult(profile(id, "Fay Book", true));
        arrivesHome(form, "fb_id", id);
        assertEquals("Fay Book", pref("full_name"));
    }

    @Test
    public void googleSignUpCreatesTheUserAndGoesHome() throws Exception {
        String id = "g" + System.nanoTime();
        WelcomeActivity form = form(R.id.tv_sign_up);
        ShadowActivity.IntentForResult picker = signIn(form, R.id.btn_google, SignInHubActivity.class);
        // The account is built from a JSON string holding the id, email, display name, expiry and
        // granted scopes.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("id", id).put("email", id + "@mail.example")
                .put("displayName", "Gus Gee").put("expirationTime", "4102444800").put("grantedScopes", new JSONArray().put("email"))
                .put("obfuscatedIdentifier", id).toString());
        // Delivered as the result of the sign-in screen, with the account and a success status in
        // the extras.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        arrivesHome(form, "gplus_id", id);
        assertEquals("Gus Gee", pref("full_name"));
    }

    @Test
    public void cancelledOrFailedSignInLeavesTheFormAsItWas() {
        WelcomeActivity form = form(R.id.tv_login);
        ((EditText) form.findViewById(R.id.et_email)).setText("typed@mail.example");
        ShadowActivity.IntentForResult facebook = signIn(form, R.id.btn_facebook, FacebookActivity.class);
        // Facebook is cancelled with no data and Google with a cancel status; the one-second idle
        // lets any late work run before the checks.
        shadowOf(form).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
        ShadowActivity.IntentForResult google = signIn(form, R.id.btn_google, SignInHubActivity.class);
        shadowOf(form).receiveResult(google.intent, Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(12501)));
        idle(java.time.Duration.ofSeconds(1));

        // The form is still on login with the typed email kept, no new screen has started, and no
        // user id has been saved.
        assertFalse(form.isFinishing());
        assertTrue(shown(form) instanceof LoginFragment);
        assertEquals("typed@mail.example", text(form, R.id.et_email));
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("", pref("user_id"));
    }

    @Test
    public void facebookWithoutEmailFillsTheSignUpFormInstead() throws Exception {
        WelcomeActivity form = form(R.id.tv_login);
        signIn(form, R.id.btn_facebook, FacebookActivity.class);
        form.fbSignInSuccessResult(profile("fb" + System.nanoTime(), "No Mail", false));
        // A profile without an email opens sign-up with the name filled in and the password
        // hidden, and no one is signed in.
        waitFor("the sign-up form", () -> shown(form) instanceof SignUpFragment && form.findViewById(R.id.et_fullname) != null);
        assertEquals("No Mail", text(form, R.id.et_fullname));
        assertFalse(form.findViewById(R.id.et_password).isShown());
        assertEquals("", pref("user_id"));
    }

    @Test
    public void facebookSignUpOfANewEmailAsksForTheCode() throws Exception {
        String id = "fb" + System.nanoTime();
        WelcomeActivity form = form(R.id.tv_sign_up);
        signIn(form, R.id.btn_facebook, FacebookActivity.class);
        form.fbSignInSuccessResult(profile(id, "Sid Up", true));
        // A new email on sign-up brings up a code dialog; the wait lasts until the latest dialog
        // has a tv_msg view.
        waitFor("the code dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.otp_has_been_sent_to_your_registered_email_address), text(dialog.getWindow().getDecorView(), R.id.tv_msg));
        click(dialog.findViewById(R.id.btn_ok));
        ForgotFlowActivity code = next(form);
        // The code the server sent last is typed one character per box, and each box is focused
        // first; the loop expects a four-character code.
        String otp = server.lastOtp();
        int[] boxes = {R.id.et_otp_1, R.id.et_otp_2, R.id.et_otp_3, R.id.et_otp_4};
        for (int i = 0; i < 4; i++) {
            EditText box = code.findViewById(boxes[i]);
            box.requestFocus();
            box.setText(otp.substring(i, i + 1));
        }
        click(code, R.id.btn_continue);
        // Here it is the code screen, not the form, that must finish and lead to home.
        arrivesHome(code, "fb_id", id);
    }
}
