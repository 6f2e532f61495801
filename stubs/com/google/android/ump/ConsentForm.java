// Stand-in for the User Messaging Platform consent SDK (not served on Maven Central): consent form (none is ever shown).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
