/*
 * Builds the navigation requests that screens hand to the AndroidX Navigation component. Each
 * factory method in the companion either wraps its arguments in one of the data classes below,
 * pairing a fixed action id with a Bundle, or returns an ActionOnlyNavDirections for actions that
 * take no arguments. Many later factory methods forward to earlier ones under another name,
 * sometimes reordering or dropping parameters and letting defaults fill the rest. Each directions
 * class writes its fields under fixed string keys. Object-typed fields go in as Parcelable or
 * Serializable, depending on which interface the declared class implements, and the getter throws
 * UnsupportedOperationException if it implements neither. Every factory call returns a new value,
 * and the data classes rebuild their Bundle on every read of arguments.
 */
package app.res

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.garvelor.data.UserInfoReason
import com.dordenix.garvelor.data.auth.FaceAuthIntentData
import com.dordenix.garvelor.data.child.FeedbackTag
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.dialog.CommonBottomAlertData
import java.io.Serializable

/**
 * Serves only as a namespace: apart from the companion and the nested directions types it has no
 * state or members, so callers reach the factories through the companion, either directly or
 * through its factory and Factory properties.
 */
public class NavActions {
  /**
   * A named companion, so Kotlin callers can write NavActions.paySuccess(...), while
   * NavDirectionsFactory is also the type that the factory and Factory properties below return.
   */
  public companion object NavDirectionsFactory {
    @CheckResult
    public fun paySuccess(
      type: Int,
      childId: Long,
      vipLevel: Int,
      callTrackParam: CallTrackParam
    ): NavDirections =
      PaySuccessDirections(type, childId, vipLevel, callTrackParam)

    /**
     * canShowUploadGuide defaults to false, so photoDetail and any three-argument call open the
     * preview without the upload guide. The child id is written under the key child_id, not
     * childId.
     */
    @CheckResult
    public fun photoPreview(
      childId: Long,
      index: Int,
      callTrackParam: CallTrackParam,
      canShowUploadGuide: Boolean = false
    ): NavDirections =
      PhotoPreviewDirections(childId, index, callTrackParam, canShowUploadGuide)

    /**
     * actionName may be null. It is still passed to putString, so the Bundle holds the key with a
     * null value rather than lacking it.
     */
    @CheckResult
    public fun profileEdit(viewFrom: String, actionName: String? = null): NavDirections =
      ProfileEditDirections(viewFrom, actionName)

    /**
     * This is the target of three aliases below, promiseDirections, actionToPromise and
     * pageWithId, and each passes childId and from through unchanged.
     */
    @CheckResult
    public fun promise(childId: Long, from: String): NavDirections = PromiseDirections(childId,
        from)

    /**
     * Differs from realNameAuth only in the action id it carries; both write their single argument
     * under the key from.
     */
    @CheckResult
    public fun realName(from: String): NavDirections = RealNameDirections(from)

    @CheckResult
    public fun realNameAuth(from: String): NavDirections = RealNameAuthDirections(from)

    /**
     * The factory name differs from the class it builds, RealNamePromiseDirections, whose toString
     * still prints ActionRealNamePromiseIntroduce. isPromiseType travels as a plain Boolean.
     */
    @CheckResult
    public fun realNamePromiseIntroduce(
      childId: Long,
      isPromiseType: Boolean,
      from: String
    ): NavDirections = RealNamePromiseDirections(childId, isPromiseType, from)

    /**
     * Actions with no arguments use ActionOnlyNavDirections, which carries only an action id.
     * closeAction, backAction, cancelAction, confirmAction, retryAction, startAction, finishAction
     * and skipAction follow the same pattern with their own ids.
     */
    @CheckResult
    public fun dismissAction(): NavDirections =
      ActionOnlyNavDirections(ResourceIds.dismissAction)

    /**
     * The one argument, viewFrom, is written under the key viewFrom.
     */
    @CheckResult
    public fun searchDemandEdit(viewFrom: String): NavDirections =
      SearchDemandEditDirections(viewFrom)

    /**
     * callTrackParam goes into the Bundle as Parcelable or Serializable according to its class, as
     * decided in the arguments getter of SecondCollectGuideDirections.
     */
    @CheckResult
    public fun secondCollectGuide(childId: Long, callTrackParam: CallTrackParam): NavDirections =
        SecondCollectGuideDirections(childId, callTrackParam)

    /**
     * Carries viewFrom. authPage below uses a separate action id that takes no arguments instead
     * of calling this method.
     */
    @CheckResult
    public fun startFaceAuth(viewFrom: String): NavDirections = StartFaceAuthDirections(viewFrom)

    @CheckResult
    public fun closeAction(): NavDirections = ActionOnlyNavDirections(ResourceIds.closeAction)

    /**
     * wxToken defaults to null and is still written, so the wxToken key is present in the Bundle
     * even when no token is passed.
     */
    @CheckResult
    public fun toRegister(viewFrom: String, wxToken: String? = null): NavDirections =
      ToRegisterDirections(viewFrom, wxToken)

    /**
     * The page MainActivity opens by name ("launch", "login", "signup", ...): the page destination
     * with the name as its "viewFrom".
     */
    @CheckResult
    public fun page(viewFrom: String): NavDirections = PageDirections(viewFrom)

    /**
     * The order is mobile then viewFrom. pageWithMobile and bindPhoneDirections forward both by
     * position, so the purpose argument of bindPhoneDirections ends up in viewFrom.
     */
    @CheckResult
    public fun updateMobile(mobile: String, viewFrom: String): NavDirections =
      UpdateMobileDirections(mobile, viewFrom)

    /**
     * isShowCouponTip defaults to false. actionUploadPhoto and numberGiftPopupDirections forward
     * only the first three values, so through them it is always false.
     */
    @CheckResult
    public fun uploadPhotoDemo(
      isFrontPhoto: Boolean,
      replaceId: Long,
      viewFrom: String,
      isShowCouponTip: Boolean = false
    ): NavDirections =
      UploadPhotoDemoDirections(isFrontPhoto, replaceId, viewFrom, isShowCouponTip)

    /**
     * Single-argument directions: viewFrom is the only value written.
     */
    @CheckResult
    public fun uploadPhotoGuide(viewFrom: String): NavDirections =
      UploadPhotoGuideDirections(viewFrom)

    /**
     * The parameter named response becomes the field mobileResponse and is written under that key.
     * Unlike info and callTrackParam, it may be null.
     */
    @CheckResult
    public fun call(
      childId: Long,
      userId: Long,
      response: ChildMobileResponse?,
      info: MonthCardDialogInfo,
      callTrackParam: CallTrackParam
    ): NavDirections = CallDirections(childId, userId, response, info, callTrackParam)

    /**
     * numIndex and totalCount both default to 1. For example, childDetail(42, p) yields
     * child_id=42, numIndex=1 and totalCount=1, and actionToChildDetail relies on these defaults.
     */
    @CheckResult
    public fun childDetail(
      childId: Long,
      callTrackParam: CallTrackParam,
      numIndex: Int = 1,
      totalCount: Int = 1
    ): NavDirections = ChildDetailDirections(childId, callTrackParam, numIndex, totalCount)

    /**
     * The array is held by reference in the resulting ChildFeedbackDirections, and each read of
     * arguments passes that same array to putParcelableArray.
     */
    @CheckResult
    public fun childFeedback(childId: Long, feedbacks: Array<FeedbackTag>): NavDirections =
      ChildFeedbackDirections(childId, feedbacks)

    /**
     * reasonItem is the only field, stored under the key reasonItem after the Parcelable or
     * Serializable check.
     */
    @CheckResult
    public fun collectItemReason(reasonItem: UserInfoReason): NavDirections =
        CollectReasonDirections(reasonItem)

    /**
     * dialogInfo is stored under the key dialogInfo after the same class check as the other object
     * fields.
     */
    @CheckResult
    public fun commonGeneralAlert(dialogInfo: CommonBottomAlertData): NavDirections =
        CommonAlertDirections(dialogInfo)

    /**
     * isTitleRed defaults to true, so a two-argument call asks for the red title.
     */
    @CheckResult
    public fun commonTip(
      title: String,
      content: String,
      isTitleRed: Boolean = true
    ): NavDirections = CommonTipDirections(title, content, isTitleRed)

    /**
     * pageName has no default but may be null, and it is written to the Bundle even when null.
     */
    @CheckResult
    public fun faceAuthReadme(viewFrom: String, pageName: String?): NavDirections =
        FaceAuthReadmeDirections(viewFrom, pageName)

    /**
     * authentication below forwards here unchanged. The data is stored under the key
     * auth_intent_data.
     */
    @CheckResult
    public fun faceAuthentication(authIntentData: FaceAuthIntentData): NavDirections =
        FaceAuthDirections(authIntentData)

    /**
     * childId and viewFrom are written under those exact names.
     */
    @CheckResult
    public fun feedbackPhone(childId: Long, viewFrom: String): NavDirections =
      FeedbackPhoneDirections(childId, viewFrom)

    /**
     * Another ActionOnlyNavDirections, with no Bundle entries of its own.
     */
    @CheckResult
    public fun backAction(): NavDirections = ActionOnlyNavDirections(ResourceIds.backAction)

    @CheckResult
    public fun cancelAction(): NavDirections = ActionOnlyNavDirections(ResourceIds.cancelAction)

    /**
     * The first parameter is called childId, but ImDirections names its first field userId, so the
     * value is written under the key userId. sessionType defaults to 1, and helloType has a
     * default that is still written to the Bundle.
     */
    @CheckResult
    public fun im(
      childId: Long,
      callTrackParam: CallTrackParam,
      sessionType: Int = 1,
      helloType: String = ""
    ): NavDirections = ImDirections(childId, callTrackParam, sessionType, helloType)

    /**
     * The defaults are type 0, childId -1, selectVipLevel 0 and skuId null. All of them are
     * written, so the destination always receives all six keys. skuList forwards here with its
     * step argument as selectVipLevel.
     */
    @CheckResult
    public fun monthCardGoodInfo(
      info: SkuListV2,
      callTrackParam: CallTrackParam,
      type: Int = 0,
      childId: Long = -1L,
      selectVipLevel: Int = 0,
      skuId: String? = null
    ): NavDirections =
      MonthCardGoodDirections(info, callTrackParam, type, childId, selectVipLevel, skuId)

    /**
     * Four aliases below forward here. actionMoreAction and cardMoreAction drop requestKey, so it
     * stays null, while actionToCardMoreAction and requireTieValueChildId pass it through.
     */
    @CheckResult
    public fun moreAction(
      childId: Long,
      actionArray: Array<String>,
      callTrackParam: CallTrackParam,
      requestKey: String? = null
    ): NavDirections =
      MoreActionDirections(childId, actionArray, callTrackParam, requestKey)

    @CheckResult
    public fun confirmAction(): NavDirections = ActionOnlyNavDirections(ResourceIds.confirmAction)

    @CheckResult
    public fun retryAction(): NavDirections = ActionOnlyNavDirections(ResourceIds.retryAction)

    /**
     * errorReason may be null. realNameHint forwards here, so it also opens the pay-error action
     * with the reason it is given.
     */
    @CheckResult
    public fun payError(errorReason: String?): NavDirections = PayErrorDirections(errorReason)

    /**
     * booleanAction forwards its Boolean here, so booleanAction(true) produces a value equal to
     * payHelp(true).
     */
    @CheckResult
    public fun payHelp(isNewSuperVip: Boolean): NavDirections =
      PayHelpDirections(isNewSuperVip)

    /**
     * This is the target of actionVipPurchase, createDirectionsToPhoto and actionToCall. None of
     * them adds a field, so for the same three values all of them produce equal
     * PayNormalSuccessDirections.
     */
    @CheckResult
    public fun payNormalSuccess(
      type: Int,
      childId: Long,
      callTrackParam: CallTrackParam
    ): NavDirections = PayNormalSuccessDirections(type, childId, callTrackParam)

    /** The purchase-success page of the normal membership, under the name PaymentResultListener uses. */
    @CheckResult
    public fun actionVipPurchase(
      type: Int,
      childId: Long,
      callTrackParam: CallTrackParam
    ): NavDirections = payNormalSuccess(type, childId, callTrackParam)

    /**
     * Argument-free action built from its own ResourceIds id.
     */
    @CheckResult
    public fun startAction(): NavDirections = ActionOnlyNavDirections(ResourceIds.startAction)

    @CheckResult
    public fun finishAction(): NavDirections = ActionOnlyNavDirections(ResourceIds.finishAction)

    @CheckResult
    public fun skipAction(): NavDirections = ActionOnlyNavDirections(ResourceIds.skipAction)

    /** This companion itself, for callers that write NavActions.factory.x(...). */
    public val factory: NavDirectionsFactory
      get() = this

    @Suppress("PropertyName")
    public val Factory: NavDirectionsFactory
      @JvmName("getFactoryAlias") get() = this

    /**
     * Takes its id straight from the app's R class rather than ResourceIds, as do
     * toAccountSettingFragment and the last five actions of the companion.
     */
    @CheckResult
    public fun toAboutFragment(): NavDirections =
      ActionOnlyNavDirections(com.dordenix.garvelor.R.id.aboutAction)

    /**
     * Argument-free action whose id also comes directly from the R class.
     */
    @CheckResult
    public fun toAccountSettingFragment(): NavDirections =
      ActionOnlyNavDirections(com.dordenix.garvelor.R.id.accountSettingAction)

    // The names below are other callers' names for the directions above.
    @CheckResult
    public fun authentication(authIntentData: FaceAuthIntentData): NavDirections =
      faceAuthentication(authIntentData)

    /**
     * Takes no arguments and uses a different action id from startFaceAuth, so no viewFrom reaches
     * the destination along this path.
     */
    @CheckResult
    public fun authPage(): NavDirections =
      ActionOnlyNavDirections(ResourceIds.actionStartFaceAuthNoArgs)

    /**
     * A three-argument alias of photoPreview, so canShowUploadGuide stays false.
     */
    @CheckResult
    public fun photoDetail(childId: Long, index: Int, callTrackParam: CallTrackParam): NavDirections =
      photoPreview(childId, index, callTrackParam)

    /**
     * Forwards to payNormalSuccess in the same parameter order, so the result carries
     * payNormalSuccessAction and a type, a childId and a callTrackParam.
     */
    @CheckResult
    public fun createDirectionsToPhoto(type: Int, childId: Long, callTrackParam: CallTrackParam): NavDirections =
      payNormalSuccess(type, childId, callTrackParam)

    /**
     * Takes type last but passes it first to payNormalSuccess. For example, actionToCall(7L, p, 2)
     * builds type=2 and childId=7.
     */
    @CheckResult
    public fun actionToCall(childId: Long, callTrackParam: CallTrackParam, type: Int): NavDirections =
      payNormalSuccess(type, childId, callTrackParam)

    /**
     * An alias of paySuccess with the same parameter order. vipLevel is kept, unlike in the
     * aliases that lead to payNormalSuccess.
     */
    @CheckResult
    public fun toPayResult(
      type: Int,
      childId: Long,
      vipLevel: Int,
      callTrackParam: CallTrackParam
    ): NavDirections = paySuccess(type, childId, vipLevel, callTrackParam)

    /**
     * Returns exactly promise(childId, from).
     */
    @CheckResult
    public fun promiseDirections(childId: Long, from: String): NavDirections = promise(childId, from)

    /**
     * Returns exactly promise(childId, from).
     */
    @CheckResult
    public fun actionToPromise(childId: Long, from: String): NavDirections = promise(childId, from)

    /**
     * Forwards to promise, so the result is a PromiseDirections with promiseAction, not a
     * PageDirections.
     */
    @CheckResult
    public fun pageWithId(childId: Long, from: String): NavDirections = promise(childId, from)

    /**
     * Both this method and toRealName return a value equal to realName(from). realNameAuth is a
     * different action.
     */
    @CheckResult
    public fun actionToRealName(from: String): NavDirections = realName(from)

    @CheckResult
    public fun toRealName(from: String): NavDirections = realName(from)

    /**
     * Returns a PayErrorDirections, so it uses the pay-error action id and writes errorReason
     * under that key.
     */
    @CheckResult
    public fun realNameHint(errorReason: String?): NavDirections = payError(errorReason)

    /**
     * The Boolean parameter named actionName becomes isNewSuperVip in PayHelpDirections.
     */
    @CheckResult
    public fun booleanAction(actionName: Boolean): NavDirections = payHelp(actionName)

    /**
     * cardId becomes the childId field, written under the key child_id. numIndex and totalCount
     * fall back to 1.
     */
    @CheckResult
    public fun actionToChildDetail(cardId: Long, callTrackParam: CallTrackParam): NavDirections =
      childDetail(cardId, callTrackParam)

    /**
     * requestKey is not passed, so moreAction's default of null applies.
     */
    @CheckResult
    public fun actionMoreAction(
      childId: Long,
      actionArray: Array<String>,
      callTrackParam: CallTrackParam
    ): NavDirections = moreAction(childId, actionArray, callTrackParam)

    /**
     * Same forwarding as actionMoreAction: both give an equal result for the same inputs, apart
     * from how arrays compare.
     */
    @CheckResult
    public fun cardMoreAction(
      childId: Long,
      actionArray: Array<String>,
      callTrackParam: CallTrackParam
    ): NavDirections = moreAction(childId, actionArray, callTrackParam)

    /**
     * Passes requestKey through, with the same default of null as moreAction.
     */
    @CheckResult
    public fun actionToCardMoreAction(
      childId: Long,
      actionArray: Array<String>,
      callTrackParam: CallTrackParam,
      requestKey: String? = null
    ): NavDirections = moreAction(childId, actionArray, callTrackParam, requestKey)

    /**
     * types becomes actionArray and parameter becomes callTrackParam. The order matches
     * moreAction, so the values are forwarded one for one.
     */
    @CheckResult
    public fun requireTieValueChildId(
      childId: Long,
      types: Array<String>,
      parameter: CallTrackParam,
      requestKey: String? = null
    ): NavDirections = moreAction(childId, types, parameter, requestKey)

    /**
     * Leaves isShowCouponTip at false.
     */
    @CheckResult
    public fun actionUploadPhoto(isFrontPhoto: Boolean, replaceId: Long, viewFrom: String): NavDirections =
      uploadPhotoDemo(isFrontPhoto, replaceId, viewFrom)

    /**
     * Gives the same result as actionUploadPhoto for the same inputs: an UploadPhotoDemoDirections
     * with isShowCouponTip false.
     */
    @CheckResult
    public fun numberGiftPopupDirections(
      isFrontPhoto: Boolean,
      replaceId: Long,
      viewFrom: String
    ): NavDirections = uploadPhotoDemo(isFrontPhoto, replaceId, viewFrom)

    /**
     * An alias of page, so the result is a PageDirections with viewFrom set.
     */
    @CheckResult
    public fun pageAction(viewFrom: String): NavDirections = page(viewFrom)

    /**
     * Forwards to updateMobile with mobile first and viewFrom second.
     */
    @CheckResult
    public fun pageWithMobile(mobile: String, viewFrom: String): NavDirections =
      updateMobile(mobile, viewFrom)

    /**
     * purpose is passed in the viewFrom position, so it is written under the key viewFrom.
     */
    @CheckResult
    public fun bindPhoneDirections(mobile: String, purpose: String): NavDirections =
      updateMobile(mobile, purpose)

    /** The sku list is the month-card goods page; step travels as its selectVipLevel. */
    @CheckResult
    public fun skuList(
      info: SkuListV2,
      callTrackParam: CallTrackParam,
      step: Int = 0,
      childId: Long = -1L
    ): NavDirections = monthCardGoodInfo(info, callTrackParam, childId = childId, selectVipLevel = step)

    /**
     * Builds CallTrackDirections directly. buttonPosition and needAddAndInsert are written as
     * plain Int and Boolean entries.
     */
    @CheckResult
    public fun actionCallTrack(
      childId: Long,
      buttonPosition: Int,
      callTrackParam: CallTrackParam,
      needAddAndInsert: Boolean
    ): NavDirections = CallTrackDirections(childId, buttonPosition, callTrackParam, needAddAndInsert)

    /**
     * All three strings are required and written as they are. The resulting class keeps the
     * default data-class toString.
     */
    @CheckResult
    public fun toConfirmBottomSheet(
      title: String,
      confirmText: String,
      cancelText: String
    ): NavDirections = ConfirmBottomSheetDirections(title, confirmText, cancelText)

    /**
     * Argument-free action whose id, taken from R, is in snake case, unlike the others.
     */
    @CheckResult
    public fun firstRecommendDialog(): NavDirections =
      ActionOnlyNavDirections(com.dordenix.garvelor.R.id.action_first_recommend_dialog)

    /**
     * Argument-free action with an id taken from R.
     */
    @CheckResult
    public fun couponList(): NavDirections =
      ActionOnlyNavDirections(com.dordenix.garvelor.R.id.couponListAction)

    /**
     * Argument-free action with an id taken from R.
     */
    @CheckResult
    public fun wallet(): NavDirections = ActionOnlyNavDirections(com.dordenix.garvelor.R.id.walletAction)

    /**
     * Argument-free action with an id taken from R.
     */
    @CheckResult
    public fun open(): NavDirections = ActionOnlyNavDirections(com.dordenix.garvelor.R.id.openAction)

    /**
     * Argument-free action with an id taken from R, the last in the companion.
     */
    @CheckResult
    public fun forCoinCallShop(): NavDirections =
      ActionOnlyNavDirections(com.dordenix.garvelor.R.id.coinCallShopAction)
  }

