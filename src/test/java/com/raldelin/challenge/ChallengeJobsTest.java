/*
 * Exercises the challenge screens from several users' sides at once. One user is signed in and
 * driven through the UI, while the others act directly through api with their own tokens. After
 * the UI steps, each test reads the stored record back through challengedetail, mychallenges,
 * feedlist or notificationlist. Screens that return a result are chained with back, which passes a
 * finished child's result to its opener. The child must already be finishing when back is called.
 */
package com.raldelin.challenge;

import static java.time.Duration.ofMillis;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.donation.ConfirmationActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.profile.MyChallengesActivity;
import com.raldelin.fragment.home.AllFeedFragment;
import com.raldelin.fragment.myChallenges.ReceiveChallengeFragment;
import com.raldelin.fragment.myChallenges.SentChallengeFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Create, answer, complete and pledge on challenges, against the API stand-in. */
public class ChallengeJobsTest extends AppTest {
    /**
     * An end time far in the future, in the UTC form that challenge sends, so such challenges stay
     * open for the whole test.
     */
    private static final String LATER = "2099-01-01 10:00:00";

    @Test
    public void createdChallengeReachesFeedsListsAndTheRivalsNotifications() throws Exception {
        Map<String, Object> me = signIn(newUser("Ann Sender"));
        String rivalName = "Rival" + System.nanoTime();
        Map<String, Object> rival = newUser(rivalName);
        HomeActivity home = home(1);
        click(home, R.id.et_select_friend);
        Activity users = next(home);
        type(users, R.id.et_search, rivalName);
        // The rival's name carries nanoTime, so exactly one search row is expected.
        waitFor("the user search", () -> count(users.findViewById(R.id.rv_search)) == 1);
        tap(row(users.findViewById(R.id.rv_search), 0), R.id.ll_friends);
        // Hands the picked user back to the wizard, which then shows the rival's name in the
        // friend field.
        back(home, users);
        assertEquals(rivalName, text(home, R.id.et_select_friend));
        click(home, R.id.tv_next);
        details(home, "Who wins the derby?", "25");
        click(home, R.id.tv_next);
        pickNgo(home, 0);
        // The end is one year from now at 16:30:00, so it is surely in the future and has whole
        // minutes, as the time picker can set.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        end.set(Calendar.HOUR_OF_DAY, 16);
        end.set(Calendar.MINUTE, 30);
        end.set(Calendar.SECOND, 0);
        pickEnd(home, end);
        type(home, R.id.et_message, "Loser pays!");
        click(home, R.id.tv_ok);
        // Waits until the create request has led the wizard to start its next screen.
        waitFor("the confirmation", () -> shadowOf(home).peekNextStartedActivity() != null);
        Activity done = next(home);
        assertEquals(ConfirmationActivity.class, done.getClass());
        click(done, R.id.tv_ok);
        Activity mine = next(done);
        waitFor("my sent challenges", () -> count(page(mine, 0).findViewById(R.id.rv_challenges)) == 1);

        List<?> sent = list(me, "mychallenges", "type", "1");
        assertEquals(1, sent.size());
        String id = (String) ((Map<?, ?>) sent.get(0)).get("challenge_id");
        // The end is stored in UTC, so the local Calendar is formatted in UTC before comparing.
        // For example, 16:30 local in a zone at UTC+2 is expected as 14:30:00.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // detail joins the named fields with single spaces, so this one string checks the
        // question, both answers, amount, rival, end and message together.
        assertEquals("Who wins the derby? Mine Yours 25 " + rival.get("user_id") + " " + utc.format(end.getTime()) + " Loser pays!", detail(me, id,
                "challenge_question", "option1", "option2", "challenge_amount", "receiver_id", "challenge_end_datetime", "sender_challenge_message"));
        // The same challenge shows in the rival's list of type 2, in the rival's feed of the
        // sender and as the rival's newest notification.
        assertEquals(id, ((Map<?, ?>) list(rival, "mychallenges", "type", "2").get(0)).get("challenge_id"));
        assertEquals(id, ((Map<?, ?>) list(rival, "feedlist", "userId", (String) me.get("user_id")).get(0)).get("challenge_id"));
        assertEquals(id + " 1", lastNote(rival));
    }

