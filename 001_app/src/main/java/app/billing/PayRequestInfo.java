/*
 * Immutable holder for the nine string values of one payment request. The constructor sets each
 * final field once and each getter returns its field unchanged, so an instance never changes after
 * it is built.
 */
package app.billing;

import androidx.compose.runtime.internal.StabilityInferred;

import app.db.migration.DataModel;

@StabilityInferred(parameters = 1)
public final class PayRequestInfo implements DataModel {
    public static final int $stable = 0;
    private final String nonceStr;
    private final String orderId;
    private final String originalParams;
    private final String partnerId;
    private final String paySign;
    private final String prepayId;
    private final String signType;
    private final String timeStamp;
    private final String wxAppId;

    /**
     * Stores each argument as given, with no null, empty or format checks. All nine parameters are
     * Strings, so two swapped arguments still compile; callers must keep this exact parameter
     * order.
     */
    public PayRequestInfo(String nonceStr, String orderId, String originalParams, String partnerId, String paySign, String prepayId, String signType, String timeStamp, String wxAppId) {
        this.nonceStr = nonceStr;
        this.orderId = orderId;
        this.originalParams = originalParams;
        this.partnerId = partnerId;
        this.paySign = paySign;
        this.prepayId = prepayId;
        this.signType = signType;
        this.timeStamp = timeStamp;
        this.wxAppId = wxAppId;
    }

    public final String getNonceStr() {
        return this.nonceStr;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getOriginalParams() {
        return this.originalParams;
    }

    public final String getPartnerId() {
        return this.partnerId;
    }

    public final String getPaySign() {
        return this.paySign;
    }

    public final String getPrepayId() {
        return this.prepayId;
    }

    public final String getSignType() {
        return this.signType;
    }

    public final String getTimeStamp() {
        return this.timeStamp;
    }

    public final String getWxAppId() {
        return this.wxAppId;
    }
}
