/*
 * Shows a VIP-upgrade guide dialog from the `alert` navigation argument. The alert's image is
 * loaded with Glide into a ratio layout, and the HTML extra text is filled in from the load
 * callback. Tapping the image posts a sticky navigation request for the alert's action, if it has
 * one, and then dismisses. The close icon, back press and outside taps all record a close click.
 * `trackClick` sends an analytics event named by the alert's `popName`, carrying its type, the
 * user's VIP tier and the click label.
 */
package com.dordenix.garvelor.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.binding.ItemRowBinding
import app.dialog2.UpgradeVipActionGuideDialogFragmentArgs as UpgradeVipActionGuideDialogArgs
import app.dialog2.UpgradeVipActionGuideDialogBase
import app.ext.glideWith
import html.TextFormatter
import app.ui.ext.loadWithRatioLayout
import org.greenrobot.eventbus.EventBus
import app.nav.params.NavigationParam
import res.StyleResources
import app.data.repository.SensorsAnalytics as EventTracker
import app.ui.ViewHelper
import vip.LevelMapper

class UpgradeVipActionGuideDialogFragment : UpgradeVipActionGuideDialogBase() {
    private val args by navArgs<UpgradeVipActionGuideDialogArgs>()
    /**
     * Shared lazy delegate: `args.alert` is read once, on first use after the arguments exist, and
     * reused for every later access.
     */
    private val alertLazy = lazy { args.alert }
    /**
     * The extension receiver is ignored by the delegate, so `alert` yields the same value
     * whichever fragment it is read on.
     */
    private val Fragment.alert by alertLazy
    private var binding: ItemRowBinding? = null

    init {
        setStyle(STYLE_NO_FRAME, StyleResources.vipGuideDialogTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        trackClick("关闭")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Outside taps cancel here, so they pass through `onCancel` and are tracked as a close
            // click.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ItemRowBinding.inflate(inflater, container, false)
        this.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            with(ViewHelper) {
                imageButton.setDebouncedClickListener {
                    trackClick("关闭")
                    dismissAllowingStateLoss()
                }

                // The text view is filled only inside the block given to `loadWithRatioLayout`, so
                // the body text appears only if that block is invoked.
                this@UpgradeVipActionGuideDialogFragment.glideWith()
                    .load(alert.alertImg)
                    .loadWithRatioLayout(imageView) { layout ->
                        textView.text = TextFormatter.html2SpanString(alert.extra)
                    }

                imageView.setDebouncedClickListener {
                    trackClick("点详情")
                    // When `action` is null, the click is still tracked and the dialog still
                    // dismisses, but nothing is posted.
                    alert.action?.apply {
                        EventBus.getDefault().postSticky(NavigationParam(this))
                    }
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun trackClick(click:String){
        // Maps the `vipLevel` argument to a numeric tier code used for the "triggerTime" property.
        val level = LevelMapper.levelCode(args.vipLevel)
        // The event is sent only when `popName` is non-null and non-empty. Otherwise nothing is
        // tracked at all.
        alert?.popName?.takeIf{ it.isNotEmpty()}?.let{popName->
            val param = mutableMapOf<String, String>()
            // The "type" key is omitted entirely when `popType` is null.
            alert?.popType?.let{type->
                param["type"] = type
            }
            // Codes 0, 1 and 2 map to non-member, regular member and annual member labels. For
            // example, code 2 gives "年费会员", and any other code gives an empty string.
            param["triggerTime"] = when(level){
                0->"非会员"
                1->"普通会员"
                2->"年费会员"
                else -> ""
            }
            param["clickType"] = click
            EventTracker.track(
                name = popName,
                properties = param
            )
        }
    }
}
