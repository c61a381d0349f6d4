package com.raldelin.donation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.donate.DonatePaymentActivity;
import com.raldelin.activities.donation.ConfirmationActivity;
import com.raldelin.activities.donation.PreviewActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.profile.MyChallengesActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 15: the loser of a settled challenge pays its stake through DonatePaymentActivity. */
public class StakeTest extends AppTest {

    private Map<String, Object> sender, receiver;
    private String challenge;

    @Test
    public void loserPaysTheStakeFromTheFeed() {
        lostChallenge();
        HomeActivity home = (HomeActivity) launch();
        waitFor("feedlist", () -> button(home.getWindow().getDecorView()) != null);
        click(button(home.getWindow().getDecorView()));
        DonatePaymentActivity pay = DonateTest.<DonatePaymentActivity>open(home).get();
        waitFor("cardlist", () -> pay.findViewById(R.id.tv_no_data_found).getVisibility() == View.VISIBLE);

        // A card form with a missing field (no expiry) is refused before any call.
        click(pay, R.id.ll_card_type);
        ((EditText) pay.findViewById(R.id.et_name_on_card)).setText("Rae Receiver");
        ((EditText) pay.findViewById(R.id.et_card_no)).setText("4242424242424242");
        ((EditText) pay.findViewById(R.id.et_cvv)).setText("123");
        click(pay, R.id.btn_add_card);
        assertEquals("Please enter valid card details", DonateTest.snack(pay));
        pick(pay, R.id.tv_expiry_month);
        pick(pay, R.id.tv_expiry_year);
        click(pay, R.id.btn_add_card);
        RecyclerView cards = pay.findViewById(R.id.rv_cards);
        waitFor("addcard, cardlist", () -> cards.getChildCount() == 1);
        assertEquals("************4242", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_card_number)).getText().toString());
        click(cards.getChildAt(0));
        click(pay, R.id.tv_next);

        ActivityController<PreviewActivity> preview = DonateTest.open(pay);
        assertStake(preview.get());
        String id = DonateTest.pay(preview.get());
        server.markPaid(id);
        preview.pause().stop().restart().start().resume();
        waitFor("donationcheck", preview.get()::isFinishing);
        assertEquals(ConfirmationActivity.class, next(preview.get()).getClass());
        assertEquals("40.00", ((Map<?, ?>) api(tok(receiver), "challengedetail", "challenge_id", challenge).get("result")).get("total_challenge_donation"));
    }

    @Test
    public void myChallengesPaysTheStakeTheSameWay() {
        lostChallenge();
        api(tok(receiver), "addcard", "name", "Rae", "card_number", "5555555555554444", "exp_month", "01", "exp_year", "2040", "cvv", "123");
        HomeActivity home = (HomeActivity) launch();
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(4).select();
        idle(java.time.Duration.ofMillis(100));
        click(home, R.id.cv_charity);
        MyChallengesActivity mine = next(home);
        ((TabLayout) mine.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View received = mine.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor("mychallenges", () -> button(received) != null);
        click(button(received));
        DonatePaymentActivity pay = DonateTest.<DonatePaymentActivity>open(mine).get();
        RecyclerView cards = pay.findViewById(R.id.rv_cards);
        waitFor("cardlist", () -> cards.getChildCount() == 1);
        click(cards.getChildAt(0));
        click(pay, R.id.tv_next);
        assertStake(DonateTest.<PreviewActivity>open(pay).get());
    }

    private void assertStake(PreviewActivity preview) {
        assertEquals("$40", ((TextView) preview.findViewById(R.id.tv_donation_amount)).getText().toString());
        assertEquals("Open Books Fund", ((TextView) preview.findViewById(R.id.tv_ngo_name)).getText().toString());
    }

    /** A challenge the signed-in receiver lost: both sides chose the sender, whose NGO gets the stake. */
    private void lostChallenge() {
        sender = newUser("Sam Sender");
        receiver = signIn(newUser("Rae Receiver"));
        challenge = String.valueOf(api(tok(sender), "challengecreate", "receiver_id", id(receiver), "sender_ngo_id", "1",
                "challenge_question", "Who runs faster?", "option1", "Sam", "option2", "Rae", "challenge_amount", "40",
                "challenge_end_datetime", "2020-01-01 10:00:00").get("challenge_id"));
        api(tok(receiver), "challengeaction", "challenge_id", challenge, "is_accept", "1", "receiver_ngo_id", "2");
        for (Map<String, Object> u : java.util.Arrays.asList(sender, receiver))
            api(tok(u), "winnerselection", "challenge_id", challenge, "winner_id", id(sender), "is_draw", "0");
    }

    /** Picks the first item of the list dialog the view opens. */
    private static void pick(Activity activity, int id) {
        click(activity, id);
        android.widget.ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, 0, 0);
        idle(java.time.Duration.ofMillis(10));
        assertTrue(((TextView) activity.findViewById(id)).getText().length() > 0);
    }

    /** The visible "Donate" button of a feed row under the view, or null. */
    private static View button(View v) {
        if (v.getId() == R.id.btn_pledge_donation && v.isShown() && "Donate".contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View b = button(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        return null;
    }

    private static String tok(Map<String, Object> u) {
        return (String) u.get("access_token");
    }

    private static String id(Map<String, Object> u) {
        return String.valueOf(u.get("user_id"));
    }
}
