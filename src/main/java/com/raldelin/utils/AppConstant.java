package com.raldelin.utils;

/**
 * Intent/bundle keys, request fields and the server's response codes shared by the screens.
 */
public class AppConstant {
    public static final String DONATION_ID = "donation_id";
    public static final String COMMENT_MSG = "comment_msg";
    public static final String MEDIA_TYPE = "media_type";
    public static final String MEDIA_URL = "media_url";

    /** The session is no longer valid: the user is signed out. */
    public static final int UNAUTHORIZED_USER = 401;
    /** The account was deactivated: the user is signed out. */
    public static final int INACTIVE_USER = 403;
    /**
     * The account has not been verified yet. Kept within the Integer cache (-128..127): some
     * callers compare it with a model's Integer code by ==.
     */
    public static final Integer NOT_VERIFIED_CODE = 110;
}
