package com.pelleren.vtcid.lib.openid;

/**
 * Messages of the Google login screen.
 */
public class MomentUtil {
    /** Shown when Google Play services is missing and the error cannot be fixed by the user. */
    public static final String plus_generic_error = "Đã xảy ra lỗi với dịch vụ Google Play. Vui lòng thử lại sau.";
}
