/*
 * Stand-in for the PhotoView library's outside-tap listener (the library is not served on Maven
 * Central): not the real library. Called when a tap lands on the view but outside the photo.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
