/*
 * Builds the NavDirections objects that screens hand to a navigation controller, each pairing an
 * action id from ResourceIds with an arguments Bundle. Callers use the factory functions on the
 * companion object. Each factory returns one of three things: a plain ActionOnlyNavDirections with
 * no arguments, one of the nested data classes below, or whatever CommonNavActions returns for
 * actions of another graph. The nested data classes keep their constructor values and turn them
 * into a fresh Bundle each time arguments is read. They use fixed string keys that the receiving
 * destination has to look up under the same spelling. Object-typed values go into the Bundle as
 * Parcelable or Serializable, depending on what their declared class implements.
 */
package com.dordenix.garvelor.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.garvelor.data.child.FreeContactShowChildInfo
import com.dordenix.garvelor.data.sys.AlertCoupon
import com.dordenix.garvelor.data.sys.AlertUpgradeRightsAlert
import com.dordenix.garvelor.data.sys.CommonActivityAlert
import com.dordenix.garvelor.data.sys.DeductibleUpgradeAlert
import com.dordenix.garvelor.data.sys.LowVipPriceAlert
import com.dordenix.garvelor.data.sys.VIPStatusInfo
import com.dordenix.garvelor.data.sys.VipRightsChangeAlert
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.moments.data.entity.MomentImageType
import com.dordenix.garvelor.ui.moments.data.entity.MomentVideoType
import java.io.Serializable
import nav.CommonNavActions
import app.res.ResourceIds

/**
 * Navigation directions for the global actions of this graph.
 */
class NavActions {

