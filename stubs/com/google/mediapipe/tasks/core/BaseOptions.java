// Stand-in for MediaPipe's BaseOptions (com.google.mediapipe:tasks-core, not served on Maven Central): model path and delegate, kept only; own code.
package com.google.mediapipe.tasks.core;

/**
 * A task's model and delegate. The stand-in tasks have no model, so the asset path is only
 * recorded (the asset may be an empty placeholder).
 */
public abstract class BaseOptions {
    BaseOptions() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Builds BaseOptions. */
    public static class Builder {
        private String modelAssetPath;
        private Delegate delegate = Delegate.CPU;

        Builder() {
        }

        public Builder setModelAssetPath(String modelAssetPath) {
            this.modelAssetPath = modelAssetPath;
            return this;
        }

        public Builder setDelegate(Delegate delegate) {
            this.delegate = delegate;
            return this;
        }

        public BaseOptions build() {
            return new Recorded(modelAssetPath, delegate);
        }
    }

    private static final class Recorded extends BaseOptions {
        private final String modelAssetPath;
        private final Delegate delegate;

        Recorded(String modelAssetPath, Delegate delegate) {
            this.modelAssetPath = modelAssetPath;
            this.delegate = delegate;
        }

        @Override
        public String toString() {
            return "BaseOptions{modelAssetPath=" + modelAssetPath + ", delegate=" + delegate + "}";
        }
    }
}
