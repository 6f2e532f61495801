/*
 * Loads a Facebook native ad, trying each given placement id in turn, and renders it into an
 * inflated card. loadNextAd takes the next id off a working queue, builds a NativeAd and starts
 * loading it. On error it moves to the next id, or asks the manager for another native ad once the
 * queue is empty. On success showNativeAd fills the card, registers it for clicks, then informs
 * the optional layout listener and the callback.
 */
package com.vt.lib.adcenter.facebook;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout2.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.ListUtil;
import com.vt.lib.adcenter.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FacebookNativeAdLoader extends BaseAdLoader {
    /** facebook 广告id 列表 */
    private List<String> mIdList = new ArrayList<>();
    /**
     * Working queue copied from mIdList; ids are removed as they are tried, so each id is used at
     * most once per loader.
     */
    private List<String> mLoadIdList = new ArrayList<>();
    /**
     * Checked by both load callbacks; when true the result is dropped and the flag reset.
     */
    private boolean isTimeOut = false;
    private boolean isLoadFinish = false;

    private String currentAdId;

    /** 原生广告对象 */
    private NativeAd mFacebookNative;

    /**
     * Receives the filled card view; without it the card is built but never attached here.
     */
    private NativeAdListener localNativeAdListener;


    /**
     * Zero ids leave both lists empty, and loadNextAd then does nothing.
     */
    public FacebookNativeAdLoader( String... idList) {
        mIdList.addAll(Arrays.asList(idList));
        mLoadIdList.addAll(mIdList);
    }
    /**
     * Trace with ids "a","b": "a" is loaded; on error the queue holds "b" so "b" is loaded; on a
     * second error the queue is empty and control passes to the manager. An empty queue at entry
     * returns without loading.
     */
    public final void loadNextAd() {
        isTimeOut = false;
        isLoadFinish = false;

        if (ListUtil.isNullOrEmpty(mLoadIdList)) {
            return;
        }
        // Removing rather than reading ensures a failing id is not retried by this loader.
        currentAdId =  mLoadIdList.remove(0);
        mFacebookNative = new NativeAd(AdCenterManager.getInstance().application.getApplicationContext(), currentAdId);
        com.facebook.ads.NativeAdListener mNativeAdListener = new com.facebook.ads.NativeAdListener() {
            @Override public void onMediaDownloaded(Ad ad) {

            }

            // The flags are updated before the timeout check so a dropped result still marks the
            // load as finished.
            @Override public void onError(Ad ad, AdError adError) {
                LogUtils.logInfo("facebook native onAdFailedToLoad isTimeOut=" + isTimeOut + ",nativeErrorCode=" + adError.getErrorMessage());
                isLoadFinish = true;
                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }
                ReporterController.getInstance();
                // No ids left, so the manager is asked for the next native ad with this loader's
                // type, layout and callback.
                if (ListUtil.isNullOrEmpty(mLoadIdList)) {
                    AdCenterManager.getInstance().loadNextNativeAd(getType(), getLayout(), getCallback());
                    return;
                }
                loadNextAd();
            }

            @Override public void onAdLoaded(Ad ad) {
                LogUtils.logInfo("facebook native onAdLoaded isTimeOut=" + isTimeOut + ",currentAdId=" + currentAdId);
                isLoadFinish = true;
                if (isTimeOut) {
                    isTimeOut = false;

                    return;
                }
                // Uses the field, which holds the ad started by the latest loadNextAd call.
                showNativeAd(mFacebookNative);
                ReporterController.getInstance();
            }

            @Override public void onAdClicked(Ad ad) {
                ReporterController.getInstance();

            }

            @Override public void onLoggingImpression(Ad ad) {

            }
        };
        LogUtils.logInfo("facebook native start load currentAdId=" + currentAdId);
        NativeAdBase.NativeLoadAdConfig loadAdConfig = mFacebookNative.buildLoadAdConfig().withAdListener(mNativeAdListener).build();
        mFacebookNative.loadAd(loadAdConfig);

    }


    /**
     * Builds the card off-screen: the inflate call uses the host layout only for layout parameters
     * and does not attach, so adding the card to a parent is left to the listener.
     */
    private void showNativeAd(NativeAd adBase) {
        // Clears any view this ad object was registered with before it is bound to the new card.
        adBase.unregisterView();
        RelativeLayout facebookNativeLayout = (RelativeLayout) LayoutInflater.from(AdCenterManager.getInstance().application).inflate(R.layout.facebook_common_ad_item, getLayout(), false);
        MediaView nativeAdIcon = facebookNativeLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = facebookNativeLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = facebookNativeLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = facebookNativeLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = facebookNativeLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(adBase.getAdvertiserName());

        // Only show the button if there's a clickable call to action
        nativeAdCallToAction.setVisibility(adBase.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(adBase.getAdCallToAction());
        nativeAdSocialContext.setText(adBase.getSponsoredTranslation());

        // Only title, button and media respond to clicks; the icon and sponsored label are shown
        // but not clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdMedia);
        adBase.registerViewForInteraction( facebookNativeLayout, nativeAdMedia, nativeAdIcon, clickableViews);
        if (localNativeAdListener != null) {
            localNativeAdListener.onLayoutReady(facebookNativeLayout);
        }
        // The callback gets the host layout, not the inflated card.
        if (getCallback() != null) {
            getCallback().loadSuccess(getLayout());
        }

    }

    public interface NativeAdListener {
        void onLayoutReady(RelativeLayout layout);
    }

    public final void setNativeAdListener(NativeAdListener nativeAdListener) {
        this.localNativeAdListener = nativeAdListener;
    }


}