    companion object Factory {

        /**
         * The from value ends up in the Bundle under the key "from", with no check for an empty
         * string.
         */
        @CheckResult
        fun searchDemandResultV2(from: String): NavDirections = SearchDemandResultV2Action(from)

        /**
         * Both this and vipBuyExpiredSecond carry a VIPStatusInfo under the same key "info". Only
         * the action id they resolve to differs, so the target screen is chosen by which factory
         * is called.
         */
        @CheckResult
        fun vipBuySecond(info: VIPStatusInfo): NavDirections = VipBuySecondAction(info)

        @CheckResult
        fun vipBuyExpiredSecond(info: VIPStatusInfo): NavDirections = VipBuyExpiredSecondAction(info)

        /**
         * The defaults make profileChildDetail(42L, param) equal to profileChildDetail(42L, param,
         * 1, 1). The resulting Bundle then holds child_id=42, numIndex=1 and totalCount=1. Nothing
         * here checks that numIndex stays within totalCount.
         */
        @CheckResult
        fun profileChildDetail(childId: Long, callTrackParam: CallTrackParam,
                               numIndex: Int = 1,  totalCount: Int = 1): NavDirections {
            return ProfileChildDetailAction(childId, callTrackParam, numIndex,  totalCount)
        }

        /**
         * ActionOnlyNavDirections carries only the action id and returns an empty Bundle for
         * arguments. So the destination reached this way receives no values from this call.
         */
        @CheckResult
        fun afterAddPresentDistrict(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.action_after_add_present_district)

        /**
         * Either argument may be null. A null is still written under its key, so the receiver sees
         * the key present with a null value rather than missing.
         */
        @CheckResult
        fun messageRootList(selectTabName: String?, from: String?): NavDirections {
            return MessageRootListAction(selectTabName, from)
        }

        /**
         * Like the other argument-less after-actions, this differs from its siblings only by the
         * ResourceIds entry it points at.
         */
        @CheckResult
        fun afterMomentVideo(): NavDirections = ActionOnlyNavDirections(ResourceIds.action_after_moment_video)

        @CheckResult
        fun afterProfileEdit(): NavDirections = ActionOnlyNavDirections(ResourceIds.action_after_profile_edit)

        @CheckResult
        fun afterVipBuySecond(): NavDirections = ActionOnlyNavDirections(ResourceIds.action_after_vip_buy_second)

        /**
         * Leaving out actionName stores null under "actionName" in ProfileEditAction. The key is
         * still present in the Bundle.
         */
        @CheckResult
        fun profileEdit(viewFrom: String, actionName: String? = null): NavDirections {
            return ProfileEditAction(viewFrom, actionName)
        }

        @CheckResult
        fun couponInfo(info: AlertCoupon): NavDirections = CouponInfoAction(info)

        @CheckResult
        fun afterCouponInfo(): NavDirections = ActionOnlyNavDirections(ResourceIds.action_after_coupon_info)

        /**
         * This is a separate action id from afterVipBuySecond, even though both take no arguments.
         * Swapping the two changes where navigation goes without any compile error.
         */
        @CheckResult
        fun secondAfterVipBuySecond(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.action_second_after_vip_buy_second)

        @CheckResult
        fun renewalUpgradeVipTip(info: DeductibleUpgradeAlert): NavDirections = RenewalUpgradeVipTipAction(info)

        @CheckResult
        fun renewalCoupon(info: AlertCoupon): NavDirections =  RenewalCouponAction(info)

        /**
         * The alert goes in under "alert" and vipLevel under "vipLevel". vipLevel is passed
         * through unchanged, with no range check here.
         */
        @CheckResult
        fun upgradeVipDialog(alert: AlertUpgradeRightsAlert, vipLevel: Int): NavDirections =
            UpgradeVipDialogAction(alert, vipLevel)

        @CheckResult
        fun secondAfterSearchDemandResultV2(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.action_second_after_search_demand_result_v2)

        @CheckResult
        fun afterSearchDemandResultV2(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.action_after_search_demand_result_v2)

        /**
         * imageRatio is kept as a String and stored unparsed, so any formatting of the ratio is
         * left to the receiving side.
         */
        @CheckResult
        fun previewChildMomentPhoto(cardId: Long, imagePath: String, imageRatio: String, callTrackParam: CallTrackParam): NavDirections {
            return PreviewChildMomentPhotoAction(cardId, imagePath, imageRatio, callTrackParam)
        }

        @CheckResult
        fun commonActivityImageAlert(alert: CommonActivityAlert): NavDirections =
            CommonActivityImageAlertAction(alert)

        @CheckResult
        fun functionChange(alert: VipRightsChangeAlert): NavDirections =
            FunctionChangeAction(alert)

        /**
         * isAuto is written under the key "is_auto", not "isAuto". A receiver reading the property
         * name would get the Bundle's default false.
         */
        @CheckResult
        fun addPresentDistrict(optionType: String, viewFrom: String, isAuto: Boolean): NavDirections {
            return AddPresentDistrictAction(optionType, viewFrom, isAuto)
        }

        /**
         * isPoster defaults to false. index is not checked against imageList.size here; e.g. index
         * 3 with a two-element array is passed on unchanged.
         */
        @CheckResult
        fun previewMomentPhoto(
            cardId: Long,
            index: Int,
            imageList: Array<MomentImageType>,
            isPoster: Boolean = false
        ): NavDirections = PreviewMomentPhotoAction(cardId, index, imageList, isPoster)

        /**
         * lowPriceBuy and lowPriceUpgrade accept the same LowVipPriceAlert and store it under the
         * same key "info". Only the action id tells the two flows apart.
         */
        @CheckResult
        fun lowPriceBuy(info: LowVipPriceAlert): NavDirections {
            return LowPriceBuyAction(info)
        }

        @CheckResult
        fun lowPriceUpgrade(info: LowVipPriceAlert): NavDirections {
            return LowPriceUpgradeAction(info)
        }

        @CheckResult
        fun confirmBottomSheet(
            title: String, confirmText: String, cancelText: String
        ): NavDirections {
            return ConfirmBottomSheetAction(title, confirmText, cancelText)
        }

        /**
         * freeCount and the length of freeChildList are stored independently, so a count of 3 with
         * a one-element list goes through as is.
         */
        @CheckResult
        fun freeContactTip(freeCount: Int, freeChildList: Array<FreeContactShowChildInfo>): NavDirections {
            return FreeContactTipAction(freeCount, freeChildList)
        }

        @CheckResult
        fun momentVideo(cardId: Long, video: MomentVideoType, videoUrl: String): NavDirections {
            return MomentVideoAction(cardId, video, videoUrl)
        }

        /**
         * image2 is nullable, while image1 is not. A null image2 is stored under "image_2" as a
         * null value.
         */
        @CheckResult
        fun redPacket(image1: String, image2: String?): NavDirections {
            return RedPacketAction(image1, image2)
        }

        // The following actions belong to another graph and delegate to its directions.

        @CheckResult
        fun beforeAddPresentDistrict(): NavDirections = CommonNavActions.beforeAddPresentDistrict()

        /**
         * This function takes the same parameters and defaults as profileChildDetail, but its
         * result comes from CommonNavActions. The action id and Bundle keys are therefore decided
         * there, not by ProfileChildDetailAction.
         */
        @CheckResult
        fun childDetail(childId: Long, callTrackParam: CallTrackParam,
                        numIndex: Int = 1, totalCount: Int = 1): NavDirections {
            return CommonNavActions.childDetail(childId, callTrackParam, numIndex, totalCount)
        }

        @CheckResult
        fun afterFunctionChange(): NavDirections = CommonNavActions.afterFunctionChange()

        /**
         * The positional order here is index, cardId, count, while previewChildMomentPhoto takes
         * cardId first. Named arguments keep an Int/Long mix-up from passing silently when cardId
         * fits in an Int literal.
         */
        @CheckResult
        fun beforePreviewChildMomentPhoto(index: Int, cardId: Long, count: Int, callTrackParam: CallTrackParam): NavDirections {
            return CommonNavActions.beforePreviewChildMomentPhoto(index, cardId, count, callTrackParam)
        }

        @CheckResult
        fun beforeSearchDemandResultV2(viewFrom: String): NavDirections =
            CommonNavActions.beforeSearchDemandResultV2(viewFrom)

        @CheckResult
        fun beforeUpgradeVipDialog(): NavDirections = CommonNavActions.beforeUpgradeVipDialog()

        /**
         * The viewFrom value is handed straight to CommonNavActions, which alone decides how it is
         * stored.
         */
        @CheckResult
        fun afterUpgradeVipDialog(viewFrom: String): NavDirections =
            CommonNavActions.afterUpgradeVipDialog(viewFrom)
    }


