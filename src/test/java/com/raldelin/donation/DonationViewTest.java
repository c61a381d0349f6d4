/*
 * Sets up a challenge with linked, paid donations through server API calls, then checks
 * DonationViewActivity reached two ways: from a Branch deep link answered through the listener
 * DeepLinkTest.BranchSession captured, and from the user's donation list in the profile tab.
 * backedChallengeDonation fills the owner, backer and challenge fields and returns the owner's
 * challenge donation, which the backer's own donation links to; donate creates each donation and
 * marks it paid. The tests check the challenge card, post texts, donor list, list paging, and that
 * reporting the linked card sends that card's donation id.
 */
package com.raldelin.donation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.deeplink.DeepLinkTest;
import com.raldelin.activities.donationviewactivity.DonationViewActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.profile.MyDonationActivity;
import com.raldelin.activities.splash.SplashActivity;
import com.raldelin.stubs.ServerSide;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A donation's own screen, its donors, and the user's list of donations. */
public class DonationViewTest extends AppTest {

    /**
     * Set by backedChallengeDonation; tests use them to sign in and make further API calls.
     */
    private Map<String, Object> owner, backer;
    private String challenge;

    @Test
    @Config(shadows = DeepLinkTest.BranchSession.class)
    public void deepLinkShowsTheDonationWithItsChallengeAndDonors() throws Exception {
        String gift = backedChallengeDonation();
        // A draw, with the sender's proof photo only.
        api(token(owner), "winnerselection", "challenge_id", challenge, "is_draw", "1", "challenge_image", server.objectEndpoint() + "/raldelin/draw.png");
        api(token(backer), "winnerselection", "challenge_id", challenge, "is_draw", "1");
        signIn(newUser("Vi Viewer"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The captured listener is answered directly, with the donation id passed under the ngo_id
        // key.
        DeepLinkTest.BranchSession.app.onInitFinished(new JSONObject().put("ngo_id", gift), null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        DonationViewActivity view = next(splash);
        // The first recorded start is the donation screen and the second is Home.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        waitFor("donationdetail", () -> view.findViewById(R.id.pb_loader).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view.findViewById(R.id.cv_challenge_parent).getVisibility());
        assertEquals("Who swims faster?", text(view, R.id.tv_challenge_question));
        assertEquals("Owen Owner donated $15 to Open Books Fund in support of the challenge Who swims faster?", text(view, R.id.tv_post_info));
        // 20 is the owner's $15 plus the backer's linked $5.
        assertEquals("20", text(view, R.id.tv_users_donation));
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_winner_image).getVisibility());
        // The sender's image is visible because only the owner sent a proof photo.
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_winner_sender_img).getVisibility());

        click(view, R.id.rl_donate_amount);
        VoterUserActivity donors = next(view);
        RecyclerView rows = donors.findViewById(R.id.recycler_view);
        waitFor("pladgedonationuserlist", () -> rows.getChildCount() == 1);
        // The list holds only the backer, the single user whose donation backs this one.
        assertEquals("Bo Backer", text(rows.getChildAt(0), R.id.tv_user_name));
    }

    @Test
    public void myDonationsPagesAndOpensOneWithItsParent() {
        String gift = backedChallengeDonation();
        signIn(backer);
        // Ten more $3 donations give the backer eleven in all, one more than the first page shows.
        for (int i = 0; i < 10; i++) donate(backer, "3", "1");
        HomeActivity home = home(4);
        click(home, R.id.cv_donation);
        MyDonationActivity mine = next(home);
        RecyclerView rows = mine.findViewById(R.id.rv_donation);
        waitFor("mydonations", () -> rows.getAdapter().getItemCount() == 10);
        assertEquals("$15.00", text(mine, R.id.tv_total_amt_donated));
        rows.scrollToPosition(9);
        // Scrolling to the last loaded row fetches the next page, which holds the one remaining
        // donation.
        waitFor("next page", () -> rows.getAdapter().getItemCount() == 11);

        rows.scrollToPosition(0);
        idle(Duration.ofMillis(10));
        // Row 0 is expected to be the backer's $5 donation that links to the owner's.
        click(rows.getChildAt(0).findViewById(R.id.cv_donation));
        DonationViewActivity view = next(mine);
        waitFor("donationdetail", () -> view.findViewById(R.id.pb_loader).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view.findViewById(R.id.cv_linked_donation).getVisibility());
        // This donation backs a user, not a challenge, so its own challenge card is hidden while
        // the linked card shows.
        assertEquals(View.GONE, view.findViewById(R.id.cv_challenge_parent).getVisibility());
        assertEquals("Bo Backer donated $5 to Night Tutors in support of Owen Owner", text(view, R.id.tv_post_info));
        assertEquals("Owen Owner donated $15 to Open Books Fund", text(view, R.id.tv_linked_post_info));
        // The linked card's menu reports that card's donation.
        click(view, R.id.iv_linked_overflow);
        menu(R.id.report);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("report", () -> "Thank you. The report has been sent.".equals(ShadowToast.getTextOfLatestToast()));
        // The server's last report names the owner's donation, not the one whose screen is open.
        assertEquals(gift, ServerSide.lastReport(server));
    }

    // ---------------------------------------------------------------- helpers

    /** Owen's paid donation in Who swims faster? (a challenge Bo accepted), backed by Bo's own $5. */
    private String backedChallengeDonation() {
        owner = newUser("Owen Owner");
        backer = newUser("Bo Backer");
        challenge = String.valueOf(api(token(owner), "challengecreate", "receiver_id", id(backer), "sender_ngo_id", "1",
                "challenge_question", "Who swims faster?", "option1", "Owen", "option2", "Bo", "challenge_amount", "30",
                "challenge_end_datetime", "2030-01-01 10:00:00").get("challenge_id"));
        api(token(backer), "challengeaction", "challenge_id", challenge, "is_accept", "1", "receiver_ngo_id", "2");
        String gift = donate(owner, "1", "15", "challenge_id", challenge, "donation_type", "3");
        // The backer's donation links to the owner's by donation_id and names the owner as
        // to_user_id.
        donate(backer, "2", "5", "donation_id", gift, "donation_type", "1", "to_user_id", id(owner));
        return gift;
    }

    /** A public donation made and paid (the billing service's part) as the user would; its id. */
    private static String donate(Map<String, Object> user, String ngo, String amount, String... more) {
        // Each donation starts public, with both privacy flags 0; extra key-value pairs are
        // appended after these.
        List<String> kv = new ArrayList<>(Arrays.asList("ngo_id", ngo, "donation_amount", amount, "donation_privacy", "0", "donation_amount_privacy", "0"));
        kv.addAll(Arrays.asList(more));
        String id = String.valueOf(api(token(user), "createdonation", kv.toArray(new String[0])).get("donation_id"));
        // Marking it paid does the billing service's part, so the donation shows in lists and
        // totals.
        ServerSide.markPaid(server, id);
        return id;
    }
}
