/*
 * Stand-in for ML Kit's face detection entry (not served by the registries this build uses): not
 * the real SDK. It hands out the stand-in detector.
 */
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
