// Stand-in for the Facebook Audience Network SDK: there is no ad network here, so nothing is ever filled.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001);

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