  /**
   * actionId is declared in the class body, so it is not part of the generated equals, hashCode or
   * toString. Two instances with the same four constructor values are equal.
   */
  public data class CallTrackDirections(
    public val childId: Long,
    public val buttonPosition: Int,
    public val callTrackParam: CallTrackParam,
    public val needAddAndInsert: Boolean
  ) : NavDirections {
    /**
     * Every instance carries the same id, assigned when the object is built.
     */
    override val actionId: Int = com.dordenix.garvelor.R.id.callTrackAction

    /**
     * A custom getter with no stored field, so each read builds a new Bundle. Changing one
     * returned Bundle does not affect the next read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("childId", this.childId)
        result.putInt("buttonPosition", this.buttonPosition)
        // The check is on the declared class CallTrackParam, not on the runtime object, so the
        // branch taken is the same for every instance. Parcelable wins if the class implements
        // both interfaces, and an enum would land in the Serializable branch because every Java
        // enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putParcelable("callTrackParam", this.callTrackParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putSerializable("callTrackParam", this.callTrackParam as Serializable)
        } else {
          // Reached only if CallTrackParam implements neither interface. In that case every read
          // of arguments throws, and navigation fails at the point the Bundle is requested.
          throw UnsupportedOperationException(CallTrackParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("needAddAndInsert", this.needAddAndInsert)
        return result
      }
  }

  /**
   * No toString override, so it prints in the data-class form
   * ConfirmBottomSheetDirections(title=..., confirmText=..., cancelText=...).
   */
  public data class ConfirmBottomSheetDirections(
    public val title: String,
    public val confirmText: String,
    public val cancelText: String
  ) : NavDirections {
    /**
     * Action id from ResourceIds under a snake-case name.
     */
    override val actionId: Int = ResourceIds.action_confirm_bottom_sheet

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("confirmText", this.confirmText)
        result.putString("cancelText", this.cancelText)
        return result
      }
  }

