package com.dordenix.garvelor.ui.moments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import bind.BindChecker
import app.child.Child
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.NavActions
import com.dordenix.garvelor.ui.moments.data.entity.MomentVideoType
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionDialogFragment
import ext.showLoading
import kotlinx.coroutines.launch
import moment.data.MomentItemResponse
import reporting.ErrorReporter

@AndroidEntryPoint
class MomentFragment : Fragment(R.layout.moment_fragment) {
    private class MomentChildListener(private val fragment: MomentFragment) : MomentAdapter.OnChildListener {
        /**
         * These are read once at construction; viewLifecycleOwner throws while the fragment has no
         * view, so create this listener only when the view exists.
         */
        private val controller =
            fragment.findNavController()
        private val viewModel = fragment.viewModel
        private val scope = fragment.viewLifecycleOwner.lifecycleScope
        override fun call(view: View, child: Child) {
            // A blurred child (blur == 1) is addressed by uid, any other by id; with neither, the
            // tap does nothing.
            val id = if (child.blur == 1) {
                child.uid
            } else {
                child.id
            }
            if (id.isNullOrEmpty()) return
            // runCatching swallows failures from userStatus or the check, so a failed check leaves
            // the tap without effect.
            scope.launch {
                kotlin.runCatching {
                    // Passing this check leads to childDetail, which runs a second check under
                    // another key.
                    BindChecker.check(
                        fragment, "momentContactBind", viewModel.userStatus()
                    ) { childDetail(child) }
                }
            }
        }

        fun childDetail(child: Child) {
            scope.launch {
                kotlin.runCatching {
                    BindChecker.check(
                        fragment, "momentDetailBind", viewModel.userStatus()
                    ) { openChildDetail(child) }
                }
            }
        }

        private fun openChildDetail(child: Child) {
            // A null result does nothing; a detail still blurred shows a toast instead of
            // navigating.
            viewModel.refreshChildDetail(child)?.let { detail ->
                if (detail.blur != 0) {
                    fragment.activity?.toast("刷新右侧信息失败~~")
                    return@let
                }

                controller.navigate(
                    NavActions.childTalk(
                        detail.id.orEmpty(), detail.birthday.orEmpty(), detail.avatar,
                        detail.homeTowns
                    )
                )
            }
        }

        override fun onLikeClickListener(item: MomentViewModel.MomentItem.DynamicItem) {
            scope.launch {
                try {
                    viewModel.toggleLike(item)
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }

        override fun toVideoPage(view: View, video: MomentVideoType, item: MomentItemResponse) {
            // Runs in the fragment's scope, not the view's like the other handlers.
            fragment.lifecycleScope.launch {
                try {
                    if (video.isLocalVideo) {
                        ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                            // The fetched detail is stored on video, so later taps on it skip the
                            // request.
                            var detail = video.videoDetail
                            if (detail == null) {
                                detail = viewModel.getMomentDetail(video.videoId.orEmpty())
                                video.videoDetail = detail
                            }
                            fragment.findNavController().navigate(
                                NavActions.momentVideo(
                                    item.id, video, detail.videoUrl.orEmpty()
                                )
                            )
                        }
                    } else {
                        viewModel.openFinderVideo(video)
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }

    }

}
