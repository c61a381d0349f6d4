/*
 * Robolectric tests drive the home activity and the screens it opens, after seeding the server
 * through api calls with users, challenges, donations, follows and votes. The static helpers do
 * three jobs: they build seed data (challenge, donation), read server state back (followers,
 * favourites), and reach into the view tree (current, page, feed, picker). Each test seeds first,
 * then opens home on a tab and acts on views. It then checks what the screen shows and what the
 * server recorded. Started screens are checked through the activity shadow's queue of started
 * intents, which opened takes one at a time.
 */
package com.raldelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.acceptBetchallenge.AcceptBetActivity;
import com.raldelin.activities.comment.CommentsActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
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
import com.raldelin.stubs.ServerSide;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs from the app's start, signed in; other users act through the stand-in first. */
public class HomeJobsTest extends AppTest {

    /**
     * Creates a challenge from one user to another and returns its id as text. String.valueOf
     * means a response without challenge_id gives the text "null" rather than an exception.
     */
    static String challenge(Map<String, Object> from, Map<String, Object> to, String question, boolean accept) {
        String id = String.valueOf(api(token(from), "challengecreate", "receiver_id", id(to), "sender_ngo_id", "1", "challenge_question",
                question, "option1", "Yes", "option2", "No", "challenge_amount", "10", "challenge_end_datetime", "2099-01-01 10:00:00")
                .get("challenge_id"));
        // Acceptance is a second call made with the receiver's token, which turns the challenge
        // into a running one. Passing false leaves it pending, which is how
        // feedRowVotesOnceReportsSharesAndOpensItsScreens gets a row with a pledge button.
        if (accept) api(token(to), "challengeaction", "challenge_id", id, "is_accept", "1", "receiver_ngo_id", "2");
        return id;
    }

    /**
     * The to argument fills donation_id. An empty string makes a standalone donation, and a
     * donation id makes one that supports that donation, as giverListsShowAmounts does. Only a
     * paid donation is marked on the server through ServerSide.markPaid.
     */
    static String donation(Map<String, Object> by, String to, boolean paid) {
        String id = String.valueOf(api(token(by), "createdonation", "ngo_id", "3", "donation_amount", "5", "donation_id", to,
                "donation_privacy", "0", "donation_amount_privacy", "0", "donation_message", "For the clinic").get("donation_id"));
        if (paid) ServerSide.markPaid(server, id);
        return id;
    }

    /**
     * The tests read the size of the result list of this call, made with the user's own token, as
     * that user's follower count.
     */
    static int followers(Map<String, Object> of) {
        return ((List<?>) api(token(of), "follwoerfollowinglist", "type", "2").get("result")).size();
    }

    /**
     * The tests read the length of this list, asked for with an empty next_count, as how many NGOs
     * the user has marked.
     */
    static List<?> favourites(Map<String, Object> of) {
        return (List<?>) api(token(of), "ngolist", "next_count", "").get("result");
    }

