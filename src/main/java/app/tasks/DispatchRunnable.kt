/*
 * Bundles many unrelated deferred actions into one Runnable type. The caller stores a target, an
 * argument, an extra value and an integer case, and run() casts the three values to the types that
 * case expects and forwards them to the matching API. The cases cover Play services task chaining,
 * a remote config consumer, static helpers under com.applovin.exoplayer, Facebook login handlers,
 * a WebView script call, Tenjin, Facebook in-app purchase wrappers and CameraX surface processing.
 * No state exists beyond the four constructor values, so each run() call repeats the same work.
 * The caller must pair caseId with values of the right runtime classes, otherwise a cast throws.
 */
package app.tasks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import billing.BillingQueryCallback
import fennovia.colorme.seasonalcolor.ai.stylist.activities.GridColorResult
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ImportImageActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ImportImageTask
import fennovia.colorme.seasonalcolor.ai.stylist.activities.MainGridColorActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.AiWearActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.AiWearBitmapTarget
import fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.AiWearRequestListener
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityMainGridColorBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.CustomDrawable
import com.applovin.exoplayer2.b.g_2
import com.applovin.exoplayer2.c.h
import com.applovin.exoplayer2.h.m_2
import com.applovin.exoplayer2.h.q_2
import com.applovin.exoplayer2.m.n
import com.applovin.exoplayer2.v
import com.bumptech.glide.Glide
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.ByteBufferExtractor
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.imagesegmenter.ImageSegmenter
import com.google.mlkit.vision.face.Face
import com.tenjin.android.store.TenjinDatasource
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions, selected by [caseId], on its three stored arguments.
 */
