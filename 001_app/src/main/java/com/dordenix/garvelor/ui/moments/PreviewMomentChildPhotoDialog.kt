/*
 * Shows one moment photo full-screen in a frameless dialog, sized by a ratio and loaded from a
 * path that both come in as navigation arguments. The binding is created in onCreateView, used in
 * onViewCreated and cleared in onDestroyView, so view code reaches the views through the nullable
 * binding field. onViewCreated loads the image, holds the shared-element enter transition briefly,
 * and wires two buttons: one opens the child detail screen, the other checks user status and the
 * contact's mobile before opening a card. A tap on or outside the photo closes the dialog.
 */
package com.dordenix.garvelor.ui.moments

import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PhotoViewBinding
import app.dialog.ActionDialogFragment as LoadingDialog
import app.ui.ext.clearLightNavigationBar
import app.ui.ext.loadWithRatioLayout
import app.ui.ext.setLightNavigationBar
import app.ui.ext.showLoading
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.error.ErrorReporter
import app.moments.injection.HiltDialogFragment
import app.moments.injection.PreviewMomentChildPhotoDialogArgs
import app.moments.injection.PreviewMomentChildPhotoViewModel
import app.ext.navigateWithForwardAnim
import com.github.chrisbanes.photoview.OnPhotoTapListener
import app.res.NavActions
import app.res.StringResources
import app.ui.ContactNavigator
import app.ui.ViewHelper

// PhotoViewBinding names its views by their ids; the names this dialog reads them by.
private val PhotoViewBinding.ivPhoto2 get() = coverImage
private val PhotoViewBinding.llActions get() = container
/**
 * The detail and call actions are therefore bound to the thumbnail and close image views of the
 * layout.
 */
private val PhotoViewBinding.btnDetail get() = thumbnailImage
private val PhotoViewBinding.btnCall get() = closeImage

@AndroidEntryPoint
class PreviewMomentChildPhotoDialog: HiltDialogFragment() {
    /**
     * Supplies the user status and the contact-mobile check used by the call button.
     */
    private val viewModel by viewModels<PreviewMomentChildPhotoViewModel>()
    /**
     * Supplies imagePath, imageRatio, cardId and callTrackParam, all of which are read in
     * onViewCreated.
     */
    private val navArgs by navArgs<PreviewMomentChildPhotoDialogArgs>()
    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment keeps no reference to
     * a destroyed view.
     */
    var binding : PhotoViewBinding? = null

    init {
        // Called in init so the style is set before the dialog is built.
        setStyle(STYLE_NO_FRAME, StringResources.dialogTheme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PhotoViewBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The light navigation bar is cleared while the dialog is resumed and set again on pause, so
     * the screen underneath gets it back.
     */
    override fun onPause() {
        super.onPause()
        setLightNavigationBar()
    }
    override fun onResume() {
        super.onResume()
        clearLightNavigationBar()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A local non-null copy lets the rest of the method and its lambdas use the binding
        // without null checks.
        val binding = this.binding ?: return
        with(binding.ivPhoto2){
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                // Reassigning layoutParams below makes the view request a new layout that uses
                // this ConstraintLayout ratio string.
                dimensionRatio = navArgs.imageRatio
                layoutParams = this
            }
        }
        // The same path is loaded into both the zoomable photoView and ivPhoto2.
        Glide.with(this).load(navArgs.imagePath).into(binding.photoView)

        (
        Glide.with(this).load(navArgs.imagePath)

        ).loadWithRatioLayout(binding.ivPhoto2)

        //设置图片的ratio
        with(binding.ivPhoto2){
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = navArgs.imageRatio
                layoutParams = this
            }
        }


        binding.llActions.visibility = View.VISIBLE
        // The callback only logs; when ivPhoto2 is among the shared elements at the end, it waits
        // 300 ms and then prints.
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onCaptureSharedElementSnapshot(sharedElement: View?, viewToGlobalMatrix: Matrix?, screenBounds: RectF?): Parcelable {
                println("截图通话:${sharedElement},${viewToGlobalMatrix}")
                return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds)
            }

            override fun onSharedElementEnd(sharedElementNames: MutableList<String>?, sharedElements: MutableList<View>?, sharedElementSnapshots: MutableList<View>?) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
                if(sharedElements?.contains(binding.ivPhoto2) == true){
                        lifecycleScope.launch {
                            delay(300)
                            println("执行进场动画")
                        }
                }
            }
        })

        // The transition is held for a fixed 200 ms rather than until the image loads; the delay
        // runs on the view lifecycle scope and is cancelled with the view.
        postponeEnterTransition()
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200)
            startPostponedEnterTransition()
        }

        ViewHelper.apply {
            binding.btnDetail.setDebouncedClickListener {
                findNavController().navigateWithForwardAnim(NavActions.actionToChildDetail(
                    cardId = navArgs.cardId,
                    navArgs.callTrackParam)
                )
            }
            binding.btnCall.setDebouncedClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    try{
                        // The lambda is handed to handleUserStatus together with the fetched
                        // status, so whether it runs depends on that call.
                        with(ContactNavigator) { this@PreviewMomentChildPhotoDialog.handleUserStatus("momentContactBind", viewModel.getUserStatus()) {
                            // showLoading shows LoadingDialog in childFragmentManager while
                            // checkContactMobile runs, and its result is destructured into child
                            // and strategyResult.
                            val (child, strategyResult) = LoadingDialog().showLoading(childFragmentManager) {
                                viewModel.checkContactMobile(navArgs.cardId, navArgs.callTrackParam)
                            }
                            findNavController().navigateToCard(strategyResult , child, navArgs.callTrackParam)
                        } }
                    }
                    catch (e: Exception){
                        ErrorReporter.report(e)
                    }
                }

            }
        }

        binding.photoView.apply {
            setOnOutsidePhotoTapListener {
                // allowingStateLoss lets the dismissal go ahead even after the state has been
                // saved.
                dismissAllowingStateLoss()
            }
            setOnPhotoTapListener(object : OnPhotoTapListener{
                override fun onPhotoTap(iv: ImageView?, x: Float, y: Float) {
                    dismissAllowingStateLoss()
                }
            })
        }
    }
}