    @Test
    public void createStopsWithoutFriendAmountNgoOrAFutureEnd() throws Exception {
        Map<String, Object> me = signIn(newUser("Cal Checker"));
        HomeActivity home = home(1);
        click(home, R.id.tv_next);
        // With no friend chosen, the first step refuses to move on.
        assertEquals(home.getString(R.string.msg_select_opponent), snack(home));
        // A typed email in place of a picked user is enough to pass the first step.
        type(home, R.id.et_email, "friend" + System.nanoTime() + "@mail.example");
        click(home, R.id.tv_next);
        details(home, "Who runs faster?", "");
        click(home, R.id.tv_next);
        assertEquals(home.getString(R.string.enter_amount_msg), snack(home));
        type(home, R.id.et_amount, "10");
        click(home, R.id.tv_next);
        // Submitting the last step before an NGO is picked is refused.
        click(home, R.id.tv_ok);
        assertEquals(home.getString(R.string.enter_nonprofit_name), snack(home));
        pickNgo(home, 0);
        // Midnight at the start of today is already past, so the time picker's answer is refused
        // and the time field stays empty.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        pickEnd(home, midnight);
        assertEquals(home.getString(R.string.please_select_future_time), snack(home));
        assertEquals("", text(home, R.id.tv_bet_end_time));
        click(home, R.id.tv_ok);
        assertEquals(home.getString(R.string.msg_end_time), snack(home));
        // None of the refusals created a challenge on the server.
        assertEquals(0, list(me, "mychallenges", "type", "1").size());
    }

    @Test
    public void challengedUserAcceptsFromTheNotificationWithAnNgo() throws Exception {
        Map<String, Object> sender = newUser("Sam Sender");
        Map<String, Object> me = signIn(newUser("Ria Receiver"));
        String id = challenge(sender, me, LATER);
        HomeActivity home = (HomeActivity) launch();
        // iv_edit on the home screen opens the notification list, where the new challenge is the
        // only row.
        click(home, R.id.iv_edit);
        Activity notes = next(home);
        waitFor("the notifications", () -> count(notes.findViewById(R.id.rv_recent_activity)) == 1);
        tap(row(notes.findViewById(R.id.rv_recent_activity), 0), R.id.rl_card);
        Activity detail = next(notes);
        waitFor("the challenge detail", () -> text(detail, R.id.tv_challenge_question).equals("Dare for Ria Receiver"));
        assertEquals("Sam Sender " + detail.getString(R.string.text_challenge_you), text(detail, R.id.tv_bet_question));
        click(detail, R.id.btn_accept);
        // Accepting before an NGO is chosen is refused.
        assertEquals(detail.getString(R.string.please_select_ngo), snack(detail));
        click(detail, R.id.tv_ngo_name2);
        Activity ngos = next(detail);
        waitFor("the NGO list", () -> count(ngos.findViewById(R.id.rv_search)) > 2);
        // Picks the third NGO row, whose id the answer then carries as 3.
        tap(row(ngos.findViewById(R.id.rv_search), 2), R.id.card_favorite);
        back(detail, ngos);
        click(detail, R.id.btn_accept);
        waitFor("the answer", detail::isFinishing);
        Intent answer = shadowOf(detail).getResultIntent();
        // The result intent carries the status and the NGO id back to the notification list.
        assertEquals("1 3", answer.getStringExtra("status") + " " + answer.getStringExtra("ngo_id"));
        // The server holds the same acceptance, and the sender's newest notification names this
        // challenge.
        assertEquals("1 3", detail(me, id, "is_accept", "receiver_ngo_id"));
        assertEquals(id + " 2", lastNote(sender));
    }

