/*
 * Two nested response models: AlertHolder holds a nullable list of AlertItem, and each AlertItem
 * pairs an Int type with nine nullable payload fields. Both carry @Keep, so code shrinking keeps
 * these classes and their names.
 */
package response

import androidx.annotation.Keep
import app.butler.RedPacketDto
import app.butler.SayHelloUserAlert
import app.db.migration.DataModel
import com.dordenix.garvelor.data.sys.AlertUpgradeRightsAlert
import com.dordenix.garvelor.data.sys.CommonActivityAlert
import com.dordenix.garvelor.data.sys.LowVipPriceAlert
import com.dordenix.garvelor.data.sys.VipRightsChangeAlert
import com.dordenix.garvelor.data.sys.AddButlerAlert
import com.dordenix.garvelor.data.sys.AlertCoupon
import com.dordenix.garvelor.data.sys.DeductibleUpgradeAlert

/**
 * Answer of the general alert endpoints: the alerts to show, each with its type code and the
 * payload of that type.
 */
@Keep
class AlertHolder(
    val alertList: List<AlertItem>?
) : DataModel {

    /**
     * Every payload field defaults to null, so an item can be built from its type alone; nothing
     * here ties a type value to the field that gets filled.
     */
    @Keep
    class AlertItem(
        val type: Int,
        val couponAlert: AlertCoupon? = null,
        val deductibleUpgradeAlert: DeductibleUpgradeAlert? = null,
        val addButlerAlertDTO: AddButlerAlert? = null,
        val redPacket: RedPacketDto? = null,
        val recommendUserAlertDTO: SayHelloUserAlert? = null,
        val vipRightsChangeAlertDTO: VipRightsChangeAlert? = null,
        val activityAlert: CommonActivityAlert? = null,
        val openLowVipAlertDTO: LowVipPriceAlert? = null,
        val upgradeGuideCommonAlert: AlertUpgradeRightsAlert? = null
    ) : DataModel
}
