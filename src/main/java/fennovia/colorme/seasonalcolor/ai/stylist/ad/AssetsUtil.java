/*
 * Reads a whole asset file into a String, copying the stream through a 4 KB buffer into an
 * in-memory byte stream. Any exception while opening or reading is printed and turns into a null
 * result, so callers must check for null.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.ad;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {
    public static String readAssetAsString(Context context, String assetFileName) {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        String str;
        try {
            inputStream = context.getAssets().open(assetFileName);
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            str = new String(byteArrayOutputStream.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (IOException ignored) {
            }
            return null;
        } catch (Throwable th) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (IOException ignored) {
            }
            throw th;
        }
        // On success both streams are set, so they are closed without null checks. Any close error
        // is ignored and the text is still returned.
        try {
            inputStream.close();
            byteArrayOutputStream.close();
        } catch (IOException ignored) {
        }
        return str;
    }
}
