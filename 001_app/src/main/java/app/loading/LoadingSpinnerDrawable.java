/*
 * Draws a loading spinner of twelve capsule-shaped bars around the bounds' center. The path for
 * one bar is rebuilt only when the bounds size changes, then drawn twelve times, turning 30
 * degrees between bars and raising the alpha each time. While started, a ValueAnimator drives the
 * rotation field and invalidates the drawable on every update; stop detaches it again.
 */
package app.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

import com.scwang.smart.drawable.PaintDrawable;

/**
 * Drawable that draws twelve rounded bars around its center with rising alpha and rotates them in 30 degree steps
 * while running.
 */
public class LoadingSpinnerDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

  /**
   * Both start at 0, so a first draw with zero-size bounds matches them and leaves the path empty.
   */
  public int lastWidth = 0;
  public int lastHeight = 0;
  public int rotation = 0;

  public Path path = new Path();

  public ValueAnimator animator;

  /**
   * Creates the drawable with an endlessly repeating rotation animator.
   */
  public LoadingSpinnerDrawable() {
    super();
    // Counts linearly from 30 to 3600 over ten seconds and restarts forever; a null interpolator
    // means linear timing.
    animator = ValueAnimator.ofInt(30, 3600);
    animator.setDuration(10000);
    animator.setInterpolator(null);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setRepeatMode(ValueAnimator.RESTART);
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    Rect bounds = getBounds();
    int width = bounds.width();
    int height = bounds.height();
    // Example: width 220 gives radius 10, a right circle centered at x 210, a left circle at x
    // 170, and a bar 20 high between them, centered vertically.
    float radius = Math.max(1f, width / 22f);
    float distanceRightEndToCenter = width - radius;
    float distanceBetweenEndToEdge = radius * 5;
    float y = height / 2f;

    // Rebuilds the rounded rects if what we have doesn't match
    // required size
    if (lastWidth != width || lastHeight != height) {
      path.reset();
      path.addCircle(distanceRightEndToCenter, y, radius, Path.Direction.CW);
      path.addRect(
          width - distanceBetweenEndToEdge,
          y - radius,
          distanceRightEndToCenter,
          y + radius,
          Path.Direction.CW);
      path.addCircle(
          width - distanceBetweenEndToEdge,
          y, radius, Path.Direction.CW);
      lastWidth = width;
      lastHeight = height;
    }

    canvas.save();
    canvas.rotate(rotation, width / 2f, height / 2f);
    for (int i = 0; i < 12; i++) {
      // Alpha starts at 85 for the first bar and grows by 17 for each bar after it.
      mPaint.setAlpha((5 + i) * 17);
      canvas.rotate(30f, width / 2f, height / 2f);
      canvas.drawPath(path, mPaint);
    }
    canvas.restore();
  }

  @Override
  public boolean isRunning() {
    return animator.isRunning();
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    int r = (int) valueAnimator.getAnimatedValue();
    // Snaps to whole 30 degree steps, for example 47 becomes 30 and 95 becomes 90, so the bars
    // jump one slot at a time instead of turning smoothly.
    rotation = (r / 30) * 30;
    invalidateSelf();
  }

  @Override
  public void start() {
    // Adds the listener only when not running, so one animator never holds this listener twice.
    if (!animator.isRunning()) {
      animator.addUpdateListener(this);
      animator.start();
    }
  }

  @Override
  public void stop() {
    // Removing the listeners before cancel means the next start registers exactly one update
    // listener again.
    if (animator.isRunning()) {
      animator.removeAllListeners();
      animator.removeAllUpdateListeners();
      animator.cancel();
    }
  }
}
