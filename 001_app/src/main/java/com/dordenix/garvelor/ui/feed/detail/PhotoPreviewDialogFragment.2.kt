package com.dordenix.garvelor.ui.feed.detail

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.WindowInsetsApplier
import app.NavGraphDirections
import com.dordenix.garvelor.R
import app.childdetail.DetailFragmentFactory
import app.childdetail.PhotoPreviewDialogFragmentArgs
import app.childdetail.PhotoPreviewDialogFragmentBase
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.soda.net.ServerException
import app.ui.ContactNavigator
import app.binding.PagerHeaderBinding
import app.binding.PhotoViewerBinding
import app.dialog.ActionDialogFragment
import errors.ErrorReporter
import app.ui.ext.clearLightNavigationBar
import app.ui.ext.setLightNavigationBar
import ext.showWithActions
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.child.UserPhoto
import strategy.StrategyResult
import ui.profile.FragmentChildPhotoUploader
import app.ext.glideWith
import app.ext.navigateSafely

class PhotoPreviewDialogFragment : PhotoPreviewDialogFragmentBase() {
    private var binding: PagerHeaderBinding? = null
    private val navArgs by navArgs<PhotoPreviewDialogFragmentArgs>()

    @Inject
    lateinit var photoPreviewViewModelFactory: DetailFragmentFactory

    /**
     * The view model is scoped to this fragment and built for the childId passed in navArgs.
     */
    private val viewModel by viewModels<PhotoPreviewViewModel> {
        PhotoPreviewViewModel.provideFactory(photoPreviewViewModelFactory, navArgs.childId)
    }

    init {
        setStyle(STYLE_NO_FRAME, R.style.PhotoPreviewDialog)
    }

    private val uploadController: FragmentChildPhotoUploader =
        FragmentChildPhotoUploader(this) { file, isCutImg, maxInitFace, ratioSet ->
            ActionDialogFragment().showWithActions(
                childFragmentManager
            ) {
                viewModel.uploadPhoto(
                    file,
                    isCutImg,
                    maxInitFace,
                    ratioSet
                )
            }
        }

