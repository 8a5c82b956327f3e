/*
 * Builds a RenewalCouponInfoUi from the first alert when its type is 1801, after checking that the
 * coupon payload is complete. Unlike the plain type handlers it fails loudly: a missing required
 * field throws IllegalStateException instead of returning null.
 */
package app.feed;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dordenix.garvelor.data.sys.AlertCoupon;

import java.util.List;

import kotlin.coroutines.Continuation;
import response.AlertHolder;

@StabilityInferred(parameters = 1)
public final class CouponAlertHandler2 extends ButlerCodeBase {
    public CouponAlertHandler2() {
        super(1801);
    }

    @Override
    public Object fetchCodes(List<AlertHolder.AlertItem> list, Continuation<? super DialogUiState> continuation) {
        AlertHolder.AlertItem alert = kotlin.collections.CollectionsKt.firstOrNull(list);
        int type = alert != null ? alert.getType() : -1;
        if (alert != null && type == 1801) {
            // The checks run in a fixed order, so the exception message names the first missing
            // field: coupon object, couponSn, validTs, assets, then subtitle, title and image.
            AlertCoupon couponAlert = alert.getCouponAlert();
            if (couponAlert == null) {
                throw new IllegalStateException("couponAlert is null");
            }
            if (couponAlert.getCouponSn() == null) {
                throw new IllegalStateException("renewal couponSn is null");
            }
            // A validTs of 0 is rejected the same way as a missing value.
            if (couponAlert.getValidTs() == 0L) {
                throw new IllegalStateException("couponAlert validTs is 0");
            }
            AlertCoupon.Asset assets = couponAlert.getAssets();
            if (assets == null) {
                throw new IllegalStateException("assets is null");
            }
            AlertCoupon.Asset asset = assets;
            if (asset.getSub_title() == null) {
                throw new IllegalStateException("sub_title is null");
            }
            if (asset.getTitle() == null) {
                throw new IllegalStateException("title is null");
            }
            if (asset.getCoupons_img() == null) {
                throw new IllegalStateException("coupons_img is null");
            }
            // The whole couponAlert, not only the checked asset, is passed to the dialog state.
            return new DialogUiState.RenewalCouponInfoUi(couponAlert);
        }
        return null;
    }
}
