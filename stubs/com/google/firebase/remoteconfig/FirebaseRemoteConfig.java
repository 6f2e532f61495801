// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config): in-app defaults only, no server fetch; own code.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

/**
 * Config values come from the defaults the app sets (setDefaultsAsync). There is no config server:
 * fetchAndActivate() completes successfully with {@code false} (nothing new activated), so the defaults stay
 * in force. Getters of a missing or unreadable value return the DEFAULT_VALUE_FOR_* constants.
 */
public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final byte[] DEFAULT_VALUE_FOR_BYTE_ARRAY = new byte[0];

    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static final Map<FirebaseApp, FirebaseRemoteConfig> INSTANCES = new WeakHashMap<>();

    private final FirebaseApp app;
    private volatile Map<String, String> defaults = Collections.emptyMap();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** The instance of the default FirebaseApp; throws IllegalStateException when Firebase is not initialised. */
    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig config = INSTANCES.get(app);
        if (config == null) {
            config = new FirebaseRemoteConfig(app);
            INSTANCES.put(app, config);
        }
        return config;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are only read by the log line in fetchAndActivate; nothing here fetches, so
        // the minimum fetch interval has no effect, while the library uses it to throttle server
        // fetches.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Replaces the defaults with the entries of an XML resource of the form
     * {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}, read with the
     * resources of the FirebaseApp's application context. An unreadable resource leaves no defaults and
     * fails the returned task.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = app.getApplicationContext();
        Map<String, String> parsed = new LinkedHashMap<>();
        // The XML is parsed on the calling thread, so the returned task is already complete when
        // this method returns; the library finishes its task later, off the calling thread.
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            parseDefaults(parser, parsed);
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
            defaults = Collections.emptyMap();
            return Tasks.forException(e);
        }
        defaults = Collections.unmodifiableMap(parsed);
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the given map; each value is kept as its text (byte arrays as UTF-8). */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        Map<String, String> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : defaultsMap.entrySet()) {
            Object v = e.getValue();
            copy.put(e.getKey(), v instanceof byte[]
                    ? new String((byte[]) v, StandardCharsets.UTF_8) : String.valueOf(v));
        }
        defaults = Collections.unmodifiableMap(copy);
        return Tasks.forResult(null);
    }

    /** No config server exists: completes successfully with false, and the defaults stay active. */
    public Task<Boolean> fetchAndActivate() {
        Log.d(TAG, "No config server; keeping the in-app defaults (minimum fetch interval "
                + settings.getMinimumFetchIntervalInSeconds() + " s).");
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        String value = defaults.get(key);
        if (value != null) {
            if (TRUE_REGEX.matcher(value.trim()).matches()) {
                return true;
            }
            if (!FALSE_REGEX.matcher(value.trim()).matches()) {
                Log.w(TAG, "Value of key " + key + " is not a boolean: " + value);
            }
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(String key) {
        String value = defaults.get(key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                Log.w(TAG, "Value of key " + key + " is not a long: " + value);
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    public double getDouble(String key) {
        String value = defaults.get(key);
        if (value != null) {
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                Log.w(TAG, "Value of key " + key + " is not a double: " + value);
            }
        }
        return DEFAULT_VALUE_FOR_DOUBLE;
    }

    /** Every key with a value, as default-source values. */
    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, String> current = defaults;
        Map<String, FirebaseRemoteConfigValue> all = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : current.entrySet()) {
            // The library can also return values fetched from its server, with
            // VALUE_SOURCE_REMOTE, and static values for keys it was asked about. Here every entry
            // comes from the current defaults map and reports VALUE_SOURCE_DEFAULT, so getSource
            // never gives another source.
            all.put(e.getKey(), new Value(e.getValue(), VALUE_SOURCE_DEFAULT));
        }
        return all;
    }

    private static void parseDefaults(XmlPullParser parser, Map<String, String> out)
            throws XmlPullParserException, IOException {
        String tag = null;
        String key = null;
        String value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
                if ("entry".equals(tag)) {
                    key = null;
                    value = null;
                } else if ("key".equals(tag)) {
                    key = "";
                } else if ("value".equals(tag)) {
                    value = "";
                }
            } else if (event == XmlPullParser.TEXT && tag != null) {
                // A text may arrive in several pieces; they are joined.
                if ("key".equals(tag)) {
                    key += parser.getText();
                } else if ("value".equals(tag)) {
                    value += parser.getText();
                }
            } else if (event == XmlPullParser.END_TAG) {
                if ("entry".equals(parser.getName())) {
                    if (key != null && !key.isEmpty() && value != null) {
                        out.put(key, value);
                    } else {
                        Log.w(TAG, "An entry in the defaults XML has an invalid key and/or value tag.");
                    }
                    key = null;
                    value = null;
                }
                tag = null;
            }
        }
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String text;
        private final int source;

        Value(String text, int source) {
            this.text = text;
            this.source = source;
        }

        @Override
        public long asLong() {
            try {
                return Long.parseLong(text.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + text + "] cannot be converted to a long.", e);
            }
        }

        @Override
        public double asDouble() {
            try {
                return Double.parseDouble(text.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + text + "] cannot be converted to a double.", e);
            }
        }

        @Override
        public String asString() {
            return text;
        }

        @Override
        public byte[] asByteArray() {
            return text.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public boolean asBoolean() {
            if (TRUE_REGEX.matcher(text.trim()).matches()) {
                return true;
            }
            if (FALSE_REGEX.matcher(text.trim()).matches()) {
                return false;
            }
            throw new IllegalArgumentException("[Value: " + text + "] cannot be interpreted as a boolean.");
        }

        @Override
        public int getSource() {
            return source;
        }
    }
}
