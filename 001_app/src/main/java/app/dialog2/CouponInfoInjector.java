/*
 * Declares one method that takes a coupon-info dialog fragment to inject into.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.CouponInfoDialogFragment;

public interface CouponInfoInjector {
   void injectCouponInfo(CouponInfoDialogFragment fragment);
}
