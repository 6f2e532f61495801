/*
 * Shows an AdMob native ad in a banner-style card, or caches it instead when aheadLoad is set.
 * setNativeAdLoader registers a listener on the loader; each loaded ad either goes to the
 * manager's cache, keyed by the loader's type and first id, or is drawn by renderAd. Height and
 * margins are public fields read at render time, so they must be set before the ad arrives.
 * onDetachedFromWindow clears the loader's listener so ads loaded afterwards no longer reach this
 * view.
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
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.admob.NativeAdLoader;
import com.vt.lib.adcenter.utils.LogUtils;

public class CustomBannerNativeAdView extends RelativeLayout {

    public NativeAdLoader nativeAdLoader;
    public int height;
    public boolean aheadLoad;

    public CustomBannerNativeAdView(Context context) {
        super(context);
    }

    /**
     * Any exception while registering, caching or rendering is caught and ignored, so a failure
     * leaves the view empty without reaching the caller.
     */
    public void setNativeAdLoader(NativeAdLoader nativeAdLoader) {
        try {
            this.nativeAdLoader = nativeAdLoader;
            nativeAdLoader.setNativeAdListener(nativeAd -> {
                try {
                    // aheadLoad is read when the ad arrives, so changing it after registration
                    // still changes what happens to the next ad.
                    if (aheadLoad) {
                        LogUtils.logInfo("admob native cache, save success");
                        AdCenterManager.getInstance().cacheAdmobNativeAd(nativeAdLoader.getType(),
                            nativeAdLoader.getNativeAdIdOne(), nativeAd);
                        return;
                    }
                    renderAd(nativeAd);
                } catch (Exception exception) {

                }
            });
        } catch (Exception exception) {
        }

    }

    /**
     * When true, loaded ads are cached for later use instead of being shown in this view.
     */
    public void setAheadLoad(boolean aheadLoad) {
        this.aheadLoad = aheadLoad;
    }

    /**
     * A value of 0 or less keeps the inflated layout's own size and ignores the margins.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public interface Callback {
    }

    public int marginLeft, marginTop, marginRight, marginBottom;

    public void setCallback(Callback callback) {
    }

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
     * Null input returns before clearing, so any ad already shown stays on screen.
     */
    public final void renderAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        // Removes the previous card so the view never holds more than one ad.
        removeAllViews();
        NativeAdView adView =
            (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.native_custom_banner_ad, this, false);
        // Example: height 300 with all margins 8 gives a full-width card 300 px tall inset by 8 px
        // on each side; with height 0 the card is added with default parameters and no margins.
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
        // The banner layout includes a close view, which is always hidden here.
        View closeView = adView.findViewById(R.id.close_view);
        closeView.setVisibility(GONE);


        MediaView mediaView = adView.findViewById(R.id.media_view);
        adView.setMediaView(mediaView);
        mediaView.setMediaContent(nativeAd.getMediaContent());
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        adView.setIconView(adView.findViewById(R.id.app_icon_view));
        adView.setHeadlineView(adView.findViewById(R.id.headline_view));
        adView.setCallToActionView(adView.findViewById(R.id.call_to_action_view));

        NativeAd.Image icon = nativeAd.getIcon();
        Drawable drawable;
        // The assignment inside the condition runs only when icon is non-null; a missing icon or
        // missing drawable hides the icon view.
        if (icon == null || (drawable = icon.getDrawable()) == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(drawable);
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Called after every asset view is assigned and filled, so the SDK binds the ad to the
        // complete view.
        adView.setNativeAd(nativeAd);
        // The white background covers the whole container, including any margin area around the
        // card.
        setBackgroundColor(getResources().getColor(R.color.white_color));
    }



    /**
     * Clearing the listener keeps a reused loader from rendering into or caching through this
     * detached view; errors are ignored.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (nativeAdLoader != null) {
                nativeAdLoader.clearNativeAdListener();
            }
        } catch (Exception exception) {
        }
    }
}
