/*
 * Wraps an update result code, where 1 means success, and three nullable price strings; payInfo is
 * rebuilt on each read and is non-null only when result is not 1.
 */
package app.response

import app.db.migration.DataModel
import com.dordenix.garvelor.data.child.response.UpdatePresentCityPayInfo

data class UpdatePresentCityResponse(
    val result: Int,

    /**
     * 更新前的销售价格
     */
    val beforeSalePrice: String?,

    /**
     * 更新后的销售价格
     */
    val afterSalePrice: String?,

    /**
     * 价格变化
     */
    val priceDiff: String?,

    ) : DataModel {

    /**
     * 是否更新成功
     */
    val updateSuccess: Boolean
        get() = result == 1

    /**
     * 如果没有更新成功,就一定会有支付信息返回
     */
    val payInfo: UpdatePresentCityPayInfo?
        get() = if (!updateSuccess) {
            // Each missing price makes error() throw IllegalStateException, so reading payInfo on
            // a failed result with a null price throws instead of returning null.
            UpdatePresentCityPayInfo(
                beforeSalePrice = beforeSalePrice ?: error("beforeSalePrice 不存在"),
                afterSalePrice = afterSalePrice ?: error("afterSalePrice 不存在"),
                priceDiff = priceDiff ?: error("priceDiff 不存在")
            )
        } else {
            null
        }
}