    /**
     * Back presses and outside touches go through closeFragment, so the unlock-on-close check
     * applies to them too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This dark background fills the frameless dialog window behind the pager.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#474747")))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PagerHeaderBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is unregistered while the binding is still set; once it is nulled, the
        // pager can no longer be reached.
        binding?.pager?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding = null
    }

    override fun onPause() {
        super.onPause()
        setLightNavigationBar()
    }

    override fun onResume() {
        super.onResume()
        // The window background is dark, so light navigation-bar styling is cleared while the
        // dialog is resumed and set again on pause.
        clearLightNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // ViewPager2 keeps one page on each side of the current one alive.
        binding.pager.offscreenPageLimit = 1
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        binding.btnUnlock.setOnClickListener { unLockChild() }
        binding.btnCall.setOnClickListener { callChild() }
        binding.btnUpload.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                uploadController.openAlbum()
            }
        }
        WindowInsetsApplier.install(binding.pager)

        val glShow = glideWith()
        val adapter = PreviewAdapter(glShow, {
            closeFragment()
        }, {
            unLockChild()
        })
        binding.pager.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeChild().collect { child ->
                if (child != null) {
                    // A null child leaves the current pages as they are. Every photo gets the same
                    // lock flag, the inverse of child.isUnlocked.
                    adapter.submitPreviewPhotos(child.photos, !child.isUnlocked)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.observeUnlockStatus(buildTrackParam())
                .collect { unlocked -> binding.btnUnlock.isVisible = !unlocked }
        }
    }

    private fun callChild() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            try {
                // If there is no child, the call does nothing. Errors, including those from the
                // action dialog, are reported and not rethrown.
                val child = viewModel.observeChild().firstOrNull() ?: return@launchWhenStarted
                val result = ActionDialogFragment().showWithActions(childFragmentManager) {
                    viewModel.callChild(child)
                }
                ContactNavigator.navigateToCard(
                    findNavController(),
                    result,
                    child,
                    buildTrackParam(),
                    NavOptions.Builder().setPopUpTo(R.id.photoPreviewDialogFragment, true)
                        .build()
                )
            } catch (ex: Exception) {
                ErrorReporter.reportError(ex)
            }
        }
    }

    private fun closeFragment() {
        // This uses the fragment's own lifecycleScope, not the view's, so a close started from
        // onCancel or a page tap is not cancelled when the view is torn down.
        lifecycleScope.launchWhenStarted {
            // When checkUnlockOnClose is false, the dialog is dismissed without asking the view
            // model anything. Otherwise it dismisses only when no unlock is possible. If one is
            // possible, it unlocks and navigates instead of dismissing.
            if (!navArgs.checkUnlockOnClose) {
                dismissAllowingStateLoss()
                return@launchWhenStarted
            }

            if (viewModel.checkCanUnlock()) {
                viewModel.unlock()
                findNavController().navigateSafely(
                    NavGraphDirections.actionWithSource("viewLagerImage")
                )
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun unLockChild() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            try {
                // If unlock info or its unlockInfo is null, the tap does nothing.
                val unlockInfo =
                    viewModel.observeUnlockInfo().first()?.unlockInfo ?: return@launchWhenStarted
                ContactNavigator.handleUnlock(this@PhotoPreviewDialogFragment, unlockInfo) {
                    unLockChildOrBuyMonthCard()
                }
            } catch (e: Exception) {
                ErrorReporter.reportError(e)
            }
        }
    }

    private fun buildTrackParam(): CallTrackParam {
        // This copies the parameter, so the navArgs value is never modified; only the copy carries
        // fromPhotoPreview = true.
        return navArgs.callTrackParam.copy(fromPhotoPreview = true)
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The selected position is passed to the view model; it waits until the fragment is at
            // least created.
            lifecycleScope.launchWhenCreated {
                viewModel.onPhotoSelected(position)
            }
        }
    }

    class PreviewAdapter(
        val requestManager: RequestManager,
        val closeFragmentAction: () -> Unit,
        val unLockChildAction: () -> Unit
    ) : ListAdapter<PreviewPhoto, PreviewViewHolder>(PreviewDiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
            return PreviewViewHolder(
                parent,
                requestManager,
                closeFragmentAction,
                unLockChildAction
            )
        }

        override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        fun submitPreviewPhotos(list: List<UserPhoto>, isLocked: Boolean) {
            submitList(list.map { PreviewPhoto(it, isLocked) })
        }
    }

    class PreviewViewHolder(
        parent: ViewGroup,
        val requestManager: RequestManager,
        val closeFragmentAction: () -> Unit,
        val unLockChildAction: () -> Unit,
        val binding: PhotoViewerBinding = PhotoViewerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(previewPhoto: PreviewPhoto) {
            binding.ivPhoto.setOnClickListener {
                closeFragmentAction()
            }
            binding.clLock.setOnClickListener {
                closeFragmentAction()
            }
            // The lock overlay is shown per page, and tapping it closes the dialog, the same as
            // tapping the photo.
            binding.clLock.isVisible = previewPhoto.isLocked
            val photo = previewPhoto.photo
            // The full image prefers large, and the thumbnail prefers small. For example, with
            // only medium present, both requests load medium.
            val url = photo.large ?: photo.medium ?: photo.small
            requestManager.load(url).thumbnail(requestManager.load(photo.small ?: photo.medium ?: photo.large))
                .n0(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean = false
                })
                .into(binding.ivPhoto)
        }
    }

    data class PreviewPhoto(val photo: UserPhoto, val isLocked: Boolean)

    class PreviewDiffCallback : DiffUtil.ItemCallback<PreviewPhoto>() {
        override fun areItemsTheSame(oldItem: PreviewPhoto, newItem: PreviewPhoto): Boolean {
            // Photos are matched by id. Contents are compared with data-class equality, which
            // includes isLocked, so a lock change rebinds every page.
            return oldItem.photo.id == newItem.photo.id
        }

        override fun areContentsTheSame(oldItem: PreviewPhoto, newItem: PreviewPhoto): Boolean {
            return oldItem == newItem
        }

    }

}
