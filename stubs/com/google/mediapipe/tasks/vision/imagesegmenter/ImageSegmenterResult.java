// Stand-in for MediaPipe's ImageSegmenterResult (com.google.mediapipe:tasks-vision, not served on Maven Central); own code.
package com.google.mediapipe.tasks.vision.imagesegmenter;

import com.google.mediapipe.framework.image.MPImage;

import java.util.List;
import java.util.Optional;

/** What ImageSegmenter.segment returns: one confidence mask per category. */
public class ImageSegmenterResult {
    private final List<MPImage> confidenceMasks;

    ImageSegmenterResult(List<MPImage> confidenceMasks) {
        this.confidenceMasks = confidenceMasks;
    }

    /**
     * The masks, in category order, each the size of the input image with one float (0..1) per
     * pixel; see ImageSegmenter for the categories.
     */
    public Optional<List<MPImage>> confidenceMasks() {
        return Optional.ofNullable(confidenceMasks);
    }
}
