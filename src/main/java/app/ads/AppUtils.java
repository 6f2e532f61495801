package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.LogUtils;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One class fills several Firebase and ad callback roles. The kind given at construction picks the
 * branch taken in create, extract and then, so two instances can behave quite differently.
 */
public final class AppUtils implements LibraryVersionComponent.VersionExtractor, ComponentFactory, ComponentRegistrarProcessor, Deferred.DeferredHandler, Transformer, SuccessContinuation, AdCenterManager.NativeAheadLoadCallBack {
    /**
     * Set once and never changed. Any value that no case matches falls to that switch's default
     * branch.
     */
    public final int kind;

    public AppUtils(int i) {
        this.kind = i;
    }

    /**
     * Returns (value - offset) * scale + base.
     */
    public static final float scaleAndShift(float value, float offset, float scale, float base) {
        // For example, value 5, offset 1, scale 2 and base 3 give (5 - 1) * 2 + 3 = 11.
        return ((value - offset) * scale) + base;
    }

    public static final AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Drops startIndex characters from the front and endCount characters from the back.
     */
    public static final String cutEnds(int endCount, int startIndex, String str) {
        // startIndex + endCount must not exceed the length, or StringIndexOutOfBoundsException is
        // thrown. Note that endCount comes first in the parameter list. For example, "abcdef" with
        // startIndex 1 and endCount 2 gives "bcd".
        return str.substring(startIndex, str.length() - endCount);
    }

    public static final String concatLong(long value, String str) {
        // The prefix comes first, so ("id=", 7) gives "id=7". A null str throws
        // NullPointerException from the StringBuilder constructor.
        return new StringBuilder(str).append(value).toString();
    }

    public static final String concatObject(Object obj, String str) {
        return new StringBuilder(str).append(obj).toString();
    }

    /**
     * Logs the builder with the given parts and the error, then starts a new builder.
     */
    public static final StringBuilder logErrorAndStartBuilder(StringBuilder sb, String first, String second, LoadAdError loadAdError, String next) {
        // The passed builder is logged and then abandoned. The caller must continue with the
        // returned builder, which is seeded with next. A null loadAdError throws before anything
        // is logged.
        sb.append(first);
        sb.append(second);
        sb.append(loadAdError.toString());
        LogUtils.logInfo(sb.toString());
        return new StringBuilder(next);
    }

    // Always throws a NullPointerException.
    public static final void failWithIndices(int first, int second, int third, Object obj) {
        throw null;
    }

    // Always throws a NullPointerException.
    public static final void failWithClass(int first, int second, Class cls) {
        throw null;
    }

    public static final void logDebugWithValue(int value, String message, String tag) {
        // The value is appended directly after the message, so ("count=", 3) logs "count=3" at
        // debug level under tag.
        Log.d(tag, new StringBuilder(message).append(value).toString());
    }

    public static final void prepareErrorReport(LoadAdError loadAdError, ReporterController reporterController) {
        // Neither result is kept. A null loadAdError or reporterController throws
        // NullPointerException here.
        String.valueOf(loadAdError.getCode());
        reporterController.getClass();
    }

    // Always throws a NullPointerException.
    public static final void fail(Object obj) {
        throw null;
    }

    public static final void appendPair(StringBuilder sb, int first, String separator, int second, String suffix) {
        // No spacing is added, so 3, "x", 4 and ";" append "3x4;".
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
    }

    public static final void logLoadResult(StringBuilder sb, boolean flag, String str, LoadAdError loadAdError) {
        // The flag is written as "true" or "false", followed by str and the error text, and then
        // the whole builder is logged.
        sb.append(flag);
        sb.append(str);
        sb.append(loadAdError.toString());
        LogUtils.logInfo(sb.toString());
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        CrashlyticsReport crashlyticsReport = (CrashlyticsReport) obj;
        DataTransportCrashlyticsReportSender.b.getClass();
        // The report is serialized to JSON and encoded as UTF-8 bytes. Any object other than a
        // CrashlyticsReport fails with ClassCastException.
        return CrashlyticsReportJsonTransform.a.b(crashlyticsReport).getBytes(Charset.forName("UTF-8"));
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        // Kinds 9, 10 and 11 each return a different registrar-held executor, and kind 12 returns
        // UiExecutor. Every other kind, including those used by extract and then, falls to the
        // installations registrar.
        switch (this.kind) {
            case 9:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 10:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 11:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 12:
                // Touches the registrar's statics before handing out the UI executor.
                Lazy<ScheduledExecutorService> lazy = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            case 19:
                return TransportRegistrar.a(componentContainer);
            case 5:
                return AbtRegistrar.a(componentContainer);
            default:
                return FirebaseInstallationsRegistrar.a(componentContainer);
        }
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Context context) {
        switch (this.kind) {
            case 1:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // Kinds 1 and 2 return an empty string when the application info is missing.
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 2:
                ApplicationInfo appInfo = context.getApplicationInfo();
                return appInfo != null ? String.valueOf(appInfo.minSdkVersion) : "";
            case 3:
                PackageManager packageManager = context.getPackageManager();
                // The features are tested in a fixed order (tv, watch, auto, embedded), and the
                // first match wins. Embedded is only queried on API 26 and later. If nothing
                // matches, the result is empty.
                return packageManager.hasSystemFeature("android.hardware.type.television") ? "tv" : packageManager.hasSystemFeature("android.hardware.type.watch") ? "watch" : packageManager.hasSystemFeature("android.hardware.type.automotive") ? "auto" : (Build.VERSION.SDK_INT >= 26 && packageManager.hasSystemFeature("android.hardware.type.embedded")) ? "embedded" : "";
            default:
                // The installer is null when it is unknown, and that yields an empty string
                // instead of a call to the registrar.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installerPackageName != null) {
                    return FirebaseCommonRegistrar.a(installerPackageName);
                }
                return "";
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        // Both branches check the input type by casting and then complete with a null result. A
        // wrong input type throws ClassCastException.
        switch (this.kind) {
            case 21:
                ConfigContainer configContainer = (ConfigContainer) obj;
                return Tasks.forResult(null);
            default:
                ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) obj;
                return Tasks.forResult(null);
        }
    }
}
