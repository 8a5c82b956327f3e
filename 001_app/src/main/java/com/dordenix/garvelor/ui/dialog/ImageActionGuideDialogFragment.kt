/*
 * Image-based upgrade guide dialog driven by an alert taken from the navigation arguments. After
 * the view is created it loads the alert image, fills the extra text from HTML in the load
 * callback, and sets debounced clicks on the close button and the image. Closing with the button,
 * cancelling, and tapping the image each report through trackClick. trackClick sends an event only
 * when the alert has a popName. Tapping the image also posts the alert's action, if any, as a
 * navigation event before dismissing.
 */
package com.dordenix.garvelor.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.Glide
import com.dordenix.garvelor.data.sys.AlertUpgradeRightsAlert
import databinding.ImageActionGuideBinding
import base.BaseDialogFragment
import app.dialog2.UpgradeVipActionGuideDialogFragmentArgs as ImageActionGuideArgs
import app.nav.params.NavigationParam as NavigationEvent
import app.ui.ext.loadWithRatioLayout as intoWithCallback
import vip.LevelMapper as EducationUtils
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import style.DialogStyle
import text.TextFormatter as HtmlUtils
import click.ClickHelper as ClickUtils

class ImageActionGuideDialogFragment : BaseDialogFragment() {

    private val navArgs by navArgs<ImageActionGuideArgs>()

    /**
     * Renames the generated getter so that it does not clash on the JVM with the explicit
     * getAlert() function.
     */
    @get:JvmName("alertLazy")
    private val alert by lazy { getArgs().alert }

    private var binding: ImageActionGuideBinding? = null

    init {
        setStyle(STYLE_NO_FRAME, DialogStyle.imageDialog)
    }

    fun getAlert(): AlertUpgradeRightsAlert {
        return alert
    }

    fun getArgs(): ImageActionGuideArgs {
        return navArgs
    }

    fun trackClick(buttonName: String) {
        // The level code from the arguments' vipLevel selects the triggerTime label below.
        val trigType = EducationUtils.levelCode(getArgs().vipLevel)
        alert
            .takeIf { !it.popName.isNullOrEmpty() }
            ?.run {
                AnalyticsTracker.track(
                    popName!!, buildMap {
                        // "type" is added only when popType is non-null.
                        popType?.let { put("type", it) }
                        when (trigType) {
                            1 -> {
                                put("triggerTime", "普通会员")
                            }

                            2 -> {
                                put("triggerTime", "年费会员")
                            }

                            // Codes 3 and 4 send an empty label. Any code outside 1 to 4 falls to
                            // the else branch.
                            3, 4 -> {
                                put("triggerTime", "")
                            }

                            else -> {
                                put("triggerTime", "非会员")
                            }
                        }
                        put("clickType", buttonName)
                    }
                )
            }
    }

    /**
     * Back press or a touch outside (enabled in onCreateDialog) reports the same close click as
     * the close button. dismissAllowingStateLoss does not pass through here, so the button is not
     * counted twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        trackClick("关闭")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ImageActionGuideBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            ClickUtils.setDebouncedClickListener(it.btnClose) {
                trackClick("关闭")
                dismissAllowingStateLoss()
            }
            Glide.with(this)
                .load(alert.alertImg)
                .intoWithCallback(it.ivContent) { _ ->
                    val text = HtmlUtils.html2SpanString(alert.extra)
                    it.extraText.text = text
                }
            ClickUtils.setDebouncedClickListener(it.ivContent) {
                trackClick("点详情")
                // With no action the dialog still dismisses, just without posting.
                alert.action?.run {
                    EventBus.getDefault().post(NavigationEvent(this))
                }
                dismissAllowingStateLoss()
            }
        }
    }
}
