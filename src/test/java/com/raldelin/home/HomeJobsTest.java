package com.raldelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.notification.NotificationActivity;
import com.raldelin.activities.search.SearchActivity;
import com.raldelin.activities.setting.SettingsActivity;
import com.raldelin.fragment.challenge.CreateChallengeFragment;
import com.raldelin.fragment.donation.DonationFragment;
import com.raldelin.fragment.home.ExploreNgoFragment;
import com.raldelin.fragment.home.FeedFragment;
import com.raldelin.fragment.profile.EditFragment;
import com.raldelin.fragment.profile.ProfileFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 8: HomeActivity's tabs, toolbar actions and result routing. */
public class HomeJobsTest extends AppTest {

    static Fragment current(AppCompatActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }


    static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void tabsOpenTheirScreensAndToolbarActionsTheirs() {
        signIn(newUser("Tab User"));
        HomeActivity home = (HomeActivity) launch();
        assertTrue(current(home) instanceof FeedFragment);
        click(home, R.id.et_search);
        assertEquals(SearchActivity.class, classOf(shadowOf(home).getNextStartedActivity()));
        click(home, R.id.iv_edit);
        assertEquals(NotificationActivity.class, classOf(shadowOf(home).getNextStartedActivity()));
        TabLayout tabs = home.findViewById(R.id.tab_home);
        Class<?>[] screens = {FeedFragment.class, CreateChallengeFragment.class, DonationFragment.class, ExploreNgoFragment.class,
                ProfileFragment.class};
        for (int i = screens.length - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            idle(Duration.ofMillis(100));
            assertEquals(screens[i], current(home).getClass());
        }
        tabs.getTabAt(4).select();
        idle(Duration.ofMillis(100));
        click(home, R.id.iv_settings);
        assertEquals(SettingsActivity.class, classOf(shadowOf(home).getNextStartedActivity()));
        click(home, R.id.iv_edit);
        assertTrue(current(home) instanceof EditFragment);
    }

    @Test
    public void resultsOpenTheScreenTheyAskForAndADraftIsKeptUntilDiscarded() {
        signIn(newUser("Route User"));
        HomeActivity home = (HomeActivity) launch();
        shadowOf(home).callOnActivityResult(701, Activity.RESULT_OK, null);
        idle(Duration.ofMillis(100));
        assertTrue(current(home) instanceof CreateChallengeFragment);
        shadowOf(home).callOnActivityResult(1112, Activity.RESULT_CANCELED, null);
        idle(Duration.ofMillis(100));
        assertTrue(current(home) instanceof FeedFragment);
        Bundle ngo = new Bundle();
        ngo.putString("ngo_id", "3");
        ngo.putString("ngo_name", "Clinic on Wheels");
        shadowOf(home).callOnActivityResult(1113, 1113, new Intent().putExtra("intent_extra", ngo));
        idle(Duration.ofMillis(100));
        DonationFragment donation = (DonationFragment) current(home);
        assertEquals("3", donation.createDonationReqModel.getNgoId());
        // Leaving a started donation asks first; cancel keeps it, ok discards it.
        TabLayout tabs = home.findViewById(R.id.tab_home);
        tabs.getTabAt(3).select();
        idle(Duration.ofMillis(100));
        assertEquals(donation, current(home));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ofMillis(100));
        assertEquals(donation, current(home));
        tabs.getTabAt(3).select();
        idle(Duration.ofMillis(100));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(Duration.ofMillis(100));
        assertTrue(current(home) instanceof ExploreNgoFragment);
        shadowOf(home).callOnActivityResult(601, Activity.RESULT_OK, null);
        idle(Duration.ofMillis(100));
        assertTrue(current(home) instanceof DonationFragment);
    }
}
