/*
 * Drives the comments screen from the home feed. feed creates a signed-in user and a friend, the
 * friend's paid donation, a challenge from the friend to the user and a chosen number of donation
 * comments, all through the API, then launches the app. open taps a control in a feed row and
 * returns the comments activity it starts. Each test compares what that screen lists with what
 * commentlist returns for the same subject. The fields are set by feed, so feed must run before
 * open, comment or latest is used.
 */
package com.raldelin.profile;

import static com.raldelin.profile.ProfileTest.choose;
import static com.raldelin.profile.ProfileTest.pickPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.comment.CommentsActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.stubs.ServerSide;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Comments on a donation and on a challenge, opened from the feed. */
public class CommentsTest extends AppTest {
    /**
     * Set by feed: me is the user signed in to the app, and friend acts only through the API.
     */
    private Map<String, Object> me, friend;
    private String donation, challenge;

    /** A friend's paid donation and a challenge to me, both on the feed (challenge first, newest). */
    private HomeActivity feed(int donationComments) {
        me = signIn(newUser("Cam"));
        friend = newUser("Dee");
        // The first NGO of the type 1 list serves as both the donation's NGO and the challenge's
        // sender NGO.
        String ngo = ProfileTest.ngoId((List<?>) api(token(me), "ngolist", "type", "1").get("result"), 0);
        donation = (String) api(token(friend), "createdonation", "ngo_id", ngo, "donation_amount", "5", "donation_privacy", "0",
                "donation_amount_privacy", "0", "donation_message", "For books").get("donation_id");
        // The donation is marked paid on the server side before the app loads the feed.
        ServerSide.markPaid(server, donation);
        challenge = (String) api(token(friend), "challengecreate", "receiver_id", id(me), "challenge_question", "Who runs faster?",
                "option1", "Me", "option2", "You", "challenge_amount", "10", "challenge_end_datetime", "2099-01-01 00:00:00",
                "sender_ngo_id", ngo).get("challenge_id");
        // Comments are posted oldest first, so with 11 they run from note 1 to note 11, with note
        // 11 the newest; with 0 the loop posts nothing.
        for (int i = 1; i <= donationComments; i++) comment(friend, "donation", donation, "note " + i);
        HomeActivity home = (HomeActivity) launch();
        RecyclerView rows = home.findViewById(R.id.rv_feeds);
        // Two rows mean both the challenge (row 0) and the donation (row 1) are present before a
        // test taps either of them.
        waitFor("the feed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        return home;
    }

    /**
     * Finds the view with the given id inside the feed row at that position and clicks it;
     * position 1 is the donation and 0 is the challenge, in the order feed produces.
     */
    private CommentsActivity open(HomeActivity home, int position, int id) {
        click(row(home.findViewById(R.id.rv_feeds), position).findViewById(id));
        return next(home);
    }

    @Test
    public void commentsOnADonationAndAChallenge() throws Exception {
        HomeActivity home = feed(11);
        CommentsActivity comments = open(home, 1, R.id.rl_comment);
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        waitFor("the first page", () -> list.getAdapter().getItemCount() >= 10);
        assertEquals("note 11", text(row(list, 0), R.id.tv_msg));
        // Binding row 9, the last row of the first page, lets the list fetch the next page, so the
        // count reaches exactly 11 and row 10 holds the oldest comment, note 1.
        row(list, 9);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);
        assertEquals("note 1", text(row(list, 10), R.id.tv_msg));

        // This comment is posted through the API, not the screen, so only a refresh can make it
        // appear.
        comment(friend, "donation", donation, "fresh");
        SwipeRefreshLayout swipe = comments.findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout gives no public way to fire its listener, so the private mListener
        // field is read by reflection and called as a pull-to-refresh would call it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refreshed list starts again from the first page, the newest on top: 12 comments in all.
        waitFor("the refreshed list", () -> list.getAdapter().getItemCount() > 0 && "fresh".equals(text(row(list, 0), R.id.tv_msg)));
        // Row 9 again pulls the second page: 11 earlier comments plus the fresh one give 12.
        row(list, 9);
        waitFor("all pages again", () -> list.getAdapter().getItemCount() == 12);

        type(comments, R.id.et_comment, "Well done");
        click(comments, R.id.iv_comment_send);
        // Sending from the screen raises the count from 12 to 13, puts the new comment on top and
        // clears the input field.
        waitFor("my comment", () -> list.getAdapter().getItemCount() == 13);
        assertEquals("Well done", text(row(list, 0), R.id.tv_msg));
        assertEquals("", text(comments, R.id.et_comment));
        // Type 2 reads donation comments; the server's newest one must be the text just sent.
        assertEquals("Well done", latest("2", donation).get("comment_msg"));

        click(comments, R.id.iv_attach_photo);
        choose(comments.getString(R.string.gallery));
        pickPhoto(comments);
        // A media_type of 1 on the newest donation comment marks the photo comment, and its
        // media_url must begin with the server's object endpoint.
        waitFor("my photo comment", () -> "1".equals(latest("2", donation).get("media_type")));
        String url = (String) latest("2", donation).get("media_url");
        assertTrue(url, url.startsWith(server.objectEndpoint()));
        // The photo comment is the 14th row, it sits on top, and its image view is visible.
        waitFor("the photo row", () -> list.getAdapter().getItemCount() == 14);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_msg).getVisibility());
        click(comments, R.id.iv_back);
        assertTrue(comments.isFinishing());

        // Posted before the screen opens, so the challenge's list starts with exactly this one
        // comment.
        comment(friend, "challenge", challenge, "Bring it on");
        comments = open(home, 0, R.id.tv_comment);
        RecyclerView onChallenge = comments.findViewById(R.id.recycler_view);
        waitFor("the challenge's comments", () -> onChallenge.getAdapter().getItemCount() == 1);
        assertEquals("Bring it on", text(row(onChallenge, 0), R.id.tv_msg));
        type(comments, R.id.et_comment, "You're on");
        click(comments, R.id.iv_comment_send);
        waitFor("my challenge comment", () -> onChallenge.getAdapter().getItemCount() == 2);
        assertEquals("You're on", text(row(onChallenge, 0), R.id.tv_msg));
        // Type 1 reads challenge comments; the newest must have been posted by me.
        assertEquals(id(me), latest("1", challenge).get("user_id"));
    }

    @Test
    public void emptyCommentAndFailedUploadPostNothing() throws Exception {
        // With no donation comments, the list is empty and the no-data view is shown.
        HomeActivity home = feed(0);
        CommentsActivity comments = open(home, 1, R.id.iv_comment);
        waitFor("the empty list", () -> comments.findViewById(R.id.tv_no_data_found).getVisibility() == View.VISIBLE);
        // A comment made only of spaces is refused with a snackbar message.
        type(comments, R.id.et_comment, "   ");
        click(comments, R.id.iv_comment_send);
        assertEquals(comments.getString(R.string.Please_enter_comment), snack(comments));

        String store = System.getProperty("raldelin.s3.endpoint");
        int closed;
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // Keeps the endpoint up to and including its last colon and swaps in the closed port, so
        // the upload has nowhere to connect.
        System.setProperty("raldelin.s3.endpoint", store.substring(0, store.lastIndexOf(':') + 1) + closed);
        try {
            click(comments, R.id.iv_attach_photo);
            choose(comments.getString(R.string.gallery));
            pickPhoto(comments);
            waitFor("the upload to fail", () -> "No Network ,Try Later".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally so that a failed wait does not leave the closed port in place
            // for later tests.
            System.setProperty("raldelin.s3.endpoint", store);
        }
        assertEquals(View.GONE, comments.findViewById(R.id.pb_loader).getVisibility());
        // After a short idle the server still holds no donation comments, so neither the blank
        // text nor the failed photo posted anything.
        idle(Duration.ofMillis(300));
        assertEquals(0, ((List<?>) api(token(me), "commentlist", "id", donation, "type", "2").get("result")).size());
    }

    // ---------------------------------------------------------------- helpers

    private static void comment(Map<String, Object> by, String on, String subject, String text) {
        // on is donation or challenge and forms both the endpoint and the id key, for example
        // donationcomment with donation_id; an empty media_type sends plain text, and any code
        // other than 200 fails the test.
        assertEquals(200, api(token(by), on + "comment", on + "_id", subject, "comment_msg", text, "media_type", "").get("code"));
    }

    private Map<?, ?> latest(String type, String subject) {
        // Reads the list as me and returns its first entry, the newest comment in the way these
        // tests use it; an empty list makes get(0) throw.
        return (Map<?, ?>) ((List<?>) api(token(me), "commentlist", "id", subject, "type", type).get("result")).get(0);
    }
}
