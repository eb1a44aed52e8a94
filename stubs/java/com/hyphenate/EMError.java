// Stands in for Easemob's com.hyphenate.EMError: the error codes the stand-in reports.
package com.hyphenate;

public class EMError {

    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
}
