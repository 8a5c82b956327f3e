/*
 * Stand-in for the PhotoView library (com.github.chrisbanes:PhotoView), which is not served:
 * not the real library. Called with the tap position relative to the picture (0..1).
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
