/*
 * Tests of the notification list and of push handling, each starting with two users made by
 * users(): the signed-in one whose list is read, and another whose actions create its entries. The
 * helpers create challenges with a raw token and read my notification list back. They also open
 * the list from home's toolbar icon and feed a data message to the messaging service to capture
 * what it posts. The tests cover list rows and taps, paging and reload, the empty state, and each
 * push's route through home. They also check home's badge.
 */
package com.raldelin.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.acceptBetchallenge.AcceptBetActivity;
import com.raldelin.activities.comment.CommentsActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.notification.NotificationActivity;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.pushnotification.MyFirebaseMessagingService;
import com.raldelin.utils.AppConstant;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The notifications that other users' actions leave, their list and their pushes. */
public class NotificationsTest extends AppTest {

    /**
     * Set before each test: me and myToken belong to the signed-in user, and other and token to
     * the second user.
     */
    private String me, myToken, other, token;

    /**
     * String.valueOf turns a missing key into the text "null" rather than throwing.
     */
    private static String s(Map<String, Object> m, String k) {
        return String.valueOf(m.get(k));
    }

    @Before
    public void users() {
        Map<String, Object> mine = signIn(newUser("Nora Note")), others = newUser("Otto Other");
        me = id(mine);
        myToken = token(mine);
        other = id(others);
        token = token(others);
    }

    /**
     * Takes a token and a receiver id directly, and never accepts the challenge.
     */
    private static String challenge(String from, String to, String question) {
        return s(api(from, "challengecreate", "receiver_id", to, "sender_ngo_id", "1", "challenge_question", question,
                "option1", "Yes", "option2", "No", "challenge_amount", "10", "challenge_end_datetime", "2030-01-01 10:00:00"), "challenge_id");
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> notifications() {
        return (List<Map<String, Object>>) api(myToken, "notificationlist", "user_id", me, "next_count", "").get("result");
    }

    /**
     * Waits until the icon shows before tapping it. It then waits until the list has rows or the
     * no-data text shows, so callers can check either state.
     */
    private static NotificationActivity openFromHome(HomeActivity home) {
        waitFor("home's feed", () -> home.findViewById(R.id.iv_edit).isShown());
        click(home, R.id.iv_edit);
        NotificationActivity list = next(home);
        RecyclerView rows = list.findViewById(R.id.rv_recent_activity);
        waitFor("the list", () -> rows.getAdapter().getItemCount() > 0 || list.findViewById(R.id.tv_no_data_found).isShown());
        return list;
    }

    @Test
    public void homeIconListsTheNotificationsAndATapOpensTheSubject() {
        String challenge = challenge(token, me, "Can you juggle?");
        api(token, "followuser", "receiver_id", me);

        NotificationActivity list = openFromHome((HomeActivity) launch());
        RecyclerView rows = list.findViewById(R.id.rv_recent_activity);
        // Two entries, the follow first as the newest, then the challenge.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Otto Other " + list.getString(R.string.follow_you), text(row(rows, 0), R.id.tv_activity));
        assertTrue(text(row(rows, 1), R.id.tv_activity).endsWith("Can you juggle?"));
        click(row(rows, 1).findViewById(R.id.rl_card));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(AcceptBetActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(challenge, opened.getStringExtra("subjectId"));
    }

    @Test
    public void listPagesOnScrollAndAPullReloadsItFromTheTop() throws Exception {
        // Eleven challenges give one page of 10. After the second page, the oldest question sits
        // at row 10.
        for (int i = 1; i <= 11; i++) challenge(token, me, "Question " + i);
        NotificationActivity list = openFromHome((HomeActivity) launch());
        RecyclerView rows = list.findViewById(R.id.rv_recent_activity);
        assertEquals(10, rows.getAdapter().getItemCount());
        rows.scrollToPosition(9);
        row(rows, 9);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 11);
        assertTrue(text(row(rows, 10), R.id.tv_activity).endsWith("Question 1"));

        // A new follow followed by a pull reloads from the top, which gives one page of 10 led by
        // the follow.
        api(token, "followuser", "receiver_id", me);
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(list.findViewById(R.id.swipe_refresh))).onRefresh();
        waitFor("the reload", () -> rows.getAdapter().getItemCount() == 10);
        assertTrue(text(row(rows, 0), R.id.tv_activity).startsWith("Otto Other"));
    }

