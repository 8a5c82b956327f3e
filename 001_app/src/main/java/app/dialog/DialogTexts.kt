/*
 * Fills an ImageQuadTextBinding with the texts for one confirmation prompt each. Every binder puts
 * the cancel label in firstText and the confirm label in thirdText, which matches
 * ConfirmDialogFragment, where firstText cancels and thirdText confirms. fourthText acts as a
 * title. The two quit binders hide it, and the others fill it.
 */
package app.dialog

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ImageQuadTextBinding
import app.res.ColorResources

/**
 * When run from ConfirmDialogFragment's onViewReady, these binders set text before the
 * empty-subtitle check. Every binder here fills secondText, so it stays visible.
 */
fun ImageQuadTextBinding.bindQuitVerificationDialog() {
  // The quit prompts have no title, so only the message and the two labels show.
  fourthText.visibility = View.GONE
  secondText.text = "您已完成2/3验证了,退出视为申诉失败,您确认要退出吗?"
  firstText.text = "取消"
  thirdText.text = "确认"
}

fun ImageQuadTextBinding.bindQuitNearCompleteDialog() {
  fourthText.visibility = View.GONE
  secondText.text = "您已经快要完成全部验证了,退出视为申诉失败,您确认要退出吗?"
  firstText.text = "取消"
  thirdText.text = "确认"
}

fun ImageQuadTextBinding.bindBlacklistAddDialog() {
  fourthText.text = "确定加入黑名单吗？"
  secondText.text = "把对方加入黑名单后，你将不再收到对方的消息，也无法给对方发送消息。"
  firstText.text = "取消"
  // The colour resource is resolved through thirdText's own context, so it follows that view's
  // theme.
  thirdText.setTextColor(ContextCompat.getColor(thirdText.context, ColorResources.warningText))
  thirdText.text = "加入黑名单"
}

fun ImageQuadTextBinding.bindCloseGreetingDialog() {
  fourthText.text = "关闭接收一键打招呼"
  secondText.text = "关闭后将不会再收到其他用户的一键打招呼消息"
  firstText.text = "取消"
  thirdText.text = "确定"
  // Only some binders change thirdText's colour; in the others it keeps the colour the layout
  // gives it.
  thirdText.setTextColor(Color.parseColor("#5C6B8C"))
}

fun ImageQuadTextBinding.bindDisableGreetingDialog() {
  fourthText.text = "关闭一键打招呼"
  secondText.text = "关闭后将不会再为您主动打招呼"
  firstText.text = "取消"
  thirdText.text = "确认"
  thirdText.setTextColor(Color.parseColor("#5C6B8C"))
}

fun ImageQuadTextBinding.bindDeleteProfileDialog() {
  fourthText.text = "确定删除该资料项"
  secondText.text = "删除后,该资料项将展示为未填写,您也可以重新填写该资料"
  firstText.text = "取消"
  thirdText.text = "确认"
}

fun ImageQuadTextBinding.bindBlacklistWarningDialog() {
  fourthText.text = "温馨提示"
  secondText.text = "拉黑后将不再收到此用户来访提醒"
  firstText.text = "取消"
  thirdText.setTextColor(ContextCompat.getColor(thirdText.context, ColorResources.warningText))
  thirdText.text = "确认"
}
