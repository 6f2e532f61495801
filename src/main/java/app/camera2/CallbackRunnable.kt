/*
 * Runs one of 29 unrelated deferred actions, chosen by caseIndex, against the single untyped
 * target it holds. run() casts target to the type that case expects, so the index and the target's
 * real type must agree or a ClassCastException is thrown when the runnable executes. The two
 * secondary constructors fix the index at 23 or 26 and keep only the callback object. Any index
 * other than 0 to 28, negative ones included, reaches the else branch, which treats target as a
 * Preview. Apart from the target reference, the only state involved is the static and instance
 * fields that individual cases read or write.
 */
package app.camera2

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.camera.core.Preview
import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.SessionConfig
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import fennovia.colorme.seasonalcolor.ai.stylist.activities.UpgradeActivity
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.VIPFeatureController
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.ImageLoadingDialog
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.LoadingDialog
import fennovia.colorme.seasonalcolor.ai.stylist.fragments.ColorTabFragment
import com.applovin.exoplayer2.m.a.i
import com.applovin.exoplayer2.ui.d
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.FacebookWebFallbackDialog
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.DeviceAuthDialog
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.installations.FirebaseInstallations
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.InputConfirmPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.tenjin.android.store.TenjinDatasource
import com.vt.lib.adcenter.AdCenterManager
import java.util.Locale
import org.json.JSONArray

/**
 * Deferred callback; [caseIndex] selects which action is run on [target].
 */