    @Test
    public void noNotificationsSaysSo() {
        NotificationActivity list = openFromHome((HomeActivity) launch());
        assertEquals(list.getString(R.string.no_notification_found), text(list, R.id.tv_no_data_found));
    }

    /** Hands the service the push service's data message for a notification of the list; returns what it posted. */
    private static Notification push(Map<String, Object> n) throws Exception {
        // The message is built from a list entry's fields: type, sender name with title, id,
        // subject, sender and question.
        JSONObject payload = new JSONObject().put("notificationType", Integer.parseInt(s(n, "notification_type")))
                .put("alert", s(n, "full_name") + " " + s(n, "title")).put("pushId", Integer.parseInt(s(n, "notification_id")))
                .put("subjectId", s(n, "subject_id")).put("userId", s(n, "sender_id")).put("body", s(n, "challenge_question"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing earlier notifications means the single posted one belongs to this push.
        manager.cancelAll();
        // The service is created, handed the message intent once and destroyed.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "push").putExtra("payload", payload.toString())).create().startCommand(0, 1).destroy();
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void eachPushOpensItsSubjectThroughHome() throws Exception {
        String sent = challenge(token, me, "Will it rain?");
        for (String answer : new String[] {"1", "2"})
            api(token, "challengeaction", "challenge_id", challenge(myToken, other, "Answer " + answer), "is_accept", answer, "receiver_ngo_id", "2");
        api(token, "followuser", "receiver_id", me);
        api(token, "donationcomment", "donation_id", s(api(myToken, "createdonation", "ngo_id", "1", "donation_amount", "20"), "donation_id"),
                "comment_msg", "Nice");
        api(token, "challengecomment", "challenge_id", sent, "comment_msg", "Good one");
        api(token, "challengevote", "challenge_id", sent, "to_user_id", me);
        // The seeded actions leave seven distinct notification types in my list.
        assertEquals(7, notifications().stream().map(n -> n.get("notification_type")).distinct().count());

        for (Map<String, Object> n : notifications()) {
            String type = s(n, "notification_type"), subject = s(n, "subject_id");
            Notification posted = push(n);
            assertTrue(shadowOf(posted).getContentText().toString().startsWith("Otto Other " + s(n, "title")));
            Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
            assertEquals(HomeActivity.class.getName(), tapped.getComponent().getClassName());
            // Each tapped notification opens home with its intent, and home then starts the
            // subject's screen.
            Intent opened = shadowOf(Robolectric.buildActivity(HomeActivity.class, tapped).setup().get()).getNextStartedActivity();
            // Type 4 goes to the other user's profile, types 5 and 6 to comments, type 7 to
            // voters, and every other type to the accept screen.
            Class<?> screen = type.equals("4") ? OtherUserProfileActivity.class : type.equals("5") || type.equals("6")
                    ? CommentsActivity.class : type.equals("7") ? VoterUserActivity.class : AcceptBetActivity.class;
            assertEquals(screen.getName(), opened.getComponent().getClassName());
            // Type 4 carries the other user's id, and the rest carry the subject id under the key
            // for their screen. The accept screen also gets the type, and voters gets my id.
            String key = type.equals("4") ? "other_user_id" : type.equals("5") ? AppConstant.DONATION_ID
                    : type.equals("6") || type.equals("7") ? "challenge_id" : "subjectId";
            assertEquals(type.equals("4") ? other : subject, opened.getStringExtra(key));
            if (screen == AcceptBetActivity.class) assertEquals(Integer.parseInt(type), opened.getIntExtra("notificationType", -1));
            if (type.equals("7")) assertEquals(me, opened.getStringExtra("to_user_id"));
        }
    }

    @Test
    public void aPushLightsHomesBadgeUntilTheListIsOpened() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        View badge = home.findViewById(R.id.iv_notification_red);
        waitFor("home's feed", () -> home.findViewById(R.id.iv_edit).isShown());
        // The badge starts hidden.
        assertEquals(View.GONE, badge.getVisibility());

        challenge(token, me, "Badge?");
        push(notifications().get(0));
        idle(java.time.Duration.ZERO);
        // A push while home is open shows the badge.
        assertEquals(View.VISIBLE, badge.getVisibility());

        openFromHome(home);
        // After the list is opened, home is paused, stopped, restarted and resumed, and the badge
        // is hidden again.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, badge.getVisibility());
    }
}
