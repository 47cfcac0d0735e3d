package com.prisalin.ydtbox.ydtb.view;

/**
 * The result codes OneClickLoginActivity closes with: back, log in with the token, another way to
 * log in.
 */
public class YdOneKeyLogin {
    public static final int ONE_KEY_LOGIN_PAGE_BACK = 3371;
    public static final int ONE_KEY_LOGIN_TO_LOGIN = 3372;
    public static final int ONE_KEY_LOGIN_TO_OTHER_LOGIN = 3373;
}
