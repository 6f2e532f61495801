// Stand-in for Google Mobile Ads (not served on Maven Central): initialisation status (nothing in it is read).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
