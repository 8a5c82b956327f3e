/*
 * Stand-in for the real-time blur view library (not served on Maven Central): not the real
 * library. It blurs nothing; it covers its bounds with the overlay colour (the library's default,
 * a translucent white), which hides what lies under it as the blur would.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    private final int overlayColor = 0xAAFFFFFF;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(overlayColor);
    }
}
