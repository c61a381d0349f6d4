/*
 * Drives the account screens end to end and checks each outcome both on screen and in what reaches
 * the server or the stored preferences. Every test starts from launch and walks the UI with the
 * base class's click, type and waitFor helpers. form opens the login or sign-up form past the
 * welcome screen; signUp and logIn build on it; enterCode, editContact and expectSnack act on
 * whatever screen they are given. Table-driven checks retype every field each round, so a case
 * never inherits the last one's input. expectSnack waits out each snackbar, so a stale message
 * cannot satisfy the next wait.
 */
package com.raldelin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.forgotPassword.ForgotFlowActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.setting.SettingChangePasswordActivity;
import com.raldelin.activities.setting.SettingInfoActivity;
import com.raldelin.activities.setting.SettingsActivity;
import com.raldelin.activities.welcome.WelcomeActivity;
import com.raldelin.activities.welcome.WelcomeScreenActivity;
import com.raldelin.fragment.forgotPassword.ConfirmResetFragment;
import com.raldelin.fragment.forgotPassword.OTPFragment;
import com.raldelin.fragment.forgotPassword.ResetPasswordFragment;
import com.raldelin.stubs.ServerSide;
import com.raldelin.utils.AppSharedPreference;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign up, log in, forgot password, settings and the session's end. */
public class AccountJobsTest extends AppTest {

    // ---------------------------------------------------------------- 4: sign up with a code

    @Test
    public void signUpWithCodeArrivesHomeSignedIn() {
        // A fresh address keeps the server's already-registered check from firing on this test's
        // own sign-up.
        String email = email("ann");
        ForgotFlowActivity otp = signUp(email);
        assertEquals(email, text(otp, R.id.tv_selection));
        String code = server.lastOtp();
        // Sends a code that surely differs from the real one, so the refusal snackbar is always
        // reached: when the server's code is 0000 it tries 1111, otherwise it tries 0000.
        enterCode(otp, code.equals("0000") ? "1111" : "0000");
        expectSnack(otp, "The code is not valid.");
        enterCode(otp, code);
        assertEquals(HomeActivity.class, next(otp).getClass());
        // The sign-up picked India, so the stored country code is +91; the verified flag is read
        // under the key exactly as spelled here.
        assertEquals("1", pref("is_verfied"));
        assertEquals("+91", pref("country_code"));
        assertEquals(email, pref("email"));
    }

    @Test
    public void contactCorrectedFromTheCodeScreen() {
        // One address is already registered, to be refused; the other is fresh, and the contact is
        // finally changed to it.
        String taken = (String) newUser("Taken").get("email"), email = email("cat");
        ForgotFlowActivity otp = signUp(email("kat"));
        // The first refusal is the app's own string for a malformed address; the second is the
        // server's message for a taken one.
        editContact(otp, "cat@");
        expectSnack(otp, otp.getString(R.string.email_invalid_val));
        editContact(otp, taken);
        expectSnack(otp, "This email is already registered.");
        editContact(otp, email);
        // The change counts as done only once the code screen shows the new address.
        waitFor("changephone", () -> text(otp, R.id.tv_selection).equals(email));
        // Idles past a minute first, so any wait placed on the resend link has run out before it
        // is clicked.
        idle(Duration.ofSeconds(61));
        click(otp, R.id.tv_resend);
        expectSnack(otp, otp.getString(R.string.resend_otp));
        // The code sent last goes with the corrected address, and sign-up ends with that address
        // stored.
        enterCode(otp, server.lastOtp());
        assertEquals(HomeActivity.class, next(otp).getClass());
        assertEquals(email, pref("email"));
    }

