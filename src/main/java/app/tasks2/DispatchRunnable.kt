/*
 * Runs one of several unrelated deferred actions, picked by an integer code, with two untyped
 * arguments that each branch casts to the types it needs. Codes 0 to 5 deliver Graph request
 * callbacks and app-event and view-indexing work. Codes 6 to 13 handle CameraX image readers,
 * surface requests, capture callbacks and OpenGL surface setup. Any other code finishes a
 * scheduled job. Callers must pass arguments whose runtime types fit the chosen code, because a
 * mismatched cast throws ClassCastException when run() executes.
 */
package app.tasks2

import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.Surface
import android.view.View
import android.widget.EditText

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.MetadataImageReader
import androidx.camera.core.Preview
import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.imagecapture.TakePictureRequest
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.OpenGlRenderer

import app.consumers.DispatchConsumer
import app.surfaces.SurfaceResultConsumer

import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import java.util.Objects
import java.util.Timer
import java.util.TimerTask

/**
 * Holds the action code and its two arguments; each object performs exactly one action each time
 * run() is called.
 */
class DispatchRunnable(
    val taskType: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Runnable {
    override fun run() {
        // Every code from 0 to 13 has its own branch, and any other value falls through to the
        // job-finishing branch.
        when (taskType) {
            0 -> {
                val events = firstArg as ArrayList<Pair<GraphRequest.Callback, GraphResponse>>
                val requests = secondArg as GraphRequestBatch
                // All per-request callbacks get their responses first; only after that loop are
                // the batch-level callbacks told the batch is done.
                for (pair in events) {
                    (pair.first as GraphRequest.Callback).onCompleted(pair.second as GraphResponse)
                }
                // Each listener in requests.e receives the whole batch object, not a single
                // response.
                for (callback in requests.e) {
                    (callback as GraphRequestBatch.Callback).onBatchCompleted(requests)
                }
            }
            1 -> {
                // The cast to OnProgressCallback below throws if the callback only implements the
                // plain Callback interface.
                val callback = firstArg as GraphRequestBatch.Callback
                (callback as GraphRequestBatch.OnProgressCallback).b()
            }
            2 -> {
                val viewToCheck = firstArg as View
                val self = secondArg as MetadataViewObserver
                // When CrashShieldHandler.b returns true for this class, the whole body is
                // skipped; otherwise any Throwable is passed to CrashShieldHandler.a instead of
                // reaching the thread.
                if (!CrashShieldHandler.b(MetadataViewObserver::class.java)) {
                    try {
                        // Views that are not EditText are ignored.
                        if (viewToCheck is EditText) {
                            self.b(viewToCheck)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(MetadataViewObserver::class.java, e)
                    }
                }
            }
            3 -> {
                val eventName = firstArg as String
                val params = secondArg as Bundle
                if (!CrashShieldHandler.b(CodelessLoggingEventListener::class.java)) {
                    try {
                        // A new logger is built from the application context on every run.
                        val context: Context = FacebookSdk.getApplicationContext()
                        AppEventsLogger(context).a.d(params, eventName)
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(CodelessLoggingEventListener::class.java, e)
                    }
                }
            }
            4 -> {
                val indexer = firstArg as ViewIndexer
                val indexingTask = secondArg as TimerTask
                if (!CrashShieldHandler.b(ViewIndexer::class.java)) {
                    try {
                        // The inner catch only logs Exceptions under ViewIndexer.e; Errors still
                        // reach the crash-shield catch outside it.
                        try {
                            // Replace any running timer with a new one that runs the task every second
                            indexer.c?.cancel()

                            // With d null, the comparison in code 5 treats any non-null digest as
                            // new, so the first tree after a restart is always sent.
                            indexer.d = null

                            indexer.c = Timer().also {
                                // A delay of 0 runs the task immediately, and a fixed rate of 1000
                                // ms repeats it once per second.
                                it.scheduleAtFixedRate(indexingTask, 0, 1000)
                            }
                        } catch (e: Exception) {
                            Log.e(ViewIndexer.e, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(ViewIndexer::class.java, e)
                    }
                }
            }
            5 -> {
                val serializedViewTree = firstArg as String
                val indexer = secondArg as ViewIndexer
                if (!CrashShieldHandler.b(ViewIndexer::class.java)) {
                    try {
                        // Only send updated view tree if it's not the same as the last time
                        val currentDigest = Utility.t("MD5", serializedViewTree.toByteArray())
                        val accessToken = AccessToken.Companion.getCurrentAccessToken()
                        // A null digest always counts as changed. For example, if the digest
                        // equals indexer.d, nothing is sent; if it differs, the tree and the new
                        // digest go to indexer.b.
                        if (currentDigest == null || currentDigest != indexer.d) {
                            indexer.b(ViewIndexer.a(serializedViewTree, accessToken, FacebookSdk.b()), currentDigest)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(ViewIndexer::class.java, e)
                    }
                }
            }
            6 -> {
                (firstArg as SafeCloseImageReaderProxy).b()
                // The second reader is optional and is skipped when null; the first must be
                // non-null.
                val secondReader = secondArg as SafeCloseImageReaderProxy?
                secondReader?.b()
            }
            7 -> {
                // The listener is called with the reader itself as its argument.
                val reader = firstArg as MetadataImageReader
                (secondArg as ImageReaderProxy.OnImageAvailableListener).onImageAvailable(reader)
            }
            8 -> {
                (firstArg as Preview.SurfaceProvider).onSurfaceRequested(secondArg as SurfaceRequest)
            }
            9 -> {
                val request = firstArg as TakePictureRequest
                // request.d() runs before the callback lookup, so it still runs even when the null
                // check below throws.
                request.d()
                if (request.f() == null) {
                    throw IllegalStateException("One and only one callback is allowed.")
                }
                val callback = request.f()!!
                callback.onError(secondArg as ImageCaptureException)
            }
            10 -> {
                (firstArg as TakePictureRequest).d()
                // Always throws a NullPointerException
                Objects.requireNonNull<Any?>(null)
                Objects.requireNonNull(secondArg as ImageProxy)
            }
            11 -> {
                // The !! throws NullPointerException if the request has no callback.
                val callback = (firstArg as TakePictureRequest).f()!!
                val results = secondArg as ImageCapture.OutputFileResults
                callback.onImageSaved(results)
            }
            12 -> {
                val processor = firstArg as DefaultSurfaceProcessor
                val executor = processor.d
                val surfaceOutput = secondArg as SurfaceOutput
                // Callbacks from the surface output are sent to processor.d with a consumer that
                // holds both the processor and the output.
                val surface = surfaceOutput.U(executor, DispatchConsumer(1, processor, surfaceOutput))
                val renderer = processor.b
                renderer.d(true)
                renderer.c()
                // Register the output surface with the renderer only once
                val surfaces = renderer.b
                // Only the first registration of a surface stores OpenGlRenderer.t, so a repeated
                // surface keeps its existing entry.
                if (!surfaces.containsKey(surface)) {
                    surfaces[surface] = OpenGlRenderer.t
                }
                // Records which Surface belongs to this output in processor.i.
                processor.i[surfaceOutput] = surface
            }
            13 -> {
                val processor = firstArg as DefaultSurfaceProcessor
                // Increased once for each surface request handled here.
                processor.j++
                val renderer = processor.b
                renderer.d(true)
                renderer.c()
                val surfaceTexture = SurfaceTexture(renderer.i)
                val surfaceRequest = secondArg as SurfaceRequest
                // The buffer size comes from the request's b size, so frames match the requested
                // width and height.
                surfaceTexture.setDefaultBufferSize(surfaceRequest.b.width, surfaceRequest.b.height)
                val surface = Surface(surfaceTexture)
                // The surface is handed to the request together with processor.d and a consumer
                // that holds the texture and surface.
                surfaceRequest.a(
                    surface, processor.d, SurfaceResultConsumer(processor, surfaceTexture, surface)
                )
                // Frame-available callbacks reach the processor on the thread of the handler
                // processor.e.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.e)
            }
            else -> {
                val jobService = firstArg as JobInfoSchedulerService
                val jobParameters = secondArg as JobParameters
                // Passing false tells the scheduler that this job does not need to be rescheduled.
                jobService.jobFinished(jobParameters, false)
            }
        }
    }
}
