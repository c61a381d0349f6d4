package com.raldelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.acceptBetchallenge.AcceptBetActivity;
import com.raldelin.activities.comment.CommentsActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.activities.home.HomeActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the feed pages list, page, refresh, vote, report, share and open a row's screens. */
public class FeedJobsTest extends AppTest {

    static String tok(Map<String, Object> u) {
        return (String) u.get("access_token");
    }

    static String uid(Map<String, Object> u) {
        return String.valueOf(u.get("user_id"));
    }

    /** A challenge one user sends another (through the stand-in), accepted when asked. */
    static String challenge(Map<String, Object> from, Map<String, Object> to, String question, boolean accept) {
        String id = String.valueOf(api(tok(from), "challengecreate", "receiver_id", uid(to), "sender_ngo_id", "1", "challenge_question",
                question, "option1", "Yes", "option2", "No", "challenge_amount", "10", "challenge_end_datetime", "2099-01-01 10:00:00")
                .get("challenge_id"));
        if (accept) api(tok(to), "challengeaction", "challenge_id", id, "is_accept", "1", "receiver_ngo_id", "2");
        return id;
    }

    static String donation(Map<String, Object> by, boolean paid) {
        String id = String.valueOf(api(tok(by), "createdonation", "ngo_id", "3", "donation_amount", "5", "donation_privacy", "0",
                "donation_amount_privacy", "0", "donation_message", "For the clinic").get("donation_id"));
        if (paid) server.markPaid(id);
        return id;
    }

