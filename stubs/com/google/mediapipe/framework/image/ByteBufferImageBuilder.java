// Stand-in for MediaPipe's ByteBufferImageBuilder (com.google.mediapipe:tasks-vision, not served on Maven Central): how the segmenter stand-in builds its masks; own code.
package com.google.mediapipe.framework.image;

import java.nio.ByteBuffer;

/** Wraps raw image bytes (for example one float per pixel) as an MPImage. */
public class ByteBufferImageBuilder {
    private final ByteBuffer buffer;
    private final int width;
    private final int height;
    private final int imageFormat;

    public ByteBufferImageBuilder(ByteBuffer byteBuffer, int width, int height, int imageFormat) {
        if (imageFormat == MPImage.IMAGE_FORMAT_VEC32F1
                && byteBuffer.capacity() < 4L * width * height) {
            throw new IllegalArgumentException("buffer too small for " + width + "x" + height + " floats");
        }
        this.buffer = byteBuffer;
        this.width = width;
        this.height = height;
        this.imageFormat = imageFormat;
    }

    public MPImage build() {
        return new MPImage(buffer, width, height, imageFormat);
    }
}
