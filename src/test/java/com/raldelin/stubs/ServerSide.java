package com.raldelin.stubs;

import static com.raldelin.stubs.ApiStubServer.s;

/**
 * What the tests do on the server's side, past its API: the billing service that marks a
 * donation paid, the admin who deactivates a user, and a look at the reports. Only tests can do these.
 */
public final class ServerSide {
    private ServerSide() {
    }

    /** Marks a donation paid, as the billing service would, with the activity and notes it brings. */
    public static void markPaid(ApiStubServer server, String donationId) {
        synchronized (server) {
            ApiStubServer.M d = server.donations.get(donationId);
            if (d == null || Boolean.TRUE.equals(d.get("paid"))) return;
            d.put("paid", true);
            String by = s(d, "user_id");
            ApiStubServer.M ngo = server.ngos.get(s(d, "ngo_id"));
            server.act(by, "4", donationId, "donation_ngo_name", s(ngo, "ngo_name"), "donation_amount", s(d, "donation_amount"),
                    "donation_image", s(ngo, "image"), "donation_ngo_id", s(d, "ngo_id"));
            if (server.users.containsKey(s(d, "to_user_id")))
                server.note(s(d, "to_user_id"), by, "5", donationId, "donated to " + s(ngo, "ngo_name") + " in support of you", "");
            ApiStubServer.M c = server.challenges.get(s(d, "donation_challenge_id"));
            if (c != null)
                server.note(ApiStubServer.other(c, by), by, "6", s(c, "challenge_id"), "donated the stake of", s(c, "challenge_question"));
        }
    }

    /** The id of the post reported last, as the server's moderators would see it. */
    public static String lastReport(ApiStubServer server) {
        synchronized (server) {
            return s(server.reports.get(server.reports.size() - 1), "feed_id");
        }
    }

    /** Deactivates a user, as the real server's admin would. */
    public static void deactivate(ApiStubServer server, String userId) {
        synchronized (server) {
            ApiStubServer.M u = server.users.get(userId);
            if (u != null) u.put("status", "2");
        }
    }
}
