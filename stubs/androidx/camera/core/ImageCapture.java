// Stand-in for CameraX's ImageCapture (androidx.camera:camera-core; the camera is a device): takePicture writes a plain solid-colour JPEG; own code.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * The still-picture use case. There is no camera: a picture is a plain solid-colour frame of
 * {@link #FRAME_WIDTH} x {@link #FRAME_HEIGHT} (landscape, as a phone sensor delivers it; the app
 * turns it by 90 degrees itself), written as a JPEG to the file of the OutputFileOptions.
 */
public final class ImageCapture extends UseCase {
    /** Capture mode that favours quality. */
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    /** Capture mode that favours speed. */
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    /** Error code: the picture could not be written. */
    public static final int ERROR_FILE_IO = 1;

    /** Size and colour of every stand-in picture (also the colour the PreviewView shows). */
    static final int FRAME_WIDTH = 640;
    static final int FRAME_HEIGHT = 480;
    static final int FRAME_COLOR = Color.rgb(96, 104, 112);

    private final int captureMode;
    private final int targetRotation;

    private ImageCapture(Builder builder) {
        this.captureMode = builder.captureMode;
        this.targetRotation = builder.targetRotation;
    }

    /**
     * Writes the picture to the options' file on the calling thread, then reports on the given
     * executor: onImageSaved with the file's Uri, or onError when writing fails.
     */
    public void takePicture(OutputFileOptions outputFileOptions, Executor executor,
                            OnImageSavedCallback callback) {
        final File file = outputFileOptions.file;
        ImageCaptureException failure = null;
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(FRAME_COLOR);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!frame.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("JPEG encoding failed");
            }
        } catch (IOException | RuntimeException e) {
            failure = new ImageCaptureException(ERROR_FILE_IO,
                    "Failed to write the picture to " + file + ": " + e.getMessage(), e);
        } finally {
            frame.recycle();
        }
        final ImageCaptureException error = failure;
        executor.execute(() -> {
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onImageSaved(new OutputFileResults(Uri.fromFile(file)));
            }
        });
    }

    /** Builds an ImageCapture. */
    public static final class Builder {
        private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;
        private int targetRotation;

        public Builder() {
        }

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        /** Kept only: the stand-in frame is a plain colour, so rotation does not change it. */
        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(this);
        }
    }

    /** Where takePicture saves the picture: here always a File. */
    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        /** Builds OutputFileOptions. */
        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /** What onImageSaved gets: the Uri of the saved file. */
    public static class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    /** Told, on the executor given to takePicture, whether the picture was saved. */
    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }
}
