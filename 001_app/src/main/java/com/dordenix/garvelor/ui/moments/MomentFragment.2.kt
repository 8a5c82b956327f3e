package com.dordenix.garvelor.ui.moments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import b9.A
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.NavActions
import com.dordenix.garvelor.ui.moments.data.entity.MomentImageType
import com.dordenix.garvelor.ui.moments.data.entity.MomentPosterType
import com.dordenix.garvelor.ui.moments.data.entity.MomentVideoType
import app.child.Child
import app.feed.card.SkuContactPresenter
import kotlinx.coroutines.launch
import moment.data.MomentItemResponse
import strategy.StrategyResult

class MomentFragment : Fragment() {

    private val viewModel: MomentViewModel by viewModels()

    /**
     * Inner so it can reach the fragment's navigation controller, view lifecycle owner and
     * trackParam; the presenter receives the fragment and the three loaders below.
     */
    private inner class MomentChildListener(
        skuListLoader: suspend () -> SkuListV2,
        detailLoader: suspend (Child) -> StrategyResult,
        toggle: suspend (Child, (suspend (Boolean) -> Unit) -> Unit) -> Unit,
        param: CallTrackParam
    ) : SkuContactPresenter(
        this@MomentFragment,
        skuListLoader,
        detailLoader,
        toggle,
        param
    ), MomentsAdapter.Listener {

        override fun onPreviewSaved(ratio: String, path: String, child: Child) {
            findNavController().navigate(
                NavActions.factory.previewChildMomentPhoto(
                    child.childId,
                    path,
                    ratio,
                    trackParam
                )
            )
        }

        override fun onImageClick(
            outData: MomentItemResponse,
            imageView: List<View>,
            imageList: List<MomentImageType>,
            position: Int
        ) {
            // Only views with a transition name can become shared elements, so views without one
            // are dropped and there may be fewer pairs than images.
            val sharedElement =
                imageView.filter { it.transitionName != null }.map { it to it.transitionName!! }
            // The preview index is updated before navigate is called.
            MomentFragment.updatePreviewIndex(position)
            val bean = outData
            val extras = FragmentNavigatorExtras(*sharedElement.toTypedArray())
            findNavController().navigate(
                NavActions.factory.previewMomentPhoto(bean.id, position, imageList.toTypedArray()),
                extras
            )

        }
        override fun onPosterClick(
            outData: MomentItemResponse,
            imageView: List<View>,
            imageList: List<MomentPosterType>,
            position: Int
        ) {
            val sharedElement =
                imageView.filter { it.transitionName != null }.map { it to it.transitionName!! }
            MomentFragment.updatePreviewIndex(position)
            val bean = outData
            val extras = FragmentNavigatorExtras(*sharedElement.toTypedArray())
            // Posters go to the same preview destination as plain images by mapping each to
            // tpImage(), plus the extra true argument.
            findNavController().navigate(

                NavActions.factory.previewMomentPhoto(
                    bean.id,
                    position,
                    imageList.map { it.tpImage() }.toTypedArray(),
                    true
                ),
                extras
            )
        }

        override fun onVideoClick(itemInfo: MomentVideoType, outData: MomentItemResponse) {
            // Launched in the view lifecycle scope, so the job is cancelled when the fragment's
            // view is destroyed rather than when the fragment itself goes away.
            viewLifecycleOwner.lifecycleScope.launch {
                VideoPageJob(itemInfo, this@MomentFragment, outData)
            }
        }

        override fun onCallClicked(child: Child) {
            viewLifecycleOwner.lifecycleScope.launch {
                MomentContactBindJob(this@MomentFragment, this@MomentChildListener, child)
            }
        }

        override fun onMomentClick(dynamicUI: MomentViewModel.MomentItem.DynamicItem) {
            viewLifecycleOwner.lifecycleScope.launch {
                LikeClickJob(this@MomentFragment, dynamicUI)
            }
        }

        override fun onChildSelected(child: Child) {
            viewLifecycleOwner.lifecycleScope.launch {
                MomentDetailBindJob(this@MomentFragment, this@MomentChildListener, child)
            }
        }

    }

    private suspend fun skuListLoader(): SkuListV2 =
        viewModel.loadSkuList()

    /**
     * The fragment's trackParam is sent with every detail load.
     */
    private suspend fun childDetailLoader(outData: Child): StrategyResult =
        viewModel.loadChildDetail(outData, trackParam).A()


    /**
     * Calls through the view model with the fixed track label "favoritePage".
     */
    private suspend fun favoritePageToggler(outData: Child, toggle: (suspend (Boolean) -> Unit) -> Unit) {
        viewModel.callWithTrack(outData, "favoritePage", toggle)

    }
}
