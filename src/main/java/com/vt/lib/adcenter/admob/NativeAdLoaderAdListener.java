/*
 * Receives load, failure and click events for the first ad unit id of a NativeAdLoader, and drives
 * its fallback, finish and timeout state through the loader's static accessors.
 */
package com.vt.lib.adcenter.admob;

import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.AdConstants;
import com.vt.lib.adcenter.utils.LogUtils;

class NativeAdLoaderAdListener extends AdListener {
   public final NativeAdLoader loader;

   public NativeAdLoaderAdListener(NativeAdLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void onAdLoaded() {
      NativeAdLoader.setNativeAdLoadState(this.loader, AdConstants.NativeAdLoadState.SUCCESS);
      ReporterController.getInstance();
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError loadAdError) {
      // The second id is tried if one is set. Otherwise AdCenterManager moves on to the next
      // native source. This fallback runs even when the loader is marked timed out.
      NativeAdLoader.setNativeAdLoadState(this.loader, AdConstants.NativeAdLoadState.FAILURE);
      if (!TextUtils.isEmpty(NativeAdLoader.getNativeAdIdTwo(this.loader))) {
         this.loader.loadNativeAdTwo();
      } else {
         AdCenterManager.getInstance().loadNextNativeAd(this.loader.getType(), this.loader.getLayout(), this.loader.getCallback());
      }

      StringBuilder message = new StringBuilder();
      message.append("admob native adapter onAdFailedToLoad getMediationAdapterClassName = null , id=");
      message.append(NativeAdLoader.getAdIdOne(this.loader));
      message.append(",error = ");
      message.append(loadAdError.toString());
      LogUtils.logInfo(message.toString());
      message = new StringBuilder();
      message.append("admob native onAdFailedToLoad isTimeOut=");
      message.append(NativeAdLoader.isTimeOut(this.loader));
      message.append(",loadAdError=");
      message.append(loadAdError.toString());
      LogUtils.logInfo(message.toString());
      // The request is marked finished only after the fallback has started. A pending timeout flag
      // is then cleared instead of the error being reported.
      NativeAdLoader.setLoadFinished(this.loader);
      if (NativeAdLoader.isTimeOut(this.loader)) {
         NativeAdLoader.resetTimeOut(this.loader);
      } else {
         ReporterController.getInstance();
         String.valueOf(loadAdError.getCode());
      }

   }

   @Override
   public final void onAdClicked() {
      super.onAdClicked();
      ReporterController.getInstance();
   }
}
