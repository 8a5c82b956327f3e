/*
 * Produces the coupon dialog state from a type-1 alert at the head of the list. The alert must
 * carry a coupon payload whose assets include a background value.
 */
package app.feed;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dordenix.garvelor.data.sys.AlertCoupon;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import response.AlertHolder;

@StabilityInferred(parameters = 1)
public final class CouponAlertHandler extends ButlerCodeBase {
    public CouponAlertHandler() {
        super(1);
    }

    @Override // app.feed.ButlerCodeBase
    public Object fetchCodes(List<AlertHolder.AlertItem> list, Continuation<? super DialogUiState> continuation) {
        // Other types or an empty list give null. A type-1 item with a null coupon or null assets
        // throws instead.
        AlertHolder.AlertItem alertItem = (AlertHolder.AlertItem) CollectionsKt.firstOrNull((List) list);
        if (alertItem != null && alertItem.getType() == 1) {
            AlertCoupon couponAlert = alertItem.getCouponAlert();
            if (couponAlert != null) {
                AlertCoupon.Asset assets = couponAlert.getAssets();
                String coupons_bg = assets != null ? assets.getCoupons_bg() : null;
                // The background value is only checked, not passed on; CouponInfoUi receives the
                // whole coupon alert. For example, null assets make coupons_bg null, and this
                // throws "coupons_bg is null".
                if (coupons_bg == null) {
                    throw new IllegalStateException("coupons_bg is null");
                }
                return new DialogUiState.CouponInfoUi(couponAlert);
            }
            throw new IllegalStateException("couponAlert is null");
        }
        return null;
    }
}
