/*
 * Drives the donation flows end to end against a server the tests control: signing in, picking an
 * NGO in step 1, filling amount and message in step 2, confirming on PreviewActivity, then
 * choosing card payment, which opens an external payment page whose query carries the new donation
 * id. ServerSide.markPaid settles a donation on the server, and replaying the preview's lifecycle
 * makes the app check the payment, either toasting that it is incomplete or finishing into
 * ConfirmationActivity. The static helpers (step, toStep2, pick, pay, pickFirstNgo) hold no
 * instance state, so other tests in the package can reuse them. feed reads back the stored
 * donation through the signed-in user's feed and relies on the user field set by donateTab.
 */
package com.raldelin.donation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.donate.DonatePaymentActivity;
import com.raldelin.activities.donation.ConfirmationActivity;
import com.raldelin.activities.donation.PreviewActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.search.SearchNgoActivity;
import com.raldelin.models.donation.CreateDonationReqModel;
import com.raldelin.fragment.donation.DonationFragment;
import com.raldelin.fragment.donation.DonationStep1Fragment;
import com.raldelin.fragment.donation.DonationStep2Fragment;
import com.raldelin.stubs.ServerSide;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Donate from the home tab or pay a challenge's stake; preview, the payment page, and the payment check on return. */
public class DonateTest extends AppTest {