  /**
   * toString prints ActionPaySuccess rather than the class name, following the Action... form most
   * classes here use for log output.
   */
  public data class PaySuccessDirections(
    public val type: Int,
    public val childId: Long,
    public val vipLevel: Int,
    public val callTrackParam: CallTrackParam
  ) : NavDirections {
    /**
     * Different id from PayNormalSuccessDirections, which carries the same fields except vipLevel.
     */
    override val actionId: Int = ResourceIds.paySuccessAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("type", this.type)
        result.putLong("childId", this.childId)
        result.putInt("vipLevel", this.vipLevel)
        // Same Parcelable-then-Serializable choice as in CallTrackDirections, decided by the
        // declared class.
        if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putParcelable("callTrackParam", this.callTrackParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putSerializable("callTrackParam", this.callTrackParam as Serializable)
        } else {
          throw UnsupportedOperationException(CallTrackParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String =
      "ActionPaySuccess(type=$type, childId=$childId, vipLevel=$vipLevel, callTrackParam=$callTrackParam)"
  }

  /**
   * Built by photoPreview and photoDetail, the latter always with canShowUploadGuide false.
   */
  public data class PhotoPreviewDirections(
    public val childId: Long,
    public val index: Int,
    public val callTrackParam: CallTrackParam,
    public val canShowUploadGuide: Boolean
  ) : NavDirections {
    override val actionId: Int = ResourceIds.photoPreviewAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // child_id is in snake case, unlike childId in most other classes. A reader asking for
        // childId would find no entry, and getLong would return 0.
        result.putLong("child_id", this.childId)
        result.putInt("index", this.index)
        if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putParcelable("callTrackParam", this.callTrackParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putSerializable("callTrackParam", this.callTrackParam as Serializable)
        } else {
          throw UnsupportedOperationException(CallTrackParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Written after the track parameter, so it is not reached if the class check above throws.
        result.putBoolean("canShowUploadGuide", this.canShowUploadGuide)
        return result
      }

    public override fun toString(): String =
      "ActionPhotoPreview(childId=$childId, index=$index, callTrackParam=$callTrackParam, canShowUploadGuide=$canShowUploadGuide)"
  }

  public data class ProfileEditDirections(
    public val viewFrom: String,
    public val actionName: String?
  ) : NavDirections {
    /**
     * Fixed action id; actionName may be null.
     */
    override val actionId: Int = ResourceIds.profileEditAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("viewFrom", this.viewFrom)
        // A null actionName is stored as a null entry under actionName.
        result.putString("actionName", this.actionName)
        return result
      }

    public override fun toString(): String =
      "ActionProfileEdit(viewFrom=$viewFrom, actionName=$actionName)"
  }

  /**
   * from is a Kotlin keyword, hence the backticks; the Bundle key is the plain string from.
   */
  public data class PromiseDirections(
    public val childId: Long,
    public val `from`: String
  ) : NavDirections {
    /**
     * Shared by promise and its three aliases.
     */
    override val actionId: Int = ResourceIds.promiseAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("childId", this.childId)
        result.putString("from", this.from)
        return result
      }

    public override fun toString(): String = "ActionPromise(childId=$childId, from=$from)"
  }

  public data class RealNameDirections(
    public val `from`: String
  ) : NavDirections {
    /**
     * Differs from RealNameAuthDirections only in this id and in its toString name.
     */
    override val actionId: Int = ResourceIds.realNameAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("from", this.from)
        return result
      }

    public override fun toString(): String = "ActionRealName(from=$from)"
  }