    /**
     * The fragment in the home container is the one for the tab that shows, so tests compare its
     * class to learn the current screen.
     */
    static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * The cast assumes the pager's adapter is a FragmentPagerAdapter. Callers then read the
     * returned fragment's view, so they rely on getItem giving back a fragment that has one.
     */
    static Fragment page(ViewPager pager, int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /**
     * Finds the pager inside the current home fragment and takes page i's feed list. It then waits
     * until row at exists and shows the question. For example, feed(home, 0, 1, "Bet 10") waits
     * for at least two rows with the second reading "Bet 10".
     */
    static RecyclerView feed(HomeActivity home, int i, int at, String question) {
        RecyclerView list = page(current(home).getView().findViewById(R.id.view_pager), i).getView().findViewById(R.id.rv_feeds);
        waitFor("feed", () -> count(list) > at && question.equals(text(row(list, at), R.id.tv_challenge_question)));
        return list;
    }

    /**
     * Each call removes one intent from the shadow's queue, so checks must follow the order in
     * which screens were started. If nothing was started, i is null and getComponent throws.
     */
    static Intent opened(Activity from, Class<?> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Appends one character at a time, so any text watcher on the field runs once per character,
     * as it would for keystrokes.
     */
    static void type(EditText field, String text) {
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    /**
     * Opens home on the feed tab and waits for the first row to show the question. It taps the
     * first profile image in that row and returns the activity that starts.
     */
    static Activity profile(String question) {
        HomeActivity home = home(0);
        click(row(feed(home, 0, 0, question), 0).findViewById(R.id.iv_profile_img1));
        return next(home);
    }

    /**
     * The form is the child fragment inside the current tab's fragment. The field is tapped there,
     * and the activity it starts is returned.
     */
    static Activity picker(HomeActivity home, int field) {
        click(current(home).getChildFragmentManager().findFragmentById(R.id.fl_container).getView().findViewById(field));
        return next(home);
    }

    /** Taps as a finger does, a down and an up on the view, where performClick() would skip what the touch does first. */
    static void touch(HomeActivity home, int id) {
        // Both events use the same coordinates (1, 1) and the up comes 50 ms after the down. The
        // 100 ms idle lets whatever the touch posts run before the caller checks.
        View view = home.findViewById(id);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(Duration.ofMillis(100));
    }

    /** Hands the picker's result back, as the system does, and reads the field it fills. */
    static String handBack(HomeActivity home, Activity picker, int field) {
        // The picker's own intent is given as the request, so the result is matched to it. The
        // field is then read from the form that received the result.
        shadowOf(home).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return text(current(home).getChildFragmentManager().findFragmentById(R.id.fl_container).getView(), field);
    }

    // ---------------------------------------------------------------- 8 home

    @Test
    public void tabsAndToolbarOpenTheirScreens() {
        // The search field is touched rather than clicked, through the helper above.
        signIn(newUser("Tab User"));
        HomeActivity home = home(0);
        touch(home, R.id.et_search);
        opened(home, SearchActivity.class);
        click(home, R.id.iv_edit);
        opened(home, NotificationActivity.class);
        // The array is in tab order, so screens[i] is the fragment tab i must show.
        Class<?>[] screens = {FeedFragment.class, CreateChallengeFragment.class, DonationFragment.class, ExploreNgoFragment.class,
                ProfileFragment.class};
        // Going from the last tab down to the first ends on the feed tab.
        for (int i = 4; i >= 0; i--) {
            tab(home, i);
            assertEquals(screens[i], current(home).getClass());
        }
        home.setSelection(4);
        idle(Duration.ofMillis(100));
        click(home, R.id.iv_settings);
        opened(home, SettingsActivity.class);
        // The same iv_edit id that opened notifications from the feed tab swaps in EditFragment on
        // the profile tab.
        click(home, R.id.iv_edit);
        assertTrue(current(home) instanceof EditFragment);
    }

    @Test
    public void resultsOpenTheirScreenAndADraftIsKeptUntilDiscarded() {
        signIn(newUser("Route User"));
        HomeActivity home = home(0);
        // Each pair is a request code and a result code, and screens holds the fragment expected
        // after each. The cancelled 1112 result leads back to the feed.
        int[][] results = {{701, Activity.RESULT_OK}, {1112, Activity.RESULT_CANCELED}, {601, Activity.RESULT_OK}};
        Class<?>[] screens = {CreateChallengeFragment.class, FeedFragment.class, DonationFragment.class};
        for (int i = 0; i < results.length; i++) {
            shadowOf(home).callOnActivityResult(results[i][0], results[i][1], null);
            idle(Duration.ofMillis(100));
            assertEquals(screens[i], current(home).getClass());
        }
        Bundle ngo = new Bundle();
        ngo.putString("ngo_id", "3");
        // The extra carries a Bundle with ngo_id "3", which must reach the donation fragment's
        // request model.
        shadowOf(home).callOnActivityResult(1113, 1113, new Intent().putExtra("intent_extra", ngo));
        idle(Duration.ofMillis(100));
        DonationFragment donation = (DonationFragment) current(home);
        assertEquals("3", donation.createDonationReqModel.getNgoId());
        // A tab change while the donation draft shows keeps that fragment and raises a dialog. On
        // the first pass the positive button keeps the draft, so the second pass finds the
        // fragment still there. The negative button then discards it, and the explore tab opens.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            home.setSelection(3);
            idle(Duration.ofMillis(100));
            assertEquals(donation, current(home));
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            idle(Duration.ofMillis(100));
        }
        assertTrue(current(home) instanceof ExploreNgoFragment);
    }

    // ---------------------------------------------------------------- 9 feeds

    @Test
    public void allFeedListsPaidRowsPagesAndRefreshes() throws Exception {
        // Eleven accepted challenges, one unpaid and one paid donation are seeded. The first page
        // of 10 rows holds the paid donation and then Bet 10 down to Bet 2. Row 10 is Bet 1, so
        // the unpaid donation is not among these rows.
        Map<String, Object> a = newUser("Ann Sender"), b = newUser("Ben Taker");
        signIn(newUser("Feed Reader"));
        for (int i = 0; i < 11; i++) challenge(a, b, "Bet " + i, true);
        donation(a, "", false);
        donation(a, "", true);
        HomeActivity home = home(0);
        RecyclerView list = feed(home, 0, 1, "Bet 10");
        assertEquals(10, count(list));
        assertTrue(text(row(list, 0), R.id.tv_post_info).startsWith("Ann Sender"));
        // Asking for the last row of the first page comes before waiting for the list to grow past
        // 10.
        row(list, 9);
        waitFor("next page", () -> count(list) > 10);
        assertEquals("Bet 1", text(row(list, 10), R.id.tv_challenge_question));
        challenge(a, b, "Fresh bet", true);
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly. The feed list's parent is taken to be the refresh layout.
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(((View) list.getParent()))).onRefresh();
        // After the reload the list is back to one page of 10, with the newest challenge first.
        waitFor("refreshed", () -> count(list) == 10 && "Fresh bet".equals(text(row(list, 0), R.id.tv_challenge_question)));
    }

    @Test
    public void feedRowVotesOnceReportsSharesAndOpensItsScreens() {
        // Rows come newest first: the paid donation at 0, the pending challenge at 1 and the
        // running challenge at 2.
        Map<String, Object> a = newUser("Ada Vote"), b = newUser("Bo Vote"), me = signIn(newUser("Voter Me"));
        String running = challenge(a, b, "Vote bet", true), pending = challenge(a, b, "Pending bet", false), gift = donation(a, "", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        HomeActivity home = home(0);
        RecyclerView list = feed(home, 0, 2, "Vote bet");
        // A sender vote shows 1 at once, and the server then records one vote for the sender.
        click(row(list, 2).findViewById(R.id.tv_sender_vote_voted));
        assertEquals("1", text(row(list, 2), R.id.tv_sender_vote));
        waitFor("vote", () -> ((List<?>) api(token(me), "voteuserlist", "challenge_id", running, "to_user_id", id(a)).get("result")).size() == 1);
        // A second vote on the same row, for the receiver, leaves its count at 0. The last line of
        // the test checks that the server has no vote for the receiver.
        click(row(list, 2).findViewById(R.id.tv_receiver_vote_voted));
        assertEquals("0", text(row(list, 2), R.id.tv_receiver_vote));

        click(row(list, 2).findViewById(R.id.tv_sender_vote));
        assertEquals(running, opened(home, VoterUserActivity.class).getStringExtra("challenge_id"));
        click(row(list, 1).findViewById(R.id.btn_pledge_donation));
        assertEquals(pending, opened(home, AcceptBetActivity.class).getStringExtra("subjectId"));
        click(row(list, 0).findViewById(R.id.iv_comment));
        assertEquals(gift, opened(home, CommentsActivity.class).getStringExtra("donation_id"));
        click(row(list, 2).findViewById(R.id.tv_comment));
        assertEquals(running, opened(home, CommentsActivity.class).getStringExtra("challenge_id"));
        // The comments screen's result carries the row position and the new total, and row 2's
        // comment count takes that total.
        shadowOf(home).callOnActivityResult(401, Activity.RESULT_OK, new Intent().putExtra("position", 2).putExtra("total_count", 3));
        assertEquals("3", text(row(list, 2), R.id.tv_comment));
        // Giving to another's donation asks for an amount: an erased one (the field keeps "$") is refused.
        click(row(list, 0).findViewById(R.id.btn_donation));
        View amount = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(amount, R.id.et_amount, "5");
        type(amount, R.id.et_amount, "");
        click(amount.findViewById(R.id.btn_ok));
        assertEquals(home.getString(R.string.please_enter_amount), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        click(amount.findViewById(R.id.btn_cancel));

        // The report option is reached through the row's overflow menu and confirmed with the
        // dialog's positive button.
        click(row(list, 2).findViewById(R.id.iv_overflow));
        menu(R.id.report);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("report", () -> "Thank you. The report has been sent.".equals(ShadowToast.getTextOfLatestToast()));
        // Branch can't be had: its SDK answers the link request with an error, which the app logs.
        click(row(list, 2).findViewById(R.id.iv_overflow));
        menu(R.id.share);
        waitFor("Branch", () -> !ShadowLog.getLogsForTag("Branch error").isEmpty());
        // The share attempt starts no screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, ((List<?>) api(token(me), "voteuserlist", "challenge_id", running, "to_user_id", id(b)).get("result")).size());
    }

    @Test
    public void friendsFeedAndMyFeeds() {
        // Only one user is followed. The friends tab, page 1 of the feed pager, shows that user's
        // challenge and my own, but not the challenge between the other two users.
        Map<String, Object> a = newUser("Fay Friend"), b = newUser("Gus Other"), c = newUser("Hal Stranger"), me = signIn(newUser("Ivy Me"));
        api(token(me), "followuser", "receiver_id", id(a));
        challenge(a, b, "Friend bet", true);
        challenge(b, c, "Stranger bet", true);
        challenge(me, b, "My bet", false);
        HomeActivity home = home(0);
        RecyclerView friends = feed(home, 1, 1, "Friend bet");
        // Two rows, with my pending challenge first as the newest.
        assertEquals(2, count(friends));
        assertEquals("My bet", text(row(friends, 0), R.id.tv_challenge_question));
        home.setSelection(4);
        idle(Duration.ofMillis(100));
        // Recent activity on the profile tab opens a list holding only my own challenge.
        click(home, R.id.cv_recent_activity);
        RecyclerView mine = next(home).findViewById(R.id.rv_feeds);
        waitFor("my feed", () -> count(mine) == 1 && "My bet".equals(text(row(mine, 0), R.id.tv_challenge_question)));
    }

    // ---------------------------------------------------------------- 10 explore NGOs

    @Test
    public void exploreListsPagesSearchesAndMarksFavourites() {
        Map<String, Object> me = signIn(newUser("Nia Explorer"));
        HomeActivity home = home(3);
        View screen = current(home).getView();
        RecyclerView list = screen.findViewById(R.id.rv_ngo);
        // The explore tab loads 10 NGOs first, and the next page brings the list to 12.
        waitFor("first page", () -> count(list) == 10);
        assertEquals("Open Books Fund", text(row(list, 0), R.id.tv_ngo_name));
        row(list, 9);
        waitFor("next page", () -> count(list) == 12);
        // Each tap on row 3's like area flips its favourite state on the server, so one tap marks
        // it and the second unmarks it.
        click(row(list, 3).findViewById(R.id.fl_like_container));
        waitFor("marked", () -> favourites(me).size() == 1);
        click(row(list, 3).findViewById(R.id.fl_like_container));
        waitFor("unmarked", () -> favourites(me).isEmpty());
        type(screen, R.id.et_search, "rivers"); // at once: one search, whose answer comes before the cross's
        waitFor("search", () -> count(list) == 1 && "Clean Rivers Alliance".equals(text(row(list, 0), R.id.tv_ngo_name)));
        // The cross clears the search and brings the whole list back.
        click(screen.findViewById(R.id.iv_cross));
        // The whole list again; its next page (which may come at once) adds to it.
        waitFor("the whole list", () -> count(list) >= 10);
        row(list, 9);
        waitFor("its next page", () -> count(list) == 12);
        // A search with no matches empties the list and shows the no-data text.
        type(screen.findViewById(R.id.et_search), "qqqq");
        waitFor("no result", () -> count(list) == 0 && screen.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void ngoDetailTabsAndBookmark() {
        Map<String, Object> me = signIn(newUser("Nat Detail"));
        HomeActivity home = home(3);
        RecyclerView list = current(home).getView().findViewById(R.id.rv_ngo);
        waitFor("NGOs", () -> count(list) == 10);
        click(row(list, 3).findViewById(R.id.card_ngo));
        // peek leaves the intent queued for next(home) while keeping it, because it is needed
        // later to hand the detail screen's result back.
        Intent asked = shadowOf(home).peekNextStartedActivity();
        Activity detail = next(home);
        View screen = detail.getWindow().getDecorView();
        waitFor("detail", () -> "Clean Rivers Alliance".equals(text(screen, R.id.tv_ngo_name)));
        assertEquals("Environment", text(screen, R.id.tv_ngo_category));
        ViewPager tabs = detail.findViewById(R.id.view_pager);
        // Page 0 holds the description and pictures, and page 1 the contact and id.
        View description = page(tabs, 0).getView(), info = page(tabs, 1).getView();
        assertEquals("Organises river clean-ups and plants trees along river banks.", text(description, R.id.tv_ngo_description));
        assertEquals(2, count(description.findViewById(R.id.rv_ngo_pic)));
        assertEquals("+1 5550103", text(info, R.id.tv_contact));
        assertEquals("4", text(info, R.id.tv_ngo_id));
        click(detail, R.id.iv_bookmark);
        waitFor("bookmarked", () -> favourites(me).size() == 1);
        // Going back sets the detail screen's result. Delivering it to home marks row 3's
        // favourite selector as selected.
        click(detail, R.id.iv_back);
        shadowOf(home).receiveResult(asked, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(row(list, 3).findViewById(R.id.iv_non_profit_selector).isSelected());
    }

    // ---------------------------------------------------------------- 21 another user's profile

    @Test
    public void otherProfileShowsFollowsAndHasTabs() throws Exception {
        Map<String, Object> a = newUser("Olga Other"), b = newUser("Pip Fan");
        signIn(newUser("Quin Viewer"));
        // An 8x8 PNG is uploaded with PUT to the server's object endpoint and then set as the
        // user's profile image, so the photo check has something to load.
        URL photo = new URL(server.objectEndpoint() + "/raldelin/olga.png");
        HttpURLConnection put = (HttpURLConnection) photo.openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, 1), "png", put.getOutputStream());
        // Reading the response code is what sends the request and waits for it to finish.
        put.getResponseCode();
        api(token(a), "editprofile", "image", photo.toString());
        // One follower and one favourite NGO are seeded before the profile opens.
        api(token(b), "followuser", "receiver_id", id(a));
        api(token(a), "ngoaction", "ngo_id", "5", "status", "1");
        challenge(a, b, "Olga bet", true);
        Activity profile = profile("Olga bet");
        View screen = profile.getWindow().getDecorView();
        waitFor("profile", () -> "1 Followers".equals(text(screen, R.id.tv_followers)));
        assertEquals("Olga Other", text(screen, R.id.tv_name));
        waitFor("photo", () -> ((ImageView) profile.findViewById(R.id.iv_profile_img)).getDrawable() != null);
        // The button text and the count change at once, and the server count is checked
        // afterwards. A second tap undoes both.
        click(profile, R.id.btn_follow);
        assertEquals("Following", text(screen, R.id.btn_follow));
        assertEquals("2 Followers", text(screen, R.id.tv_followers));
        waitFor("followed", () -> followers(a) == 2);
        click(profile, R.id.btn_follow);
        assertEquals("1 Followers", text(screen, R.id.tv_followers));
        waitFor("unfollowed", () -> followers(a) == 1);

        ViewPager tabs = profile.findViewById(R.id.viewpager);
        // Tab 0 lists the user's feed and tab 1 their favourite NGOs.
        RecyclerView rows = page(tabs, 0).getView().findViewById(R.id.rv_feeds), ngos = page(tabs, 1).getView().findViewById(R.id.rv_fav_non_profit);
        waitFor("their feed", () -> count(rows) == 1 && "Olga bet".equals(text(row(rows, 0), R.id.tv_challenge_question)));
        waitFor("their favourites", () -> count(ngos) == 1);
        assertEquals("Paws Shelter Network", text(row(ngos, 0), R.id.tv_non_profit_name));
    }

    // ---------------------------------------------------------------- 22 user lists

    @Test
    public void votersListPagesAndOpensAProfile() {
        Map<String, Object> a = newUser("Uma Sender");
        signIn(newUser("Wes Viewer"));
        // last ends up holding the id of the final voter created.
        String bet = challenge(a, newUser("Val Taker"), "Voted bet", true), last = "";
        for (int i = 0; i < 11; i++) {
            Map<String, Object> v = newUser("Voter " + i);
            last = id(v);
            api(token(v), "challengevote", "challenge_id", bet, "type", "1", "to_user_id", id(a));
        }
        HomeActivity home = home(0);
        RecyclerView list = feed(home, 0, 0, "Voted bet");
        // All 11 votes for the sender show on the feed row.
        assertEquals("11", text(row(list, 0), R.id.tv_sender_vote));
        click(row(list, 0).findViewById(R.id.tv_sender_vote));
        Activity voters = next(home);
        RecyclerView rows = voters.findViewById(R.id.recycler_view);
        waitFor("first page", () -> count(rows) == 10);
        // Voters come newest first, so the last voter leads the list, and the first page holds 10
        // of them.
        assertEquals("Voter 10", text(row(rows, 0), R.id.tv_user_name));
        row(rows, 9);
        waitFor("next page", () -> count(rows) == 11);
        click(row(rows, 0).findViewById(R.id.rl_user_list));
        // Tapping the first row opens that voter's profile by id.
        assertEquals(last, shadowOf(voters).getNextStartedActivity().getStringExtra("other_user_id"));
    }

    @Test
    public void giverListsShowAmounts() {
        Map<String, Object> a = newUser("Xia Sender"), p = newUser("Pia Pledger");
        signIn(newUser("Zoe Viewer"));
        String bet = challenge(a, newUser("Yul Taker"), "Pledged bet", true);
        // One user pledges 7 on the challenge, and another gives 5 to support the sender's paid
        // donation.
        api(token(p), "pladgedonation", "challenge_id", bet, "to_user_id", id(a), "ngo_id", "1", "donation_amount", "7");
        donation(newUser("Dov Donor"), donation(a, "", true), true);
        HomeActivity home = home(0);
        // Rows: the supporting donation, the donation it supports, the challenge.
        RecyclerView list = feed(home, 0, 2, "Pledged bet");
        // Each pair is a row and the view to tap there, and givers holds the first row expected in
        // the list that opens.
        int[][] taps = {{2, R.id.tv_amount1}, {2, R.id.rl_donate_amount}, {1, R.id.rl_donate_amount}}; // types 1, 5, 2
        String[] givers = {"Pia Pledger $7", "Pia Pledger $7", "Dov Donor $5"};
        for (int i = 0; i < taps.length; i++) {
            click(row(list, taps[i][0]).findViewById(taps[i][1]));
            RecyclerView rows = next(home).findViewById(R.id.recycler_view);
            waitFor("givers", () -> count(rows) == 1);
            assertEquals(givers[i], text(row(rows, 0), R.id.tv_user_name) + " " + text(row(rows, 0), R.id.tv_amount));
        }
    }

    @Test
    public void followerAndFollowingListsToggleAFollow() {
        Map<String, Object> a = newUser("Abe Followed"), c = newUser("Cat Fan"), me = signIn(newUser("Dee Me"));
        api(token(me), "followuser", "receiver_id", id(a));
        api(token(c), "followuser", "receiver_id", id(a));
        challenge(a, c, "Followed bet", true);
        Activity profile = profile("Followed bet");
        waitFor("profile", () -> "2 Followers".equals(text(profile.getWindow().getDecorView(), R.id.tv_followers)));
        click(profile, R.id.tv_followers);
        RecyclerView fans = next(profile).findViewById(R.id.recycler_view);
        waitFor("followers", () -> count(fans) == 2);
        // Which row is mine depends on list order, so it is found by name. My own row shows no
        // follow button.
        int mine = text(row(fans, 0), R.id.tv_user_name).equals("Dee Me") ? 0 : 1;
        assertEquals(View.GONE, row(fans, mine).findViewById(R.id.btn_follow).getVisibility());
        // Following the other fan from this list raises that fan's follower count to 1.
        click(row(fans, 1 - mine).findViewById(R.id.btn_follow));
        assertEquals("Following", text(row(fans, 1 - mine), R.id.btn_follow));
        waitFor("followed", () -> followers(c) == 1);

        HomeActivity home = home(4);
        click(home, R.id.tv_following);
        RecyclerView following = next(home).findViewById(R.id.recycler_view);
        waitFor("following", () -> count(following) == 2);
        click(row(following, 0).findViewById(R.id.btn_follow));
        assertEquals("Follow", text(row(following, 0), R.id.btn_follow));
        waitFor("unfollowed", () -> followers(a) == 1);
    }

    // ---------------------------------------------------------------- 23 search

    @Test
    public void globalSearchFillsThreeTabsFromThreeCharacters() throws Exception {
        Map<String, Object> zed = newUser("Zed Quokka");
        signIn(newUser("Bea Searcher"));
        challenge(zed, newUser("Amy Rival"), "Who wins the quiz?", true);
        HomeActivity home = home(0);
        touch(home, R.id.et_search);
        Activity search = next(home);
        RecyclerView list = search.findViewById(R.id.rv_search);
        EditText field = search.findViewById(R.id.et_search);
        // Two characters, then 900 ms of real time and an idle, still leave the list empty, so no
        // search ran for them. The field is then cleared before the longer query.
        type(field, "Qu");
        Thread.sleep(900);
        idle(Duration.ofMillis(10));
        assertEquals(0, count(list));
        field.setText("");
        type(field, "quokka");
        waitFor("users", () -> count(list) == 1);
        assertEquals("Zed Quokka", text(row(list, 0), R.id.tv_user_name));
        click(row(list, 0).findViewById(R.id.btn_follow));
        assertEquals("Following", text(row(list, 0), R.id.btn_follow));
        waitFor("followed", () -> followers(zed) == 1);
        click(row(list, 0).findViewById(R.id.btn_follow));
        waitFor("unfollowed", () -> followers(zed) == 0);
        // The post tab shows the matching challenge, and the NGO tab shows no data for this query.
        click(search, R.id.btn_post);
        assertEquals("Who wins the quiz?", text(row(list, 0), R.id.tv_challenge_question));
        click(search, R.id.btn_ngo);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void pickersReturnThePickAndUserPickerFollows() throws Exception {
        Map<String, Object> kit = newUser("Kit Wombat");
        // Eleven users with the same surname fill one page of 10 and one more row.
        for (int i = 0; i < 11; i++) newUser("Tess Turner");
        signIn(newUser("Lee Challenger"));
        HomeActivity home = home(1);
        Activity users = picker(home, R.id.et_select_friend);
        RecyclerView list = users.findViewById(R.id.rv_search);
        EditText search = users.findViewById(R.id.et_search);
        type(search, "turner");
        waitFor("a page", () -> count(list) == 10);
        row(list, 9);
        waitFor("the next page", () -> count(list) == 11);
        search.setText("");
        type(search, "wombat");
        waitFor("user", () -> count(list) == 1 && "Kit Wombat".equals(text(row(list, 0), R.id.tv_name)));
        click(row(list, 0).findViewById(R.id.tv_follow));
        waitFor("followed", () -> followers(kit) == 1);
        Thread.sleep(300); // the row's flag changes when the app gets the answer
        idle(Duration.ofMillis(10));
        click(row(list, 0).findViewById(R.id.tv_follow));
        waitFor("unfollowed", () -> followers(kit) == 0);
        // Picking a row ends the picker, and its result fills the friend field with the picked
        // name.
        click(row(list, 0).findViewById(R.id.ll_friends));
        assertEquals("Kit Wombat", handBack(home, users, R.id.et_select_friend));

        home.setSelection(2); // leaving the started challenge asks first
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(Duration.ofMillis(100));
        // After the draft is discarded the donation form shows, and its NGO picker lists 10 NGOs
        // before the search.
        Activity ngos = picker(home, R.id.et_select_ngo);
        RecyclerView found = ngos.findViewById(R.id.rv_search);
        waitFor("NGOs", () -> count(found) == 10);
        type(ngos.findViewById(R.id.et_search), "paws");
        waitFor("NGO", () -> count(found) == 1);
        click(row(found, 0).findViewById(R.id.card_favorite));
        assertEquals("Paws Shelter Network", handBack(home, ngos, R.id.et_select_ngo));
        // The pick also sets the NGO id in the donation request model, not only the field text.
        assertEquals("5", ((DonationFragment) current(home)).createDonationReqModel.getNgoId());
    }
}