    @Test
    public void signUpFormChecks() {
        WelcomeActivity form = form(R.id.tv_sign_up);
        String taken = (String) newUser("Taken").get("email");
        // Each row holds full name, email, password, phone, a terms flag (any non-empty value
        // ticks the box) and the expected snackbar. Every row but the last breaks one local rule.
        // The last row passes the local checks and is refused by the server.
        String[][] cases = {
                {"", "a@mail.example", "secret1", "", "1", form.getString(R.string.msg_blank_full_name)},
                {"Dan", "", "secret1", "", "1", form.getString(R.string.msg_blank_email)},
                {"Dan", "dan@", "secret1", "", "1", form.getString(R.string.email_invalid_val)},
                {"Dan", "a@mail.example", "", "", "1", form.getString(R.string.msg_blank_password)},
                {"Dan", "a@mail.example", "12345", "", "1", form.getString(R.string.password_invalid_val)},
                {"Dan", "a@mail.example", "secret1", "123456789", "1", form.getString(R.string.phone_invalid_val)},
                {"Dan", "a@mail.example", "secret1", "", "", form.getString(R.string.msg_check_terms)},
                {"Dan", taken, "secret1", "", "1", "This email is already registered."}};
        for (String[] c : cases) {
            type(form, R.id.et_fullname, c[0]);
            type(form, R.id.et_email, c[1]);
            type(form, R.id.et_password, c[2]);
            type(form, R.id.et_mobile_number, c[3]);
            ((android.widget.CheckBox) form.findViewById(R.id.cb_term_services)).setChecked(!c[4].isEmpty());
            click(form, R.id.btn_sign_up);
            expectSnack(form, c[5]);
        }
        // No row got as far as the confirmation dialog, whose OK button would otherwise be found.
        assertNull(dialogView(R.id.btn_ok));
    }

    // ---------------------------------------------------------------- 5: log in

    @Test
    public void logInArrivesHome() {
        Map<String, Object> user = newUser("Eve");
        WelcomeActivity form = logIn((String) user.get("email"), "secret1");
        waitFor("login", () -> form.isFinishing());
        assertEquals(HomeActivity.class, next(form).getClass());
        // The stored user id must match the one given at registration, and some access token must
        // have been stored.
        assertEquals(user.get("user_id"), pref("user_id"));
        assertTrue(pref("access_token").length() > 0);
    }

    @Test
    public void logInRefusalsShowTheServersMessage() {
        Map<String, Object> user = newUser("Fay");
        WelcomeActivity form = logIn((String) user.get("email"), "wrong12");
        expectSnack(form, "Invalid email or password.");
        // A refused login clears the password field, so it has to be typed again before the retry.
        assertEquals("", text(form, R.id.et_password));
        // Deactivating the account between the two attempts brings up the server's other refusal,
        // even with the correct password.
        ServerSide.deactivate(server, (String) user.get("user_id"));
        type(form, R.id.et_password, "secret1");
        click(form, R.id.tv_sign_in);
        expectSnack(form, "Your account has been deactivated.");
        // The form stays open and no user id is stored.
        assertTrue(!form.isFinishing() && pref("user_id").isEmpty());
    }

    @Test
    public void logInFormChecks() {
        WelcomeActivity form = form(R.id.tv_login);
        String[][] cases = {{"", "secret1", form.getString(R.string.msg_blank_email)},
                {"gus@mail", "secret1", form.getString(R.string.email_invalid_val)},
                {"gus@mail.example", "", form.getString(R.string.msg_blank_password)},
                {"gus@mail.example", "12345", form.getString(R.string.password_invalid_val)}};
        for (String[] c : cases) {
            type(form, R.id.et_email, c[0]);
            type(form, R.id.et_password, c[1]);
            click(form, R.id.tv_sign_in);
            expectSnack(form, c[2]);
        }
    }

    // ---------------------------------------------------------------- 7: forgot password

