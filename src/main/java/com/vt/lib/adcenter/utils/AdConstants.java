package com.vt.lib.adcenter.utils;

public class AdConstants {

  /**
   * Where a native loader stands: DEFAULT before the first request, LOADING while a request is out,
   * then SUCCESS or FAILURE from the SDK's ad listener.
   */
  public enum NativeAdLoadState {
    DEFAULT,
    LOADING,
    SUCCESS,
    FAILURE
  }
}
