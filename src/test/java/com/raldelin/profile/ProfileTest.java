/*
 * Exercises the profile tab and the screens it opens. Each test sets up data through the API,
 * drives the screen, then checks both the screen and what the server returns afterwards. choose
 * and pickPhoto are also used by CommentsTest. After an attach control is clicked, choose taps a
 * labelled item in the latest list dialog. pickPhoto then answers first the gallery request and
 * then the crop request the app makes, so the two calls must come in that order. ngoId, profile
 * and favourites read fields out of api results.
 */
package com.raldelin.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.profile.MyFavoriteActivity;
import com.raldelin.activities.profile.RecentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import appinventiv.com.imagecropper.cicularcropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The profile, its photo, favourites and recent activity; editing the profile and cards. */
public class ProfileTest extends AppTest {

    @Test
    public void profileShowsCountsAndSavesANewCroppedPhoto() throws Exception {
        Map<String, Object> me = signIn(newUser("Pat Lee"));
        // A second user follows me, so the profile should read 1 Follower and 0 Following.
        api(token(newUser("Fan")), "followuser", "receiver_id", id(me));
        HomeActivity home = home(4);
        waitFor("the profile", () -> text(home, R.id.tv_followers).equals("1 Follower"));
        assertEquals("Pat Lee", text(home, R.id.tv_name));
        assertEquals(me.get("email"), text(home, R.id.tv_email));
        assertEquals("0 Following", text(home, R.id.tv_following));

        click(home, R.id.rl_capture_image);
        choose(home.getString(R.string.gallery));
        pickPhoto(home);
        // The saved photo's URL ends up in the image preference; the wait lasts until that value
        // is no longer empty.
        waitFor("the photo saved", () -> !pref("image").isEmpty());
        String url = pref("image");
        // The same URL is stored in the server's profile and begins with the object endpoint.
        assertEquals(url, profile(me).get("image"));
        assertTrue(url, url.startsWith(server.objectEndpoint()));

        // Opened again, the profile loads the stored photo from its URL.
        tab(home, 0);
        tab(home, 4);
        waitFor("the photo shown", () -> ((ImageView) home.findViewById(R.id.iv_profile_img)).getDrawable() != null);
    }

    @Test
    public void favouritesListPageAndRemove() {
        Map<String, Object> me = signIn(newUser("Fay"));
        // Two calls for type 1 NGOs, the first with an empty next_count and the second with 10,
        // are joined into one list.
        List<Object> ngos = new ArrayList<>(favourites(me, "type", "1", "next_count", ""));
        ngos.addAll(favourites(me, "type", "1", "next_count", "10"));
        // Every collected NGO is marked favourite with status 1.
        for (int i = 0; i < ngos.size(); i++) api(token(me), "ngoaction", "ngo_id", ngoId(ngos, i), "status", "1");
        HomeActivity home = home(4);
        click(home, R.id.cv_fav_ngo);
        MyFavoriteActivity favs = next(home);
        RecyclerView list = favs.findViewById(R.id.rv_fav_non_profit);
        waitFor("the first page", () -> list.getAdapter().getItemCount() >= 10);
        // Binding row 9 lets the list fetch its next page until it holds every favourited NGO.
        row(list, 9);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == ngos.size());
        // Row 0 must match the first NGO collected, so the favourites list keeps the NGO list's
        // order.
        assertEquals(((Map<?, ?>) ngos.get(0)).get("ngo_name"), text(row(list, 0), R.id.tv_non_profit_name));