class DispatchRunnable(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val caseId: Int
) : Runnable {

    override fun run() {
        // Any caseId without its own branch, such as 2, 3, 4, a negative value or one above 16,
        // goes to the else branch and must carry a SurfaceProcessorNode, a SurfaceEdge and an
        // OutConfig-to-SurfaceEdge map entry. Only cases 0, 9, 10, 13, 14 and 15 catch exceptions
        // from their calls. Elsewhere a failure, or a ClassCastException from a mismatched value,
        // propagates to whatever runs this Runnable.
        when (caseId) {
            0 -> {
                // The Callable is only invoked when run() executes, on the thread running this
                // Runnable, not when the object is built.
                val taskSource = target as Callable<Task<Any?>>
                val taskCallbackSource = argument as Executor
                val taskCompletionSource = extra as TaskCompletionSource<Any?>
                try {
                    // The returned task gets a DispatchContinuation built with case 2 and the
                    // completion source, which the given executor runs once that task finishes.
                    taskSource.call().continueWith(taskCallbackSource, DispatchContinuation(2, taskCompletionSource))
                } catch (e: Exception) {
                    // If call() or continueWith throws synchronously, no continuation exists, so
                    // the failure is written to the completion source here instead of escaping
                    // run().
                    taskCompletionSource.setException(e)
                }
            }

            // The generic casts are unchecked, so a consumer with different type arguments only
            // fails inside accept, not at this cast.
            1 -> {
                (target as BiConsumer<String, ConfigContainer>).accept(
                    argument as String,
                    extra as ConfigContainer
                )
            }

            // Cases 5 to 8 forward the three values unchanged to static helpers. The target casts
            // in cases 5 and 6 are nullable, so a null target passes through, while cases 7 and 8
            // reject a null target.
            5 -> g_2.a_2.d(
                target as g_2.a_2?,
                argument as v,
                extra as h
            )

            // Unlike the neighbouring cases, the third value here must be an Exception.
            6 -> com.applovin.exoplayer2.d.g_2.a_2.e(
                target as com.applovin.exoplayer2.d.g_2.a_2?,
                argument as com.applovin.exoplayer2.d.g_2,
                extra as Exception
            )

            7 -> {
                q_2.a_2.d(
                    target as q_2.a_2,
                    argument as q_2,
                    extra as m_2
                )
            }

            8 -> {
                n.a_2.e(
                    target as n.a_2,
                    argument as v,
                    extra as h
                )
            }

            9 -> {
                val handler = target as CustomTabLoginMethodHandler
                val request = argument as LoginClient.Request
                val values = extra as Bundle
                // m runs first, and only if it returns does w receive the bundle with a null
                // error. A FacebookException from m or from that first w call leads to a second w
                // call with a null bundle and the exception.
                try {
                    handler.m(request, values)
                    handler.w(request, values, null)
                } catch (e: FacebookException) {
                    handler.w(request, null, e)
                }
            }

            10 -> {
                val handler = target as NativeAppLoginMethodHandler
                val request = argument as LoginClient.Request
                val extras = extra as Bundle
                // Catch order matters: FacebookServiceException extends FacebookException, so it
                // must be caught first for its request error fields to reach w. Any other
                // FacebookException passes only its message.
                try {
                    handler.m(request, extras)
                    handler.x(request, extras)
                } catch (e: FacebookServiceException) {
                    // Fields of the request error go to w instead of the exception, with
                    // requestError.c also converted to a string for the last parameter.
                    val requestError = e.requestError
                    handler.w(request, requestError.e, requestError.c(), requestError.c.toString())
                } catch (e: FacebookException) {
                    handler.w(request, null, e.message, null)
                }
            }

            // Elements are joined with toString and are not quoted. For example, argument "onDone"
            // with listOf(3, 7) loads "javascript:onDone(3,7)", and an empty list gives
            // "javascript:onDone()". String values must therefore already be valid script
            // literals.
            11 -> {
                (target as WebView).loadUrl(
                    "javascript:" + argument as String + "(" + (extra as List<*>).joinToString(",") + ")"
                )
            }

            12 -> {
                // Delegates to a static helper on TenjinDatasource with the instance, an untyped
                // map and its callback.
                TenjinDatasource.e(
                    target as TenjinDatasource,
                    argument as Map<*, *>,
                    extra as TenjinDatasource.TenjinCallback
                )
            }

            13 -> {
                // The wrapper is read from the ObjectRef only when this runs, so it sees whatever
                // was assigned to the shared reference after the Runnable was created.
                val purchaseClientRef = target as Ref.ObjectRef<InAppPurchaseBillingClientWrapper>
                val clientVersion = argument as InAppPurchaseUtils.BillingClientVersion
                val context = extra as android.content.Context
                // The body runs only when CrashShieldHandler.b returns false for
                // InAppPurchaseAutoLogger. Any Throwable, including a null wrapper, goes to
                // CrashShieldHandler.a with that class instead of escaping run().
                if (!CrashShieldHandler.b(InAppPurchaseAutoLogger::class.java)) {
                    try {
                        val purchaseClientWrapper = purchaseClientRef.element
                        val listener = BillingQueryCallback(clientVersion, context, 1)
                        purchaseClientWrapper.a(InAppPurchaseUtils.IAPProductType.SUBS, listener)
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.a(InAppPurchaseAutoLogger::class.java, throwable)
                    }
                }
            }

            14 -> {
                val wrapper = target as InAppPurchaseBillingClientWrapperV2V4
                val productType = argument as InAppPurchaseUtils.IAPProductType
                val callback = extra as Runnable
                if (!CrashShieldHandler.b(InAppPurchaseBillingClientWrapperV2V4::class.java)) {
                    try {
                        val classLoader = wrapper.f.classLoader
                        val interfaces = arrayOf<Class<*>>(wrapper.f)
                        // The dynamic proxy implements the interface class held in wrapper.f,
                        // loaded through that class's own loader. Every call made on it reaches
                        // PurchaseHistoryResponseListenerWrapper, which holds the product type and
                        // the callback.
                        val historyProxy = Proxy.newProxyInstance(
                            classLoader,
                            interfaces,
                            wrapper.PurchaseHistoryResponseListenerWrapper(
                                productType,
                                callback
                            )
                        )
                        // The client is read under a separate guard keyed on the wrapper instance.
                        // If that guard blocks or the read throws, billingClient stays null and is
                        // still passed on below.
                        var billingClient: Any? = null
                        if (!CrashShieldHandler.b(wrapper)) {
                            try {
                                billingClient = wrapper.a
                            } catch (throwable: Throwable) {
                                CrashShieldHandler.a(wrapper, throwable)
                            }
                        }
                        InAppPurchaseUtils.d(
                            wrapper.j,
                            wrapper.b,
                            billingClient,
                            productType.a(),
                            historyProxy
                        )
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.a(
                            InAppPurchaseBillingClientWrapperV2V4::class.java,
                            throwable
                        )
                    }
                }
            }

            15 -> {
                val wrapper = target as InAppPurchaseBillingClientWrapperV5V7
                val productType = argument as InAppPurchaseUtils.IAPProductType
                val callback = extra as Runnable
                if (!CrashShieldHandler.b(InAppPurchaseBillingClientWrapperV5V7::class.java)) {
                    try {
                        val classLoader = wrapper.o.classLoader
                        val interfaces = arrayOf<Class<*>>(wrapper.o)
                        // Same proxy pattern as case 14, but over the interface class in
                        // wrapper.o, with ListenerWrapper as the handler.
                        val listenerProxy = Proxy.newProxyInstance(
                            classLoader,
                            interfaces,
                            wrapper.ListenerWrapper(productType, callback)
                        )
                        var billingClient: Any? = null
                        if (!CrashShieldHandler.b(wrapper)) {
                            try {
                                billingClient = wrapper.a
                            } catch (throwable: Throwable) {
                                CrashShieldHandler.a(wrapper, throwable)
                            }
                        }
                        // Builds the purchase history query parameters for the product type.
                        var queryParams: Any? = null
                        if (!CrashShieldHandler.b(wrapper)) {
                            try {
                                // Three chained calls each feed their result into the next: the
                                // first gets null as its last argument, the second adds
                                // productType.a(), and the third finishes from typedBuilder. If
                                // any step throws, queryParams stays null.
                                val paramsBuilder = InAppPurchaseUtils.d(
                                    wrapper.r,
                                    wrapper.i,
                                    null
                                )
                                val typedBuilder = InAppPurchaseUtils.d(
                                    wrapper.t,
                                    wrapper.k,
                                    paramsBuilder,
                                    productType.a()
                                )
                                queryParams = InAppPurchaseUtils.d(
                                    wrapper.s,
                                    wrapper.k,
                                    typedBuilder
                                )
                            } catch (throwable: Throwable) {
                                CrashShieldHandler.a(wrapper, throwable)
                            }
                        }
                        // This runs even when the guard skipped the builders or a step failed, so
                        // null query parameters and a possibly null client can reach this call
                        // together with the proxy.
                        InAppPurchaseUtils.d(
                            wrapper.q,
                            wrapper.b,
                            billingClient,
                            queryParams,
                            listenerProxy
                        )
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.a(
                            InAppPurchaseBillingClientWrapperV5V7::class.java,
                            throwable
                        )
                    }
                }
            }

            16 -> {
                val processor = target as DefaultSurfaceProcessor
                // The flag k selects which of the two runnables runs. Exactly one of them runs,
                // synchronously on the current thread.
                if (processor.k) {
                    (argument as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
            }

            else -> {
                (target as SurfaceProcessorNode).a(
                    argument as SurfaceEdge,
                    extra as Map.Entry<SurfaceProcessorNode.OutConfig, SurfaceEdge>
                )
            }
        }
    }
}
