/*
 * Runs when the consent form is dismissed. It logs the error code and message when a FormError is
 * present, then logs that consent was gathered.
 */
package com.vt.lib.adcenter;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.vt.lib.adcenter.utils.LogUtils;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // A null FormError means the form closed without an error.
        if (formError != null) {
            StringBuilder builder = new StringBuilder("requestConsentInfoUpdate Consent gathering failed, ").append(formError.getErrorCode())
                    .append(": ");
            builder.append(formError.getMessage());
            LogUtils.logInfo(builder.toString());
        }
        // This line is reached on both paths, so it is logged even after a failure.
        LogUtils.logInfo("requestConsentInfoUpdate Consent has been gathered.");
    }
}
