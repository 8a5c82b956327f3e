/*
 * Extension functions on ToolbarActionsBinding that fill one shared layout for each message: a
 * failed, successful, limited or pending city change, a not-logged-in notice, a
 * finished-recommendations notice, a no-photo-credits notice, an upload prompt and a feature
 * notice. Each function sets only the properties it touches. Anything else keeps the value from
 * the layout or from an earlier call on the same binding, so the order of calls on a reused
 * binding matters. The two notices with a contact link attach a clickable span and enable link
 * movement so that taps reach it.
 */
package app.dialog

import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.ToolbarActionsBinding
import app.res.ColorResources
import app.res.DrawableResources
import app.text.SpanTextBuilder

fun ToolbarActionsBinding.showCityChangeFailed(message: String?) {
    subtitleText.text = "无法修改现居地"
    // A null or empty message falls back to the default text; for example, "" shows the fallback.
    titleText.text = message?.takeIf { it.isNotEmpty() } ?: "无法修改现居地，请联系客服"
    titleText.gravity = Gravity.START
    secondButton.isVisible = true
    secondButton.text = "联系客服"
    firstButton.isVisible = false
    iconView.isVisible = false
    closeButton.isVisible = false
}

fun ToolbarActionsBinding.showCityChangeSuccess(
    currentCity: String
) {
    subtitleText.text = "现居地修改成功"
    titleText.text = "次日5:00将为您推荐${currentCity}的相亲资料"
    titleText.gravity = Gravity.CENTER
    secondButton.isVisible = true
    secondButton.text = "我知道了"
    firstButton.isVisible = false
    iconView.isVisible = false
    closeButton.isVisible = false
}

fun ToolbarActionsBinding.showCityChangeLimited(
    message: String,
    onContactClick: () -> Unit
) {
    subtitleText.text = "不可多次修改"
    // The span's click runs onContactClick first and then reports the click to the tracking
    // helper.
    titleText.text = SpanTextBuilder()
        .append("${message}如有问题请")
        .append("咨询客服")
        .setClickSpan(object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                onContactClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        })
        .create()
    titleText.gravity = Gravity.START
    // Without LinkMovementMethod, a TextView does not pass taps to a ClickableSpan, so the contact
    // link would do nothing.
    titleText.movementMethod = LinkMovementMethod.getInstance()
    secondButton.isVisible = false
    firstButton.text = "我知道了"
    firstButton.isVisible = true
    iconView.isVisible = false
    closeButton.isVisible = false
}

fun ToolbarActionsBinding.showCityChangeNotice(
    onContactClick: () -> Unit
) {
    subtitleText.text = "现居地修改须知"
    // Only this function sets the subtitle color, and none of the others resets it.
    subtitleText.setTextColor(ContextCompat.getColor(subtitleText.context, ColorResources.noticeTitleColor))
    titleText.text = SpanTextBuilder()
        .append("现居地每半年可修改一次,如有问题请")
        .append("咨询客服")
        .setClickSpan(object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                onContactClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        })
        .create()
    titleText.gravity = Gravity.START
    titleText.movementMethod = LinkMovementMethod.getInstance()
    secondButton.isVisible = true
    secondButton.text = "确认修改"
    firstButton.text = "取消"
    firstButton.isVisible = true
    iconView.isVisible = false
    closeButton.isVisible = false
}

/**
 * Neither firstButton visibility nor title gravity is set here, so both keep their earlier values.
 */
fun ToolbarActionsBinding.showNotLoggedInNotice(dateLabel: String) {
    subtitleText.text = "温馨提示"
    titleText.text = "${dateLabel}您未登录平台，无法查看当日推荐资料"
    secondButton.isVisible = false
    firstButton.text = "我知道了"
    iconView.isVisible = false
    closeButton.isVisible = false
}

fun ToolbarActionsBinding.showRecommendationFinished() {
    subtitleText.text = "今天的推荐资料已经看完\n返回首页查看更多"
    // No function here sets titleText visible again, so the title stays hidden if the binding is
    // reused after this call.
    titleText.isVisible = false
    secondButton.isVisible = true
    secondButton.text = "返回首页列表"
    secondButton.setBackgroundResource(DrawableResources.finishedButtonBackground)
    secondButton.setTextColor(ContextCompat.getColor(secondButton.context, ColorResources.finishedButtonTextColor))
    // The params are assigned back so the view requests a new layout; changing the width field
    // alone would not trigger one.
    secondButton.layoutParams = secondButton.layoutParams.apply {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    firstButton.isVisible = false
    iconView.isVisible = false
    closeButton.isVisible = true
}

/**
 * Only text is changed; visibility, gravity and colors stay as they were.
 */
fun ToolbarActionsBinding.showNoChildPhotoCredits() {
    subtitleText.text = "联系名额剩余0个"
    titleText.text = "暂不可查看对方孩子照片,上传照片赠送1个联系名额"
    secondButton.text = "上传照片(赠送1个名额)"
    firstButton.text = "开通成家会员"
}

fun ToolbarActionsBinding.showUploadPhotoPrompt() {
    subtitleText.text = "您还未上传孩子照片"
    titleText.text = "上传照片即可升级50元优惠券"
    secondButton.text = "上传照片"
    firstButton.text = "放弃升级,立即使用"
    iconView.setImageResource(DrawableResources.uploadPhotoIcon)
    // This is the only function that shows iconView; every other one that touches it hides it.
    iconView.isVisible = true
}

fun ToolbarActionsBinding.showFeatureNotice() {
    // The subtitle is emptied as well as hidden.
    subtitleText.text = ""
    subtitleText.isVisible = false
    titleText.text = "本功能将于明天更新推荐时生效，今天仍会有未实名家长联系到您"
    firstButton.isVisible = false
    titleText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
    secondButton.isVisible = true
    secondButton.text = "我知道了"
    iconView.isVisible = false
    closeButton.isVisible = true
    // The tint is cleared before the background resource is set, so the new drawable is shown
    // without the earlier tint.
    root.backgroundTintList = null
    closeButton.imageTintList = ColorStateList.valueOf(0xCCFF6060.toInt())
    root.setBackgroundResource(DrawableResources.featureNoticeBackground)
}
