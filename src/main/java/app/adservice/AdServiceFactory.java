/*
 * Static helpers for the Android ad-services API. They create builders for ad data, custom
 * audiences, join requests and trusted bidding data, and fill in a few fixed values; several
 * methods have empty bodies. Nothing here holds state, so calls may come in any order.
 */
package app.adservice;

import android.adservices.common.AdData;
import android.adservices.common.AdTechIdentifier;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.adservices.measurement.DeletionRequest;

public final class AdServiceFactory {

    public static void noOp() {}

    public static void doNothing() {}

    public static void skip() {}

    public static void pass() {}

    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    public static AdData.Builder setNotRealAdMetadata(AdData.Builder builder) {
        // The metadata is a fixed string that marks the ad as not real, and the same builder is
        // returned so calls can be chained.
        return builder.setMetadata("{'isRealAd': false}");
    }

    public static AdTechIdentifier facebookAdTechIdentifier() {
        return AdTechIdentifier.fromString("facebook.com");
    }

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static JoinCustomAudienceRequest.Builder newJoinCustomAudienceRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    public static TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }

    public static void newDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    public static void ignore() {}
    public static void idle() {}
}
