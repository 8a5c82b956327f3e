/*
 * Stand-in for the PhotoView library (com.github.chrisbanes:PhotoView), which is not served:
 * not the real library. Called when a tap falls outside the picture.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
