/*
 * Loads one native ad per call from a queue of AppLovin MAX ad unit ids and falls back through
 * them in order. Each call to loadNativeAd takes the next id from mLoadIdList and builds a
 * MaxNativeAdLoader for it with the base placement. The attached listener either fills the base
 * layout with the loaded view or retries with the next id. When the queue runs out,
 * AdCenterManager is asked to load the next group. restartLoad refills the queue from the full id
 * list so the same group can be tried again.
 */
package com.vt.lib.adcenter.applovin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout2.R;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.ListUtil;
import com.vt.lib.adcenter.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * (分组)原生广告加载类
 */
public class ApplovinNativeAdLoader extends BaseAdLoader {
    private String currentAdId;// 当前请求的广告id
    /**
     * mIdList keeps every configured id so that restartLoad can rebuild the queue; mLoadIdList is
     * the queue of ids not yet tried, consumed from the front.
     */
    private List<String> mIdList = new ArrayList<>();
    private List<String> mLoadIdList = new ArrayList<>();
    private Activity mActivity;
    /**
     * When set, the next load callback drops its result and clears the flag; each loadNativeAd
     * resets it to false.
     */
    private boolean isTimeOut = false;
    private NativeAdListener localNativeAdListener;
    /**
     * Set true once an attempt ends: loaded, failed, or loadAd threw. Reset at the start of every
     * loadNativeAd.
     */
    private boolean isLoadFinish = false;
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * The ad currently shown; it is destroyed through nativeAdLoader before a newer one replaces
     * it.
     */
    private MaxAd nativeAd;

    /**
     * Both lists start with the same ids in the given order, for example ("a", "b") gives the
     * queue [a, b].
     */
    public ApplovinNativeAdLoader(String... mIds) {
        mIdList.addAll(Arrays.asList(mIds));
        mLoadIdList.addAll(mIdList);
    }

    public void setLocalNativeAdListener(NativeAdListener localNativeAdListener) {
        this.localNativeAdListener = localNativeAdListener;
    }

