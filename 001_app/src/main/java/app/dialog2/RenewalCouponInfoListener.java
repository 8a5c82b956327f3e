package app.dialog2;

import com.dordenix.garvelor.ui.dialog.RenewalCouponInfoDialogFragment;

public interface RenewalCouponInfoListener {
    /**
     * Receives a RenewalCouponInfoDialogFragment for injection; no caller appears here.
     */
    void injectCouponInfo(RenewalCouponInfoDialogFragment couponInfoDialogFragment);
}