    /** Lays a list out on a phone-sized screen, as a frame would. */
    static RecyclerView laid(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A view of the row at pos, scrolled into sight. */
    @SuppressWarnings("unchecked")
    static <T extends View> T row(RecyclerView list, int pos, int id) {
        laid(list).scrollToPosition(pos);
        return (T) laid(list).findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    static String text(RecyclerView list, int pos, int id) {
        return ((TextView) row(list, pos, id)).getText().toString();
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Pulls to refresh: runs the listener the screen gave its SwipeRefreshLayout. */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    /** Taps an item of the popup menu shown last. */
    static void menu(int itemId) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) items.performItemClick(null, i, 0);
        idle(Duration.ofMillis(10));
    }

    static Intent opened(Activity from, Class<?> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    static Fragment page(HomeActivity home, int i) {
        ViewPager pager = HomeJobsTest.current(home).getView().findViewById(R.id.view_pager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    static RecyclerView feed(Fragment page) {
        return page.getView().findViewById(R.id.rv_feeds);
    }

    @Test
    public void allFeedListsPaidRowsPagesOnScrollAndRefreshesOnPull() throws Exception {
        Map<String, Object> a = newUser("Ann Sender"), b = newUser("Ben Taker");
        signIn(newUser("Feed Reader"));
        for (int i = 0; i < 11; i++) challenge(a, b, "Bet " + i, true);
        donation(a, false);
        donation(a, true);
        HomeActivity home = (HomeActivity) launch();
        Fragment all = page(home, 0);
        RecyclerView list = feed(all);
        waitFor("first page", () -> count(list) == 10);
        assertEquals(0, list.getAdapter().getItemViewType(0));
        assertTrue(text(list, 0, R.id.tv_post_info).startsWith("Ann Sender"));
        assertEquals("Bet 10", text(list, 1, R.id.tv_challenge_question));
        row(list, 9, R.id.tv_challenge_question);
        waitFor("next page", () -> count(list) > 10);
        assertEquals("Bet 1", text(list, 10, R.id.tv_challenge_question));
        challenge(a, b, "Fresh bet", true);
        pull(all.getView().findViewById(R.id.swipe_refresh));
        waitFor("refreshed feed", () -> count(list) == 10 && "Fresh bet".equals(text(list, 0, R.id.tv_challenge_question)));
    }

    @Test
    public void aRowVotesOnceReportsAndOpensCommentsVotersAndDetail() {
        Map<String, Object> a = newUser("Ada Vote"), b = newUser("Bo Vote"), me = signIn(newUser("Voter Me"));
        String running = challenge(a, b, "Vote bet", true), pending = challenge(a, b, "Pending bet", false), gift = donation(a, true);
        HomeActivity home = (HomeActivity) launch();
        RecyclerView list = feed(page(home, 0));
        waitFor("feed", () -> count(list) >= 3 && "Vote bet".equals(text(list, 2, R.id.tv_challenge_question)));
        click(row(list, 2, R.id.tv_sender_vote_voted));
        assertEquals("1", text(list, 2, R.id.tv_sender_vote));
        waitFor("vote stored", () -> ((List<?>) api(tok(me), "voteuserlist", "challenge_id", running, "to_user_id", uid(a)).get("result")).size() == 1);
        // A second vote, for either side, is not sent.
        click(row(list, 2, R.id.tv_receiver_vote_voted));
        assertEquals("0", text(list, 2, R.id.tv_receiver_vote));
        idle(Duration.ofMillis(300));
        assertEquals(0, ((List<?>) api(tok(me), "voteuserlist", "challenge_id", running, "to_user_id", uid(b)).get("result")).size());

        click(row(list, 2, R.id.tv_sender_vote));
        Intent voters = opened(home, VoterUserActivity.class);
        assertEquals(running, voters.getStringExtra("challenge_id"));
        assertEquals(0, voters.getIntExtra("type", -1));
        click(row(list, 1, R.id.btn_pledge_donation));
        assertEquals(pending, opened(home, AcceptBetActivity.class).getStringExtra("subjectId"));
        click(row(list, 0, R.id.iv_comment));
        assertEquals(gift, opened(home, CommentsActivity.class).getStringExtra("donation_id"));
        click(row(list, 2, R.id.tv_comment));
        assertEquals(running, opened(home, CommentsActivity.class).getStringExtra("challenge_id"));
        shadowOf(home).callOnActivityResult(401, Activity.RESULT_OK, new Intent().putExtra("position", 2).putExtra("total_count", 3));
        assertEquals("3", text(list, 2, R.id.tv_comment));

        click(row(list, 2, R.id.iv_overflow));
        menu(R.id.report);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("report answer", () -> "Thank you. The report has been sent.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareAsksBranchForALink() {
        Map<String, Object> b = newUser("Share Taker"), me = signIn(newUser("Share Sender"));
        challenge(me, b, "Share bet", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        HomeActivity home = (HomeActivity) launch();
        RecyclerView list = feed(page(home, 0));
        waitFor("feed", () -> count(list) > 0 && "Share bet".equals(text(list, 0, R.id.tv_challenge_question)));
        click(row(list, 0, R.id.iv_overflow));
        menu(R.id.share);
        long t0 = System.currentTimeMillis();
        waitFor("Branch's answer", () -> !ShadowLog.getLogsForTag("Branch error").isEmpty() || shadowOf(home).peekNextStartedActivity() != null);
        System.out.println("BRANCH " + (System.currentTimeMillis() - t0) + " " + ShadowLog.getLogsForTag("Branch error") + " " + shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void friendsPageShowsFollowedUsersRowsAndMyFeedsMine() {
        Map<String, Object> a = newUser("Fay Friend"), b = newUser("Gus Other"), c = newUser("Hal Stranger"), me = signIn(newUser("Ivy Me"));
        api(tok(me), "followuser", "receiver_id", uid(a));
        challenge(a, b, "Friend bet", true);
        challenge(b, c, "Stranger bet", true);
        challenge(me, b, "My bet", false);
        HomeActivity home = (HomeActivity) launch();
        RecyclerView list = feed(page(home, 1));
        waitFor("friends feed", () -> count(list) == 2);
        assertEquals("My bet", text(list, 0, R.id.tv_challenge_question));
        assertEquals("Friend bet", text(list, 1, R.id.tv_challenge_question));
        ((android.support.design.widget.TabLayout) home.findViewById(R.id.tab_home)).getTabAt(4).select();
        idle(Duration.ofMillis(100));
        click(home, R.id.cv_recent_activity);
        android.support.v7.app.AppCompatActivity mine = next(home);
        RecyclerView own = mine.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView().findViewById(R.id.rv_feeds);
        waitFor("my feed", () -> count(own) == 1 && "My bet".equals(text(own, 0, R.id.tv_challenge_question)));
    }
}
