package com.raldelin.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.acceptBetchallenge.AcceptBetActivity;
import com.raldelin.activities.comment.CommentsActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.notification.NotificationActivity;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.pushnotification.MyFirebaseInstanceIdService;
import com.raldelin.pushnotification.MyFirebaseMessagingService;
import com.raldelin.utils.AppConstant;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Jobs 18 and 25: the notifications other users' actions leave, their list, and their pushes. */
public class NotificationsTest extends AppTest {

    private Map<String, Object> me, other;

    private static String s(Map<String, Object> m, String k) {
        return String.valueOf(m.get(k));
    }

    /** Signs `me` in; `other` sends `me` a challenge and returns its id. */
    private String challengeToMe(String question) {
        return s(api(s(other, "access_token"), "challengecreate", "receiver_id", s(me, "user_id"), "sender_ngo_id", "1",
                "challenge_question", question, "option1", "Yes", "option2", "No", "challenge_amount", "10",
                "challenge_end_datetime", "2030-01-01 10:00:00"), "challenge_id");
    }

    private void users() {
        me = signIn(newUser("Nora Note"));
        other = newUser("Otto Other");
    }

    /** Every kind of event that concerns `me`, done by `other`: notification types 1 to 7. */
    private void everyEvent() {
        String myToken = s(me, "access_token"), token = s(other, "access_token"), to = s(me, "user_id");
        String sent = challengeToMe("Will it rain?");
        for (String answer : new String[] {"1", "2"}) {
            String mine = s(api(myToken, "challengecreate", "receiver_id", s(other, "user_id"), "sender_ngo_id", "1",
                    "challenge_question", "Answer " + answer, "option1", "a", "option2", "b", "challenge_amount", "5",
                    "challenge_end_datetime", "2030-01-01 10:00:00"), "challenge_id");
            api(token, "challengeaction", "challenge_id", mine, "is_accept", answer, "receiver_ngo_id", "2");
        }
        api(token, "followuser", "receiver_id", to);
        String donation = s(api(myToken, "createdonation", "ngo_id", "1", "donation_amount", "20"), "donation_id");
        api(token, "donationcomment", "donation_id", donation, "comment_msg", "Nice");
        api(token, "challengecomment", "challenge_id", sent, "comment_msg", "Good one");
        api(token, "challengevote", "challenge_id", sent, "to_user_id", to);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> notificationList() {
        return (List<Map<String, Object>>) api(s(me, "access_token"), "notificationlist", "user_id", s(me, "user_id"),
                "next_count", "").get("result");
    }

    private static ActivityController<HomeActivity> home(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    private static NotificationActivity openFromHome(HomeActivity home) {
        waitFor("home's feed", () -> home.findViewById(R.id.iv_edit).isShown());
        click(home, R.id.iv_edit);
        NotificationActivity list = next(home);
        RecyclerView rows = list.findViewById(R.id.rv_recent_activity);
        waitFor("the notification list", () -> rows.getAdapter().getItemCount() > 0 || list.findViewById(R.id.tv_no_data_found).isShown());
        return list;
    }

    private static String row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_activity)).getText().toString();
    }

    @Test
    public void homeIconListsTheNotificationsAndATapOpensTheSubject() {
        users();
        String challenge = challengeToMe("Can you juggle?");
        api(s(other, "access_token"), "followuser", "receiver_id", s(me, "user_id"));

        NotificationActivity list = openFromHome((HomeActivity) launch());
        RecyclerView rows = list.findViewById(R.id.rv_recent_activity);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Otto Other " + list.getString(R.string.follow_you), row(rows, 0));
        assertTrue(row(rows, 1).endsWith("Can you juggle?"));

        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_card));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(AcceptBetActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(challenge, opened.getStringExtra("subjectId"));
    }

    @Test
    public void listPagesOnScrollAndAPullReloadsItFromTheTop() throws Exception {
        users();
        for (int i = 1; i <= 11; i++) challengeToMe("Question " + i);
        NotificationActivity list = openFromHome((HomeActivity) launch());
        RecyclerView rows = list.findViewById(R.id.rv_recent_activity);
        assertEquals(10, rows.getAdapter().getItemCount());

        rows.scrollToPosition(9);
        row(rows, 9);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 11);
        assertTrue(row(rows, 10).endsWith("Question 1"));

        api(s(other, "access_token"), "followuser", "receiver_id", s(me, "user_id"));
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.findViewById(R.id.swipe_refresh))).onRefresh();
        waitFor("the reload", () -> rows.getAdapter().getItemCount() == 10);
        assertTrue(row(rows, 0).startsWith("Otto Other"));
    }

    @Test
    public void noNotificationsSaysSo() {
        users();
        NotificationActivity list = openFromHome((HomeActivity) launch());
        assertEquals(list.getString(R.string.no_notification_found), ((TextView) list.findViewById(R.id.tv_no_data_found)).getText().toString());
    }

    /** The push service's data message for a notification of the list, as it sends it. */
    private static Intent push(Map<String, Object> n) throws Exception {
        JSONObject payload = new JSONObject().put("notificationType", Integer.parseInt(s(n, "notification_type")))
                .put("alert", s(n, "full_name") + " " + s(n, "title")).put("pushId", Integer.parseInt(s(n, "notification_id")))
                .put("subjectId", s(n, "subject_id")).put("userId", s(n, "sender_id")).put("body", s(n, "challenge_question"));
        return new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "push").putExtra("payload", payload.toString());
    }

    private static Notification receive(Intent message) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1).destroy();
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void eachPushOpensItsSubjectThroughHome() throws Exception {
        users();
        everyEvent();
        String to = s(me, "user_id");
        for (Map<String, Object> n : notificationList()) {
            String type = s(n, "notification_type"), subject = s(n, "subject_id");
            Notification posted = receive(push(n));
            assertTrue(shadowOf(posted).getContentText().toString().startsWith("Otto Other " + s(n, "title")));
            Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
            assertEquals(HomeActivity.class.getName(), tapped.getComponent().getClassName());
            Intent opened = shadowOf(home(tapped).get()).getNextStartedActivity();
            String screen = opened.getComponent().getClassName();
            switch (type) {
                case "1": case "2": case "3":
                    assertEquals(AcceptBetActivity.class.getName(), screen);
                    assertEquals(subject, opened.getStringExtra("subjectId"));
                    assertEquals(Integer.parseInt(type), opened.getIntExtra("notificationType", -1));
                    break;
                case "4":
                    assertEquals(OtherUserProfileActivity.class.getName(), screen);
                    assertEquals(s(other, "user_id"), opened.getStringExtra("other_user_id"));
                    break;
                case "5": case "6":
                    assertEquals(CommentsActivity.class.getName(), screen);
                    assertEquals(subject, opened.getStringExtra(type.equals("5") ? AppConstant.DONATION_ID : "challenge_id"));
                    break;
                default:
                    assertEquals("7", type);
                    assertEquals(VoterUserActivity.class.getName(), screen);
                    assertEquals(subject, opened.getStringExtra("challenge_id"));
                    assertEquals(to, opened.getStringExtra("to_user_id"));
            }
        }
        assertEquals(7, notificationList().stream().map(n -> n.get("notification_type")).distinct().count());

        Robolectric.buildService(MyFirebaseInstanceIdService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseIIDService").stream().anyMatch(l -> l.msg.equals("Refreshed token: received")));
    }

    @Test
    public void aPushLightsHomesBadgeUntilTheListIsOpened() throws Exception {
        users();
        ActivityController<HomeActivity> controller = home(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        HomeActivity home = controller.get();
        View badge = home.findViewById(R.id.iv_notification_red);
        waitFor("home's feed", () -> home.findViewById(R.id.iv_edit).isShown());
        assertEquals(View.GONE, badge.getVisibility());

        challengeToMe("Badge?");
        receive(push(notificationList().get(0)));
        idle(java.time.Duration.ZERO);
        assertEquals(View.VISIBLE, badge.getVisibility());

        openFromHome(home);
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, badge.getVisibility());
    }
}
