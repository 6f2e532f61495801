/*
 * Callbacks reporting a rewarded ad's show, loading, error, loaded and failed-to-load states.
 */
package com.vt.lib.adcenter.listener;

import com.vt.lib.adcenter.entity.AdEntity;

public interface RewardedListener {
  public void onAdShow();

  public void onRewardedAdLoading();

  public void onRewardedAdErrorWithCode(int errorCode, String errorMessage);

  public void onRewardedAdError(String errorMessage);

  public void onRewardedAdLoaded(AdEntity adEntity);

  public void onRewardedAdFailedToLoad();
}
