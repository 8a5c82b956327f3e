/*
 * Stand-in for the PhotoView library (com.github.chrisbanes:PhotoView), which is not served:
 * not the real library. An ImageView that reports taps on and outside its picture; no zooming.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private OnPhotoTapListener photoTapListener;
    private OnOutsidePhotoTapListener outsidePhotoTapListener;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsidePhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && (photoTapListener != null || outsidePhotoTapListener != null)) {
            if (getDrawable() != null && photoTapListener != null) {
                photoTapListener.onPhotoTap(this, event.getX() / Math.max(1, getWidth()),
                        event.getY() / Math.max(1, getHeight()));
            } else if (outsidePhotoTapListener != null) {
                outsidePhotoTapListener.onOutsidePhotoTap(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