    /**
     * Unlike the other nested classes, its properties are public vals, so callers can read
     * optionType, viewFrom and isAuto back from the directions object.
     */
    data class AddPresentDistrictAction(
        val optionType: String,
        val viewFrom: String,
        val isAuto: Boolean
    ) : NavDirections {
        /**
         * actionId is computed once, when the instance is created. arguments, by contrast, is a
         * getter that runs again on every read.
         */
        override val actionId: Int = ResourceIds.action_add_present_district
        /**
         * Each read builds a new Bundle. Changes a caller makes to one returned Bundle do not show
         * up in the next read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("optionType", optionType)
                result.putString("viewFrom", viewFrom)
                // The key spelling differs from the property name. Renaming either side alone
                // breaks the value's delivery to the destination.
                result.putBoolean("is_auto", isAuto)
                return result
            }

        /**
         * The hand-written toString uses the Action-prefixed name, not the data class's default
         * FunctionName(...) form.
         */
        override fun toString(): String =
            "ActionAddPresentDistrict(optionType=$optionType, viewFrom=$viewFrom, isAuto=$isAuto)"
    }
    /**
     * Equality and hashCode come from the data class and depend on alert's own equals.
     */
    data class FunctionChangeAction(private val alert: VipRightsChangeAlert) : NavDirections {
        override val actionId = ResourceIds.action_function_change
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check looks at the declared class VipRightsChangeAlert, not the runtime
                // object, so the same branch is taken on every read. Parcelable is tested first,
                // so a class that implements both interfaces goes in with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(VipRightsChangeAlert::class.java)) {
                    result.putParcelable("alert", alert as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VipRightsChangeAlert::class.java)) {
                    // Enum types also land in this branch, since Java enums implement
                    // Serializable.
                    result.putSerializable("alert", alert as Serializable)
                } else {
                    // The exception is raised when arguments is read, not when the action object
                    // is built. A type that implements neither interface therefore only fails at
                    // navigation time.
                    throw UnsupportedOperationException(VipRightsChangeAlert::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String = "ActionFunctionChange(alert=$alert)"
    }
    /**
     * It uses the same Parcelable-then-Serializable choice as FunctionChangeAction, with
     * CommonActivityAlert as the declared type, stored under "alert".
     */
    data class CommonActivityImageAlertAction(private val alert: CommonActivityAlert) : NavDirections {
        override val actionId = ResourceIds.action_common_activity_image_alert
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CommonActivityAlert::class.java)) {
                    result.putParcelable("alert", alert as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CommonActivityAlert::class.java)) {
                    result.putSerializable("alert", alert as Serializable)
                } else {
                    throw UnsupportedOperationException(CommonActivityAlert::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String = "ActionCommonActivityImageAlert(alert=$alert)"
    }
    /**
     * Two values travel together here: the alert object under "alert" and the level as an Int
     * under "vipLevel".
     */
    data class UpgradeVipDialogAction(
        private val alert: AlertUpgradeRightsAlert,
        private val vipLevel: Int
    ) : NavDirections {
        override val actionId = ResourceIds.action_upgrade_vip_dialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AlertUpgradeRightsAlert::class.java)) {
                    result.putParcelable("alert", alert as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AlertUpgradeRightsAlert::class.java)) {
                    result.putSerializable("alert", alert as Serializable)
                } else {
                    throw UnsupportedOperationException(AlertUpgradeRightsAlert::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // vipLevel is written after the alert branch. If the alert type implements neither
                // interface, the throw means no Bundle is returned at all.
                result.putInt("vipLevel", vipLevel)
                return result
            }

        override fun toString(): String = "ActionUpgradeVipDialog(alert=$alert, vipLevel=$vipLevel)"
    }
    /**
     * The data class's equals and hashCode compare the imageList array by reference. Two instances
     * holding equal but separate arrays are therefore not equal.
     */
    data class PreviewMomentPhotoAction(
        private val cardId: Long,
        private val index: Int,
        private val imageList: Array<MomentImageType>,
        private val isPoster: Boolean
    ) : NavDirections {
        override val actionId = ResourceIds.action_preview_moment_photo

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardId", cardId)
                result.putInt("index", index)
                // The cast lets the MomentImageType array be stored under a single key through
                // putParcelableArray. The array itself is passed, not copied by this code.
                result.putParcelableArray("imageList", imageList as Array<Parcelable>)
                result.putBoolean("isPoster", isPoster)
                return result
            }