    @Test
    public void rejectedFromAFeedRowThenEditedBySenderAndSentAgain() throws Exception {
        Map<String, Object> sender = newUser("Eve Editor");
        Map<String, Object> me = signIn(newUser("Ray Rejecter"));
        String id = challenge(sender, me, LATER);
        HomeActivity home = (HomeActivity) launch();
        // On a feed row that is not the user's own accepted challenge, this button opens the
        // answer screen.
        tap(firstFeedRow(home, "Dare for Ray Rejecter"), R.id.btn_pledge_donation);
        Activity answer = next(home);
        waitFor("the challenge detail", () -> answer.findViewById(R.id.btn_reject).getVisibility() == View.VISIBLE);
        click(answer, R.id.btn_reject);
        type(answer, R.id.et_message, "Too easy");
        click(answer, R.id.btn_submit);
        waitFor("the answer", answer::isFinishing);
        assertEquals("2", shadowOf(answer).getResultIntent().getStringExtra("status"));
        back(home, answer);
        // Once the result is handed back, the feed row's label changes to the rejected text.
        waitFor("the row rejected", () -> text(firstFeedRow(home, "Dare for Ray Rejecter"), R.id.tv_team_name2).equals(home.getString(R.string.rejected)));
        assertEquals("2 Too easy", detail(me, id, "is_accept", "receiver_challenge_message"));
        assertEquals(id + " 3", lastNote(sender));

        // Switches the session to the sender for the edit half of the test.
        signIn(sender);
        HomeActivity senderHome = (HomeActivity) launch();
        Activity mine = myChallenges(senderHome);
        View sent = page(mine, 0);
        waitFor("the sent challenges", () -> count(sent.findViewById(R.id.rv_challenges)) == 1);
        // On a rejected sent challenge, the row's action button offers to edit.
        View edit = row(sent.findViewById(R.id.rv_challenges), 0).findViewById(R.id.btn_pledge_donation);
        assertEquals(mine.getString(R.string.edit_challenge), ((TextView) edit).getText().toString());
        click(edit);
        Activity detail = next(mine);
        waitFor("the challenge detail", () -> detail.findViewById(R.id.iv_edit).getVisibility() == View.VISIBLE);
        assertEquals("Ray Rejecter: Too easy", text(detail, R.id.tv_message));
        click(detail, R.id.iv_edit);
        Activity wizard = next(detail);
        assertEquals("Ray Rejecter", text(wizard, R.id.et_select_friend));
        click(wizard, R.id.tv_next);
        // The wizard opens with the old amount of 25, shown with a dollar sign, before the new
        // details replace it.
        assertEquals("$25", text(wizard, R.id.et_amount));
        details(wizard, "Who wins the rematch?", "40");
        click(wizard, R.id.tv_next);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 2);
        pickEnd(wizard, end);
        click(wizard, R.id.tv_ok);
        waitFor("the update", wizard::isFinishing);
        // Handing the wizard's result back closes the detail screen as well.
        back(detail, wizard);
        assertTrue(detail.isFinishing());
        // The edit resets is_accept to 0, and the receiver is notified again.
        assertEquals("Who wins the rematch? 40 0", detail(sender, id, "challenge_question", "challenge_amount", "is_accept"));
        assertEquals(id + " 1", lastNote(me));
    }

    @Test
    public void myChallengesShowSentAndReceivedWithVotesAndRowActions() throws Exception {
        Map<String, Object> me = signIn(newUser("Vic Mine"));
        Map<String, Object> rival = newUser("Wes Rival");
        Map<String, Object> voter = newUser("Xia Voter");
        String sentId = challenge(me, rival, LATER);
        // The rival accepts with NGO 2, and a third user votes once for the sender, so the sent
        // row shows one vote.
        api(token(rival), "challengeaction", "challenge_id", sentId, "is_accept", "1", "receiver_ngo_id", "2");
        api(token(voter), "challengevote", "challenge_id", sentId, "to_user_id", (String) me.get("user_id"), "type", "1");
        String receivedId = challenge(rival, me, LATER);
        HomeActivity home = (HomeActivity) launch();
        Activity mine = myChallenges(home);
        View sent = page(mine, 0), received = page(mine, 1);
        waitFor("both tabs", () -> count(sent.findViewById(R.id.rv_challenges)) == 1 && count(received.findViewById(R.id.rv_challenges)) == 1);
        View sentRow = row(sent.findViewById(R.id.rv_challenges), 0);
        assertEquals("Dare for Wes Rival 1", text(sentRow, R.id.tv_challenge_question) + " " + text(sentRow, R.id.tv_sender_vote));
        tap(sentRow, R.id.tv_sender_vote);
        Activity voters = next(mine);
        waitFor("the voters", () -> count(voters.findViewById(R.id.recycler_view)) == 1);
        assertEquals("Xia Voter", text(row(voters.findViewById(R.id.recycler_view), 0), R.id.tv_user_name));
        // For this accepted sent challenge the row's button opens the completion screen, and for
        // the received one the answer screen. started reads each launched intent.
        tap(sentRow, R.id.btn_pledge_donation);
        assertEquals("CompleteChallengeActivity " + sentId, started(mine, "challenge_id"));
        View receivedRow = row(received.findViewById(R.id.rv_challenges), 0);
        assertEquals(mine.getString(R.string.view_challenge), text(receivedRow, R.id.btn_pledge_donation));
        tap(receivedRow, R.id.btn_pledge_donation);
        assertEquals("AcceptBetActivity " + receivedId, started(mine, "subjectId"));
    }

    @Test
    public void endedChallengeGetsItsWinnerWithAProofPhoto() throws Exception {
        Map<String, Object> me = signIn(newUser("Yan Winner"));
        Map<String, Object> rival = newUser("Zed Loser");
        // An end date in the past, together with the rival's acceptance, puts the challenge in the
        // home screen's list of challenges to complete.
        String id = challenge(me, rival, "2020-01-01 10:00:00");
        api(token(rival), "challengeaction", "challenge_id", id, "is_accept", "1", "receiver_ngo_id", "4");
        HomeActivity home = (HomeActivity) launch();
        waitFor("the challenges to complete", () -> home.findViewById(R.id.rl_challenges).getVisibility() == View.VISIBLE);
        assertEquals(1, count(home.findViewById(R.id.rv_challenges)));
        tap(row(home.findViewById(R.id.rv_challenges), 0), R.id.btn_winner);
        Activity complete = next(home);
        click(complete, R.id.btn_submit);
        // Submitting before a winner is picked is refused.
        assertEquals(complete.getString(R.string.select_one_winner), snack(complete));
        click(complete, R.id.tv_user);
        click(complete, R.id.tv_upload_photo);
        // Grants storage permission first, so choosing the second item of the photo source dialog
        // goes straight to the gallery picker.
        shadowOf(complete.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle(ofMillis(100));
        // Writes a 40 by 30 PNG to the cache, so the gallery result points at a real file.
        File photo = new File(complete.getCacheDir(), "proof.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent gallery = shadowOf(complete).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(complete).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(ofMillis(100));
        // The cropper's answer: its crop written to the output it was given.
        Intent crop = shadowOf(complete).getNextStartedActivity();
        // The crop's output path comes from the crop_output extra; a 30 by 30 JPEG written there
        // stands for the finished crop.
        ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(((Uri) crop.getParcelableExtra("crop_output")).getPath()));
        shadowOf(complete).receiveResult(crop, Activity.RESULT_OK, new Intent());
        idle(ofMillis(100));
        assertEquals(View.VISIBLE, complete.findViewById(R.id.rl_donation_img).getVisibility());
        // Submit is clicked only after the loader hides, meaning the upload has finished.
        waitFor("the upload", () -> complete.findViewById(R.id.pb_loader).getVisibility() == View.GONE);
        click(complete, R.id.btn_submit);
        waitFor("the choice", complete::isFinishing);
        back(home, complete);
        // With its winner chosen, the challenge leaves the to-complete list, whose section hides.
        assertEquals(View.GONE, home.findViewById(R.id.rl_challenges).getVisibility());
        assertEquals("1 " + me.get("user_id"), detail(rival, id, "completed_by_sender", "sender_winner_id"));
        String image = detail(rival, id, "sender_challenge_winner_image");
        // The stored image URL points into the object store's bucket, and reading it returns
        // bytes, so the upload really landed.
        assertTrue(image, image.startsWith(server.objectEndpoint() + "/example-bucket/"));
        try (InputStream in = new URL(image).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        assertEquals(id + " 6", lastNote(rival));
        // The rival also names a winner; moving to tab 4 and back to tab 0 reloads the feed, whose
        // row then shows the winner badge.
        api(token(rival), "winnerselection", "challenge_id", id, "winner_id", (String) me.get("user_id"));
        tab(home, 4);
        tab(home, 0);
        assertEquals(View.VISIBLE, firstFeedRow(home, "Dare for Zed Loser").findViewById(R.id.iv_sender_winner).getVisibility());
    }

    @Test
    public void onlookerPledgesToTheReceiversNgoAndIsListed() throws Exception {
        Map<String, Object> sender = newUser("Pia Sender");
        Map<String, Object> receiver = newUser("Quin Receiver");
        signIn(newUser("Olly Onlooker"));
        String id = challenge(sender, receiver, LATER);
        api(token(receiver), "challengeaction", "challenge_id", id, "is_accept", "1", "receiver_ngo_id", "5");
        HomeActivity home = (HomeActivity) launch();
        tap(firstFeedRow(home, "Dare for Quin Receiver"), R.id.btn_pledge_donation);
        Activity pledge = next(home);
        type(pledge, R.id.et_amount, "5");
        type(pledge, R.id.et_amount, ""); // an erased amount: the field keeps "$"
        click(pledge, R.id.btn_submit);
        // An amount erased back to the dollar sign counts as empty.
        assertEquals(pledge.getString(R.string.please_enter_pleadge_amount), snack(pledge));
        // radio2 switches the pledge to the receiver's NGO, whose name the screen then shows.
        click(pledge, R.id.radio2);
        assertEquals("Paws Shelter Network", text(pledge, R.id.tv_ngo_name));
        type(pledge, R.id.et_amount, "1250");
        click(pledge, R.id.btn_submit);
        waitFor("the pledge", pledge::isFinishing);
        Bundle outcome = shadowOf(pledge).getResultIntent().getBundleExtra("intent_extra");
        // The result bundle carries the amount as typed and a false status.
        assertEquals("1250 false", outcome.getString("pledge_amount") + " " + outcome.getBoolean("status"));
        back(home, pledge);
        View updated = firstFeedRow(home, "Dare for Quin Receiver");
        // The feed row shows the amount with a thousands separator, while the pledger list below
        // shows it without one.
        assertEquals("$1,250", text(updated, R.id.tv_amount2));
        tap(updated, R.id.tv_amount2);
        Activity pledgers = next(home);
        waitFor("the pledged users", () -> count(pledgers.findViewById(R.id.recycler_view)) == 1);
        View pledger = row(pledgers.findViewById(R.id.recycler_view), 0);
        assertEquals("Olly Onlooker $1250", text(pledger, R.id.tv_user_name) + " " + text(pledger, R.id.tv_amount));
    }

    // ---------------------------------------------------------------- helpers

    /** A challenge `from` sends `to` through the stand-in, as another user's app would: its id. */
    private static String challenge(Map<String, Object> from, Map<String, Object> to, String endUtc) {
        // Fills every field with fixed values: the question names the receiver, answers Yes and
        // No, amount 25 and sender NGO 1. Returns the challenge_id from the create response.
        return (String) api(token(from), "challengecreate", "receiver_id", (String) to.get("user_id"), "challenge_question",
                "Dare for " + to.get("full_name"), "option1", "Yes", "option2", "No", "challenge_amount", "25",
                "challenge_end_datetime", endUtc, "sender_ngo_id", "1").get("challenge_id");
    }

    private static List<?> list(Map<String, Object> user, String path, String... params) {
        // Returns the result list of any list endpoint, called with the user's own token.
        return (List<?>) api(token(user), path, params).get("result");
    }

    private static String detail(Map<String, Object> user, String id, String... keys) {
        Map<?, ?> c = (Map<?, ?>) api(token(user), "challengedetail", "challenge_id", id).get("result");
        StringBuilder out = new StringBuilder();
        // Joins the values of the given keys with single spaces in the order asked; for example,
        // is_accept and receiver_ngo_id give "1 3". A missing key appends null.
        for (String k : keys) out.append(out.length() > 0 ? " " : "").append(c.get(k));
        return out.toString();
    }

    private static String lastNote(Map<String, Object> user) {
        // Reads the user's first notification as its subject id and type, for example "42 1",
        // which the tests compare with the challenge id and the expected type.
        Map<?, ?> note = (Map<?, ?>) list(user, "notificationlist").get(0);
        return note.get("subject_id") + " " + note.get("notification_type");
    }

    private static void details(Activity host, String question, String amount) {
        type(host, R.id.et_input_box, question);
        type(host, R.id.et_your_answer, "Mine");
        type(host, R.id.et_opponents_answer, "Yours");
        type(host, R.id.et_amount, amount);
    }

    /** Step 3: the NGO picked in SearchNgoActivity. */
    private static void pickNgo(Activity host, int position) throws Exception {
        click(host, R.id.et_ngo_name);
        Activity ngos = next(host);
        // Waits until the list has a row at the given position, then picks it and hands the choice
        // back to the host.
        waitFor("the NGO list", () -> count(ngos.findViewById(R.id.rv_search)) > position);
        tap(row(ngos.findViewById(R.id.rv_search), position), R.id.card_favorite);
        back(host, ngos);
    }

    /** Step 3: the end date and time through their pickers. */
    private static void pickEnd(Activity host, Calendar end) {
        click(host, R.id.tv_bet_end_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, as DatePickerDialog expects, so they pass through
        // unchanged.
        date.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(host, R.id.tv_bet_end_time);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE));
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The first row of the home feed's all-feeds page, once it shows the given question. */
    private static View firstFeedRow(HomeActivity home, String question) {
        Fragment feed = home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The all-feeds page is a child fragment of the page in fl_container. Its first row must
        // show the given question, and the test fails if no such page exists.
        for (Fragment f : feed.getChildFragmentManager().getFragments())
            if (f instanceof AllFeedFragment) {
                waitFor("the feed", () -> count(f.getView().findViewById(R.id.rv_feeds)) > 0);
                View first = row(f.getView().findViewById(R.id.rv_feeds), 0);
                assertEquals(question, text(first, R.id.tv_challenge_question));
                return first;
            }
        throw new AssertionError("no feed page");
    }

    private static Activity myChallenges(HomeActivity home) throws Exception {
        // Tab 4 holds the card that opens MyChallengesActivity.
        tab(home, 4);
        click(home, R.id.cv_charity);
        return next(home);
    }

    /** A page of MyChallengesActivity's pager: 0 sent, 1 received. */
    private static View page(Activity mine, int position) {
        Class<?> type = position == 0 ? SentChallengeFragment.class : ReceiveChallengeFragment.class;
        // Finds the pager page by its fragment class rather than its position:
        // SentChallengeFragment for 0 and ReceiveChallengeFragment for any other value.
        for (Fragment f : ((MyChallengesActivity) mine).getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + position);
    }

    /** The screen `from` started last and one of its extras. */
    private static String started(Activity from, String extra) {
        // getNextStartedActivity consumes the intent, so each call reads the next screen started.
        // The class name is cut after its last dot; for example, a.b.CompleteChallengeActivity
        // becomes CompleteChallengeActivity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra(extra);
    }

    /** Hands a finished activity's result back to the one that opened it. */
    private static void back(Activity to, Activity done) {
        assertTrue(done.getClass().getSimpleName() + " did not finish", done.isFinishing());
        // Passes the child's own starting intent, result code and result data to the opener, then
        // idles so the opener can act on them.
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle(ofMillis(100));
    }

    private static void tap(View root, int id) {
        click(root.findViewById(id));
    }
}
