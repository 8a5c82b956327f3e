/*
 * Declares Retrofit endpoints for orders, coupons, account balance, payment location, VIP SKUs and
 * limits, contact-window offers, goods lists and remaining contact counts. Each method takes a
 * Continuation last and returns Object, which Retrofit runs as a Kotlin suspend call that resumes
 * with the parsed ApiResponse. Nullable boxed parameters are left out of the request when null.
 * The interface keeps no state and requires no call order of its own.
 */
package app.api;

import com.dordenix.garvelor.data.child.ContactCount;
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo;
import com.dordenix.garvelor.data.payment.SkuListV2;

import com.dordenix.garvelor.data.payment.response.ContactCouponResponse;
import com.dordenix.garvelor.data.payment.response.GoodResponse;

import app.billing.OrderStatus;
import app.billing.PayRequestInfo;
import app.config.remote.AppLockSettings;
import net.ellazo.ApiResponse;
import response.AccountBalance;
import response.AuthenticationSku;
import response.OrderItem;
import response.PaymentLocation;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PaymentApi {

    /**
     * A POST with no body parameter, for which Retrofit sends an empty request body.
     */
    @POST("/garvelor/v1/order/list")
    Object getOrderList(Continuation<? super ApiResponse<List<OrderItem>>> continuation);

    /**
     * Retrofit omits contactChildId, couponSn, payFrom and triggerFrom from the form when they are
     * null. For example, skuId "a" and bizType 2 with all the others null post only
     * skuId=a&bizType=2.
     */
    @FormUrlEncoded
    @POST("/garvelor/v1/order/android/create")
    Object createOrder(
        @Field("skuId") String skuId,
        @Field("bizType") int bizType,
        @Field("contactChildId") Long contactChildId,
        @Field("couponSn") String couponSn,
        @Field("payFrom") Integer payFrom,
        @Field("triggerFrom") String triggerFrom,
        Continuation<? super ApiResponse<PayRequestInfo>> continuation
    );

    @FormUrlEncoded
    @POST("/garvelor/v1/coupon/receive")
    Object receiveCoupon(@Field("couponSn") String couponSn, Continuation<? super ApiResponse> continuation);

    /** The account's first unused coupon as an alert; latest 1 asks only for one not alerted before. */
    @GET("/garvelor/v1/coupon/alert")
    Object getCouponAlert(@Query("latest") int latest, Continuation<? super ApiResponse<com.dordenix.garvelor.data.payment.CouponAlert>> continuation);

    @GET("/garvelor/v1/account/balance")
    Object getAccountBalance(Continuation<? super ApiResponse<AccountBalance>> continuation);

    /** The signed-in user's profile, read for the ids of the popups the server enables. */
    @GET("/garvelor/v1/user/profile")
    Object getUserProfile(Continuation<? super ApiResponse<data.UserProfile>> continuation);

    @GET("/garvelor/v1/payment/location")
    Object getPaymentLocation(Continuation<? super ApiResponse<PaymentLocation>> continuation);

    /**
     * Also posts an empty body. ApiResponse<Object> leaves the returned data unmapped for the
     * caller to read.
     */
    @POST("/chengjia/v1/order/cancelPayment")
    Object cancelPayment(Continuation<? super ApiResponse<Object>> continuation);

    /**
     * A null cardSection is dropped from the query, while contactFrom, a primitive, is always
     * sent.
     */
    @GET("/chengjia/v1/vip/contactWindow")
    Object getMonthCardDialogInfo(
        @Query("contactFrom") int contactFrom,
        @Query("cardSection") Integer cardSection,
        Continuation<? super ApiResponse<MonthCardDialogInfo>> continuation
    );

    @GET("/chengjia/v1/contact/remainingTimes")
    Object getRemainingContactTimes(Continuation<? super ApiResponse<ContactCount>> continuation);

    /**
     * Both values are ints and always sent. The reply is the same PayRequestInfo that createOrder
     * returns, so both can feed the same payment step.
     */
    @FormUrlEncoded
    @POST("/chengjia/v1/order/presentLocation/android/create")
    Object createPresentLocationOrder(
        @Field("presentProvince") int presentProvince,
        @Field("presentCity") int presentCity,
        Continuation<? super ApiResponse<PayRequestInfo>> continuation
    );

    @GET("/chengjia/v1/vip/authenticationSku")
    Object getAuthenticationSku(Continuation<? super ApiResponse<AuthenticationSku>> continuation);

    /**
     * With no leading slash, this path resolves under the base URL's path rather than from the
     * host root like its neighbours.
     */
    @GET("chengjia/v1/vip/vipLimitStrategy")
    Object getVipLimitStrategy(Continuation<? super ApiResponse<AppLockSettings>> continuation);

    /**
     * A null filter is left out of the query. Both filters are plain strings, so any list inside
     * them must already be joined by the caller.
     */
    @GET("/chengjia/v1/vip/skuList/agg")
    Object getSkuList(
        @Query("filterRights") String filterRights,
        @Query("filterLevels") String filterLevels,
        Continuation<? super ApiResponse<SkuListV2>> continuation
    );

    /**
     * A null orderId removes the parameter from the query entirely rather than sending it empty.
     */
    @GET("/garvelor/v1/order/status")
    Object getOrderStatus(@Query("orderId") String orderId, Continuation<? super ApiResponse<OrderStatus>> continuation);

    /** The goods of one order type (the goods dialog's options and image). */
    @GET("/garvelor/v1/goods/list")
    Object getGoodsList(
        @Query("orderType") String orderType,
        @Query("type") int type,
        @Query("version") Integer version,
        Continuation<? super ApiResponse<GoodResponse>> continuation
    );

    @GET("/garvelor/v1/coupon/contact/usable")
    Object getContactCoupon(@Query("childId") long childId, Continuation<? super ApiResponse<ContactCouponResponse>> continuation);
}
