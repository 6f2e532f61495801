// Stand-in for Facebook Audience Network (not served on Maven Central): error of an ad load.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    /** The code is not kept: nothing in the app reads it. */
    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
