/*
 * Stand-in for the PhotoView library's tap listener (the library is not served on Maven Central):
 * not the real library. Called with the tap point relative to the shown photo (0..1 each way).
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