    @Test
    public void forgotPasswordSetsANewOne() {
        String email = email("hal"), phone = phone();
        // Registers Hal through the API with a +44 number, then verifies the account with the last
        // code sent. The reset therefore starts from a verified account that has both an email and
        // a phone.
        api("", "otpverify", "user_id", (String) ((Map<?, ?>) api("", "normal", "full_name", "Hal", "email", email, "password", "secret1",
                "phone", phone, "country_code", "+44", "device_token", "t", "device_type", "1").get("result")).get("user_id"), "otpcode", server.lastOtp());
        WelcomeActivity form = form(R.id.tv_login);
        click(form, R.id.tv_forgot_password);
        ForgotFlowActivity flow = next(form);
        ((CountryCodePicker) flow.findViewById(R.id.country_code)).setCountryForPhoneCode(44);
        type(flow, R.id.et_mobile_number, phone);
        click(flow, R.id.btn_submit);
        waitFor("forgot", () -> dialogView(R.id.btn_ok) != null);
        click(dialogView(R.id.btn_ok));
        // The code screen names the contact as the country code, a space and the number.
        assertEquals("+44 " + phone, text(flow, R.id.tv_selection));
        enterCode(flow, server.lastOtp());
        // A correct code opens the new-password page inside the same activity.
        assertTrue(fragment(flow) instanceof ResetPasswordFragment);
        type(flow, R.id.et_new_password, "newpass1");
        type(flow, R.id.et_confirm_password, "newpass1");
        click(flow, R.id.btn_submit);
        waitFor("resetpass", () -> fragment(flow) instanceof ConfirmResetFragment);
        click(flow, R.id.btn_ok);
        assertTrue(flow.isFinishing());
        type(form, R.id.et_email, email);
        type(form, R.id.et_password, "secret1");
        click(form, R.id.tv_sign_in);
        // The old password no longer works once the reset is done.
        expectSnack(form, "Invalid email or password.");
        type(form, R.id.et_password, "newpass1");
        click(form, R.id.tv_sign_in);
        waitFor("login", () -> form.isFinishing());
        assertEquals(HomeActivity.class, next(form).getClass());
    }

    @Test
    public void forgotPasswordChecks() {
        WelcomeActivity form = form(R.id.tv_login);
        click(form, R.id.tv_forgot_password);
        ForgotFlowActivity flow = next(form);
        // Rows are email, mobile and expected snackbar; both fields are set every round. Only the
        // last row reaches the server, whose reply is its message for an unknown address.
        String[][] cases = {{"", "", flow.getString(R.string.msg_blank_email_mobile)},
                {"ivy@", "", flow.getString(R.string.email_invalid_val)},
                {"", "123456789", flow.getString(R.string.mobile_invalid_val)},
                {"nobody@mail.example", "", "No account with this email."}};
        for (String[] c : cases) {
            type(flow, R.id.et_mobile_number, c[1]);
            type(flow, R.id.et_email, c[0]);
            click(flow, R.id.btn_submit);
            expectSnack(flow, c[2]);
        }
        // The mobile field still holds the empty value from the last row, so this request goes by
        // email alone.
        type(flow, R.id.et_email, (String) newUser("Ivy").get("email"));
        click(flow, R.id.btn_submit);
        waitFor("forgot", () -> dialogView(R.id.btn_ok) != null);
        click(dialogView(R.id.btn_ok));
        enterCode(flow, server.lastOtp());
        type(flow, R.id.et_new_password, "newpass1");
        type(flow, R.id.et_confirm_password, "newpass2");
        click(flow, R.id.btn_submit);
        // A confirmation that differs is refused first; an empty confirmation gets its own
        // message.
        expectSnack(flow, flow.getString(R.string.password_donnot_match));
        type(flow, R.id.et_confirm_password, "");
        click(flow, R.id.btn_submit);
        expectSnack(flow, flow.getString(R.string.please_enter_confirm_password));
        // Back from the new-password page returns to the code page.
        click(flow, R.id.iv_back);
        assertTrue(fragment(flow) instanceof OTPFragment);
    }

    // ---------------------------------------------------------------- 24: settings

    @Test
    public void settingsSwitchInfoPageAndLogout() {
        Map<String, Object> user = signIn(newUser("Jo"));
        SettingsActivity settings = settings();
        android.widget.Switch sw = settings.findViewById(R.id.switch_notification);
        // Notifications start switched on for a new user.
        assertTrue(sw.isChecked());
        click(sw);
        // The server's copy is read by logging in again through the API; the toggle should have
        // set notification_status to 0.
        waitFor("notificationstatus", () -> "0".equals(account(user, "secret1").get("notification_status")));
        click(settings, R.id.cv_abt_us);
        SettingInfoActivity info = next(settings);
        assertEquals(settings.getString(R.string.about_us), text(info, R.id.tv_header));
        // The about page loads its URL into the WebView.
        assertEquals("https://www.sample-donations.example/about", shadowOf((WebView) info.findViewById(R.id.wb_setting)).getLastLoadedUrl());
        click(settings, R.id.cv_logout);
        // In this dialog the negative button carries out the logout, as the following wait on the
        // settings screen closing shows.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor("logout", () -> settings.isFinishing());
        assertSignedOutTo(settings);
        // The old token is refused with 401 afterwards, which shows the logout reached the server.
        assertEquals(401, api((String) user.get("access_token"), "viewprofile").get("code"));
    }

