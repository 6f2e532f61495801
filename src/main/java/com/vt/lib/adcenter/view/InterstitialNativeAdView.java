/*
 * Draws an AdMob native ad in an interstitial layout with media, icon, headline, body and call to
 * action. Unlike the other AdMob views it has no loader or listener, so an ad appears only when a
 * caller passes it to renderAd. Height and margins are public fields read at render time.
 * setAheadLoad and setCallback keep nothing, so calling them does not change rendering.
 */
package com.vt.lib.adcenter.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout2.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class InterstitialNativeAdView extends RelativeLayout {

  public int height;

  public InterstitialNativeAdView(Context context) {
    super(context);
  }

  public void setAheadLoad(boolean aheadLoad) {}

  /**
   * A value of 0 or less makes renderAd use the inflated layout's own parameters and skip the
   * margins.
   */
  public void setHeight(int height) {
    this.height = height;
  }

  public interface Callback {}

  public int marginLeft, marginTop, marginRight, marginBottom;

  public void setCallback(Callback callback) {}

  public void setMarginLeft(int marginLeft) {
    this.marginLeft = marginLeft;
  }

  public void setMarginTop(int marginTop) {
    this.marginTop = marginTop;
  }

  public void setMarginRight(int marginRight) {
    this.marginRight = marginRight;
  }

  public void setMarginBottom(int marginBottom) {
    this.marginBottom = marginBottom;
  }

  /**
   * A null ad returns before clearing, so previous content stays visible.
   */
  public final void renderAd(NativeAd nativeAd) {
    if (nativeAd == null) {
      return;
    }
    // Only one card is kept; each call replaces the last.
    removeAllViews();
    NativeAdView adView =
        (NativeAdView)
            LayoutInflater.from(getContext()).inflate(R.layout.native_interstitial_ad, this, false);
    // Example: height 600 with marginLeft and marginRight 24 gives a card 600 px tall spanning the
    // width minus 24 px on each side.
    if (height > 0) {
      LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
      params.leftMargin = marginLeft;
      params.topMargin = marginTop;
      params.rightMargin = marginRight;
      params.bottomMargin = marginBottom;
      addView(adView, params);
    } else {
      addView(adView);
    }

    MediaView mediaView = adView.findViewById(R.id.media_view);
    adView.setMediaView(mediaView);
    mediaView.setMediaContent(nativeAd.getMediaContent());
    mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

    adView.setIconView(adView.findViewById(R.id.app_icon_view));
    adView.setHeadlineView(adView.findViewById(R.id.headline_view));
    adView.setCallToActionView(adView.findViewById(R.id.call_to_action_view));
    adView.setBodyView(adView.findViewById(R.id.body_view));

    NativeAd.Image icon = nativeAd.getIcon();
    Drawable drawable;
    // Short-circuit evaluation reads the drawable only for a non-null icon; either missing hides
    // the icon view.
    if (icon == null || (drawable = icon.getDrawable()) == null) {
      adView.getIconView().setVisibility(View.GONE);
    } else {
      ((ImageView) adView.getIconView()).setImageDrawable(drawable);
    }

    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

    // Called last so the SDK sees all assigned asset views.
    adView.setNativeAd(nativeAd);
    setBackgroundColor(getResources().getColor(R.color.white_color));
  }

  /**
   * Only the default detach handling runs; no loader is held here, so there is no listener to
   * clear.
   */
  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }
}
