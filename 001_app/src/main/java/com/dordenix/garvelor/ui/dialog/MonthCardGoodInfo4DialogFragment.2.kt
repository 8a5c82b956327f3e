package com.dordenix.garvelor.ui.dialog

import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cg.setCornerRadius
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.WebActivity
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import dagger.hilt.android.AndroidEntryPoint
import fg.formatUrl
import fg.toUri
import hg.clickWithTrigger
import ve.BannerInfo

@AndroidEntryPoint
class MonthCardGoodInfo4DialogFragment : DialogFragment() {
    private val viewModel: MonthCardGoodInfo4ViewModel by viewModels()
    private lateinit var callTrackParam: CallTrackParam
    private lateinit var webActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * Builds the post-payment alert from the current VIP level. It uses level 0 when no VIP info
     * has been set yet.
     */
    private class DemandDialogInfoLoader(private val fragment: MonthCardGoodInfo4DialogFragment) {
        suspend operator fun invoke(): CommonBottomAlertData? {
            return fragment.viewModel.paySuccessDemandInfo(fragment.viewModel.vipInfoFlow.value?.level ?: 0)
        }
    }

    /**
     * Loads each banner image with Glide. Tapping a banner opens WebActivity through the
     * fragment's result launcher.
     */
    private class BannerAdapter(
        banners: List<BannerInfo>,
        private val requestManager: RequestManager,
        private val fragment: MonthCardGoodInfo4DialogFragment
    ) : BannerImageAdapter<BannerInfo>(banners) {
        override fun onBindView(holder: BannerImageHolder?, data: BannerInfo?, position: Int, size: Int) {
            val imageView = holder?.imageView ?: return
            requestManager.load(data?.banner).into(imageView)
            viewHolder.imageView.clickWithTrigger {
                launchJumpUrl(data)
            }
        }

        /**
         * The 8f corner radius is set once per holder when it is created, so rebinding does not
         * set it again.
         */
        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerImageHolder {
            return super.onCreateHolder(parent, viewType).apply {
                imageView.setCornerRadius(8f)
            }
        }

        private fun launchJumpUrl(bannerInfo: BannerInfo?) {
            // A banner with no jump URL does nothing when tapped.
            if (bannerInfo?.jumpUrl == null) return
            // Waits until the view is at least STARTED and is tied to the view lifecycle. Calling
            // it before the view exists throws.
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val resultLauncher = fragment.webActivityLauncher
                resultLauncher.launch(
                    WebActivity.createIntent(
                        fragment.requireContext(),
                        fragment.viewModel.getPayUrl().formatUrl().toUri(),
                        WebActivity.Options.Builder()
                            .setViewFrom(fragment.callTrackParam.viewFrom)
                            .build()
                    )
                )
            }
        }
    }
}
