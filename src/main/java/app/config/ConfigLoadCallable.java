/*
 * Loads a value on call, and mode picks which. Mode 0 returns the result of the
 * RemoteConfigComponent's b(). Any other mode reads the ConfigStorageClient's stored file, parses
 * it as JSON and converts it with ConfigContainer.a. A missing file or malformed JSON yields null,
 * while other I/O errors reach the caller.
 */
package app.config;

import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigLoadCallable implements Callable {

    public final int mode;
    public final Object target;

    public ConfigLoadCallable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException {
        switch (mode) {
            case 0:
                return ((RemoteConfigComponent) target).b();
            default:
                FileInputStream fis = null;
                JSONObject fetchedConfigsJson;
                ConfigContainer configContainer = null;

                // Locking on the client object keeps two calls on the same client from reading the
                // file at the same time.
                synchronized (ConfigLoadCallable.this.target) {
                    try {

                        fis = ((ConfigStorageClient) target).a.openFileInput(((ConfigStorageClient) target).b);

                        // The buffer is sized from available() and filled by one read, then
                        // decoded as UTF-8.
                        byte[] buffer = new byte[fis.available()];
                        fis.read(buffer, 0, buffer.length);
                        String jsonString = new String(buffer, "UTF-8");
                        fetchedConfigsJson = new JSONObject(jsonString);
                        configContainer = ConfigContainer.a(fetchedConfigsJson);

                    } catch (JSONException | FileNotFoundException ex) {
                        // a missing or malformed file yields no container
                    } finally {
                        // Closing in finally releases the stream on both the success and the
                        // failure path; a failing close is thrown as IOException.
                        if (fis != null) fis.close();
                    }
                    return configContainer;
                }
        }
    }
}
