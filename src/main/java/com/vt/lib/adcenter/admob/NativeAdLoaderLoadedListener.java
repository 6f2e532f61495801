/*
 * Handles a native ad loaded for the first ad unit id. It caches the ad in the loader and logs the
 * mediation adapter name. Unless the loader is marked timed out, it then delivers the ad to the
 * loader's listener and callback and sets the layout background.
 */
package com.vt.lib.adcenter.admob;

import com.vt.lib.adcenter.utils.ConcatUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout2.R;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.utils.AdConstants;
import com.vt.lib.adcenter.utils.LogUtils;

class NativeAdLoaderLoadedListener implements NativeAd.OnNativeAdLoadedListener {
   public final NativeAdLoader loader;

   public NativeAdLoaderLoadedListener(NativeAdLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void onNativeAdLoaded(NativeAd ad) {
      // An ad already cached wins. The new one is neither stored nor delivered, and the finish
      // flag is left unchanged.
      if (NativeAdLoader.getNativeAd(this.loader) != null) {
         return;
      }

      String mediationAdapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
      StringBuilder adapterMessage;
      if (!TextUtils.isEmpty(mediationAdapterClassName)) {
         adapterMessage = ConcatUtils.builderOf("admob native adapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName, ", id = ");
      } else {
         adapterMessage = new StringBuilder();
         adapterMessage.append("admob native adapter onAdLoaded getMediationAdapterClassName = null , id = ");
      }
      adapterMessage.append(NativeAdLoader.getAdIdOne(this.loader));
      LogUtils.logInfo(adapterMessage.toString());
      // Cached before the timeout check, so reuseLoadedAd can still deliver a timed-out result
      // later.
      NativeAdLoader.setNativeAd(this.loader, ad);
      StringBuilder timeOutMessage = new StringBuilder();
      timeOutMessage.append("admob native onAdLoaded isTimeOut=");
      timeOutMessage.append(NativeAdLoader.isTimeOut(this.loader));
      timeOutMessage.append(",nativeAdIdOne=");
      timeOutMessage.append(NativeAdLoader.getAdIdOne(this.loader));
      LogUtils.logInfo(timeOutMessage.toString());
      LogUtils.logInfo("admob native cache, onNativeAdLoaded success");
      NativeAdLoader.setLoadFinished(this.loader);
      // A timed-out load only clears the flag; the listener, the background and the callback are
      // all skipped.
      if (NativeAdLoader.isTimeOut(this.loader)) {
         NativeAdLoader.resetTimeOut(this.loader);
         return;
      }

      try {
         if (NativeAdLoader.getNativeAdListener(this.loader) != null) {
            NativeAdLoader.getNativeAdListener(this.loader).onNativeAdLoaded(NativeAdLoader.getNativeAd(this.loader));
         }

         if (this.loader.getLayout() != null) {
            View layout = this.loader.getLayout();
            Context mainActivity = AdCenterManager.getInstance().mainActivity;
            // Without a main activity the background stays 0, which Android treats as fully
            // transparent.
            int backgroundColor = 0;
            if (mainActivity != null) {
               backgroundColor = mainActivity.getResources().getColor(R.color.white_color);
            }

            layout.setBackgroundColor(backgroundColor);
         }

         if (this.loader.getCallback() != null) {
            this.loader.getCallback().loadSuccess(this.loader.getLayout());
         }

      } catch (Exception ex) {
         // A delivery exception marks the load FAILURE, but the ad stays cached.
         NativeAdLoader.setNativeAdLoadState(this.loader, AdConstants.NativeAdLoadState.FAILURE);
      }
   }
}
