package com.raldelin.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.splash.SplashActivity;
import com.raldelin.activities.tutorial.TutorialActivity;
import com.raldelin.activities.welcome.WelcomeScreenActivity;
import com.raldelin.utils.AppSharedPreference;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 1: the splash routes a first run, a signed-out and a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    private static String routeAfterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheTutorial() {
        assertEquals(TutorialActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void tutorialSeenWithoutUserShowsWelcome() {
        AppSharedPreference.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "walkthrough_status", true);
        assertEquals(WelcomeScreenActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void signedInUserGoesHome() {
        AppSharedPreference.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "walkthrough_status", true);
        AppSharedPreference.getInstance().putString(RuntimeEnvironment.getApplication(), "user_id", "7");
        assertEquals(HomeActivity.class.getName(), routeAfterSplash());
    }
}
