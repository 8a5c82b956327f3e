/*
 * Models every dialog this screen can show as one case of a sealed hierarchy, so a consumer can
 * branch over all of them with an exhaustive when. Each case carries only the payload its dialog
 * needs: none, a flag, a list, or one alert object. The mutable enabled flag lives in the base
 * class and starts false except for NoneUi and InitUi. The data objects are singletons, so setting
 * enabled on one of them is seen by every holder of that object.
 */
package app.feed

import app.butler.RedPacketDto
import app.child.Child
import com.dordenix.garvelor.data.child.FreeContactShowChildInfo
import com.dordenix.garvelor.data.sys.AddButlerAlert
import com.dordenix.garvelor.data.sys.AlertCoupon
import com.dordenix.garvelor.data.sys.AlertUpgradeRightsAlert
import com.dordenix.garvelor.data.sys.CommonActivityAlert
import com.dordenix.garvelor.data.sys.DeductibleUpgradeAlert
import com.dordenix.garvelor.data.sys.LowVipPriceAlert
import com.dordenix.garvelor.data.sys.VIPStatusInfo
import com.dordenix.garvelor.data.sys.VipRightsChangeAlert
import com.dordenix.garvelor.ui.dialog.CommonBottomAlertData

/**
 * Equality never looks at enabled: data classes compare only their own constructor properties, and
 * the hand-written equals below compare only their payload. Two states that differ only in enabled
 * are therefore equal, which matters if they are deduplicated or compared in a state flow.
 */
sealed class DialogUiState(var enabled: Boolean = false) {
   data object NoneUi : DialogUiState(true)

   data object InitUi : DialogUiState(true)

   data object GuideUi : DialogUiState()

   data class UpgradeDialogUi(val isForceUpgrade: Boolean) : DialogUiState()

   data object RealNameGuideDialogUi : DialogUiState()

   data class SayHelloGuideDialogUi(val list: List<Child>) : DialogUiState()

   data object FavoriteGuideDialogUi : DialogUiState()

   data object AddPresentDistrict : DialogUiState()

   data object VisitDialog : DialogUiState()
   data object TrialEndUi : DialogUiState()

   data object HomeParentalControllerDialogUi : DialogUiState()

   data object UpLoadPhotoDialogUi : DialogUiState()

   /**
    * The equals, hashCode and toString overrides all read info, so calling any of them before info
    * is assigned throws UninitializedPropertyAccessException. The protected constructor lets only
    * a subclass create an instance.
    */
   class VIPBuy protected constructor() : DialogUiState() {
      lateinit var info: VIPStatusInfo

      override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is VIPBuy) return false
         return info == other.info
      }

      override fun hashCode(): Int = info.hashCode()

      override fun toString(): String = "VIPBuy(info=$info)"
   }

   /**
    * Follows the same rules as VIPBuy: the overrides depend on info being assigned first, and only
    * a subclass can call the constructor.
    */
   class VIPBuyExpired protected constructor() : DialogUiState() {
      lateinit var info: VIPStatusInfo

      override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is VIPBuyExpired) return false
         return info == other.info
      }

      override fun hashCode(): Int = info.hashCode()

      override fun toString(): String = "VIPBuyExpired(info=$info)"
   }

   data class UpgradeVipDialogUi(
      val alert: AlertUpgradeRightsAlert,
      val vipLevel: Int
   ) : DialogUiState()

   /**
    * Equality and hashing depend only on demandAlertData, which must be assigned before this state
    * is compared, hashed or printed.
    */
   class CommonDemandAlertDialogUI protected constructor() : DialogUiState() {
      lateinit var demandAlertData: CommonBottomAlertData

      override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is CommonDemandAlertDialogUI) return false
         return demandAlertData == other.demandAlertData
      }

      override fun hashCode(): Int = demandAlertData.hashCode()

      override fun toString(): String = "CommonDemandAlertDialogUI(demandAlertData=$demandAlertData)"
   }

   data class RedPacketUi(val redPacket: RedPacketDto) : DialogUiState()

   data class HomeFreeUnlockDialogUi(
      val count: Int,
      val freeChildList: List<FreeContactShowChildInfo>
   ) : DialogUiState()

   data class AddButlerDialogUi(val alert: AddButlerAlert) : DialogUiState()

   data class CommonActivityImageActionUi(val alert: CommonActivityAlert) : DialogUiState()

   data class FunctionChangeDialogUi(val alert: VipRightsChangeAlert) : DialogUiState()

   data class LowVipPriceDialogUi(
      val openLowVipAlert: LowVipPriceAlert,
      val isVipUpgrade: Boolean
   ) : DialogUiState()

   data class CouponInfoUi(
      val couponInfo: AlertCoupon
   ) : DialogUiState()

   data class RenewalCouponInfoUi(
      val couponInfo: AlertCoupon
   ) : DialogUiState()

   data class RenewalUpgradeVipTipUi(
      val upgradeAlert: DeductibleUpgradeAlert
   ) : DialogUiState()
}