    @Test
    public void changePasswordWithItsChecks() {
        Map<String, Object> user = signIn(newUser("Kim"));
        SettingsActivity settings = settings();
        click(settings, R.id.cv_change_password);
        SettingChangePasswordActivity change = next(settings);
        // Rows are old password, new password, confirmation and the expected snackbar. The last
        // row passes every local check and is refused by the server for its wrong old password.
        String[][] cases = {{"", "newpass1", "newpass1", change.getString(R.string.please_enter_old_password)},
                {"secret1", "", "newpass1", change.getString(R.string.please_enter_new_password)},
                {"secret1", "newpass1", "", change.getString(R.string.please_enter_confirm_password)},
                {"secret1", "new12", "new12", change.getString(R.string.password_invalid_val)},
                {"secret1", "newpass1", "newpass2", change.getString(R.string.password_donnot_match)},
                {"wrong12", "newpass1", "newpass1", "The old password is not correct."}};
        for (String[] c : cases) {
            type(change, R.id.et_old_password, c[0]);
            type(change, R.id.et_new_password, c[1]);
            type(change, R.id.et_confirm_password, c[2]);
            // btn_donate is this screen's submit button.
            click(change, R.id.btn_donate);
            expectSnack(change, c[3]);
        }
        // The last row left newpass1 in both new fields, so only the old password needs retyping
        // for the real change.
        type(change, R.id.et_old_password, "secret1");
        click(change, R.id.btn_donate);
        waitFor("changepass", () -> change.isFinishing());
        // A 200 from logging in through the API with the new password shows the change was stored.
        assertEquals(200, api("", "login", "email", (String) user.get("email"), "password", "newpass1").get("code"));
    }

    // ---------------------------------------------------------------- 27: session end

    @Test
    public void unknownTokenOrInactiveAccountSignsOut() {
        Map<String, Object> user = signIn(newUser("Lu"));
        // Logs this session out through the API while the app still holds its token, so the next
        // launch meets a token the server no longer knows.
        api((String) user.get("access_token"), "logout", "user_id", (String) user.get("user_id"));
        Activity home = launch();
        waitFor("signed out", () -> home.isFinishing());
        assertTrue(ShadowToast.showedToast("Your session has expired. Please log in again."));
        assertSignedOutTo(home);
        user = signIn(newUser("Mo"));
        // The second user keeps a valid session but is deactivated, which leads to the other
        // sign-out path with its own toast.
        ServerSide.deactivate(server, (String) user.get("user_id"));
        Activity home2 = launch();
        waitFor("signed out", () -> home2.isFinishing());
        assertTrue(ShadowToast.showedToast("Your account has been deactivated."));
        assertSignedOutTo(home2);
    }

    // ---------------------------------------------------------------- helpers

    private static String email(String name) {
        return name + System.nanoTime() + "@mail.example";
    }

    private static String phone() {
        // Builds a ten-digit number: 77, then the last eight digits of nanoTime padded with zeros.
        // For example, 123456789012 gives 7756789012.
        return String.format("77%08d", System.nanoTime() % 100000000);
    }

