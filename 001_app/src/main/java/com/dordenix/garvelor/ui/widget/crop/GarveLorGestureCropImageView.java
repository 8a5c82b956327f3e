/*
 * Crop image view that reports when fingers go down or lift, and holds back any image matrix set
 * before the bitmap is laid out. setImageMatrix always records the matrix in savedMatrix but
 * forwards it only once mBitmapLaidOut is set, and onImageLaidOut then applies the recorded one.
 */
package com.dordenix.garvelor.ui.widget.crop;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yalantis.ucrop.view.GestureCropImageView;

/**
 * 检测用户手指动作
 * 手指按下状态发生变化时通知监听器
 * 图片布局完成前只保存矩阵，布局完成后再应用
 */
public class GarveLorGestureCropImageView extends GestureCropImageView {

    /**
     * Gets told when the touch state changes. It is cleared on detach, and while it is null no
     * touch tracking happens.
     */
    public GarveLorGestureCropImageView.OnTouchIngListener touchingListener = null;
    public boolean isTouching = false;

    public GarveLorGestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.touchingListener = null;
        this.isTouching = false;
    }

    @Override
    public void onImageLaidOut() {
        try {
            super.onImageLaidOut();
            // Applies the matrix recorded before layout, now that the bitmap is laid out.
            setImageMatrix(this.savedMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != this.touchingListener) {
            // The operators bind as pointerCount > 1 || (not UP && not CANCEL). A two-finger event
            // counts as down, and a lone ACTION_UP or ACTION_CANCEL counts as lifted.
            boolean down = event.getPointerCount() > 1 || event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
            if (down != isTouching) {
                isTouching = down;
                touchingListener.onTouchingChanged(down);
            }
        }
        return super.onTouchEvent(event);
    }

    public Matrix savedMatrix;

    @Override
    public void setImageMatrix(Matrix matrix) {
        savedMatrix = matrix;
        try {
            if (mBitmapLaidOut) {
                super.setImageMatrix(matrix);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnTouchIngListener(GarveLorGestureCropImageView.OnTouchIngListener listener) {
        this.touchingListener = listener;
    }

    public interface OnTouchIngListener {
        void onTouchingChanged(Boolean touching);
    }

}
