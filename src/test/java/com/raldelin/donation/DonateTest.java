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
        Fragment step1 = step(home);
        click(step1.getView().findViewById(R.id.et_select_ngo));
        pickFirstNgo(home);
        String ngo = ((TextView) step1.getView().findViewById(R.id.et_select_ngo)).getText().toString();
        click(home, R.id.tv_next);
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
        click(p, R.id.btn_donate);
        waitFor("createdonation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_card));
        Intent page = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        String id = page.getData().getQueryParameter("did");
        assertEquals("1", page.getData().getQueryParameter("type"));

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
