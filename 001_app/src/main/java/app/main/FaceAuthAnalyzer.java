/*
 * Adapts camera frames to the face-authentication fragment's static frame handler. Each frame
 * given to analyze is passed to FaceAuthenticationFragment.processFrameCompat together with five
 * values captured at construction. All fields are final, so one analyzer forwards the same
 * binding, listener, start time, fragment and intent data for its whole life, and changing any of
 * them needs a new instance. The remaining three overrides defer to the interface defaults.
 */
package app.main;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import app.binding.CameraPreviewBinding;

import com.dordenix.garvelor.data.auth.FaceAuthIntentData;
import com.dordenix.garvelor.ui.FaceAuthenticationFragment;

public final class FaceAuthAnalyzer implements ImageAnalysis.Analyzer {
    public final CameraPreviewBinding detector;
    public final FaceAuthenticationFragment.FaceDetector listener;
    /**
     * Captured once in the constructor and passed unchanged with every frame, so all frames share
     * one starting reference.
     */
    public final long startTime;
    public final FaceAuthenticationFragment fragment;
    public final FaceAuthIntentData intentData;

    @Override
    public final void analyze(ImageProxy image) {
        FaceAuthenticationFragment.processFrameCompat(detector, listener, startTime, fragment, intentData, image);
    }

    public FaceAuthAnalyzer(CameraPreviewBinding detector, FaceAuthenticationFragment.FaceDetector listener, long startTime, FaceAuthenticationFragment fragment, FaceAuthIntentData intentData) {
        this.detector = detector;
        this.listener = listener;
        this.startTime = startTime;
        this.fragment = fragment;
        this.intentData = intentData;
    }

    @Override
    public Size getDefaultTargetResolution() {
        return ImageAnalysis.Analyzer.super.getDefaultTargetResolution();
    }

    @Override
    public int getTargetCoordinateSystem() {
        return ImageAnalysis.Analyzer.super.getTargetCoordinateSystem();
    }

    @Override
    public void updateTransform(Matrix matrix) {
        ImageAnalysis.Analyzer.super.updateTransform(matrix);
    }
}