    private static WelcomeActivity form(int link) {
        // Marks the tutorial as seen, so launch opens the welcome screen that the cast expects.
        AppSharedPreference.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "walkthrough_status", true);
        WelcomeScreenActivity welcome = (WelcomeScreenActivity) launch();
        click(welcome, link);
        return next(welcome);
    }

    /** Fills the sign-up form (India picked from the picker's dialog), sends it and opens the code screen. */
    private static ForgotFlowActivity signUp(String email) {
        WelcomeActivity form = form(R.id.tv_sign_up);
        type(form, R.id.et_fullname, "Ann Lee");
        type(form, R.id.et_email, email);
        type(form, R.id.et_password, "secret1");
        // rlClickConsumer opens the country picker's dialog; its search box and list are then
        // looked up among the shown dialogs.
        click(form, R.id.rlClickConsumer);
        ((TextView) dialogView(R.id.editText_search)).setText("India");
        ViewGroup countries = (ViewGroup) dialogView(R.id.recycler_countryDialog);
        // Lets the filtered list lay out its rows before they are read.
        idle(Duration.ZERO);
        // Only a row whose name starts with India followed by an opening bracket is clicked, so a
        // longer name that merely begins with India is passed over.
        for (int i = 0; i < countries.getChildCount(); i++)
            if (text(countries.getChildAt(i), R.id.textView_countryName).startsWith("India ("))
                click(countries.getChildAt(i));
        type(form, R.id.et_mobile_number, phone());
        click(form, R.id.cb_term_services);
        click(form, R.id.btn_sign_up);
        // Either the confirmation dialog or a snackbar ends the wait. Asserting no snackbar then
        // makes a refused sign-up fail here, rather than at the OK click.
        waitFor("sign-up", () -> dialogView(R.id.btn_ok) != null || snack(form) != null);
        assertNull(snack(form));
        click(dialogView(R.id.btn_ok));
        assertTrue(form.isFinishing());
        return next(form);
    }

    private static WelcomeActivity logIn(String email, String password) {
        WelcomeActivity form = form(R.id.tv_login);
        type(form, R.id.et_email, email);
        type(form, R.id.et_password, password);
        click(form, R.id.tv_sign_in);
        return form;
    }

    private static SettingsActivity settings() {
        HomeActivity home = (HomeActivity) launch();
        // Selects tab 4 first, which is where the settings icon is then clicked.
        home.setSelection(4);
        click(home, R.id.iv_settings);
        return next(home);
    }

    /** Types the code box by box, as focus moves along, and sends it. */
    private static void enterCode(Activity a, String code) {
        int[] ids = {R.id.et_otp_1, R.id.et_otp_2, R.id.et_otp_3, R.id.et_otp_4};
        // Focus must start on the first box, and the loop checks that it moves to each next box as
        // a digit is typed. The code must have at least four characters, or substring throws.
        a.findViewById(ids[0]).requestFocus();
        for (int i = 0; i < 4; i++) {
            assertTrue(a.findViewById(ids[i]).hasFocus());
            type(a, ids[i], code.substring(i, i + 1));
        }
        // The current fragment is noted so the wait can end on any outcome: the flow finishing,
        // another page showing or a snackbar appearing.
        Object before = fragment(a);
        click(a, R.id.btn_continue);
        waitFor("code check", () -> a.isFinishing() || fragment(a) != before || snack(a) != null);
    }

    private static void editContact(Activity a, String email) {
        click(a, R.id.tv_edit);
        ((TextView) dialogView(R.id.et_email)).setText(email);
        click(dialogView(R.id.btn_edit));
    }

    private static Map<String, ?> account(Map<String, Object> user, String password) {
        // Logging in through the API returns the account's stored fields under result, which the
        // tests read for server-side values.
        return (Map<String, ?>) api("", "login", "email", (String) user.get("email"), "password", password).get("result");
    }

    private static void assertSignedOutTo(Activity from) {
        assertEquals(WelcomeScreenActivity.class, next(from).getClass());
        assertEquals("", pref("user_id"));
        // walkthrough_status survives the sign-out, so the tutorial is not shown again.
        assertTrue(AppSharedPreference.getInstance().getBoolean(RuntimeEnvironment.getApplication(), "walkthrough_status"));
    }

    private static Object fragment(Activity a) {
        // Returns the page shown in the fl_container slot, which the forgot-password flow swaps as
        // it moves between steps.
        return ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** A view of the latest showing dialog that has it (Google Play services' own dialog shows too). */
    private static View dialogView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from the newest dialog back and skips those already closed, so an older dialog
        // with the same view id is not returned. Returns null when no showing dialog has the view.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i).findViewById(id);
        return null;
    }

    /** Waits for a snackbar with this text, then lets it time out. */
    private static void expectSnack(Activity a, String text) {
        waitFor("snackbar \"" + text + "\"", () -> text.equals(snack(a)));
        // Waiting five seconds lets the snackbar time out, so a later wait for the same text
        // cannot be met by this one.
        idle(Duration.ofSeconds(5));
    }
}
