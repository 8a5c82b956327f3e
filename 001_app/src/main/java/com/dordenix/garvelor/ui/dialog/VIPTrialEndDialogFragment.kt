/*
 * Shows a frameless dialog when a VIP trial ends and records an analytics event as soon as the
 * fragment is constructed. The view shows a scrolling banner of generated member messages, a
 * dismiss button and a confirm button. Confirm loads the SKU list behind a loading dialog, then
 * navigates to the month-card goods page and removes this dialog from the back stack. The view
 * binding is held only from onCreateView to onDestroyView.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.binding.BannerLayoutBinding2
import app.data.repository.SensorsAnalytics
import app.dialog.ActionDialogFragment
import app.dialog2.SkuListViewModel
import app.dialog2.VipTrialEndHiltDialog
import app.ext.navigateSafely
import app.feed.card.NameBannerAdapter
import app.error.ErrorReporter
import app.res.NavActions
import com.dordenix.garvelor.R
import app.res.ResourceIds
import app.ui.ext.showLoading
import com.dordenix.garvelor.data.track.CallTrackParam
import java.util.Random

class VIPTrialEndDialogFragment : VipTrialEndHiltDialog() {

    /**
     * Set at the top of onCreateView, which is why the later !! accesses there hold, and cleared
     * in onDestroyView.
     */
    private var binding: BannerLayoutBinding2?=null
    private val viewModel: SkuListViewModel by viewModels()
    init {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog)
        // Runs in the constructor, so it fires once for every instance created, before any view
        // exists.
        SensorsAnalytics.track("vipOverdue")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BannerLayoutBinding2.inflate(inflater, container, false)
        dialog?.setCanceledOnTouchOutside(false)
        binding!!.dismissButton.setOnClickListener{
            // Dismissing while allowing state loss avoids an exception if the click lands after
            // state has been saved.
            dismissAllowingStateLoss()
        }
        binding!!.banner.visibility=View.VISIBLE
        val string_list= intArrayOf(3, 12)
        // Each message takes 3 or 12 from string_list at random; for example, nextInt(2) returning
        // 1 gives 12.
        val adapter = NameBannerAdapter(NameBannerAdapter.buildNames{ name, _ -> "${name}家长开通了${string_list[Random().nextInt(string_list.size)]}个月成家相亲会员" })
        binding!!.banner.adapter=adapter
        binding!!.confirmButton.setOnClickListener {
            // The coroutine is tied to the fragment's lifecycle and only runs while the fragment
            // is at least CREATED.
            lifecycleScope.launchWhenCreated {
                try {
                    SensorsAnalytics.track("fullVip")//埋点
                    val entryParam =
                        CallTrackParam(viewFrom = "fullVip")
                    ActionDialogFragment().showLoading(
                        childFragmentManager) {
                        val skuList = viewModel.loadSkuList()
                        findNavController().navigateSafely(
                            NavActions.monthCardGoodInfo(skuList,
                            callTrackParam = entryParam),
                            NavOptions.Builder()
                                .setPopUpTo(
                                    ResourceIds.vipTrialEndDialogFragment,
                                    true
                                )
                                .build()
                        )
                    }
                } catch (ex: Exception) {
                    // Failures while loading or navigating are reported instead of crashing, and
                    // the dialog stays shown.
                    ErrorReporter.reportError(ex)
                }
            }

        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold views after they are destroyed.
        binding=null
    }
}
