/*
 * Stand-in for the wheel picker library's WheelView (not served on Maven Central): not the real
 * library. It keeps the wheel's scroll state (total scroll, item height, first position, item
 * count, loop flag), scrolls with a drag, flings through wheel.ScrollTask on a timer, snaps to the
 * nearest item when the fling ends and records the selected item.
 */
package com.contrarywind.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.wheel.WheelFlingListener;
import wheel.ScrollTask;
import wheel.WheelHandler;

public class WheelView extends View {
    /** What moved the wheel. */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    private final Handler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private float totalScrollY;
    private float itemHeight;
    private int initPosition;
    private int itemsCount;
    private boolean loop;
    private int selectedItem;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        itemHeight = 40 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    /** Whether the items go round. */
    public boolean isLoop() {
        return loop;
    }

    /** Stops a running fling or snap. */
    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Flings with the given vertical speed. */
    public final void scrollBy(float velocityY) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new ScrollTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Snaps to the nearest item, then reports the selection. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        if (itemHeight > 0) {
            float offset = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
            totalScrollY += offset > itemHeight / 2 ? itemHeight - offset : -offset;
        }
        invalidate();
        handler.sendEmptyMessage(3000);
    }

    /** Records the item under the centre line. */
    public final void onItemSelected() {
        if (itemsCount <= 0 || itemHeight <= 0) {
            return;
        }
        int position = initPosition + Math.round(totalScrollY / itemHeight);
        selectedItem = loop ? ((position % itemsCount) + itemsCount) % itemsCount
                : Math.max(0, Math.min(itemsCount - 1, position));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += lastY - event.getRawY();
                lastY = event.getRawY();
                invalidate();
                break;
            default:
                smoothScroll(ACTION.DAGGLE);
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
