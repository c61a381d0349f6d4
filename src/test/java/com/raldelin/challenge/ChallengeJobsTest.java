package com.raldelin.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.donation.ConfirmationActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.profile.MyChallengesActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 11 to 14: create, answer, complete and pledge on challenges, against the API stand-in. */
public class ChallengeJobsTest extends AppTest {

    @Test
    public void createdChallengeReachesFeedsListsAndTheRivalsNotifications() throws Exception {
        Map<String, Object> me = signIn(newUser("Ann Sender"));
        String rivalName = "Rival" + System.nanoTime();
        Map<String, Object> rival = newUser(rivalName);
        HomeActivity home = (HomeActivity) launch();
        tab(home, 1);
        click(home, R.id.et_select_friend);
        Activity users = open(home);
        type(users, R.id.et_search, rivalName);
        waitFor("the user search", () -> count(users, R.id.rv_search) == 1);
        click(row(users, R.id.rv_search, 0).findViewById(R.id.ll_friends));
        back(home, users);
        assertEquals(rivalName, text(home, R.id.et_select_friend));
        click(home, R.id.tv_next);
        type(home, R.id.et_input_box, "Who wins the derby?");
        type(home, R.id.et_your_answer, "Reds");
        type(home, R.id.et_opponents_answer, "Blues");
        type(home, R.id.et_amount, "25");
        click(home, R.id.tv_next);
        pickNgo(home, 0);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        end.set(Calendar.HOUR_OF_DAY, 16);
        end.set(Calendar.MINUTE, 30);
        end.set(Calendar.SECOND, 0);
        pickEnd(home, end);
        type(home, R.id.et_message, "Loser pays!");
        click(home, R.id.tv_ok);
        waitFor("the confirmation", () -> shadowOf(home).peekNextStartedActivity() != null);
        Activity done = open(home);
        assertEquals(ConfirmationActivity.class, done.getClass());
        click(done, R.id.tv_ok);
        assertEquals(MyChallengesActivity.class, open(done).getClass());

        Map<String, Object> sent = only(api(token(me), "mychallenges", "type", "1"));
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals("Who wins the derby?|Reds|Blues|25|" + rival.get("user_id") + "|" + utc.format(end.getTime()),
                sent.get("challenge_question") + "|" + sent.get("option1") + "|" + sent.get("option2") + "|" + sent.get("challenge_amount")
                        + "|" + sent.get("receiver_id") + "|" + sent.get("challenge_end_datetime"));
        String id = (String) sent.get("challenge_id");
        assertEquals(id, only(api(token(rival), "mychallenges", "type", "2")).get("challenge_id"));
        assertEquals(id, ((Map<?, ?>) list(api(token(rival), "feedlist", "userId", (String) me.get("user_id"))).get(0)).get("challenge_id"));
        Map<?, ?> note = (Map<?, ?>) list(api(token(rival), "notificationlist")).get(0);
        assertEquals(id + " 1", note.get("subject_id") + " " + note.get("notification_type"));
    }

    // ---------------------------------------------------------------- helpers

    private static String token(Map<String, Object> user) {
        return (String) user.get("access_token");
    }

    private static List<?> list(Map<String, Object> answer) {
        return (List<?>) answer.get("result");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> only(Map<String, Object> answer) {
        assertEquals(1, list(answer).size());
        return (Map<String, Object>) list(answer).get(0);
    }

    private static void tab(HomeActivity home, int position) {
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(position).select();
        idle(java.time.Duration.ofMillis(100));
    }

    /** Requests started by an activity, kept so their results can be handed back. */
    private static final java.util.Map<Activity, Intent> requests = new java.util.HashMap<>();

    /** Opens the activity that `from` started last, keeping the request for back(). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        T opened = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        requests.put(opened, intent);
        return opened;
    }

    /** Hands a finished activity's result back to the one that opened it. */
    private static void back(Activity to, Activity done) {
        assertTrue(done.getClass().getSimpleName() + " did not finish", done.isFinishing());
        shadowOf(to).receiveResult(requests.get(done), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle(java.time.Duration.ofMillis(100));
    }

    /** Step 3: the NGO picked in SearchNgoActivity. */
    private static void pickNgo(Activity host, int position) throws ClassNotFoundException {
        click(host, R.id.et_ngo_name);
        Activity ngos = open(host);
        waitFor("the NGO list", () -> count(ngos, R.id.rv_search) > position);
        click(row(ngos, R.id.rv_search, position).findViewById(R.id.card_favorite));
        back(host, ngos);
    }

    /** Step 3: the end date and time through their pickers. */
    private static void pickEnd(Activity host, Calendar end) {
        click(host, R.id.tv_bet_end_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(host, R.id.tv_bet_end_time);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE));
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static int count(Activity a, int recycler) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(recycler)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static View row(Activity a, int recycler, int position) {
        RecyclerView list = a.findViewById(recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the last snackbar shown in an activity's window. */
    private static String snack(Activity a) {
        List<TextView> found = new java.util.ArrayList<>();
        collect(a.getWindow().getDecorView(), found);
        assertTrue("no snackbar", !found.isEmpty());
        return found.get(found.size() - 1).getText().toString();
    }

    private static void collect(View v, List<TextView> found) {
        if (v.getId() == android.support.design.R.id.snackbar_text) found.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
    }
}
