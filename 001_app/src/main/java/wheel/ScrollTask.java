/*
 * A scheduled task that steps a WheelView fling. Each run moves the wheel's scroll offset by one
 * hundredth of the current velocity, then brings the velocity 20 closer to zero. The steps are
 * redrawn through message 1000 on the wheel's Handler. Once the velocity is spent, the task
 * cancels its future runs and sends message 2000 so the wheel settles.
 */
package wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class ScrollTask extends TimerTask {
    public final float initialVelocity;
    public final WheelView wheelView;
    public float velocity;

    public ScrollTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.initialVelocity = velocity;
        // Marker value: the velocity has not been taken from the initial velocity yet
        this.velocity = 2.14748365E9f;
    }

    @Override
    public final void run() {
        // On the first run, start from the initial velocity, capped to +/-2000
        if (this.velocity == 2.14748365E9f) {
            if (Math.abs(this.initialVelocity) > 2000.0f) {
                this.velocity = this.initialVelocity > 0.0f ? 2000.0f : -2000.0f;
            } else {
                this.velocity = this.initialVelocity;
            }
        }
        // A velocity of magnitude 20 or less ends the fling: future runs are cancelled and message
        // 2000 asks the wheel to settle onto an item.
        if (Math.abs(this.velocity) >= 0.0f && Math.abs(this.velocity) <= 20.0f) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // Example: a velocity of 1500 gives a step of 15, so the offset drops by 15 and the
        // velocity left for the next run is 1480. A positive velocity lowers the offset.
        int i = (int) (this.velocity / 100.0f);
        this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - i);
        if (!this.wheelView.isLoop()) {
            float itemHeight = this.wheelView.getItemHeight();
            float top = (-((float) this.wheelView.getInitPosition())) * itemHeight;
            float bottom = ((this.wheelView.getItemsCount() - 1) - this.wheelView.getInitPosition()) * itemHeight;
            double totalScrollY = this.wheelView.getTotalScrollY();
            double quarterHeight = itemHeight * 0.25d;
            // Within a quarter item of either end, that bound is moved to the offset before this
            // step, so the clamp below undoes a step that heads toward that end.
            if (totalScrollY - quarterHeight < top) {
                top = this.wheelView.getTotalScrollY() + i;
            } else if (this.wheelView.getTotalScrollY() + quarterHeight > bottom) {
                bottom = this.wheelView.getTotalScrollY() + i;
            }
            // Bounce back when the scroll passes the first or last item
            if (this.wheelView.getTotalScrollY() <= top) {
                // A bounce speed of 40 decays to 20 by the end of this run, so the next run
                // finishes the fling.
                this.velocity = 40.0f;
                this.wheelView.setTotalScrollY((int) top);
            } else if (this.wheelView.getTotalScrollY() >= bottom) {
                this.wheelView.setTotalScrollY((int) bottom);
                this.velocity = -40.0f;
            }
        }
        float current = this.velocity;
        if (current < 0.0f) {
            this.velocity = current + 20.0f;
        } else {
            this.velocity = current - 20.0f;
        }
        this.wheelView.getHandler().sendEmptyMessage(1000);
    }
}
