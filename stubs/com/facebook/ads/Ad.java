// Stand-in for Facebook Audience Network (not served on Maven Central): an ad (nothing in it is read).
package com.facebook.ads;

public interface Ad {
}
