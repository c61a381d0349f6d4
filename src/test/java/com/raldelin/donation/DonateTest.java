package com.raldelin.donation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.donation.ConfirmationActivity;
import com.raldelin.activities.donation.PreviewActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.search.SearchNgoActivity;
import com.raldelin.fragment.donation.DonationStep1Fragment;
import com.raldelin.fragment.donation.DonationStep2Fragment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 15: donate from the home tab, preview, the payment page, and the payment check on return. */
public class DonateTest extends AppTest {

    @Test
    public void donateTabPreviewPayAndConfirm() {
        HomeActivity home = donateTab();
        String ngo = toStep2(home);
        View step2 = step(home).getView();
        click(step2.findViewById(R.id.toggle_donation));
        click(step2.findViewById(R.id.toggle_amount));
        ((EditText) step2.findViewById(R.id.et_amount)).setText("25");
        ((EditText) step2.findViewById(R.id.et_message)).setText("For clean water");
        click(home, R.id.tv_next);

        ActivityController<PreviewActivity> preview = open(home);
        PreviewActivity p = preview.get();
        assertEquals("$25", ((TextView) p.findViewById(R.id.tv_donation_amount)).getText().toString());
        assertEquals(ngo, ((TextView) p.findViewById(R.id.tv_ngo_name)).getText().toString());
        String id = pay(p);

        // Back from the payment page unpaid: the screen stays and says so; nothing is in the feed.
        ShadowToast.reset();
        preview.pause().stop().restart().start().resume();
        waitFor("donationcheck", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Donation Not Completed.", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        assertTrue(feed(id) == null);

        // The billing service marks it paid: the next return confirms it.
        server.markPaid(id);
        preview.pause().stop().restart().start().resume();
        waitFor("donationcheck", p::isFinishing);
        ConfirmationActivity done = next(p);
        assertEquals("You have successfully donated $25 to " + ngo,
                ((TextView) done.findViewById(R.id.tv_success_msg)).getText().toString());
        Map<String, Object> row = feed(id);
        assertEquals("For clean water", row.get("donation_message"));
        assertEquals("0", row.get("donation_privacy"));
        assertEquals("0", row.get("donation_amount_privacy"));
    }

    @Test
    public void photoGoesThroughTheObjectStoreWithTheDonation() throws Exception {
        HomeActivity home = donateTab();
        toStep2(home);
        DonationStep2Fragment step2 = (DonationStep2Fragment) step(home);
        ((EditText) step2.getView().findViewById(R.id.et_amount)).setText("10");
        ((EditText) step2.getView().findViewById(R.id.et_message)).setText("Look");

        // Gallery, then the cropper, then the upload to the stand-in's object store.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(step2.getView().findViewById(R.id.tv_upload_photo));
        android.widget.ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, 1, 1);
        idle(java.time.Duration.ofMillis(10));
        Intent gallery = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        java.io.File picked = java.io.File.createTempFile("picked", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        Activity crop = next(home);
        shadowOf(home).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        com.raldelin.models.donation.CreateDonationReqModel req =
                ((com.raldelin.fragment.donation.DonationFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_container)).createDonationReqModel;
        java.io.File cropped = new java.io.File(req.getImage());
        waitFor("upload", () -> req.getImage() != null && req.getImage().startsWith(server.objectEndpoint()));
        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(req.getImage()).openConnection();
        assertEquals(cropped.length(), get.getInputStream().readAllBytes().length);

        click(home, R.id.tv_next);
        ActivityController<PreviewActivity> preview = open(home);
        assertEquals(View.VISIBLE, preview.get().findViewById(R.id.rl_donation_img).getVisibility());
        String id = pay(preview.get());
        server.markPaid(id);
        assertEquals(req.getImage(), feed(id).get("donation_image"));
    }

    @Test
    public void noNgoEmptyOrZeroAmountAreRefused() {
        HomeActivity home = donateTab();
        click(home, R.id.tv_next);
        assertEquals("Please select a nonprofit", snack(home));
        assertTrue(step(home) instanceof DonationStep1Fragment);

        toStep2(home);
        View step2 = step(home).getView();
        ((EditText) step2.findViewById(R.id.et_message)).setText("Hi");
        click(home, R.id.tv_next);
        assertEquals("Please enter an amount", snack(home));
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        ((EditText) step2.findViewById(R.id.et_amount)).setText("0");
        click(home, R.id.tv_next);
        PreviewActivity preview = next(home);
        ShadowDialog.reset();
        click(preview, R.id.btn_donate);
        waitFor("createdonation", () -> preview.findViewById(R.id.pb_loader).getVisibility() == View.GONE);
        assertEquals("Enter an amount.", snack(preview));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> user;

    private HomeActivity donateTab() {
        user = signIn(newUser("Dana Donor"));
        HomeActivity home = (HomeActivity) launch();
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(2).select();
        idle(java.time.Duration.ofMillis(100));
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
        return ((TextView) step1.findViewById(R.id.et_select_ngo)).getText().toString();
    }

    /** Confirms on the preview (createdonation), picks card payment and returns the donation id of the page opened. */
    static String pay(PreviewActivity preview) {
        ShadowDialog.reset();
        click(preview, R.id.btn_donate);
        waitFor("createdonation", () -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_card));
        Intent page = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("com.android.chrome", page.getPackage());
        assertEquals("1", page.getData().getQueryParameter("type"));
        return page.getData().getQueryParameter("did");
    }

    /** The current step of the donation flow hosted in the activity's container. */
    static Fragment step(FragmentActivity host) {
        Fragment flow = host.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return flow.getChildFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Opens SearchNgoActivity as step 1 started it, taps its first NGO and hands the result back. */
    static void pickFirstNgo(Activity host) {
        ActivityController<SearchNgoActivity> c = open(host);
        SearchNgoActivity search = c.get();
        RecyclerView rv = search.findViewById(R.id.rv_search);
        waitFor("ngolist", () -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        click(rv.getChildAt(0));
        assertTrue(search.isFinishing());
        shadowOf(host).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle(java.time.Duration.ofMillis(10));
    }

    /** Like next(), but keeps the controller so a test can take the screen through its life cycle. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The row of this donation in the signed-in user's feed, as the stand-in answers it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> feed(String donationId) {
        for (Object o : (java.util.List<Object>) api((String) user.get("access_token"), "feedlist", "feedType", "3").get("result")) {
            Map<String, Object> row = (Map<String, Object>) o;
            if (donationId.equals(String.valueOf(row.get("donation_id")))) return row;
        }
        return null;
    }

    /** The text of the snackbar showing in the activity, or null. */
    static String snack(Activity activity) {
        idle(java.time.Duration.ofMillis(300));
        return find(activity.getWindow().getDecorView());
    }

    private static String find(View v) {
        if (v.getId() == android.support.design.R.id.snackbar_text) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = find(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        return null;
    }
}
