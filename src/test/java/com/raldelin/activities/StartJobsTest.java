/*
 * Checks where the app starts: a first launch lands on the tutorial, whose button leads to the
 * welcome screen, and that screen's two links open the login and sign-up pages of one form
 * activity. Relaunches inside a test show where the start screen goes after the tutorial has been
 * seen and after a sign-in.
 */
package com.raldelin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.tutorial.TutorialActivity;
import com.raldelin.activities.welcome.WelcomeActivity;
import com.raldelin.activities.welcome.WelcomeScreenActivity;
import com.raldelin.fragment.login.LoginFragment;
import com.raldelin.fragment.signup.SignUpFragment;
import com.raldelin.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The tutorial's pages lead to the welcome screen, whose links open the forms; the
 * splash shows the tutorial on the first run only and a signed-in user home after a restart.
 */
public class StartJobsTest extends AppTest {

    @Test
    public void tutorialIsShownOnceAndASignInLasts() {
        TutorialActivity tutorial = (TutorialActivity) launch();
        ViewPager pages = tutorial.findViewById(R.id.vp_tutorial);
        // The tutorial pager has exactly two pages.
        assertEquals(2, pages.getAdapter().getCount());
        click(tutorial, R.id.btn_get_started);
        WelcomeScreenActivity welcome = next(tutorial);
        assertTrue(tutorial.isFinishing());
        // Once the tutorial has been left, a new launch skips it.
        assertEquals(WelcomeScreenActivity.class, launch().getClass());
        click(welcome, R.id.tv_login);
        WelcomeActivity form = next(welcome);
        type(form, R.id.et_email, (String) newUser("Tia Tour").get("email"));
        type(form, R.id.et_password, "secret1");
        click(form, R.id.tv_sign_in);
        waitFor("login", form::isFinishing);
        // After a login, a new launch goes straight to the home screen.
        assertEquals(HomeActivity.class, launch().getClass());
    }

    @Test
    public void welcomeLinksOpenLoginAndSignUp() {
        // Setting the walkthrough flag first lets launch open the welcome screen directly.
        AppSharedPreference.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "walkthrough_status", true);
        WelcomeScreenActivity welcome = (WelcomeScreenActivity) launch();
        click(welcome, R.id.tv_login);
        assertTrue(form(next(welcome)) instanceof LoginFragment);
        click(welcome, R.id.tv_sign_up);
        assertTrue(form(next(welcome)) instanceof SignUpFragment);
    }

    /**
     * Fails unless the opened screen is WelcomeActivity, then returns the fragment in its
     * fl_container slot, so the caller can tell login from sign-up.
     */
    private static Fragment form(AppCompatActivity activity) {
        assertEquals(WelcomeActivity.class, activity.getClass());
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }
}
