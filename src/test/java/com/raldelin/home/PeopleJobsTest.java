package com.raldelin.home;

import static com.raldelin.home.FeedJobsTest.challenge;
import static com.raldelin.home.FeedJobsTest.count;
import static com.raldelin.home.FeedJobsTest.donation;
import static com.raldelin.home.FeedJobsTest.feed;
import static com.raldelin.home.FeedJobsTest.page;
import static com.raldelin.home.FeedJobsTest.row;
import static com.raldelin.home.FeedJobsTest.text;
import static com.raldelin.home.FeedJobsTest.tok;
import static com.raldelin.home.FeedJobsTest.uid;
import static com.raldelin.home.NgoJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 21 and 22: another user's profile, and the user lists (voters, pledgers, donors, followers, following). */
public class PeopleJobsTest extends AppTest {

    /** A profile photo put in the S3 stand-in, as the app's upload does. */
    static String photo() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        URL url = new URL(server.objectEndpoint() + "/raldelin/profile-" + System.nanoTime() + ".png");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "image/png");
        c.getOutputStream().write(png.toByteArray());
        assertEquals(200, c.getResponseCode());
        return url.toString();
    }

    static int followers(Map<String, Object> of) {
        return ((List<?>) api(tok(of), "follwoerfollowinglist", "type", "2").get("result")).size();
    }

    static RecyclerView users(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    /** Opens the sender's profile from the first row of the all-feed. */
    static OtherUserProfileActivity profileFromFeed(String question) {
        HomeActivity home = (HomeActivity) launch();
        RecyclerView list = feed(page(home, 0));
        waitFor("feed", () -> count(list) > 0 && question.equals(text(list, 0, R.id.tv_challenge_question)));
        click(row(list, 0, R.id.iv_profile_img1));
        return next(home);
    }

    @Test
    public void otherProfileShowsNamePhotoAndFollowersFollowsAndHasFeedAndFavouriteTabs() throws Exception {
        Map<String, Object> a = newUser("Olga Other"), b = newUser("Pip Fan"), me = signIn(newUser("Quin Viewer"));
        api(tok(a), "editprofile", "image", photo());
        api(tok(b), "followuser", "receiver_id", uid(a));
        api(tok(a), "ngoaction", "ngo_id", "5");
        challenge(a, b, "Olga bet", true);
        OtherUserProfileActivity profile = profileFromFeed("Olga bet");
        View screen = profile.getWindow().getDecorView();
        waitFor("profile", () -> "1 Followers".equals(shown(screen, R.id.tv_followers)));
        assertEquals("Olga Other", shown(screen, R.id.tv_name));
        waitFor("photo", () -> ((ImageView) profile.findViewById(R.id.iv_profile_img)).getDrawable() != null);

        click(profile, R.id.btn_follow);
        assertEquals("Following", shown(screen, R.id.btn_follow));
        assertEquals("2 Followers", shown(screen, R.id.tv_followers));
        waitFor("followed", () -> followers(a) == 2);
        click(profile, R.id.btn_follow);
        assertEquals("1 Followers", shown(screen, R.id.tv_followers));
        waitFor("unfollowed", () -> followers(a) == 1);

        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) profile.findViewById(R.id.viewpager)).getAdapter();
        RecyclerView activity = tabs.getItem(0).getView().findViewById(R.id.rv_feeds);
        waitFor("their feed", () -> count(activity) == 1 && "Olga bet".equals(text(activity, 0, R.id.tv_challenge_question)));
        RecyclerView favourites = tabs.getItem(1).getView().findViewById(R.id.rv_fav_non_profit);
        waitFor("their favourites", () -> favourites.getAdapter() != null && count(favourites) == 1);
        assertEquals("Paws Shelter Network", text(favourites, 0, R.id.tv_non_profit_name));
    }

    @Test
    public void aBlockedUsersProfileShowsOnlyTheNotice() {
        Map<String, Object> a = newUser("Rex Blocked"), b = newUser("Sal Other");
        signIn(newUser("Tia Viewer"));
        challenge(a, b, "Blocked bet", true);
        server.deactivate(uid(a));
        OtherUserProfileActivity profile = profileFromFeed("Blocked bet");
        waitFor("notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(profile.getString(R.string.text_block_by_admin), shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_header));
        assertNull(((ViewPager) profile.findViewById(R.id.viewpager)).getAdapter());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void votersListPagesAndOpenAProfile() {
        Map<String, Object> a = newUser("Uma Sender"), b = newUser("Val Taker");
        signIn(newUser("Wes Viewer"));
        String bet = challenge(a, b, "Voted bet", true);
        String first = null;
        for (int i = 0; i < 11; i++) {
            Map<String, Object> v = newUser("Voter " + i);
            if (i == 10) first = uid(v);
            api(tok(v), "challengevote", "challenge_id", bet, "type", "1", "to_user_id", uid(a));
        }
        HomeActivity home = (HomeActivity) launch();
        RecyclerView list = feed(page(home, 0));
        waitFor("feed", () -> count(list) > 0 && "Voted bet".equals(text(list, 0, R.id.tv_challenge_question)));
        assertEquals("11", text(list, 0, R.id.tv_sender_vote));
        click(row(list, 0, R.id.tv_sender_vote));
        VoterUserActivity voters = next(home);
        assertEquals("Voters", shown(voters.getWindow().getDecorView(), R.id.tv_header));
        RecyclerView rows = users(voters);
        waitFor("first page", () -> count(rows) == 10);
        assertEquals("Voter 10", text(rows, 0, R.id.tv_user_name));
        row(rows, 9, R.id.tv_user_name);
        waitFor("next page", () -> count(rows) == 11);
        click(row(rows, 0, R.id.rl_user_list));
        assertEquals(first, shadowOf(voters).getNextStartedActivity().getStringExtra("other_user_id"));
    }

    @Test
    public void pledgeAndDonorListsShowWhoGaveHowMuch() {
        Map<String, Object> a = newUser("Xia Sender"), b = newUser("Yul Taker"), p = newUser("Pia Pledger"), d = newUser("Dov Donor");
        signIn(newUser("Zoe Viewer"));
        String bet = challenge(a, b, "Pledged bet", true);
        api(tok(p), "pladgedonation", "challenge_id", bet, "to_user_id", uid(a), "ngo_id", "1", "donation_amount", "7");
        String gift = donation(a, true);
        server.markPaid(String.valueOf(api(tok(d), "createdonation", "ngo_id", "3", "donation_amount", "4", "donation_id", gift,
                "donation_privacy", "0", "donation_amount_privacy", "0", "donation_message", "Me too").get("donation_id")));
        HomeActivity home = (HomeActivity) launch();
        RecyclerView list = feed(page(home, 0));
        // Rows: the supporting donation, the donation it supports, the challenge.
        waitFor("feed", () -> count(list) > 2 && "Pledged bet".equals(text(list, 2, R.id.tv_challenge_question)));
        int[][] taps = {{2, R.id.tv_amount1}, {2, R.id.rl_donate_amount}, {1, R.id.rl_donate_amount}};
        String[][] want = {{"Pia Pledger", "$7"}, {"Pia Pledger", "$7"}, {"Dov Donor", "$4"}};
        for (int i = 0; i < taps.length; i++) {
            click(row(list, taps[i][0], taps[i][1]));
            VoterUserActivity givers = next(home);
            RecyclerView rows = users(givers);
            waitFor("givers", () -> count(rows) == 1);
            assertEquals(want[i][0], text(rows, 0, R.id.tv_user_name));
            assertEquals(want[i][1], text(rows, 0, R.id.tv_amount));
        }
    }

    @Test
    public void followerAndFollowingListsToggleAFollow() {
        Map<String, Object> a = newUser("Abe Followed"), c = newUser("Cat Fan"), me = signIn(newUser("Dee Me"));
        api(tok(me), "followuser", "receiver_id", uid(a));
        api(tok(c), "followuser", "receiver_id", uid(a));
        challenge(a, c, "Followed bet", true);
        OtherUserProfileActivity profile = profileFromFeed("Followed bet");
        waitFor("profile", () -> "2 Followers".equals(shown(profile.getWindow().getDecorView(), R.id.tv_followers)));
        click(profile, R.id.tv_followers);
        VoterUserActivity fans = next(profile);
        RecyclerView rows = users(fans);
        waitFor("followers", () -> count(rows) == 2);
        int mine = text(rows, 0, R.id.tv_user_name).equals("Dee Me") ? 0 : 1;
        assertEquals(View.GONE, row(rows, mine, R.id.btn_follow).getVisibility());
        click(row(rows, 1 - mine, R.id.btn_follow));
        assertEquals("Following", text(rows, 1 - mine, R.id.btn_follow));
        waitFor("followed", () -> followers(c) == 1);

        HomeActivity home = (HomeActivity) launch();
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(4).select();
        idle(Duration.ofMillis(100));
        click(home, R.id.tv_following);
        VoterUserActivity following = next(home);
        RecyclerView mineRows = users(following);
        waitFor("following", () -> count(mineRows) == 2);
        click(row(mineRows, 0, R.id.btn_follow));
        assertEquals("Follow", text(mineRows, 0, R.id.btn_follow));
        waitFor("unfollowed", () -> followers(a) == 1);
        assertNotNull(following);
    }
}
