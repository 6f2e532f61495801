package igdownloader.storysaver.videodownloader.reel.ai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers shared by the screens: view snapshots, layering, stacking and JPEG compression.
 */
public final class ImageUtils {
    /** Longest side, in pixels, that a compressed photo keeps. */
    private static final int MAX_SIDE = 1440;
    private static final int JPEG_QUALITY = 85;

    private ImageUtils() {
    }

    /** The view as drawn now, or null when it has not been laid out yet. */
    public static Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        return viewToBitmap(view);
    }

    /** The view drawn into a bitmap of its size (at least 1x1). */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Rewrites the photo in place as a JPEG no larger than MAX_SIDE on its longest side. */
    public static void compressImageFile(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return;
        }
        File tmp = new File(file.getParentFile(), file.getName() + ".tmp");
        boolean written;
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            written = scaleDown(bitmap).compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            written = false;
            e.printStackTrace();
        }
        if (!written || !tmp.renameTo(file)) {
            tmp.delete();
        }
    }

    /** The image at uri as JPEG bytes, scaled like compressImageFile; null when it can't be read. */
    public static byte[] compressImageFromUri(Context context, Uri uri) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaleDown(bitmap).compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    /** base with overlay drawn over it, stretched to base's size. */
    public static Bitmap overlayBitmaps(Bitmap base, Bitmap overlay) {
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(overlay, null, new Rect(0, 0, base.getWidth(), base.getHeight()), null);
        return result;
    }

    /** top above bottom with spacing pixels between, each centred across the wider width. */
    public static Bitmap stackBitmapsVertically(Bitmap top, Bitmap bottom, int spacing) {
        int width = Math.max(top.getWidth(), bottom.getWidth());
        Bitmap result = Bitmap.createBitmap(width, top.getHeight() + spacing + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(top, (width - top.getWidth()) / 2f, 0f, null);
        canvas.drawBitmap(bottom, (width - bottom.getWidth()) / 2f, top.getHeight() + spacing, null);
        return result;
    }

    private static Bitmap scaleDown(Bitmap bitmap) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