    // 加载广告
    public void loadNativeAd(Activity activity) {
        // Flags are per attempt, so a stale timeout from an earlier id cannot drop this id's
        // result.
        isTimeOut = false;
        isLoadFinish = false;
        // An empty queue means every id in this group was tried, so control passes straight to the
        // next group with the same type, layout and callback.
        if (ListUtil.isNullOrEmpty(mLoadIdList)) {
            LogUtils.logInfo("ApplovinNativeAdLoader initNativeAd mLoadIdList is null");
            // 加载下一个组的广告
            AdCenterManager.getInstance().loadNextNativeAd(getType(), getLayout(), getCallback());
            return;
        }
        LogUtils.logInfo("ApplovinNativeAdLoader initNativeAd ");
        mActivity = activity;
        // The id is removed before the activity check, so an attempt that returns here still uses
        // up that id.
        currentAdId = mLoadIdList.remove(0);
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // If the loader cannot be built, the method only logs and returns; no next id or next
        // group is tried from this path.
        try {
            nativeAdLoader = new MaxNativeAdLoader(currentAdId, mActivity);
            if (!TextUtils.isEmpty(getPlacement())) {
                nativeAdLoader.setPlacement(getPlacement());
                LogUtils.logInfo("ApplovinNativeAdLoader initNativeAd setPlacement = " + getPlacement());
            } else {
                LogUtils.logInfo("ApplovinNativeAdLoader initNativeAd setPlacement is null");
            }
        } catch (Exception e) {
            LogUtils.logInfo("ApplovinNativeAdLoader initNativeAd new error e = " + e.getLocalizedMessage());
            return;
        }

        // One listener per loader; it reads currentAdId and mLoadIdList, which later loadNativeAd
        // calls change.
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd nAd) {
                try {
                    String network = nAd.getNetworkName();
                    if (!TextUtils.isEmpty(network)) {
                        LogUtils.logInfo("ApplovinNativeAdLoader adapter onNativeAdLoaded getNetworkName = " + network + ", id = " + currentAdId);
                    } else {
                        LogUtils.logInfo("ApplovinNativeAdLoader adapter onNativeAdLoaded getNetworkName = null , id = " + currentAdId);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                LogUtils.logInfo("ApplovinNativeAdLoader onNativeAdLoaded isTimeOut = " + isTimeOut);
                isLoadFinish = true;
                // 已超时的请求结果直接丢弃
                if (isTimeOut) {
                    // Cleared so that the next callback is handled normally.
                    isTimeOut = false;
                    return;
                }

                // Frees the earlier ad before its reference is overwritten, so only one loaded ad
                // is held at a time.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = nAd;
                if (nativeAd != null) {
                    if (!TextUtils.isEmpty(nativeAd.getPlacement())) {
                        LogUtils.logInfo("ApplovinNativeAdLoader onNativeAdLoaded nativeAd getPlacement = " + nativeAd.getPlacement());
                    }
                    if (!TextUtils.isEmpty(nativeAd.getNetworkPlacement())) {
                        LogUtils.logInfo("ApplovinNativeAdLoader onNativeAdLoaded nativeAd getNetworkPlacement = " + nativeAd.getNetworkPlacement());
                    }
                }

                // Listener and callback run before the view is attached; their exceptions are
                // swallowed so the layout is still filled.
                try {
                    if (localNativeAdListener != null) {
                        localNativeAdListener.onNativeAdReady(nativeAdView);
                    }
                    if (getCallback() != null) {
                        getCallback().loadSuccess(getLayout());
                    }
                } catch (Exception exception) {

                }

                if (getLayout() != null) {
                    // Clears earlier children so that the layout holds only the new ad view.
                    getLayout().removeAllViews();
                    getLayout().addView(nativeAdView);
                    // The view is already attached; only the background colour needs a live
                    // activity for its resources.
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    // 设置背景颜色
                    getLayout().setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                }
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError maxError) {
                LogUtils.logInfo("ApplovinNativeAdLoader onNativeAdLoadFailed isTimeOut=" + isTimeOut + ",errorCode=" + maxError.getCode() + ",errorMsg=" + maxError.getMessage());
                // Failure ends this attempt just as success does, so isLoadFinish is set before
                // the timeout check.
                isLoadFinish = true;
                // 已超时的请求结果直接丢弃
                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }
                LogUtils.logInfo("ApplovinNativeAdLoader adapter onNativeAdLoadFailed id=" + currentAdId + ",error = " + maxError.toString());
                ReporterController.getInstance();
                // Trace with ids [a, b]: the first call takes a and leaves [b]; if a fails, the
                // list is not empty, so b is loaded and leaves []; if b fails, the next group is
                // loaded.
                if (ListUtil.isNullOrEmpty(mLoadIdList)) {
                    // 中间广告终于一堆最后一个如果也失败了那么就加载下一组广告
                    AdCenterManager.getInstance().loadNextNativeAd(getType(), getLayout(), getCallback());
                    return;
                }
                // 尝试用下一个id请求广告
                loadNativeAd(mActivity);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        });

        try {
            nativeAdLoader.loadAd();
        } catch (Exception e) {
            // A synchronous throw from loadAd is handled like a load failure: next id if any
            // remain, otherwise the next group.
            isLoadFinish = true;
            if (ListUtil.isNullOrEmpty(mLoadIdList)) {
                // 中间广告终于一堆最后一个如果也失败了那么就加载下一组广告
                AdCenterManager.getInstance().loadNextNativeAd(getType(), getLayout(), getCallback());
                return;
            }
            // 尝试用下一个id请求广告
            loadNativeAd(mActivity);
        }
    }

    // 重新加载广告
    public void restartLoad(Activity mActivity) {
        // Rebuilds the queue from the full list so every id is tried again from the first.
        mLoadIdList.clear();
        if (!ListUtil.isNullOrEmpty(mIdList)) {
            mLoadIdList.addAll(mIdList);
        }
        loadNativeAd(mActivity);
    }

    /**
     * Receives the loaded MaxNativeAdView before it is added to the layout.
     */
    public interface NativeAdListener {

        void onNativeAdReady(View v);


    }

}