        /**
         * contentToString prints the array elements. The array's default toString would only show
         * its type and identity hash.
         */
        override fun toString(): String =
            "ActionPreviewMomentPhoto(cardId=$cardId, index=$index, imageList=${imageList.contentToString()}, isPoster=$isPoster)"
    }
    /**
     * It holds the values built by profileChildDetail and writes them under child_id,
     * callTrackParam, numIndex and totalCount.
     */
    data class ProfileChildDetailAction(
        private val childId: Long,
        private val callTrackParam: CallTrackParam,
        private val numIndex: Int,
        private val totalCount: Int
    ) : NavDirections {
        override val actionId = ResourceIds.action_profile_child_detail
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key is snake_case "child_id", while the other keys in this Bundle use
                // camelCase.
                result.putLong("child_id", childId)
                // callTrackParam goes through the same Parcelable-then-Serializable choice, based
                // on the declared CallTrackParam class.
                if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
                    result.putParcelable("callTrackParam", callTrackParam as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
                    result.putSerializable("callTrackParam", callTrackParam as Serializable)
                } else {
                    throw UnsupportedOperationException(CallTrackParam::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The two counters are written after callTrackParam. A throw in the branch above
                // therefore leaves neither of them written.
                result.putInt("numIndex", numIndex)
                result.putInt("totalCount", totalCount)
                return result
            }

        override fun toString(): String =
            "ActionProfileChildDetail(childId=$childId, callTrackParam=$callTrackParam, numIndex=$numIndex, totalCount=$totalCount)"
    }
    /**
     * It stores VIPStatusInfo under "info". VipBuyExpiredSecondAction writes an identical Bundle
     * with a different action id.
     */
    data class VipBuySecondAction(private val info: VIPStatusInfo) : NavDirections {
        override val actionId = ResourceIds.action_vip_buy_second
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(VIPStatusInfo::class.java)) {
                    result.putParcelable("info", info as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VIPStatusInfo::class.java)) {
                    result.putSerializable("info", info as Serializable)
                } else {
                    throw UnsupportedOperationException(VIPStatusInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String = "ActionVipBuySecond(info=$info)"
    }
    /**
     * This class has a single String argument stored under "from"; no type check is needed because
     * Bundle takes a String directly.
     */
    data class SearchDemandResultV2Action(private val from: String) : NavDirections {
        override val actionId = ResourceIds.action_search_demand_result_v2
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("from", from)
                return result
            }

        override fun toString(): String = "ActionSearchDemandResultV2(from=$from)"
    }


    /**
     * The property names image1 and image2 map to the underscored keys "image_1" and "image_2".
     */
    data class RedPacketAction(
        private val image1: String,
        private val image2: String?
    ) : NavDirections {
        override val actionId = ResourceIds.action_red_packet
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("image_1", image1)
                // A null image2 is written as a null entry, so the key exists even when there is
                // no second image.
                result.putString("image_2", image2)
                return result
            }

        override fun toString(): String = "ActionRedPacket(image1=$image1, image2=$image2)"
    }

    /**
     * It stores AlertCoupon under "info". CouponInfoAction builds the same Bundle and differs only
     * in actionId.
     */
    data class RenewalCouponAction(private val info: AlertCoupon) : NavDirections {
        override val actionId = ResourceIds.action_renewal_coupon
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AlertCoupon::class.java)) {
                    result.putParcelable("info", info as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AlertCoupon::class.java)) {
                    result.putSerializable("info", info as Serializable)
                } else {
                    throw UnsupportedOperationException(AlertCoupon::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String = "ActionRenewalCoupon(info=$info)"
    }
    /**
     * This class is chosen through vipBuyExpiredSecond. Its Bundle layout matches
     * VipBuySecondAction key for key.
     */
    data class VipBuyExpiredSecondAction(private val info: VIPStatusInfo) : NavDirections {
        override val actionId = ResourceIds.action_vip_buy_expired_second
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(VIPStatusInfo::class.java)) {
                    result.putParcelable("info", info as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VIPStatusInfo::class.java)) {
                    result.putSerializable("info", info as Serializable)
                } else {
                    throw UnsupportedOperationException(VIPStatusInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String = "ActionVipBuyExpiredSecond(info=$info)"
    }
    /**
     * The DeductibleUpgradeAlert is stored under "info", using the Parcelable-first choice on its
     * declared class.
     */
    data class RenewalUpgradeVipTipAction(private val info: DeductibleUpgradeAlert) : NavDirections {
        override val actionId = ResourceIds.action_renewal_upgrade_vip_tip
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DeductibleUpgradeAlert::class.java)) {
                    result.putParcelable("info", info as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeductibleUpgradeAlert::class.java)) {
                    result.putSerializable("info", info as Serializable)
                } else {
                    throw UnsupportedOperationException(DeductibleUpgradeAlert::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String = "ActionRenewalUpgradeVipTip(info=$info)"
    }
    /**
     * Both values are Strings. actionName may be null and is still written under its key.
     */
    data class ProfileEditAction(private val viewFrom: String, private val actionName: String?) :
        NavDirections {
        override val actionId = ResourceIds.action_profile_edit
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("viewFrom", viewFrom)
                result.putString("actionName", actionName)
                return result
            }

        override fun toString(): String = "ActionProfileEdit(viewFrom=$viewFrom, actionName=$actionName)"
    }
    /**
     * The defaults allow MessageRootListAction() with no arguments, which writes two null entries.
     * The messageRootList factory always passes both values explicitly.
     */
    data class MessageRootListAction(
        private val selectTabName: String? = null,
        private val from: String? = null
    ) : NavDirections {
        override val actionId = ResourceIds.action_message_root_list
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("selectTabName", selectTabName)
                result.putString("from", from)
                return result
            }

        override fun toString(): String = "ActionMessageRootList(selectTabName=$selectTabName, from=$from)"
    }
    /**
     * It is the coupon-info counterpart of RenewalCouponAction, with the same "info" key and
     * AlertCoupon type.
     */
    data class CouponInfoAction(private val info: AlertCoupon) : NavDirections {
        override val actionId = ResourceIds.action_coupon_info
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AlertCoupon::class.java)) {
                    result.putParcelable("info", info as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AlertCoupon::class.java)) {
                    result.putSerializable("info", info as Serializable)
                } else {
                    throw UnsupportedOperationException(AlertCoupon::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String = "ActionCouponInfo(info=$info)"
    }
    /**
     * The LowVipPriceAlert goes under "info". LowPriceUpgradeAction below differs only by action
     * id.
     */
    data class LowPriceBuyAction(private val info: LowVipPriceAlert) : NavDirections {
        override val actionId = ResourceIds.action_low_price_buy
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LowVipPriceAlert::class.java)) {
                    result.putParcelable("info", info as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LowVipPriceAlert::class.java)) {
                    result.putSerializable("info", info as Serializable)
                } else {
                    throw UnsupportedOperationException(LowVipPriceAlert::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String = "ActionLowPriceBuy(info=$info)"
    }
    /**
     * It holds the same data as LowPriceBuyAction and writes it identically; the action id is the
     * only difference.
     */
    data class LowPriceUpgradeAction(private val info: LowVipPriceAlert) : NavDirections {
        override val actionId = ResourceIds.action_low_price_upgrade
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LowVipPriceAlert::class.java)) {
                    result.putParcelable("info", info as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LowVipPriceAlert::class.java)) {
                    result.putSerializable("info", info as Serializable)
                } else {
                    throw UnsupportedOperationException(LowVipPriceAlert::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String = "ActionLowPriceUpgrade(info=$info)"
    }
    /**
     * This class mixes plain Bundle puts for the id and strings with the type-dependent branch for
     * callTrackParam.
     */
    data class PreviewChildMomentPhotoAction(
        private val cardId: Long,
        private val imagePath: String,
        private val imageRatio: String,
        private val callTrackParam: CallTrackParam
    ) : NavDirections {
        override val actionId = ResourceIds.action_preview_child_moment_photo
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardId", cardId)
                result.putString("imagePath", imagePath)
                result.putString("imageRatio", imageRatio)
                // It follows the same declared-class check as ProfileChildDetailAction, under the
                // same "callTrackParam" key.
                if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
                    result.putParcelable("callTrackParam", callTrackParam as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
                    result.putSerializable("callTrackParam", callTrackParam as Serializable)
                } else {
                    throw UnsupportedOperationException(CallTrackParam::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
            "ActionPreviewChildMomentPhoto(cardId=$cardId, imagePath=$imagePath, imageRatio=$imageRatio, callTrackParam=$callTrackParam)"
    }
    /**
     * All three strings are non-null and stored as given. Empty strings pass through unchanged.
     */
    data class ConfirmBottomSheetAction(
        private val title: String,
        private val confirmText: String,
        private val cancelText: String
    ) : NavDirections {
        override val actionId = ResourceIds.action_confirm_bottom_sheet
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", title)
                result.putString("confirmText", confirmText)
                result.putString("cancelText", cancelText)
                return result
            }

        override fun toString(): String =
            "ActionConfirmBottomSheet(title=$title, confirmText=$confirmText, cancelText=$cancelText)"
    }
    /**
     * Like PreviewMomentPhotoAction, equality compares freeChildList by reference, not by content.
     */
    data class FreeContactTipAction(
        private val freeCount: Int,
        private val freeChildList: Array<FreeContactShowChildInfo>
    ) : NavDirections {
        override val actionId = ResourceIds.action_free_contact_tip

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("freeCount", freeCount)
                // No cast is needed here. The call compiles only because FreeContactShowChildInfo
                // is itself a Parcelable type, so the array is accepted directly.
                result.putParcelableArray("freeChildList", freeChildList)
                return result
            }

        override fun toString(): String =
            "ActionFreeContactTip(freeCount=$freeCount, freeChildList=${freeChildList.contentToString()})"
    }
    /**
     * It stores the card id, the video object and the URL as three separate keys, so the URL is
     * not derived from the video object here.
     */
    data class MomentVideoAction(
        private val cardId: Long,
        private val video: MomentVideoType,
        private val videoUrl: String
    ) : NavDirections {
        override val actionId = ResourceIds.action_moment_video

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardId", cardId)
                // MomentVideoType gets the same Parcelable-then-Serializable treatment, under the
                // key "video".
                if (Parcelable::class.java.isAssignableFrom(MomentVideoType::class.java)) {
                    result.putParcelable("video", video as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MomentVideoType::class.java)) {
                    result.putSerializable("video", video as Serializable)
                } else {
                    throw UnsupportedOperationException(MomentVideoType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // videoUrl is written after the video branch. A throw there means the URL is never
                // written.
                result.putString("videoUrl", videoUrl)
                return result
            }

        /**
         * The video object is printed with its own toString, while the URL is printed as given.
         */
        override fun toString(): String = "ActionMomentVideo(cardId=$cardId, video=$video, videoUrl=$videoUrl)"
    }

}
