/*
 * Stand-in for ML Kit's detected face (ML Kit face detection is a device-side SDK that no registry
 * this build uses serves): not the real SDK. A face is its bounding box in the frame.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;

    public Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
