/*
 * Stand-in for ML Kit's face detector client (a device-side face model that the registries this
 * build uses do not serve): not the real SDK. There is no face model on this machine, so every
 * frame completes at once with no face found.
 */
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.Collections;
import java.util.List;

public class FaceDetector implements Closeable {
    private final FaceDetectorOptions options;
    private boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("The detector is already closed"));
        }
        return Tasks.forResult(Collections.<Face>emptyList());
    }

    public Task<List<Face>> process(MlImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("The detector is already closed"));
        }
        return Tasks.forResult(Collections.<Face>emptyList());
    }

    @Override
    public void close() {
        closed = true;
    }
}
