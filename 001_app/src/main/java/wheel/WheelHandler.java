/*
 * Forwards message codes, such as the ones ScrollTask posts, to WheelView calls. The implicit
 * no-argument Handler constructor binds it to the Looper of the thread that created it.
 */
package wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelHandler extends Handler {
    public final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    // 1000 redraws the wheel, 2000 starts the fling scroll, 3000 reports the selection
    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        // Codes other than 1000, 2000 and 3000 are ignored.
        if (i != 1000) {
            if (i == 2000) {
                this.wheelView.smoothScroll(WheelView.ACTION.FLING);
            } else if (i == 3000) {
                this.wheelView.onItemSelected();
            }
        } else {
            this.wheelView.invalidate();
        }
    }
}