class CallbackRunnable(
    val target: Any?,
    val caseIndex: Int
) : Runnable {

    /**
     * The config argument is not stored, so case 23 runs on the listener alone.
     */
    constructor(listener: SessionConfig.ErrorListener, config: SessionConfig) : this(listener, 23)

    /**
     * current and max are not stored, and case 26 later casts the target back to
     * OnProgressCallback.
     */
    constructor(callback: GraphRequest.OnProgressCallback, current: Long, max: Long) : this(callback, 26)

    override fun run() {
        when (caseIndex) {
            0 -> {
                (target as FirebaseInstallations).b(false)
            }
            1 -> {
                // The background is built only once the field has a positive measured width, so it
                // does nothing if run before layout has measured the view.
                if ((target as InputConfirmPopupView).w.measuredWidth > 0) {
                    val unfocused = XPopupUtils.b(
                        target.context,
                        target.w.measuredWidth,
                        Color.parseColor("#888888")
                    )
                    val focused = XPopupUtils.b(
                        target.context,
                        target.w.measuredWidth,
                        XPopup.a
                    )
                    val bg = StateListDrawable().apply {
                        // A StateListDrawable uses the first state set that matches, and an empty
                        // state set matches everything, so the focused entry must be added before
                        // the catch-all one or it would never be shown.
                        addState(intArrayOf(android.R.attr.state_focused), focused)
                        addState(IntArray(0), unfocused)
                    }
                    target.w.setBackgroundDrawable(bg)
                }
            }
            2 -> {
                val vc = target as VIPFeatureController
                // The upgrade screen is not started from an activity that is already finishing.
                if (!vc.activity.isFinishing) {
                    val intent = Intent()
                    intent.setClass(vc.activity, UpgradeActivity::class.java)
                    // The extra "source" is set to the fixed value "purchase", whatever triggered
                    // this runnable.
                    intent.putExtra("source", "purchase")
                    vc.activity.startActivity(intent)
                }
            }
            3 -> {
                val dialog = target as ImageLoadingDialog
                try {
                    // Any exception from changing the close view's visibility is swallowed, so
                    // this case never throws out of run().
                    dialog.close.visibility = View.VISIBLE
                } catch (ignored: Exception) {
                }
            }
            4 -> {
                val dialog = target as LoadingDialog
                try {
                    // The close view's visibility is handled the same way as in case 3, with
                    // errors ignored.
                    dialog.close.visibility = View.VISIBLE
                } catch (ignored: Exception) {
                }
            }
            5 -> {
                AdCenterManager.getInstance().showRewardedSpecificAdWithType(
                    (target as AdRewardedType).type
                )
            }
            6 -> {
                (target as CameraStateRegistry.OnOpenAvailableListener).a()
            }
            7 -> {
                (target as CameraStateRegistry.OnConfigureAvailableListener).a()
            }
            8 -> {
                (target as ListenableFuture<*>).cancel(true)
            }
            9 -> {
                DefaultSpecialEffectsController.g(target as java.util.ArrayList<*>)
            }
            10 -> {
                Fragment.a(target as Fragment)
            }
            11 -> {
                val owner = target as ProcessLifecycleOwner
                // ON_PAUSE is dispatched and d is set only when c is zero; the stop check below
                // runs afterwards, so one run can dispatch both ON_PAUSE and then ON_STOP.
                if (owner.c == 0) {
                    owner.d = true
                    owner.g.f(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs b to be zero and d to be true, so it never fires unless a pause
                // has been recorded, either earlier or in the step just above.
                if (owner.b == 0 && owner.d) {
                    owner.g.f(Lifecycle.Event.ON_STOP)
                    owner.e = true
                }
            }
            12 -> {
                ColorTabFragment.runDeferred(target as ColorTabFragment)
            }
            13 -> {
                com.applovin.exoplayer2.a.a_2.x(target as com.applovin.exoplayer2.a.a_2)
            }
            14 -> {
                i.a(target as i)
            }
            15 -> {
                d.b(target as d)
            }
            16 -> {
                val reason = target as FlushReason
                // AppEventQueue.d runs only when CrashShieldHandler.b returns false for
                // AppEventQueue, and any Throwable it raises goes to CrashShieldHandler.a instead
                // of propagating.
                if (!CrashShieldHandler.b(AppEventQueue::class.java)) {
                    try {
                        AppEventQueue.d(reason)
                    } catch (t: Throwable) {
                        CrashShieldHandler.a(AppEventQueue::class.java, t)
                    }
                }
            }
            17 -> {
                FacebookWebFallbackDialog.g(target as FacebookWebFallbackDialog)
            }
            18 -> {
                (target as FetchedAppGateKeepersManager.Callback).a()
            }
            19 -> {
                DeviceAuthDialog.f(target as DeviceAuthDialog)
            }
            // The target may be null here, and the safe call turns that into a no-op.
            20 -> {
                (target as Runnable?)?.run()
            }
            21 -> {
                TenjinDatasource.a(target as TenjinDatasource)
            }
            22 -> {
                (target as CameraCaptureCallback).a()
            }
            23 -> {
                (target as SessionConfig.ErrorListener).a()
            }
            24 -> {
                (target as SafeCloseImageReaderProxy).b()
            }
            25 -> {
                val manager = target as AccessTokenManager
                manager.a()
            }
            26 -> {
                val cb = target as GraphRequest.Callback
                (cb as GraphRequest.OnProgressCallback).b()
            }
            27 -> {
                val appId = target as String
                // The whole request is skipped when CrashShieldHandler.b returns true for
                // CodelessManager.
                if (!CrashShieldHandler.b(CodelessManager::class.java)) {
                    try {
                        val settingsParameters = Bundle()
                        val identifiers = AttributionIdentifiers.Companion.a(
                            FacebookSdk.a()
                        )
                        // extinfo is a five-element JSON array in fixed order: model, the
                        // identifiers value, a literal "0", a "1" or "0" flag from
                        // AppEventUtility.b(), then the locale tag.
                        val extInfoArray = JSONArray()
                        // A null model or a null identifiers result is stored as an empty string,
                        // so the array always keeps its five positions.
                        extInfoArray.put(Build.MODEL ?: "")
                        extInfoArray.put(identifiers?.a() ?: "")
                        extInfoArray.put("0")
                        extInfoArray.put(
                            if (AppEventUtility.b()) "1" else "0"
                        )
                        var locale: Locale? = null
                        try {
                            // The locale comes from the app's resource configuration, and any
                            // exception is ignored so the fallback below applies.
                            locale = FacebookSdk.a().resources.configuration.locale
                        } catch (e: Exception) {
                        }
                        if (locale == null) {
                            locale = Locale.getDefault()
                        }
                        // The locale tag is language and country joined by an underscore; for
                        // example, English in the United States gives "en_US".
                        extInfoArray.put(
                            StringBuilder()
                                .append(locale.language)
                                .append("_")
                                .append(locale.country)
                                .toString()
                        )
                        val extInfo = extInfoArray.toString()
                        settingsParameters.putString(
                            "device_session_id",
                            CodelessManager.a()
                        )
                        settingsParameters.putString("extinfo", extInfo)
                        // For an appId of "123" the endpoint becomes "123/app_indexing_session".
                        val endpoint = String.format(Locale.US, "%s/app_indexing_session", *arrayOf<Any?>(appId))
                        val response = GraphRequest(null, endpoint, settingsParameters, HttpMethod.POST, null, 32).c().b
                        // A null response, or one without the is_app_indexing_enabled key, counts
                        // as disabled.
                        val enabled = response != null && response.optBoolean("is_app_indexing_enabled", false)
                        CodelessManager.g.set(enabled)
                        // When disabled, e is cleared; when enabled, d.c() is called, but only if
                        // d is non-null.
                        if (!CodelessManager.g.get()) {
                            CodelessManager.e = null
                        } else if (CodelessManager.d != null) {
                            CodelessManager.d!!.c()
                        }
                        // h is reset only on this normal path; if any step above throws, the catch
                        // reports it and h keeps its previous value.
                        CodelessManager.h = false
                    } catch (t: Throwable) {
                        CrashShieldHandler.a(CodelessManager::class.java, t)
                    }
                }
            }
            28 -> {
                val m = target as CodelessMatcher
                // Same guard as case 16: m.b() runs only when CrashShieldHandler.b returns false
                // for CodelessMatcher, and any Throwable goes to CrashShieldHandler.a.
                if (!CrashShieldHandler.b(CodelessMatcher::class.java)) {
                    try {
                        m.b()
                    } catch (t: Throwable) {
                        CrashShieldHandler.a(CodelessMatcher::class.java, t)
                    }
                }
            }
            else -> {
                (target as Preview).n()
            }
        }
    }
}