        click(row(list, 0).findViewById(R.id.iv_non_profit_selector));
        // Checked with no wait: the row leaves the adapter as soon as the selector is tapped.
        assertEquals(ngos.size() - 1, list.getAdapter().getItemCount());
        // On the server, the first favourite becomes the NGO that was second.
        waitFor("the removal", () -> ngoId(favourites(me, "next_count", ""), 0).equals(ngoId(ngos, 1)));
    }

    @Test
    public void recentActivityListsOwnActions() {
        Map<String, Object> me = signIn(newUser("Rae"));
        Map<String, Object> friend = newUser("Rio Grand");
        // Following one user is the only action taken, so the log should have exactly one row, and
        // that row names the followed user.
        api(token(me), "followuser", "receiver_id", id(friend));
        HomeActivity home = home(4);
        waitFor("the profile", () -> text(home, R.id.tv_following).equals("1 Following"));
        click(home, R.id.iv_my_feeds);
        RecentActivity recent = next(home);
        RecyclerView list = recent.findViewById(R.id.rv_recent_activity);
        waitFor("the activity log", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(text(row(list, 0), R.id.tv_activity).contains("Rio Grand"));
    }

    @Test
    public void editProfileSavesAndDeletesACard() {
        Map<String, Object> me = signIn(newUser("Ed Old"));
        // Two cards are added; the server later reports each card's last four digits as last4.
        api(token(me), "addcard", "name", "Ed", "card_number", "4242424242424242", "exp_month", "12", "exp_year", "2040");
        api(token(me), "addcard", "name", "Ed", "card_number", "5555555555554444", "exp_month", "11", "exp_year", "2041");
        HomeActivity home = home(4);
        click(home, R.id.iv_edit);
        assertEquals("Ed Old", text(home, R.id.et_name));
        assertEquals(me.get("email"), text(home, R.id.et_email));
        RecyclerView cards = home.findViewById(R.id.rv_card_detail);
        waitFor("the cards", () -> cards.getAdapter().getItemCount() == 2);

        click(row(cards, 0).findViewById(R.id.tv_delete));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the card deleted", () -> cards.getAdapter().getItemCount() == 1);
        List<?> left = (List<?>) api(token(me), "cardlist").get("result");
        assertEquals("4444", ((Map<?, ?>) left.get(0)).get("last4"));

        type(home, R.id.et_name, "Ed New");
        type(home, R.id.et_phone_number, "5550100123");
        click(home, R.id.btn_update);
        // The null check covers the moment when tv_name is not yet in the layout while the screen
        // switches back from the edit form.
        waitFor("back on the profile", () -> home.findViewById(R.id.tv_name) != null && text(home, R.id.tv_name).equals("Ed New"));
        Map<?, ?> saved = profile(me);
        assertEquals("Ed New", saved.get("full_name"));
        assertEquals("5550100123", saved.get("phone"));
        // The phone is shown with the server's country code and a space in front of the number.
        assertEquals(saved.get("country_code") + " 5550100123", text(home, R.id.tv_phone_number));
    }

    @Test
    public void editRefusesAnInvalidPhone() {
        Map<String, Object> me = signIn(newUser("Ivy"));
        HomeActivity home = home(4);
        click(home, R.id.iv_edit);
        type(home, R.id.et_name, "Ivy Changed");
        // A six-digit phone number is refused with a snackbar message, and half a second later the
        // server still has the old name.
        type(home, R.id.et_phone_number, "555010");
        click(home, R.id.btn_update);
        assertEquals(home.getString(R.string.mobile_invalid_val), snack(home));
        idle(Duration.ofMillis(500));
        assertEquals("Ivy", profile(me).get("full_name"));
    }

    // ---------------------------------------------------------------- helpers

    /** Picks an item of the latest list dialog by its label, as a user taps it, camera and storage granted. */
    static void choose(String label) {
        // Both permissions are granted before the tap, so the app's permission check passes
        // whichever item is picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Labels are matched by String.valueOf of each adapter item; the item's own view, position
        // and id are passed to performItemClick, and idling lets the click's work run; if no label
        // matches, the test fails.
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (label.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                idle(Duration.ZERO);
                return;
            }
        fail("no item " + label);
    }

    /**
     * Answers the gallery the app opened with a 120x80 PNG, runs the cropper it then starts and
     * hands the crop back to it.
     */
    static void pickPhoto(Activity host) throws Exception {
        // The first request for a result must be a GET_CONTENT intent, which is the gallery pick.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(host.getCacheDir(), "picked.png");
        // A solid blue 120x80 bitmap is written as a PNG into the cache folder to be the picked
        // image.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's Uri comes back as an OK result, and idling lets the app react by starting the
        // cropper.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle(Duration.ZERO);
        ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no cropper started", crop);
        // The cropper is created with the app's own intent, and the result it sets is handed back
        // to the app as OK.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        shadowOf(host).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    }

    static String ngoId(List<?> ngos, int i) {
        // Returns ngo_id of entry i; an index out of range throws.
        return (String) ((Map<?, ?>) ngos.get(i)).get("ngo_id");
    }

    private static Map<?, ?> profile(Map<String, Object> user) {
        return (Map<?, ?>) api(token(user), "viewprofile").get("result");
    }

    /**
     * query is passed on as key-value pairs to ngolist, so favourites and the NGO list share one
     * reader.
     */
    private static List<?> favourites(Map<String, Object> user, String... query) {
        return (List<?>) api(token(user), "ngolist", query).get("result");
    }
}