  public data class RealNameAuthDirections(
    public val `from`: String
  ) : NavDirections {
    /**
     * Same key layout as RealNameDirections under a different action id.
     */
    override val actionId: Int = ResourceIds.realNameAuthAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("from", this.from)
        return result
      }

    public override fun toString(): String = "ActionRealNameAuth(from=$from)"
  }

  public data class RealNamePromiseDirections(
    public val childId: Long,
    public val isPromiseType: Boolean,
    public val `from`: String
  ) : NavDirections {
    /**
     * Built only by realNamePromiseIntroduce.
     */
    override val actionId: Int = ResourceIds.realNamePromiseAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // childId is in camel case here, unlike the child_id key of the photo preview and child
        // detail classes.
        result.putLong("childId", this.childId)
        result.putBoolean("isPromiseType", this.isPromiseType)
        result.putString("from", this.from)
        return result
      }

    public override fun toString(): String =
      "ActionRealNamePromiseIntroduce(childId=$childId, isPromiseType=$isPromiseType, from=$from)"
  }

  public data class SearchDemandEditDirections(
    public val viewFrom: String
  ) : NavDirections {
    /**
     * Fixed id; toString below prints a V2 name that the class name does not have.
     */
    override val actionId: Int = ResourceIds.searchDemandEditAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("viewFrom", this.viewFrom)
        return result
      }

    public override fun toString(): String = "ActionSearchDemandEditV2(viewFrom=$viewFrom)"
  }

  public data class SecondCollectGuideDirections(
      public val childId: Long,
      public val callTrackParam: CallTrackParam
  ) : NavDirections {
    /**
     * Declared public override, which is equivalent to the implicit public of the other classes.
     */
    public override val actionId: Int = ResourceIds.secondCollectGuideAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("childId", this.childId)
        // Same class check as the other callTrackParam fields, applied to the declared class.
        if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putParcelable("callTrackParam", this.callTrackParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putSerializable("callTrackParam", this.callTrackParam as Serializable)
        } else {
          throw UnsupportedOperationException(CallTrackParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String =
      "ActionSecondCollectGuide(childId=$childId, callTrackParam=$callTrackParam)"
  }

  public data class StartFaceAuthDirections(
    public val viewFrom: String
  ) : NavDirections {
    /**
     * viewFrom is the only entry.
     */
    override val actionId: Int = ResourceIds.startFaceAuthAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("viewFrom", this.viewFrom)
        return result
      }

    public override fun toString(): String = "ActionStartFaceAuth(viewFrom=$viewFrom)"
  }

  /**
   * Keeps the data-class toString, and its action id comes directly from R.
   */
  public data class PageDirections(
    public val viewFrom: String
  ) : NavDirections {
    override val actionId: Int = com.dordenix.garvelor.R.id.pageAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // page passes the names that the page KDoc lists as the viewFrom value here.
        result.putString("viewFrom", this.viewFrom)
        return result
      }
  }

  public data class ToRegisterDirections(
    public val viewFrom: String,
    public val wxToken: String?
  ) : NavDirections {
    /**
     * Built by toRegister only.
     */
    override val actionId: Int = ResourceIds.toRegisterAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("viewFrom", this.viewFrom)
        // wxToken is written even when null, so the key always exists.
        result.putString("wxToken", this.wxToken)
        return result
      }

    public override fun toString(): String =
      "ActionToRegister(viewFrom=$viewFrom, wxToken=$wxToken)"
  }

  public data class UpdateMobileDirections(
    public val mobile: String,
    public val viewFrom: String
  ) : NavDirections {
    /**
     * Built by updateMobile and its two aliases.
     */
    override val actionId: Int = ResourceIds.updateMobileAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mobile", this.mobile)
        result.putString("viewFrom", this.viewFrom)
        return result
      }

    public override fun toString(): String =
      "ActionUpdateMobile(mobile=$mobile, viewFrom=$viewFrom)"
  }

  /**
   * The keys mix cases: is_front_photo and replace_id are in snake case, while viewFrom and
   * isShowCouponTip are in camel case.
   */
  public data class UploadPhotoDemoDirections(
    public val isFrontPhoto: Boolean,
    public val replaceId: Long,
    public val viewFrom: String,
    public val isShowCouponTip: Boolean
  ) : NavDirections {
    override val actionId: Int = ResourceIds.uploadPhotoDemoAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination must read these exact snake-case keys; asking for isFrontPhoto would
        // find nothing.
        result.putBoolean("is_front_photo", this.isFrontPhoto)
        result.putLong("replace_id", this.replaceId)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("isShowCouponTip", this.isShowCouponTip)
        return result
      }

    public override fun toString(): String =
      "ActionUploadPhotoDemo(isFrontPhoto=$isFrontPhoto, replaceId=$replaceId, viewFrom=$viewFrom, isShowCouponTip=$isShowCouponTip)"
  }

  public data class UploadPhotoGuideDirections(
    public val viewFrom: String
  ) : NavDirections {
    override val actionId: Int = ResourceIds.uploadPhotoGuideAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("viewFrom", this.viewFrom)
        return result
      }

    public override fun toString(): String = "ActionUploadPhotoGuide(viewFrom=$viewFrom)"
  }

  /**
   * Three object fields go through the class check one after another. If a later one fails, the
   * exception leaves the getter and the partly filled Bundle is never returned.
   */
  public data class CallDirections(
    public val childId: Long,
    // The other child's parent, whom the call help's 打招呼 opens the chat with.
    public val userId: Long,
    public val mobileResponse: ChildMobileResponse?,
    public val info: MonthCardDialogInfo,
    public val callTrackParam: CallTrackParam
  ) : NavDirections {
    /**
     * Built only by the call factory.
     */
    override val actionId: Int = ResourceIds.callAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("childId", this.childId)
        result.putLong("userId", this.userId)
        if (Parcelable::class.java.isAssignableFrom(ChildMobileResponse::class.java)) {
          // mobileResponse is nullable. Casting null to Parcelable? succeeds, so a missing
          // response is stored as a null entry under mobileResponse.
          result.putParcelable("mobileResponse", this.mobileResponse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ChildMobileResponse::class.java)) {
          result.putSerializable("mobileResponse", this.mobileResponse as Serializable?)
        } else {
          throw UnsupportedOperationException(ChildMobileResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // info is not nullable, so the cast is to plain Parcelable.
        if (Parcelable::class.java.isAssignableFrom(MonthCardDialogInfo::class.java)) {
          result.putParcelable("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MonthCardDialogInfo::class.java)) {
          result.putSerializable("info", this.info as Serializable)
        } else {
          throw UnsupportedOperationException(MonthCardDialogInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Checked last; a failure here throws after the response and info checks have already
        // passed.
        if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putParcelable("callTrackParam", this.callTrackParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putSerializable("callTrackParam", this.callTrackParam as Serializable)
        } else {
          throw UnsupportedOperationException(CallTrackParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * toString lists four of the five fields, leaving out userId, so log lines built from it do
     * not show that value.
     */
    public override fun toString(): String =
      "ActionCall4(childId=$childId, mobileResponse=$mobileResponse, info=$info, callTrackParam=$callTrackParam)"
  }

  /**
   * Built by childDetail and actionToChildDetail.
   */
  public data class ChildDetailDirections(
    public val childId: Long,
    public val callTrackParam: CallTrackParam,
    public val numIndex: Int,
    public val totalCount: Int
  ) : NavDirections {
    override val actionId: Int = ResourceIds.childDetailAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uses the same snake-case child_id key as PhotoPreviewDirections.
        result.putLong("child_id", this.childId)
        if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putParcelable("callTrackParam", this.callTrackParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putSerializable("callTrackParam", this.callTrackParam as Serializable)
        } else {
          throw UnsupportedOperationException(CallTrackParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Written after the track parameter, in the order numIndex then totalCount.
        result.putInt("numIndex", this.numIndex)
        result.putInt("totalCount", this.totalCount)
        return result
      }

    public override fun toString(): String =
      "ActionChildDetail(childId=$childId, callTrackParam=$callTrackParam, numIndex=$numIndex, totalCount=$totalCount)"
  }

  /**
   * Because feedbacks is an Array, the generated equals and hashCode compare it by identity. Two
   * instances built from separate arrays holding the same tags are not equal.
   */
  public data class ChildFeedbackDirections(
    public val childId: Long,
    public val feedbacks: Array<FeedbackTag>
  ) : NavDirections {
    override val actionId: Int = ResourceIds.childFeedbackAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("childId", this.childId)
        // Goes through putParcelableArray without the runtime check the other object fields get.
        // This compiles only because FeedbackTag is a Parcelable subtype.
        result.putParcelableArray("feedbacks", this.feedbacks)
        return result
      }

    /**
     * contentToString prints the array's elements, since an array's own toString shows only its
     * identity.
     */
    public override fun toString(): String =
      "ActionChildFeedBack(childId=$childId, feedbacks=${feedbacks.contentToString()})"
  }

  /**
   * Single object field, checked the same way as the track parameters.
   */
  public data class CollectReasonDirections(
    public val reasonItem: UserInfoReason
  ) : NavDirections {
    override val actionId: Int = ResourceIds.collectReasonAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The decision is made on the declared class UserInfoReason, so the branch does not vary
        // between instances.
        if (Parcelable::class.java.isAssignableFrom(UserInfoReason::class.java)) {
          result.putParcelable("reasonItem", this.reasonItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserInfoReason::class.java)) {
          result.putSerializable("reasonItem", this.reasonItem as Serializable)
        } else {
          throw UnsupportedOperationException(UserInfoReason::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String = "ActionCollectItemReason(reasonItem=$reasonItem)"
  }

  /**
   * Built only by commonGeneralAlert.
   */
  public data class CommonAlertDirections(
      public val dialogInfo: CommonBottomAlertData
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.commonAlertAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same Parcelable-first check, this time for CommonBottomAlertData.
        if (Parcelable::class.java.isAssignableFrom(CommonBottomAlertData::class.java)) {
          result.putParcelable("dialogInfo", this.dialogInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CommonBottomAlertData::class.java)) {
          result.putSerializable("dialogInfo", this.dialogInfo as Serializable)
        } else {
          throw UnsupportedOperationException(CommonBottomAlertData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String = "ActionCommonGeneralAlert(dialogInfo=$dialogInfo)"
  }

  /**
   * Built by commonTip, whose default makes isTitleRed true.
   */
  public data class CommonTipDirections(
    public val title: String,
    public val content: String,
    public val isTitleRed: Boolean
  ) : NavDirections {
    override val actionId: Int = ResourceIds.commonTipAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("content", this.content)
        result.putBoolean("isTitleRed", this.isTitleRed)
        return result
      }

    public override fun toString(): String =
      "ActionCommonTip(title=$title, content=$content, isTitleRed=$isTitleRed)"
  }

  /**
   * Built by faceAuthReadme; pageName may be null.
   */
  public data class FaceAuthReadmeDirections(
    public val viewFrom: String,
    public val pageName: String?
  ) : NavDirections {
    override val actionId: Int = ResourceIds.faceAuthReadmeAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("viewFrom", this.viewFrom)
        // A null pageName becomes a null entry, not a missing key.
        result.putString("pageName", this.pageName)
        return result
      }

    public override fun toString(): String =
      "ActionFaceAuthReadme(viewFrom=$viewFrom, pageName=$pageName)"
  }

  /**
   * Built by faceAuthentication and its alias authentication.
   */
  public data class FaceAuthDirections(
      public val authIntentData: FaceAuthIntentData
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.faceAuthAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FaceAuthIntentData::class.java)) {
          // The key is in snake case, auth_intent_data, unlike the property name.
          result.putParcelable("auth_intent_data", this.authIntentData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FaceAuthIntentData::class.java)) {
          result.putSerializable("auth_intent_data", this.authIntentData as Serializable)
        } else {
          throw UnsupportedOperationException(FaceAuthIntentData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String =
      "ActionFaceAuthentication(authIntentData=$authIntentData)"
  }

  /**
   * Built only by feedbackPhone.
   */
  public data class FeedbackPhoneDirections(
    public val childId: Long,
    public val viewFrom: String
  ) : NavDirections {
    override val actionId: Int = ResourceIds.feedbackPhoneAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("childId", this.childId)
        result.putString("viewFrom", this.viewFrom)
        return result
      }

    public override fun toString(): String =
      "ActionFeedbackPhone(childId=$childId, viewFrom=$viewFrom)"
  }

  /**
   * The first field is userId, and the im factory fills it from its childId parameter.
   */
  public data class ImDirections(
      public val userId: Long,
      public val callTrackParam: CallTrackParam,
      public val sessionType: Int,
      public val helloType: String
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.imAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is userId, whatever the name of the value the caller passed.
        result.putLong("userId", this.userId)
        if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putParcelable("callTrackParam", this.callTrackParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putSerializable("callTrackParam", this.callTrackParam as Serializable)
        } else {
          throw UnsupportedOperationException(CallTrackParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // sessionType and helloType come from the defaults of im unless the caller overrides them.
        result.putInt("sessionType", this.sessionType)
        result.putString("helloType", this.helloType)
        return result
      }

    public override fun toString(): String =
      "ActionIm(userId=$userId, callTrackParam=$callTrackParam, sessionType=$sessionType, helloType=$helloType)"
  }

  /**
   * Built by monthCardGoodInfo and skuList. Six fields, all written on every read.
   */
  public data class MonthCardGoodDirections(
      public val info: SkuListV2,
      public val callTrackParam: CallTrackParam,
      public val type: Int,
      public val childId: Long,
      public val selectVipLevel: Int,
      public val skuId: String?
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.monthCardGoodAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // info is checked first, then callTrackParam. If SkuListV2 fails the check, the exception
        // names SkuListV2 and callTrackParam is never examined.
        if (Parcelable::class.java.isAssignableFrom(SkuListV2::class.java)) {
          result.putParcelable("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SkuListV2::class.java)) {
          result.putSerializable("info", this.info as Serializable)
        } else {
          throw UnsupportedOperationException(SkuListV2::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putParcelable("callTrackParam", this.callTrackParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putSerializable("callTrackParam", this.callTrackParam as Serializable)
        } else {
          throw UnsupportedOperationException(CallTrackParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // These four entries are written only after both object checks pass.
        result.putInt("type", this.type)
        result.putLong("childId", this.childId)
        result.putInt("selectVipLevel", this.selectVipLevel)
        // skuId is nullable and is stored as a null entry when absent.
        result.putString("skuId", this.skuId)
        return result
      }

    /**
     * toString prints the name ActionMonthCardGoodInfo7 and all six fields.
     */
    public override fun toString(): String =
      "ActionMonthCardGoodInfo7(info=$info, callTrackParam=$callTrackParam, type=$type, childId=$childId, selectVipLevel=$selectVipLevel, skuId=$skuId)"
  }

  /**
   * actionArray is an Array, so equality between instances is by array identity, as in
   * ChildFeedbackDirections.
   */
  public data class MoreActionDirections(
    public val childId: Long,
    public val actionArray: Array<String>,
    public val callTrackParam: CallTrackParam,
    public val requestKey: String?
  ) : NavDirections {
    override val actionId: Int = ResourceIds.moreAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("childId", this.childId)
        // putStringArray stores the caller's array of action names under actionArray.
        result.putStringArray("actionArray", this.actionArray)
        if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putParcelable("callTrackParam", this.callTrackParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putSerializable("callTrackParam", this.callTrackParam as Serializable)
        } else {
          throw UnsupportedOperationException(CallTrackParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // requestKey is null unless one of the forwarding factories passed it.
        result.putString("requestKey", this.requestKey)
        return result
      }

    public override fun toString(): String =
      "ActionMoreAction(childId=$childId, actionArray=${actionArray.contentToString()}, callTrackParam=$callTrackParam, requestKey=$requestKey)"
  }

  /**
   * Unlike the payError factory, the constructor gives errorReason a default of null, so
   * PayErrorDirections() is also valid.
   */
  public data class PayErrorDirections(
      public val errorReason: String? = null
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.payErrorAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null reason is stored as a null entry under errorReason.
        result.putString("errorReason", this.errorReason)
        return result
      }

    public override fun toString(): String = "ActionPayError(errorReason=$errorReason)"
  }

  /**
   * Built by payHelp and booleanAction.
   */
  public data class PayHelpDirections(
      public val isNewSuperVip: Boolean
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.payHelpAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isNewSuperVip", this.isNewSuperVip)
        return result
      }

    public override fun toString(): String = "ActionPayHelp(isNewSuperVip=$isNewSuperVip)"
  }

  /**
   * The same fields as PaySuccessDirections minus vipLevel, under a different action id.
   */
  public data class PayNormalSuccessDirections(
    public val type: Int,
    public val childId: Long,
    public val callTrackParam: CallTrackParam
  ) : NavDirections {
    override val actionId: Int = ResourceIds.payNormalSuccessAction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // type comes first here, even when reached through actionToCall, which takes it last.
        result.putInt("type", this.type)
        result.putLong("childId", this.childId)
        if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putParcelable("callTrackParam", this.callTrackParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putSerializable("callTrackParam", this.callTrackParam as Serializable)
        } else {
          throw UnsupportedOperationException(CallTrackParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String =
      "ActionPayNormalSuccess(type=$type, childId=$childId, callTrackParam=$callTrackParam)"
  }
}