    @Test
    public void donateTabPreviewPayAndConfirm() {
        // A fresh donor is signed in and the home screen opens on the tab whose first step must be
        // the NGO picker.
        HomeActivity home = donateTab();
        String ngo = toStep2(home);
        // Read after toStep2, so this is the step 2 fragment's view, not step 1's.
        View step2 = step(home).getView();
        // The amount toggle is asserted enabled only after the donation toggle is flipped; both
        // are flipped once, and the feed check below expects both privacy flags stored as 0.
        click(step2.findViewById(R.id.toggle_donation));
        assertTrue(step2.findViewById(R.id.toggle_amount).isEnabled());
        click(step2.findViewById(R.id.toggle_amount));
        type(step2, R.id.et_amount, "25");
        type(step2, R.id.et_message, "For clean water");
        click(home, R.id.tv_next);

        // A controller is kept instead of the bare activity because later steps replay
        // pause/stop/restart/resume on it.
        ActivityController<PreviewActivity> preview = open(home);
        PreviewActivity p = preview.get();
        // The typed 25 is shown with a dollar sign and no decimals.
        assertEquals("$25", text(p, R.id.tv_donation_amount));
        assertEquals(ngo, text(p, R.id.tv_ngo_name));
        String id = pay(p);

        // Back from the payment page unpaid: the screen stays and says so; nothing is in the feed.
        ShadowToast.reset();
        // This lifecycle replay stands for coming back from the payment page; the resume is what
        // starts the payment check.
        preview.pause().stop().restart().start().resume();
        waitFor("donationcheck", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Donation Not Completed.", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        // An unpaid donation has no row in the feed, so feed returns null.
        assertEquals(null, feed(id));

        // The billing service marks it paid: the next return confirms it.
        ServerSide.markPaid(server, id);
        // Same replay as before, but now the check finds the donation paid and the preview
        // finishes.
        preview.pause().stop().restart().start().resume();
        waitFor("donationcheck", p::isFinishing);
        ConfirmationActivity done = next(p);
        assertEquals("You have successfully donated $25 to " + ngo, text(done, R.id.tv_success_msg));
        // A new preview left before its confirm checks no donation: the paid one is not its own.
        click(home, R.id.tv_next);
        ActivityController<PreviewActivity> again = open(home);
        again.pause().stop().restart().start().resume();
        // The loader hiding while the activity stays open shows this second preview did not treat
        // the earlier paid donation as its own.
        waitFor("no donationcheck", () -> again.get().findViewById(R.id.pb_loader).getVisibility() == View.GONE);
        assertFalse(again.get().isFinishing());
        Map<String, Object> row = feed(id);
        // Message and both privacy flags are joined into one string so a single assertion checks
        // all three values stored on the server.
        assertEquals("For clean water 0 0", row.get("donation_message") + " " + row.get("donation_privacy") + " " + row.get("donation_amount_privacy"));
        click(done, R.id.tv_ok);
        RecyclerView mine = next(done).findViewById(R.id.rv_donation);
        // OK on the confirmation leads to the donor's list, which must show exactly the one paid
        // donation.
        waitFor("mydonations", () -> mine.getChildCount() == 1);
    }

    @Test
    public void photoGoesThroughTheObjectStoreWithTheDonation() throws Exception {
        HomeActivity home = donateTab();
        toStep2(home);
        View step2 = step(home).getView();
        type(step2, R.id.et_amount, "10");
        type(step2, R.id.et_message, "Look");

        // Gallery, then the cropper, then the upload to the stand-in's object store.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(step2.findViewById(R.id.tv_upload_photo));
        // Item 1 of the chooser dialog is the one that starts the gallery intent captured next.
        pick(1);
        Intent gallery = shadowOf(home).getNextStartedActivity();
        File picked = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 40x30 PNG is written so the cropper receives a decodable image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Activity crop = next(home);
        // Robolectric does not route results between activities, so the cropper's result is handed
        // back to home by hand.
        shadowOf(home).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        CreateDonationReqModel req = ((DonationFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_container)).createDonationReqModel;
        // The local cropped file is captured before the upload replaces the request's image path
        // with a URL.
        File cropped = new File(req.getImage());
        // The upload is done once the image path turns into a URL under the server's object
        // endpoint.
        waitFor("upload", () -> req.getImage().startsWith(server.objectEndpoint()));
        // The downloaded object having the cropped file's byte length shows the whole file was
        // stored.
        assertEquals(cropped.length(), new URL(req.getImage()).openStream().readAllBytes().length);

        click(home, R.id.tv_next);
        ActivityController<PreviewActivity> preview = open(home);
        assertEquals(View.VISIBLE, preview.get().findViewById(R.id.rl_donation_img).getVisibility());
        String id = pay(preview.get());
        ServerSide.markPaid(server, id);
        // After payment the donation row carries the same uploaded URL.
        assertEquals(req.getImage(), feed(id).get("donation_image"));
    }

    @Test
    public void noNgoEmptyOrZeroAmountAreRefused() {
        HomeActivity home = donateTab();
        // Next with no NGO chosen is refused by snackbar and the flow stays on step 1.
        click(home, R.id.tv_next);
        assertEquals("Please select a nonprofit", snack(home));
        assertTrue(step(home) instanceof DonationStep1Fragment);

        toStep2(home);
        View step2 = step(home).getView();
        type(step2, R.id.et_message, "Hi");
        type(step2, R.id.et_amount, ""); // an erased amount: the field keeps "$"
        click(home, R.id.tv_next);
        assertEquals("Please enter an amount", snack(home));
        // The empty amount starts no activity, so no preview opens.
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // Zero passes the client-side check and reaches the preview; the refusal comes from the
        // server's createdonation answer.
        type(step2, R.id.et_amount, "0");
        click(home, R.id.tv_next);
        PreviewActivity preview = next(home);
        ShadowDialog.reset();
        click(preview, R.id.btn_donate);
        waitFor("createdonation", () -> preview.findViewById(R.id.pb_loader).getVisibility() == View.GONE);
        assertEquals("Enter an amount.", snack(preview));
        // The refusal shows as a snackbar and no payment dialog appears.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    // ---------------------------------------------------------------- a settled challenge's stake, paid by its loser

    private Map<String, Object> sender, receiver;
    /**
     * Id of the challenge made by lostChallenge, kept as a string for the API calls.
     */
    private String challenge;

    @Test
    public void loserPaysTheStakeFromTheFeed() {
        lostChallenge();
        HomeActivity home = (HomeActivity) launch();
        View feed = home.getWindow().getDecorView();
        // Polls until the feed renders a row whose visible button reads Donate.
        waitFor("feedlist", () -> button(feed) != null);
        click(button(feed));
        DonatePaymentActivity pay = next(home);
        // The no-data view shows once the card list loads empty for this new user.
        waitFor("cardlist", () -> pay.findViewById(R.id.tv_no_data_found).getVisibility() == View.VISIBLE);

        // A card form with a missing field (no expiry) is refused before any call.
        click(pay, R.id.ll_card_type);
        View form = pay.findViewById(R.id.rl_card_info);
        type(form, R.id.et_name_on_card, "Rae Receiver");
        type(form, R.id.et_card_no, "4242424242424242");
        type(form, R.id.et_cvv, "123");
        click(pay, R.id.btn_add_card);
        assertEquals("Please enter valid card details", snack(pay));
        choose(pay, R.id.tv_expiry_month);
        // Month and year are filled through their list dialogs, completing the form.
        choose(pay, R.id.tv_expiry_year);
        click(pay, R.id.btn_add_card);
        RecyclerView cards = pay.findViewById(R.id.rv_cards);
        // The card list reloads after the add and must hold exactly the new card.
        waitFor("addcard, cardlist", () -> cards.getChildCount() == 1);
        // Only the last four digits are shown; the other twelve are masked with asterisks.
        assertEquals("************4242", text(cards.getChildAt(0), R.id.tv_card_number));
        // The card must be selected before Next moves on to the preview.
        click(cards.getChildAt(0));
        click(pay, R.id.tv_next);

        ActivityController<PreviewActivity> preview = open(pay);
        // The preview carries the challenge's stake of 40 and the NGO of sender_ngo_id 1 from
        // lostChallenge.
        assertEquals("$40 Open Books Fund", text(preview.get(), R.id.tv_donation_amount) + " " + text(preview.get(), R.id.tv_ngo_name));
        String id = pay(preview.get());
        ServerSide.markPaid(server, id);
        preview.pause().stop().restart().start().resume();
        waitFor("donationcheck", preview.get()::isFinishing);
        assertEquals(ConfirmationActivity.class, next(preview.get()).getClass());
        // After the payment the challenge's total donation reads 40.00 with two decimals.
        assertEquals("40.00", ((Map<?, ?>) api(token(receiver), "challengedetail", "challenge_id", challenge).get("result")).get("total_challenge_donation"));
    }

    /** A challenge the signed-in receiver lost: both sides chose the sender, whose NGO gets the stake. */
    private void lostChallenge() {
        // The receiver is the signed-in user and the one who pays; the sender only acts through
        // API calls.
        sender = newUser("Sam Sender");
        receiver = signIn(newUser("Rae Receiver"));
        challenge = String.valueOf(api(token(sender), "challengecreate", "receiver_id", id(receiver), "sender_ngo_id", "1",
                "challenge_question", "Who runs faster?", "option1", "Sam", "option2", "Rae", "challenge_amount", "40",
                "challenge_end_datetime", "2020-01-01 10:00:00").get("challenge_id"));
        // The receiver accepts with a different NGO, so the stake going to NGO 1 shows the
        // sender's side won.
        api(token(receiver), "challengeaction", "challenge_id", challenge, "is_accept", "1", "receiver_ngo_id", "2");
        // Both users submit the same winner with no draw, which settles the challenge against the
        // signed-in receiver.
        for (Map<String, Object> u : java.util.Arrays.asList(sender, receiver))
            api(token(u), "winnerselection", "challenge_id", challenge, "winner_id", id(sender), "is_draw", "0");
    }

    /** Picks the first item of the list dialog the view opens. */
    private static void choose(Activity activity, int id) {
        click(activity, id);
        pick(0);
        // A non-empty field shows the choice was written back into the view.
        assertTrue(text(activity, id).length() > 0);
    }

    /** The visible "Donate" button of a feed row under the view, or null. */
    private static View button(View root) {
        // Matching on visibility and the Donate text skips rows where that button is hidden or
        // labelled otherwise.
        return find(root, v -> v.getId() == R.id.btn_pledge_donation && v.isShown() && "Donate".contentEquals(((TextView) v).getText()));
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> user;

    private HomeActivity donateTab() {
        user = signIn(newUser("Dana Donor"));
        // Tab 2 is expected to host the donation flow, checked by the step 1 assertion below.
        HomeActivity home = home(2);
        assertTrue(step(home) instanceof DonationStep1Fragment);
        return home;
    }

    /** Step 1: picks the first NGO through SearchNgoActivity and goes on; returns the NGO's name. */
    static String toStep2(FragmentActivity host) {
        View step1 = step(host).getView();
        click(step1.findViewById(R.id.et_select_ngo));
        pickFirstNgo(host);
        click(host, R.id.tv_next);
        assertTrue(step(host) instanceof DonationStep2Fragment);
        // step1's view is read after moving on, since the selected NGO's name stays in its field.
        return text(step1, R.id.et_select_ngo);
    }

    /** Picks an item of the list dialog showing. */
    static void pick(int item) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        // A short idle lets the item click's handlers run before the caller continues.
        idle(Duration.ofMillis(10));
    }

    /** Confirms on the preview (createdonation), picks card payment and returns the donation id of the page opened. */
    static String pay(PreviewActivity preview) {
        // Resetting first makes the wait below see only the dialog this tap opens.
        ShadowDialog.reset();
        click(preview, R.id.btn_donate);
        waitFor("createdonation", () -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_card));
        Intent page = shadowOf(preview).getNextStartedActivity();
        // The test pins the browser package and the type parameter the card choice yields.
        assertEquals("com.android.chrome", page.getPackage());
        assertEquals("1", page.getData().getQueryParameter("type"));
        // The did parameter carries the donation id that the later feed and markPaid calls use.
        return page.getData().getQueryParameter("did");
    }

    /** The current step of the donation flow hosted in the activity's container. */
    static Fragment step(FragmentActivity host) {
        Fragment flow = host.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The activity's container holds the flow fragment, whose child manager holds the current
        // step in a container with the same id.
        return flow.getChildFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Opens SearchNgoActivity as step 1 started it, taps its first NGO and hands the result back. */
    static void pickFirstNgo(Activity host) {
        SearchNgoActivity search = next(host);
        RecyclerView rv = search.findViewById(R.id.rv_search);
        // Both the adapter and the laid-out children must be non-empty before row 0 can be tapped.
        waitFor("ngolist", () -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        click(rv.getChildAt(0));
        assertTrue(search.isFinishing());
        // The search result is passed back by hand, as Robolectric does not deliver it.
        shadowOf(host).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle(Duration.ofMillis(10));
    }

    /** The row of this donation in the signed-in user's feed, as the stand-in answers it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> feed(String donationId) {
        // Ids are compared as strings because the feed's donation_id may come back as a number.
        for (Map<String, Object> row : (List<Map<String, Object>>) api(token(user), "feedlist", "feedType", "3").get("result"))
            if (donationId.equals(String.valueOf(row.get("donation_id")))) return row;
        // Null means the donation has no row in feedType 3 of this user's feed.
        return null;
    }
}
