package com.raldelin.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.raldelin.AppTest;
import com.raldelin.activities.acceptBetchallenge.AcceptBetActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.splash.SplashActivity;

import io.branch.referral.Branch;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Deep links: SplashActivity hands its link to the served Branch SDK, which can't reach
 * the Branch service (nor has its key) here; the test keeps the listener that the app passed and
 * answers it as Branch does for an opened link. DonationViewTest opens a donation's link.
 */
@Config(shadows = DeepLinkTest.BranchSession.class)
public class DeepLinkTest extends AppTest {

    /** Lets Branch.initSession run, keeping the app's listener. */
    @Implements(Branch.class)
    public static class BranchSession {
        public static Branch.BranchReferralInitListener app;
        @RealObject Branch branch;

        @Implementation
        public boolean initSession(Branch.BranchReferralInitListener listener, Uri data, Activity activity) {
            app = listener;
            return reflector(Sdk.class, branch).initSession(listener, data, activity);
        }
    }

    @ForType(Branch.class)
    interface Sdk {
        @Direct
        boolean initSession(Branch.BranchReferralInitListener listener, Uri data, Activity activity);
    }

    /** Opens a Branch link signed in; Branch's referring parameters carry the link's metadata. */
    private static Intent open(String key, String id) throws Exception {
        signIn(newUser("Lin Link"));
        Uri link = Uri.parse("https://raldelin.app.link/" + id);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        BranchSession.app.onInitFinished(new JSONObject().put("+clicked_branch_link", true)
                .put("~referring_link", link.toString()).put(key, id), null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent onTop = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        return onTop;
    }

    @Test
    public void aChallengeLinkOpensTheChallengeAboveHome() throws Exception {
        Intent challenge = open("subjectId", "42");
        assertEquals(AcceptBetActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals("42", challenge.getStringExtra("subjectId"));
    }
}
